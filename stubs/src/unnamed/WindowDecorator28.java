package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** Stand-in for androidx's edge-to-edge implementation on API 28: content also goes into the display cutout. */
public class WindowDecorator28 extends SystemBarsStyler {
    @Override
    public void adjustLayout(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
