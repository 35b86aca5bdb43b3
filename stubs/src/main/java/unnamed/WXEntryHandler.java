/*
 * Stand-in for the WeChat SDK's entry handler: logs the response that WeChat put in the intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class WXEntryHandler {
    static final String ERR_CODE = "_wxapi_baseresp_errcode";
    static final String ERR_STR = "_wxapi_baseresp_errstr";

    public void onCreate(Activity activity) {
        onNewIntent(activity.getIntent());
    }

    public void onNewIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(ERR_CODE)) {
            Log.i(getClass().getSimpleName(), "no response in the intent");
            return;
        }
        onResp(intent.getIntExtra(ERR_CODE, 0), intent.getStringExtra(ERR_STR));
    }

    protected void onResp(int errCode, String errStr) {
        Log.i(getClass().getSimpleName(), "response " + errCode + " " + errStr);
    }
}
