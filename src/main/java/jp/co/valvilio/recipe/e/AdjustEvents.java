/*
 * Sends one of two fixed event tokens to the Adjust SDK as a tracking event, one token per method.
 */
package jp.co.valvilio.recipe.e;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AdjustEvents {

    /**
     * トラッキング.
     */
    public static void trackEventOne() {
        Adjust.trackEvent(new AdjustEvent("bjymzd"));
    }

    /**
     * トラッキング.
     */
    public static void trackEventTwo() {
        Adjust.trackEvent(new AdjustEvent("coohk0"));
    }

}
