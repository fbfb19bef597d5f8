package unnamed;

/** The screen's fixed pieces: the drawing surface and the CONNECT label and IP placeholder contents. */
public final class ScreenParts {
    public static final ComposeContent CONNECT_BUTTON_CONTENT = new ButtonLabelLambda(2, null, null);
    public static final ComposeContent IP_PLACEHOLDER = new ButtonLabelLambda(3, null, null);

    private ScreenParts() {
    }

    public static void canvas(UiModifier modifier, ValueCallback onDraw, Composer composer, int changed) {
        composer.emit(new PaintScope.Surface(composer.context(), onDraw), modifier, false);
    }
}
