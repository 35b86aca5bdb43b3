/*
 * Exposes static entry points that the LayaAir script side calls for file access, logging, network
 * and device queries, browser opening, vibration, clipboard and elapsed time. Each method posts
 * its work to the shared main-looper Handler and returns at once, so the work runs later on the
 * main thread. Methods that take a callId build a JsonData that echoes the callId and send it back
 * through ExportJavaFunction.CallBackToJS under the method's own name, so each reply carries the
 * id of the request it answers.
 */
package com.game.bing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.game.base.BaseUtil;
import com.game.file.FileHelper;

import java.util.Locale;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBing {
    /**
     * Bound to the main looper, so posted Runnables run one at a time, in posting order, on the
     * main thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    private static final String TAG = "LayaBox-JsBing";

    public static void FileRead(double callId, String filePath) {
        final double realCallId = callId;
        final String  realFilePath = filePath;
        m_Handler.post(new Runnable() {
            public void run() {
                // The path is built by plain string concatenation with no separator inserted, so
                // either the writable path or filePath must supply the slash between them.
                String realPath = BaseUtil.getWritablePath() + realFilePath;
                String s = FileHelper.Read(realPath);
                Log.d(TAG, "FileRead realPath=" +realPath);
                // Only a null result from FileHelper.Read counts as failure, and the reply then
                // carries content null.
                boolean success = (s != null);
                // The filePath in this reply is the full resolved path, unlike FileWrite, which
                // echoes the relative path it was given.
                JsonData jsonData = new JsonData().set("callId",realCallId).set("filePath",realPath).set("success",success).set("content", s);
                String str = jsonData.format();
                Log.d(TAG, str);
                ExportJavaFunction.CallBackToJS(JsBing.class, "FileRead", str);
            }
        });
    }

    public static void FileWrite(double callId, String filePath, String content) {
        final double realCallId = callId;
        final String  realFilePath = filePath;
        final String s = content;
        m_Handler.post(new Runnable() {
            public void run() {
                String realPath = BaseUtil.getWritablePath() + realFilePath;
                // success is whatever FileHelper.Write returns, and the callback is sent in either
                // case.
                boolean success = FileHelper.Write(realPath, s);
                Log.d(TAG, "FileWrite realPath=" +realPath);

                JsonData jsonData = new JsonData().set("callId",realCallId).set("filePath",realFilePath).set("success",success);
                String str = jsonData.format();
                Log.d(TAG, str);
                ExportJavaFunction.CallBackToJS(JsBing.class, "FileWrite", str);
            }
        });
    }

    /**
     * Unlike FileRead and FileWrite, the path goes to FileHelper.DeleteFile as given, with no
     * writable-path prefix, and no result is sent back to the script.
     */
    public static void DeleteFile(String filePath) {
        final String realFilePath = filePath;
        m_Handler.post(new Runnable() {
            public void run() {
                FileHelper.DeleteFile(realFilePath);
                Log.d(TAG, "DeleteFile realPath=" + realFilePath);
            }
        });
    }

    /**
     * Writes the message to logcat at info level and then to the FileMgr singleton's log, both on
     * the main thread.
     */
    public static void Log(String content) {
        final  String realContent = content;
        m_Handler.post(new Runnable() {
            public void run() {
                Log.i(TAG, realContent);
                com.game.file.FileMgr.getInstance().log(realContent);
            }
        });
    }

    public static void CheckNet(double callId) {
        final double realCallId = callId;
        m_Handler.post(new Runnable() {
            public void run() {
                boolean networkAvailable = BaseUtil.isNetworkAvailable();
                Log.d(TAG, "CheckNet networkAvailable=" + networkAvailable);
                JsonData jsonData = new JsonData();
                String str = jsonData.set("callId", realCallId).set("available", networkAvailable).format();
                ExportJavaFunction.CallBackToJS(JsBing.class, "CheckNet", str);
            }
        });
    }

    /**
     * All values are read when the Runnable runs on the main thread, not when the script made the
     * call, so elapsedRealtime reflects the later moment.
     */
    public static void GetDeviceInfo(double callId) {
        final double realCallId = callId;
        m_Handler.post(new Runnable() {
            public void run() {
                boolean networkAvailable = BaseUtil.isNetworkAvailable();
                String deviceId = BaseUtil.getDeviceId();
                long elapsedRealtime = BaseUtil.getElapsedRealtime();

                Locale locale = Locale.getDefault();
                // For example, Chinese in China gives zh_CN, and a locale with no country set
                // gives just the language, such as en.
                String lang = locale.toString();//语言代码_国家代码
                int top = BaseUtil.getDeviceSafeTop();
                int bottom = BaseUtil.getDeviceSafeBottom();

                String s = "GetDeviceInfo networkAvailable=" + networkAvailable + " deviceId=" + deviceId + " elapsedRealtime="+ elapsedRealtime;
                Log.d(TAG, s + " language=" + lang);

                JsonData jsonData = new JsonData();
                jsonData.set("callId", realCallId);
                jsonData.set("available", networkAvailable);
                jsonData.set("deviceId", deviceId);
                jsonData.set("elapsedRealtime", elapsedRealtime);
                jsonData.set("language", lang);
                jsonData.set("topHeight", top);
                jsonData.set("bottomHeight", bottom);
                String str = jsonData.format();
                ExportJavaFunction.CallBackToJS(JsBing.class, "GetDeviceInfo", str);
            }
        });
    }

    /**
     * The reply carries only the callId and is sent right after BaseUtil.openBrowser returns, so
     * it reports no outcome of that call.
     */
    public static void OpenBrowser(double callId, String netPath, String tip) {
        final double realCallId = callId;
        final String realNetPath = netPath;
        final String realTip = tip;
        m_Handler.post(new Runnable() {
            public void run() {
                BaseUtil.openBrowser(realNetPath, realTip);
                JsonData jsonData = new JsonData();
                String str = jsonData.set("callId", realCallId).format();
                ExportJavaFunction.CallBackToJS(JsBing.class, "OpenBrowser", str);
            }
        });
    }

    /**
     * Expects an object with a params array of integers; for example {"params":[0,100,50,100]}
     * becomes long[]{0,100,50,100} and is passed to BaseUtil.vibrate with -1 as the second
     * argument.
     */
    public static void Vibrate(String jsonStr) {
        final String realJsonStr = jsonStr;
        m_Handler.post(new Runnable() {
            public void run() {
                // Malformed JSON, a missing params key or a non-numeric element throws
                // JSONException, which is only printed, and vibrate is then not called.
                try {

                    JSONObject obj = new JSONObject(realJsonStr);
                    JSONArray arr = obj.getJSONArray("params");
                    long[] param = new long[arr.length()];
                    for (int i = 0; i < param.length; i++) {
                        param[i] = arr.getLong(i);
                    }
                    BaseUtil.vibrate(param, -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void CopyText(final String content) {
        m_Handler.post(new Runnable() {
            public void run() {
                BaseUtil.copyText(content);
            }
        });
    }

    /**
     * Sends a lighter reply than GetDeviceInfo, holding only the callId and the elapsed-realtime
     * value read on the main thread.
     */
    public static void GetElapsedRealtime(double callId) {
        final double realCallId = callId;
        m_Handler.post(new Runnable() {
            public void run() {
                long elapsedRealtime = BaseUtil.getElapsedRealtime();
                Log.d(TAG, "GetElapsedRealtime elapsedRealtime=" + elapsedRealtime);
                JsonData jsonData = new JsonData().set("callId", realCallId).set("elapsedRealtime", elapsedRealtime);
                String str = jsonData.format();
                ExportJavaFunction.CallBackToJS(JsBing.class, "GetElapsedRealtime", str);
            }
        });
    }
}
