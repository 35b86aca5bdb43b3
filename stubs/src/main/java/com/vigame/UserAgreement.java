/*
 * Stand-in for the game SDK's user agreement page: opens its URL from vigame.properties.
 */
package com.vigame;

import com.libVigame.StubConfig;
import com.libVigame.VigameLoader;

public class UserAgreement {
    public static void open() {
        VigameLoader.openUrl(StubConfig.value("url.agreement", ""));
    }
}
