/*
 * Test helpers that play the host's part: the JS side (standard output), a pay or mail app on the
 * device, and the process's exit.
 */
package host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;

import org.robolectric.shadows.ShadowPackageManager;

public final class TestHost {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static final PrintStream stdout = System.out;

    /** From now on, what the JS side is handed is kept for js(). */
    public static void captureJs() {
        out.reset();
        System.setOut(new PrintStream(out, true));
    }

    public static void release() {
        System.setOut(stdout);
    }

    /** What the JS side was handed since the last call, once the main looper has run. */
    public static String js() {
        shadowOf(getMainLooper()).idle();
        String text = out.toString();
        out.reset();
        return text;
    }

    /**
     * Installs an app that takes the scheme on VIEW and SENDTO: a mail app, or a pay app, as test
     * code alone makes the billing pay.
     */
    public static void installApp(Context context, String scheme) {
        ComponentName app = new ComponentName("app." + scheme, "app." + scheme + ".Main");
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addAction(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(app, filter);
    }

    /** Runs the task and gives the status it ended the process with, or -1 if it did not. */
    @SuppressWarnings("removal")
    public static int exitStatus(Runnable task) {
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            task.run();
        } catch (SecurityException e) {
            // the process would end here
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }
}
