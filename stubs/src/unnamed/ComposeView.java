/*
 * Each pass removes every child View and rebuilds them all, unlike Compose, which recomposes only
 * invalidated scopes.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's ComposeView: a FrameLayout that composes its content into Views. A state
 * write from any thread schedules one recomposition of every ComposeView on the main thread.
 */
public class ComposeView extends FrameLayout {
    private static final Set<ComposeView> LIVE = java.util.Collections.newSetFromMap(new WeakHashMap<>());
    private final Map<String, List<Object>> slots = new HashMap<>();
    private final AtomicBoolean scheduled = new AtomicBoolean();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Function2 content;

    public ComposeView(Context context) {
        super(context);
    }

    /**
     * This does nothing here; Compose links the view's composition to the given parent.
     */
    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(Function2 content) {
        this.content = content;
        slots.clear();
        scheduled.set(false);
        synchronized (LIVE) {
            LIVE.add(this);
        }
        compose();
    }

    private void compose() {
        removeAllViews();
        content.invoke(new Composer(getContext(), slots, this), 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (LIVE) {
            LIVE.remove(this);
        }
    }

    static void scheduleRecomposition() {
        ComposeView[] views;
        synchronized (LIVE) {
            views = LIVE.toArray(new ComposeView[0]);
        }
        for (ComposeView view : views) {
            if (view.scheduled.compareAndSet(false, true)) {
                view.main.post(() -> {
                    view.scheduled.set(false);
                    view.compose();
                });
            }
        }
    }
}
