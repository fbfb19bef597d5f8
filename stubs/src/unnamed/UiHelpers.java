package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose's Color(long) and the clickable modifier. */
public final class UiHelpers {
    private UiHelpers() {
    }

    public static long color(long argb) {
        return argb;
    }

    public static UiModifier clickable(UiModifier modifier, boolean enabled, String label, Function0 onClick, int defaults) {
        return modifier.with("click", enabled ? 1 : 0, 0, onClick);
    }
}
