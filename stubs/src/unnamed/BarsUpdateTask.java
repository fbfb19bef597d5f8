package unnamed;

import android.app.Activity;
import android.view.View;

/** Stand-in for androidx's edge-to-edge update: styles the bars for the current dark mode. */
public final class BarsUpdateTask implements Runnable {
    private final SystemBarsStyler styler;
    private final BarStyle statusBarStyle;
    private final BarStyle navigationBarStyle;
    private final Activity activity;
    private final View view;

    /**
     * The kind argument is ignored, and each run asks both styles' dark-mode tests again before
     * styling the bars.
     */
    public BarsUpdateTask(SystemBarsStyler styler, BarStyle statusBarStyle, BarStyle navigationBarStyle, Activity activity, View view, int kind) {
        this.styler = styler;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        boolean statusDark = (Boolean) statusBarStyle.detectDarkMode.invoke(view.getResources());
        boolean navigationDark = (Boolean) navigationBarStyle.detectDarkMode.invoke(view.getResources());
        styler.setUp(statusBarStyle, navigationBarStyle, activity.getWindow(), view, statusDark, navigationDark);
    }
}
