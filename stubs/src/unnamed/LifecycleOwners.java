package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.normeza.tvlink.R;

/** Stand-in for androidx's view-tree lifecycle owner look-up: the nearest tag up the view tree. */
public final class LifecycleOwners {
    private LifecycleOwners() {
    }

    public static Object find(View view) {
        return findTag(view, R.id.view_tree_lifecycle_owner);
    }

    static Object findTag(View view, int id) {
        for (Object v = view; v instanceof View; ) {
            Object tag = ((View) v).getTag(id);
            if (tag != null) {
                return tag;
            }
            ViewParent parent = ((View) v).getParent();
            v = parent;
        }
        return null;
    }
}
