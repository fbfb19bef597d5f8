package unnamed;

/** Stand-in for Compose's Box: its measure policy, and an empty box. */
public final class BoxLayout {
    private BoxLayout() {
    }

    public static BoxPolicy boxPolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment.gravity);
    }

    public static void box(UiModifier modifier, Composer composer, int changed) {
        composer.emit(new android.view.View(composer.context()), modifier, false);
    }
}
