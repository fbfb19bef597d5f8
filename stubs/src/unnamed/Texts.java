package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for Material3's Text: a TextView (colour 0 takes the surrounding content colour). */
public final class Texts {
    /** The colour of text whose own colour is unspecified, set by the surface around it. */
    static long contentColor = ColorValue.WHITE;

    private Texts() {
    }

    public static void text(String text, UiModifier modifier, long color, long fontSize, TextWeight weight, long letterSpacing, TextAlignment align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        TextView view = new TextView(composer.context());
        view.setText(text);
        view.setTextColor((int) (color != 0 ? color : contentColor));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize != 0 ? fontSize : 14);
        if (weight == TextWeight.BOLD) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (align == TextAlignment.centered()) {
            view.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        composer.emit(view, modifier != null ? modifier : EmptyModifier.INSTANCE, false);
    }
}
