/*
 * materialize returns the modifier unchanged, where Compose resolves composed elements.
 */
package unnamed;

/** Stand-in for Compose's background modifiers and modifier materialisation. */
public final class ModifierOps {
    private ModifierOps() {
    }

    public static UiModifier materialize(Composer composer, UiModifier modifier) {
        return modifier;
    }

    public static UiModifier background(UiModifier modifier, long color, Shapes shape) {
        return modifier.with("bg", shape.radius, 0, new UiObject(java.util.Collections.singletonList(new ColorValue(color))));
    }

    public static UiModifier backgroundBrush(UiModifier modifier, UiObject brush, Shapes shape, int defaults) {
        return modifier.with("bg", shape.radius, 0, brush);
    }
}
