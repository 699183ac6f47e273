package jp.co.valvilio.sdtd.user.namelookup;

import android.support.annotation.WorkerThread;

/**
 * Looks up the logged-in member's name through the member-information web API.
 *
 * Usually you should use the instance returned from
 * {@link jp.co.valvilio.sdtd.user.LoginManager#getWebApi()}.
 */
public interface NameSource {

    /**
     * Fetches the name of the logged-in member. Blocks, so it may not be called from the main
     * thread.
     *
     * @return the member's name
     * @throws Exception if no token could be had or the request failed
     */
    @WorkerThread
    NameResult fetchName() throws Exception;
}
