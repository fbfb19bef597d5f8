package unnamed;

import android.graphics.Color;

/** Stand-in for androidx's EdgeToEdge defaults: the navigation bar scrims and the cached styler. */
public final class EdgeToEdgeDefaults {
    public static final int lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
    public static SystemBarsStyler styler;

    private EdgeToEdgeDefaults() {
    }
}
