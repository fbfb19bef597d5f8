package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The screen's fixed pieces: the drawing surface and the CONNECT label and IP placeholder contents. */
public final class ScreenParts {
    public static final Function2 CONNECT_BUTTON_CONTENT = new ButtonLabelLambda(2, null, null);
    public static final Function2 IP_PLACEHOLDER = new ButtonLabelLambda(3, null, null);

    private ScreenParts() {
    }

    public static void canvas(UiModifier modifier, Function1 onDraw, Composer composer, int changed) {
        composer.emit(new PaintScope.Surface(composer.context(), onDraw), modifier, false);
    }
}
