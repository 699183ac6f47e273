/*
 * Screen-side contract for startup. InitializeSubscriber calls exactly one of the navigation or
 * message methods for each result, after the screen view is sent.
 */
package jp.co.valvilio.recipe.presentation.initialize;

import java.util.HashMap;

public interface InitializeView {
    void navigateToMain();

    void showRequiredUpdate(String requiredVersionMessage);

    void showOptionalUpdate(String latestVersionMessage);

    void showMaintenance(String maintenanceMessage);

    void showInitializeError();

    /**
     * Receives the same map instance that FirstLaunchAction inspected.
     */
    void sendScreenViewWithFirstLaunchInfo(HashMap<String, String> firstLaunchInfoMap);
}
