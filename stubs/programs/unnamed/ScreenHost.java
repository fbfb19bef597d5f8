package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The host's part, for the launcher and the tests: hosts the program's root content in a ComposeView
 * of a plain activity, as MainActivity does behind its check, reads the screen and taps what a user taps.
 */
public final class ScreenHost {
    private ScreenHost() {
    }

    /** Points the phone's Wi-Fi connection at 127.0.0.1, so that a scan probes loopback addresses only. */
    public static void useLoopbackWifi(Context context) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        Shadows.shadowOf((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Lets background work run until the condition holds (thirty seconds at most). */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    public static ComposeView host(Activity activity) {
        ComposeView view = new ComposeView(activity);
        view.setContent(ComposeDefaults.mainContent);
        activity.setContentView(view);
        idle();
        return view;
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's texts in order; a field shows as [text|hint]. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof EditText) {
            out.add("[" + ((EditText) view).getText() + "|" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The clickable view that shows the label, or the field whose hint it is; null when none. */
    public static View find(View view, String label) {
        if (view.hasOnClickListeners() && texts(view).contains(label)) {
            View inner = view instanceof ViewGroup ? findIn((ViewGroup) view, label) : null;
            return inner != null ? inner : view;
        }
        if (view instanceof EditText && label.equals(String.valueOf(((EditText) view).getHint()))) {
            return view;
        }
        return view instanceof ViewGroup ? findIn((ViewGroup) view, label) : null;
    }

    private static View findIn(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = find(group.getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types text into the field whose hint is given, and lets the main thread run. */
    public static void type(View root, String hint, String text) {
        ((EditText) find(root, hint)).setText(text);
        idle();
    }

    /** Taps the enabled control with this label and lets the main thread run; false when there is none. */
    public static boolean tap(View root, String label) {
        View view = find(root, label);
        if (view == null || !view.isEnabled()) {
            return false;
        }
        view.performClick();
        idle();
        return true;
    }
}
