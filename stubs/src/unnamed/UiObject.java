package unnamed;

import java.util.List;

/** Stand-in for Compose's Brush (a list of colours, one for a solid fill) and for its sentinel objects. */
public class UiObject {
    public final List colors;

    UiObject(List colors) {
        this.colors = colors;
    }

    public static UiObject gradient(List colors) {
        return new UiObject(colors);
    }
}
