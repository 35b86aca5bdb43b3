/*
 * Stand-in for the game SDK's protocol pages: opens the privacy policy from vigame.properties.
 */
package com.libExtention;

import com.libVigame.StubConfig;
import com.libVigame.VigameLoader;

public class ProtocolUtil {
    public static void openPrivacyPolicy() {
        VigameLoader.openUrl(StubConfig.value("url.privacy", ""));
    }
}
