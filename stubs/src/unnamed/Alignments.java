/*
 * Each constant holds Android Gravity flags, where Compose's alignments hold bias values from -1
 * to 1.
 */
package unnamed;

import android.view.Gravity;

/** Stand-in for Compose's Alignment constants. */
public final class Alignments {
    public static final BoxAlignment CENTER = new BoxAlignment(Gravity.CENTER);
    public static final BoxAlignment CENTER_START = new BoxAlignment(Gravity.CENTER_VERTICAL | Gravity.START);
    public static final BoxAlignment TOP_START = new BoxAlignment(Gravity.TOP | Gravity.START);
    public static final HorizontalAlignment START = new HorizontalAlignment(Gravity.START);
    public static final HorizontalAlignment CENTER_HORIZONTALLY = new HorizontalAlignment(Gravity.CENTER_HORIZONTAL);
    public static final VerticalAlignment CENTER_VERTICALLY = new VerticalAlignment(Gravity.CENTER_VERTICAL);

    private Alignments() {
    }
}
