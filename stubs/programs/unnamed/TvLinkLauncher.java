package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.normeza.tvlink.MainActivity;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the program in Robolectric, doing the host's part only: starts the HTTPS stand-in server, the key
 * store stand-in and the TV stand-ins (-Dtvs, loopback addresses) and points the phone's Wi-Fi at 127.0.0.1, launches MainActivity (a release build
 * closes itself), then hosts the root content behind the check as MainActivity does, prints the
 * screen, saves target/screen.png and taps the labels given as arguments (HINT=TEXT types TEXT into the
 * field with that hint), printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TvLinkLauncher {
    public static void main(String[] args) {
        System.setProperty("tvlink.taps", String.join(",", args));
        System.exit(JUnitCore.runClasses(TvLinkLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity " + (main.isFinishing() ? "closed itself (release check)" : "is showing"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ScreenHost.useLoopbackWifi(activity);
        StandInServer.start();
        KeyStoreStandIn.install();
        for (String address : System.getProperty("tvs", "127.0.0.2,127.0.0.3").split(",")) {
            new TvStandIn(address);
        }
        View screen = ScreenHost.host(activity);
        print("start", screen);
        for (String label : System.getProperty("tvlink.taps", "").split(",")) {
            if (label.isEmpty()) {
                continue;
            }
            int equals = label.indexOf('=');
            if (equals >= 0) {
                ScreenHost.type(screen, label.substring(0, equals), label.substring(equals + 1));
            } else if (!ScreenHost.tap(screen, label)) {
                System.out.println("no enabled control labelled " + label);
                continue;
            }
            settle(screen);
            print("after " + label, screen);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /** Lets background work run until the screen has not changed for four seconds (two minutes at most). */
    private static void settle(View screen) throws InterruptedException {
        List<String> last = ScreenHost.texts(screen);
        for (int stable = 0, i = 0; stable < 16 && i < 480; i++) {
            Thread.sleep(250);
            ScreenHost.idle();
            List<String> now = ScreenHost.texts(screen);
            stable = now.equals(last) ? stable + 1 : 0;
            last = now;
        }
    }

    private static void print(String title, View screen) {
        System.out.println("--- " + title);
        for (String text : ScreenHost.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
