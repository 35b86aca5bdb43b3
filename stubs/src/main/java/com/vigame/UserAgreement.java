/*
 * Stand-in for the game SDK's user agreement page, opened as CoreManagerNative opens it.
 */
package com.vigame;

import com.libVigame.CoreManagerNative;

public class UserAgreement {
    public static void open() {
        CoreManagerNative.openUserAgreementByWeb();
    }
}
