/*
 * Wraps an already loaded Typeface as a ValueHolder; loaded is always true and getValue returns
 * the typeface given.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult implements ValueHolder {
    public final Object value;
    public final boolean loaded = true;

    public TypefaceResult(Typeface typeface) {
        this.value = typeface;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
