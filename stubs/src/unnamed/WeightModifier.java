package unnamed;

/** Stand-in for Compose's layout weight in a row or column. */
public final class WeightModifier extends UiModifier {
    public WeightModifier(float weight, boolean fill) {
        super(null, "weight", weight, 0, fill);
    }
}
