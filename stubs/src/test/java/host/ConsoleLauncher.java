/*
 * Stand-in for the host program (the Cocos2d-x or LayaAir runtime): builds the application and the
 * part's start activity under Robolectric, then does the engine's JS-to-Java bridge. Each line read
 * from standard input, "Class method arg...", calls that public static method (or the one of the
 * class's getInstance()) with the arguments converted to its parameter types; the last argument
 * takes the rest of the line. Then the main looper runs, what the device was asked to do is
 * printed (started activities, vibration, a new clipboard text), and then the returned value.
 * Start: main with the part, 001 (Cocos shell) or 002 (Laya shell).
 */
package host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ConsoleLauncher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("launcher.part", args.length > 0 ? args[0] : "001");
        Result result = JUnitCore.runClasses(ConsoleLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Class<? extends android.app.Activity> start = "002".equals(System.getProperty("launcher.part"))
                ? com.game.sdk.MainActivity.class : org.cocos2dx.javascript.AppActivity.class;
        Robolectric.buildActivity(start).setup();
        System.out.println("started " + start.getName() + "; type: Class method arg...");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            try {
                Object value = call(line.trim().split("\\s+", 3));
                shadowOf(getMainLooper()).idle();
                showDevice(RuntimeEnvironment.getApplication());
                System.out.println("=> " + value);
            } catch (Exception e) {
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }

    private static ClipData lastClip;

    /** Prints a line for each activity started, a vibration and a new clipboard text since the last call. */
    static void showDevice(Application app) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            boolean chooser = Intent.ACTION_CHOOSER.equals(intent.getAction());
            System.out.println("[device] started " + (chooser ? "chooser for " + describe(intent.getParcelableExtra(Intent.EXTRA_INTENT)) : describe(intent)));
        }
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        if (vibrator.isVibrating()) {
            System.out.println("[device] vibrate " + Arrays.toString(vibrator.getPattern()) + " (" + vibrator.getMilliseconds() + " ms)");
            ShadowVibrator.reset();
        }
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip != null && clip != lastClip) {
            System.out.println("[device] clipboard " + JSONObject.quote(String.valueOf(clip.getItemAt(0).getText())));
        }
        lastClip = clip;
    }

    static String describe(Intent intent) {
        String target = intent.getData() != null ? intent.getDataString() : intent.getComponent() != null ? intent.getComponent().getClassName() : "";
        String text = ((intent.getAction() != null ? intent.getAction() + " " : "") + target).trim();
        for (String extra : new String[] {Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT}) {
            if (intent.hasExtra(extra)) {
                text += " " + extra.substring(extra.lastIndexOf('.') + 1) + "=" + JSONObject.quote(intent.getStringExtra(extra));
            }
        }
        return text;
    }

    /** Calls words[1] of class words[0] with the arguments in words[2], if any. */
    static Object call(String[] words) throws Exception {
        Class<?> cls = Class.forName(words[0]);
        String rest = words.length > 2 ? words[2] : "";
        for (Method method : cls.getMethods()) {
            int count = method.getParameterCount();
            String[] args = count == 0 ? new String[0] : rest.split("\\s+", count);
            if (!method.getName().equals(words[1]) || (count == 0 ? !rest.isEmpty() : args.length != count)) {
                continue;
            }
            Object[] values = new Object[count];
            Class<?>[] types = method.getParameterTypes();
            for (int i = 0; i < count; i++) {
                values[i] = convert(types[i], args[i]);
            }
            Object target = Modifier.isStatic(method.getModifiers()) ? null : cls.getMethod("getInstance").invoke(null);
            return method.invoke(target, values);
        }
        throw new NoSuchMethodException(words[0] + "." + (words.length > 1 ? words[1] : "") + " with these arguments");
    }

    static Object convert(Class<?> type, String text) {
        if (type == int.class) return Integer.parseInt(text);
        if (type == long.class) return Long.parseLong(text);
        if (type == double.class) return Double.parseDouble(text);
        if (type == float.class) return Float.parseFloat(text);
        if (type == boolean.class) return Boolean.parseBoolean(text);
        if (type == String.class) return text;
        throw new IllegalArgumentException("no conversion to " + type.getName());
    }
}
