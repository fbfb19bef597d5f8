/*
 * The arrangement is ignored here, unlike Compose, whose Column spaces its children by it.
 */
package unnamed;

/** Stand-in for Compose's Column measure policy. */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static ColumnPolicy columnPolicy(VerticalArrangement arrangement, HorizontalAlignment alignment, Composer composer, int changed) {
        return new ColumnPolicy(alignment.gravity);
    }
}
