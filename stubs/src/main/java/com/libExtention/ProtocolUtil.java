/*
 * Stand-in for the game SDK's protocol pages: the privacy policy, opened as CoreManagerNative
 * opens it.
 */
package com.libExtention;

import com.libVigame.CoreManagerNative;

public class ProtocolUtil {
    public static void openPrivacyPolicy() {
        CoreManagerNative.openProtocolByWeb();
    }
}
