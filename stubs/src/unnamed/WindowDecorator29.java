package unnamed;

import android.view.View;
import android.view.Window;

/** Stand-in for androidx's edge-to-edge implementation on API 29: the system adds no contrast scrim of its own. */
public class WindowDecorator29 extends WindowDecorator28 {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
