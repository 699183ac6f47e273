/*
 * Called on the main thread with the exception when fetchApps fails.
 */
package jp.co.valvilio.sdtd.discover;

public interface ErrorListener {
    public abstract void onError(Exception e);
}
