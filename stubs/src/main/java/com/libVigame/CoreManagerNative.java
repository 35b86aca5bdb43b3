/*
 * Stand-in for the game SDK's core manager: opens the privacy policy and user agreement pages.
 */
package com.libVigame;

public class CoreManagerNative {
    public static void openProtocolByWeb() {
        VigameLoader.openUrl(StubConfig.value("url.privacy", ""));
    }

    public static void openUserAgreementByWeb() {
        VigameLoader.openUrl(StubConfig.value("url.agreement", ""));
    }
}
