package unnamed;

/** Stand-in for Compose's size modifiers (values in dp, fill as a fraction). */
public final class Sizing {
    public static final UiModifier FILL_HEIGHT = EmptyModifier.INSTANCE.with("fillH", 1.0F, 0, null);

    private Sizing() {
    }

    public static UiModifier fillWidth(UiModifier modifier, float fraction) {
        return modifier.with("fillW", fraction, 0, null);
    }

    public static UiModifier height(UiModifier modifier, float dp) {
        return modifier.with("h", dp, 0, null);
    }

    /**
     * This starts from an empty modifier instead of extending one, unlike Compose's
     * Modifier.width.
     */
    public static UiModifier width(float dp) {
        return EmptyModifier.INSTANCE.with("w", dp, 0, null);
    }

    public static UiModifier size(UiModifier modifier, float dp) {
        return modifier.with("w", dp, 0, null).with("h", dp, 0, null);
    }
}
