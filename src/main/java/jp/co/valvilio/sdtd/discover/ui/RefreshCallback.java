/*
 * Receives a refresh request, delivered through CallbackReceiver broadcasts.
 */
package jp.co.valvilio.sdtd.discover.ui;

interface RefreshCallback {
    void onRefresh();
}
