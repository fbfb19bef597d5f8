/*
 * Tests the network scan in three ways: through the hosted screen with two TvStandIns or none,
 * directly through StartScanAction and its state holders, and by composing TvScanScreen with fixed
 * values. ScreenHost's loopback Wi-Fi puts the scanned range on 127.0.0.x.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private static View scanScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenHost.useLoopbackWifi(activity);
        return ScreenHost.host(activity);
    }

    @Test
    public void scanFindsBothTvsAndEndsReady() throws Exception {
        // try-with-resources closes both TVs even when an assertion fails, so the next test can
        // reuse those addresses.
        try (TvStandIn first = new TvStandIn("127.0.0.2"); TvStandIn second = new TvStandIn("127.0.0.3")) {
            View screen = scanScreen();
            assertTrue(ScreenHost.tap(screen, "СКАНИРАЙ"));
            // The count line reading 2 is the signal that the scan has finished.
            ScreenHost.await(() -> ScreenHost.texts(screen).contains("Открити устройства: 2"));
            List<String> texts = ScreenHost.texts(screen);
            assertTrue(texts.contains("127.0.0.2") && texts.contains("127.0.0.3"));
            // Once devices are found, the scan button's label changes to the rescan text, and it
            // is enabled again.
            assertTrue(ScreenHost.find(screen, "СКАНИРАЙ ОТНОВО").isEnabled());
            assertTrue(ScreenHost.find(screen, "СВЪРЖИ").isEnabled());
        }
    }

    @Test
    public void scanWithNoTvEndsWithNoCardAndThePrompt() throws Exception {
        View screen = scanScreen();
        assertTrue(ScreenHost.tap(screen, "СКАНИРАЙ"));
        // During a scan the button shows the scanning label, so finding the plain scan label again
        // means the scan has ended.
        ScreenHost.await(() -> ScreenHost.find(screen, "СКАНИРАЙ") != null);
        assertTrue(ScreenHost.texts(screen).contains(StartTest.PROMPT));
        assertTrue(ScreenHost.find(screen, "СКАНИРАЙ").isEnabled());
    }

    @Test
    public void scanCountsEveryHostAndClearsTheFlagAndTheOldResults() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenHost.useLoopbackWifi(activity);
        DeviceList devices = new DeviceList();
        // A stale device from an earlier scan; the scan must drop it, which is why the list ends
        // with one entry.
        devices.add(new TvDevice("127.0.0.9"));
        MutableValue checked = new MutableValue(0);
        MutableValue total = new MutableValue(0);
        MutableValue scanning = new MutableValue(false);
        try (TvStandIn tv = new TvStandIn("127.0.0.4")) {
            // scanning is set synchronously inside invoke, before the background probing starts,
            // which is why it can be asserted true right away.
            new StartScanAction(devices, CoroutineScopeKt.MainScope(), checked, total, scanning, activity, new DeviceList()).invoke();
            assertTrue((Boolean) scanning.getValue());
            ScreenHost.await(() -> !(Boolean) scanning.getValue());
        }
        assertEquals(254, total.getValue());
        assertEquals(254, checked.getValue());
        assertEquals(1, devices.size());
        assertEquals("127.0.0.4", ((TvDevice) devices.get(0)).address);
    }

    @Test
    public void whileScanningTheScanAndConnectButtonsAreDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MutableValue no = new MutableValue(false);
        MutableValue yes = new MutableValue(true);
        MutableValue scan = new MutableValue("scan");
        MutableValue text = new MutableValue("");
        // The same holder serves as both checked and total, which gives the "3 / 3" line.
        MutableValue count = new MutableValue(3);
        DeviceList devices = new DeviceList();
        devices.add(new TvDevice("127.0.0.2"));
        // Composes TvScanScreen directly with fixed state holders and no scan running, so only
        // what the screen draws from those values is checked.
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2) (composer, changed) -> {
            new TvScanScreen(no, text, scan, devices, yes, count, count, null, activity, devices, text, text, no, text, count, text, text).invoke(composer, 0);
            return new TvScanScreen(null, activity, no, scan, yes, devices, count, count, devices, text, text, text, no, text, count, text, text).invoke(composer, 0);
        });
        assertTrue(ScreenHost.texts(view).contains("Проверени: 3 / 3"));
        // With these values the screen shows its scanning label, and both the connect and scan
        // buttons are disabled.
        assertFalse(ScreenHost.find(view, "СВЪРЖИ").isEnabled());
        assertFalse(ScreenHost.find(view, "СКАНИРАНЕ...").isEnabled());
    }
}
