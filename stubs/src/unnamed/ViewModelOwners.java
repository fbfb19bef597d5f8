package unnamed;

import android.view.View;

import com.normeza.tvlink.R;

/** Stand-in for androidx's view-tree view-model store owner look-up. */
public final class ViewModelOwners {
    private ViewModelOwners() {
    }

    public static Object find(View view) {
        return LifecycleOwners.findTag(view, R.id.view_tree_view_model_store_owner);
    }
}
