package unnamed;

import android.view.View;

import com.normeza.tvlink.R;

/** Stand-in for androidx's view-tree saved-state registry owner look-up. */
public final class SavedStateOwners {
    private SavedStateOwners() {
    }

    public static Object find(View view) {
        return LifecycleOwners.findTag(view, R.id.view_tree_saved_state_registry_owner);
    }
}
