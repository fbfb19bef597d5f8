package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Material3's TextField: an EditText whose edits go to onValueChange; the placeholder
 * content becomes its hint. Bit 3 of defaults means enabled was not given, and then it is enabled.
 */
public final class TextInputs {
    private TextInputs() {
    }

    public static void textField(String value, Function1 onValueChange, UiModifier modifier, boolean enabled, Object readOnly, Function2 placeholder, Object a, Object b, Object c, Object d, boolean singleLine, int maxLines, int minLines, Object e, Object f, Composer composer, int changed, int defaults) {
        if ((defaults & 8) != 0) {
            enabled = true;
        }
        EditText view = new EditText(composer.context());
        view.setText(value);
        view.setSingleLine(singleLine);
        view.setEnabled(enabled);
        view.setTextColor(0xFFFFFFFF);
        view.setHintTextColor(0xFF8A93A6);
        if (placeholder != null) {
            LinearLayout holder = new LinearLayout(composer.context());
            composer.inside(holder, placeholder);
            StringBuilder hint = new StringBuilder();
            for (int i = 0; i < holder.getChildCount(); i++) {
                hint.append(((TextView) holder.getChildAt(i)).getText());
            }
            view.setHint(hint);
        }
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                onValueChange.invoke(s.toString());
            }
        });
        composer.emit(view, modifier != null ? modifier : Sizing.fillWidth(EmptyModifier.INSTANCE, 1.0F), false);
    }
}
