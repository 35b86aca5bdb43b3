/*
 * Stand-in for the game SDK's feedback page: opens its URL from vigame.properties.
 */
package com.vigame;

import com.libVigame.StubConfig;
import com.libVigame.VigameLoader;

public class Feedback {
    public static void open() {
        VigameLoader.openUrl(StubConfig.value("url.feedback", ""));
    }
}
