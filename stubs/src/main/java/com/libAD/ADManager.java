/*
 * Stand-in for the game SDK's ad manager: only the result callback type that the games register.
 */
package com.libAD;

public class ADManager {
    public interface AdParamCallback {
        void onStatusChanged(ADParam adParam, int status);

        void onRequestAddGameCoin(ADParam adParam, int addNum, int addType, String extra);

        void onOpenResult(ADParam adParam, int openResult);
    }
}
