package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * Text the screen must show between tapping connect and the install finishing; it is
     * package-visible.
     */
    static final String WAITING = "ИЗЧАКВАНЕ ЗА РАЗРЕШЕНИЕ";
    private TvStandIn tv;
    private View screen;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        tv = new TvStandIn("127.0.0.2");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenHost.useLoopbackWifi(activity);
        screen = ScreenHost.host(activity);
    }

    @After
    public void tearDown() throws Exception {
        // setUp opens a new TvStandIn for every test, so each one is closed here, even after a
        // failed test.
        tv.close();
    }

    private boolean shows(String text) {
        return ScreenHost.texts(screen).contains(text);
    }

    private void connectByIp(String address) throws Exception {
        ScreenHost.tap(screen, "ПО IP");
        ScreenHost.type(screen, "192.168.1.100", address);
        assertTrue(ScreenHost.tap(screen, "СВЪРЖИ"));
    }

    @Test
    public void connectWaitsForTheTvThenInstallsAndDisconnects() throws Exception {
        ScreenHost.tap(screen, "СКАНИРАЙ");
        // A connect button appears only once the scan has listed the TV's card.
        ScreenHost.await(() -> ScreenHost.find(screen, "СВЪРЖИ") != null);
        assertTrue(ScreenHost.tap(screen, "СВЪРЖИ"));
        ScreenHost.await(() -> shows(WAITING));
        assertTrue(shows(WAITING));
        String done = "APK е инсталиран на телевизора 127.0.0.2.";
        ScreenHost.await(() -> shows(done));
        assertEquals(Collections.singletonList("com.harborview.tv"), tv.installed);
        // One connection needs exactly one approval on the TV.
        assertEquals(1, tv.prompts.get());
        assertTrue(shows("ADB връзката е прекъсната"));
        // Disconnecting releases the sockets in the background, so the count is polled before it
        // is asserted.
        ScreenHost.await(() -> tv.openConnections.get() == 0);
        assertEquals(0, tv.openConnections.get());

        // A second connect installs again, yet the prompt count stays at 1, so the approval given
        // the first time is reused.
        assertTrue(ScreenHost.tap(screen, "СВЪРЖИ"));
        ScreenHost.await(() -> tv.installed.size() == 2 && shows(done));
        assertEquals(2, tv.installed.size());
        assertEquals(1, tv.prompts.get());
    }

    @Test
    public void connectByIpRefusesAnEmptyOrMalformedAddress() throws Exception {
        connectByIp("");
        assertTrue(shows("Въведи IP адрес на телевизора."));
        connectByIp("127.0.0.256");
        assertTrue(shows("Невалиден IP адрес: 127.0.0.256"));
        assertEquals(0, tv.prompts.get());
        assertEquals(0, tv.openConnections.get());
    }

    @Test
    public void aTvThatIsDownGivesTheErrorText() throws Exception {
        // No TvStandIn listens on 127.0.0.5. Only the prefix of the error text is matched, since
        // the rest carries the failure's detail.
        connectByIp("127.0.0.5");
        ScreenHost.await(() -> ScreenHost.texts(screen).stream().anyMatch(t -> t.startsWith("Няма ADB връзка с 127.0.0.5: ")));
        assertTrue(ScreenHost.texts(screen).stream().anyMatch(t -> t.startsWith("Няма ADB връзка с 127.0.0.5: ")));
        // After the failure the connect button is enabled again, so the user can retry.
        assertTrue(ScreenHost.find(screen, "СВЪРЖИ").isEnabled());
    }

    @Test
    public void aMissingApkGivesTheHttpErrorAndInstallsNothing() throws Exception {
        // With no files served, the APK download gets HTTP 404 before anything is sent to the TV.
        StandInServer.FILES.clear();
        connectByIp("127.0.0.2");
        ScreenHost.await(() -> shows("Грешка при сваляне: HTTP 404"));
        assertTrue(shows("Грешка при сваляне: HTTP 404"));
        assertTrue(tv.installed.isEmpty());
    }
}
