package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Material3's Button: a clickable row holding its label content. Bit 2 of defaults
 * means enabled was not given, and then the button is enabled.
 */
public final class Buttons {
    private Buttons() {
    }

    public static void button(Function0 onClick, UiModifier modifier, boolean enabled, Object shape, ButtonColorSet colors, Object elevation, Object border, Function2 content, Composer composer, int changed, int defaults) {
        if ((defaults & 4) != 0) {
            enabled = true;
        }
        LinearLayout view = new LinearLayout(composer.context());
        view.setGravity(Gravity.CENTER);
        UiModifier base = modifier != null ? modifier : Sizing.fillWidth(EmptyModifier.INSTANCE, 1.0F);
        long color = enabled ? colors.container : colors.disabledContainer;
        composer.emit(view, UiHelpers.clickable(Spacing.padding(ModifierOps.background(Sizing.height(base, 48.0F), color, Shapes.rounded(24.0F)), 16.0F, 8.0F), enabled, null, onClick, 0), false);
        long before = Texts.contentColor;
        Texts.contentColor = enabled ? ColorValue.WHITE : 0xFF9AA3B5L;
        composer.inside(view, content);
        Texts.contentColor = before;
    }
}
