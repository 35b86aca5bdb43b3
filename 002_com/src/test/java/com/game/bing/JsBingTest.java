/*
 * Robolectric tests of the Laya shell's JsBing calls. Each test builds a MainActivity, whose
 * onCreate runs SdkMgr.init and so BaseUtil.init. It then calls JsBing's static methods and reads
 * from TestHost what JS was handed. A call answers with a line "[js] JsBing.<method> <- <JSON>",
 * which reply() parses. Other effects are checked on files under the activity's files directory
 * and through Robolectric shadows.
 */
package com.game.bing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;

import com.game.base.BaseUtil;
import com.game.sdk.MainActivity;

import host.TestHost;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Laya shell's JsBing calls, with the replies that JS receives on stdout. */
@RunWith(RobolectricTestRunner.class)
public class JsBingTest {
    private MainActivity activity;

    @Before
    public void start() {
        TestHost.captureJs();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restore() {
        TestHost.release();
    }

    /** The reply JS receives for one call. */
    private JSONObject reply(String method) throws Exception {
        String text = TestHost.js().trim();
        String prefix = "[js] JsBing." + method + " <- ";
        // When the prefix does not match, the captured text becomes the failure message, showing
        // what was sent instead.
        assertTrue(text, text.startsWith(prefix));
        return new JSONObject(text.substring(prefix.length()));
    }

    @Test
    public void filesAreWrittenReadAndDeletedInTheWritableDir() throws Exception {
        // Relative paths are resolved under BaseUtil.getWritablePath(), and the save folder is
        // made on write.
        JsBing.FileWrite(1, "save/slot.json", "{\"lv\":3}");
        assertTrue(reply("FileWrite").getBoolean("success"));
        JsBing.FileRead(2, "save/slot.json");
        JSONObject read = reply("FileRead");
        assertEquals("{\"lv\":3}", read.getString("content"));
        assertEquals(2, read.getInt("callId"));
        String path = BaseUtil.getWritablePath() + "save/slot.json";
        // The writable path is the files directory with a trailing separator, so appending a
        // relative path names the same file as new File(filesDir, path).
        assertEquals(new File(activity.getFilesDir(), "save/slot.json").getPath(), path);
        // DeleteFile takes the full path, unlike FileRead and FileWrite.
        JsBing.DeleteFile(path);
        JsBing.FileRead(3, "save/slot.json");
        JSONObject missing = reply("FileRead");
        assertFalse(missing.getBoolean("success"));
        // Reading a missing file answers success false, with content as JSON null.
        assertTrue(missing.isNull("content"));
    }

    @Test
    public void logLinesGoToTheLogFile() throws Exception {
        JsBing.Log("one");
        JsBing.Log("two");
        // The captured JS output is read and dropped, since only the file's text is checked.
        TestHost.js();
        // Each Log call appends its text and a newline to log.txt.
        assertEquals("one\ntwo\n", new String(Files.readAllBytes(new File(activity.getFilesDir(), "log.txt").toPath())));
    }

    @Test
    public void netDeviceInfoAndTime() throws Exception {
        JsBing.CheckNet(4);
        assertTrue(reply("CheckNet").getBoolean("available"));
        // Clearing the active network makes the next reply report available false; with no display
        // cutout, topHeight is 0.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JsBing.GetDeviceInfo(5);
        JSONObject info = reply("GetDeviceInfo");
        assertFalse(info.getBoolean("available"));
        assertEquals("en_US", info.getString("language"));
        assertEquals(0, info.getInt("topHeight"));
        JsBing.GetElapsedRealtime(6);
        assertTrue(reply("GetElapsedRealtime").getLong("elapsedRealtime") > 0);
    }

    @Test
    public void browserVibrateAndCopy() throws Exception {
        JsBing.OpenBrowser(7, "https://x.example/", "Open with");
        assertEquals(7, reply("OpenBrowser").getInt("callId"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Open with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        assertEquals("https://x.example/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A pattern that holds a value other than a number is not passed to the vibrator.
        JsBing.Vibrate("{\"params\":[\"x\"]}");
        TestHost.js();
        assertFalse(shadowOf(vibrator).isVibrating());
        JsBing.Vibrate("{\"params\":[0,300]}");
        TestHost.js();
        assertArrayEquals(new long[]{0, 300}, shadowOf(vibrator).getPattern());
        // A repeat of -1 plays the pattern once.
        assertEquals(-1, shadowOf(vibrator).getRepeat());

        JsBing.CopyText("CODE-42");
        TestHost.js();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-42", clipboard.getPrimaryClip().getItemAt(0).getText());
    }
}
