package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Compose's Modifier: a chain of elements (size in dp, fill fraction, weight, padding,
 * background, clickable) that the Composer applies to the View it emits.
 */
public class UiModifier {
    final UiModifier outer;
    final String kind;
    final float a;
    final float b;
    final Object value;

    UiModifier(UiModifier outer, String kind, float a, float b, Object value) {
        this.outer = outer;
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.value = value;
    }

    UiModifier with(String kind, float a, float b, Object value) {
        return new UiModifier(this, kind, a, b, value);
    }

    public final UiModifier then(UiModifier other) {
        UiModifier chain = this;
        for (UiModifier element : other.elements()) {
            chain = chain.with(element.kind, element.a, element.b, element.value);
        }
        return chain;
    }

    final List<UiModifier> elements() {
        ArrayList<UiModifier> list = new ArrayList<>();
        for (UiModifier m = this; m != null; m = m.outer) {
            if (m.kind != null) {
                list.add(0, m);
            }
        }
        return list;
    }
}
