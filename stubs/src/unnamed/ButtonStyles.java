/*
 * Unlike Material3, the disabled container colour is fixed instead of coming from the theme.
 */
package unnamed;

/** Stand-in for Material3's ButtonDefaults.buttonColors. */
public final class ButtonStyles {
    private ButtonStyles() {
    }

    public static ButtonColorSet colors(long container, Composer composer) {
        return new ButtonColorSet(container, 0xFF3A4150L);
    }
}
