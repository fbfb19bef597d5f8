package unnamed;

import android.view.View;

/** Stand-in for Compose's Spacer: an empty View of the modifier's size. */
public final class Spacers {
    private Spacers() {
    }

    public static void spacer(Composer composer, UiModifier modifier) {
        composer.emit(new View(composer.context()), modifier, true);
    }
}
