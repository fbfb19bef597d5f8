/*
 * Checks the starting screen. MainActivity finishes itself under Robolectric, while the hosted
 * content shows the scan prompt and an enabled scan button. IP mode shows its field and connect
 * button and can switch back to scan mode. The TV icon's three strokes are checked by their
 * coordinates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;

import com.normeza.tvlink.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared with ScanTest, which expects the same prompt after a scan that finds nothing.
     */
    static final String PROMPT = "Натисни „СКАНИРАЙ“, за да потърсим Android TV устройства.";

    @Test
    public void mainActivityClosesUnderTheReleaseCheck() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The release check finishes the activity during setup, which is why the other tests host
        // the content in a plain Activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenShowsScanPromptAndEnabledScanButton() {
        View screen = ScreenHost.host(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(ScreenHost.texts(screen).contains(PROMPT));
        assertTrue(ScreenHost.find(screen, "СКАНИРАЙ").isEnabled());
    }

    @Test
    public void ipModeShowsFieldAndEnabledConnectButton() {
        View screen = ScreenHost.host(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(ScreenHost.tap(screen, "ПО IP"));
        assertTrue(ScreenHost.texts(screen).contains("Въведи IP адрес на телевизора"));
        // The field is matched by its hint; find returns an EditText whose hint equals the label.
        View field = ScreenHost.find(screen, "192.168.1.100");
        assertTrue(field instanceof EditText && field.isEnabled());
        assertTrue(ScreenHost.find(screen, "СВЪРЖИ").isEnabled());
        // Switching back to scan mode must bring the prompt back.
        assertTrue(ScreenHost.tap(screen, "СКАНИРАНЕ"));
        assertTrue(ScreenHost.texts(screen).contains(PROMPT));
    }

    @Test
    public void tvIconDrawsFrameStandAndBaseWhereTheCodePlacesThem() {
        List<String> calls = new ArrayList<>();
        // Records only rounded rectangles and lines; any other draw call is dropped, so three
        // entries means exactly these three shapes.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRoundRect(RectF r, float rx, float ry, Paint paint) {
                calls.add("rect " + r.left + "," + r.top + "," + r.right + "," + r.bottom);
            }

            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                calls.add("line " + x0 + "," + y0 + "," + x1 + "," + y1);
            }
        };
        // A 100×100 scope at density 1. Expected: a frame from x 8 to 92 and y 12 to 70, a stand
        // at x 50 from the frame's bottom at 70 down to 82, and a base from x 34 to 66 at y 84.
        new CommandDispatcher(18).invoke(new PaintScope(canvas, 100, 100, 1));
        assertEquals(3, calls.size());
        assertEquals("rect 8.0,12.0,92.0,70.0", calls.get(0));
        assertEquals("line 50.0,70.0,50.0,82.0", calls.get(1));
        assertEquals("line 34.0,84.0,66.0,84.0", calls.get(2));
    }
}
