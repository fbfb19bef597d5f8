/*
 * Unlike Compose, nothing is skipped: each pass re-runs all content and rebuilds the View tree,
 * keeping only the remembered slots.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's Composer. Each pass builds the content's Views anew under the ComposeView;
 * remembered values live in slots keyed by the group path, so they survive recomposition. A node
 * becomes a LinearLayout for a column or row policy and a FrameLayout for a box policy.
 */
public final class Composer {
    public boolean inserting = true;
    public long compoundKeyHash;
    private final Context context;
    private final Map<String, List<Object>> slots;
    private Group group;
    private ViewGroup parent;
    private boolean nodePending;

    private static final class Group {
        final Group up;
        final String path;
        final boolean node;
        final ViewGroup parentBefore;
        int children;
        int slot;

        Group(Group up, String path, boolean node, ViewGroup parentBefore) {
            this.up = up;
            this.path = path;
            this.node = node;
            this.parentBefore = parentBefore;
        }
    }

    Composer(Context context, Map<String, List<Object>> slots, ViewGroup root) {
        this.context = context;
        this.slots = slots;
        this.parent = root;
        this.group = new Group(null, "", false, root);
    }

    public Context context() {
        return context;
    }

    /**
     * This is always true here, so content is never skipped; Compose can return false so that
     * unchanged content is skipped.
     */
    public boolean shouldRender(int parametersChanged, boolean changed) {
        return true;
    }

    /**
     * This is empty here, unlike Compose, which skips the rest of the group.
     */
    public void skipToGroupEnd() {
    }

    public void startGroup(int key) {
        open(String.valueOf(key), false);
    }

    public void startNode() {
        open("node", true);
        nodePending = true;
    }

    private void open(String key, boolean node) {
        group = new Group(group, group.path + "/" + key + "#" + group.children++, node, parent);
        compoundKeyHash = group.path.hashCode();
    }

    public void end(boolean node) {
        if (node) {
            parent = group.parentBefore;
        }
        group = group.up;
        compoundKeyHash = group.path.hashCode();
    }

    /**
     * No node is made here; the View is created only when applyToNode receives a measure policy.
     */
    public void createNode(NodeConstructor constructor) {
    }

    public void reuseNode() {
    }

    /**
     * This returns a new empty map on each call, while Compose returns the locals in scope.
     */
    public LocalMap currentLocals() {
        return new LocalMap();
    }

    public Object rememberedValue() {
        List<Object> list = slots.get(group.path);
        int index = group.slot++;
        return list != null && index < list.size() ? list.get(index) : RememberSentinel.EMPTY;
    }

    public void updateRememberedValue(Object value) {
        List<Object> list = slots.computeIfAbsent(group.path, k -> new ArrayList<>());
        int index = group.slot - 1;
        while (list.size() <= index) {
            list.add(RememberSentinel.EMPTY);
        }
        list.set(index, value);
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old == value || (old != null && old.equals(value))) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean changedInstance(Object value) {
        if (rememberedValue() == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    /** Remembers the value that make returns, computed on the first pass only. */
    public <T> T remember(java.util.function.Supplier<T> make) {
        Object value = rememberedValue();
        if (value == RememberSentinel.EMPTY) {
            value = make.get();
            updateRememberedValue(value);
        }
        return (T) value;
    }

    void applyToNode(int kind, Object value) {
        if (kind == 0 && nodePending) {
            nodePending = false;
            ViewGroup view;
            if (value instanceof BoxPolicy) {
                view = new FrameLayout(context);
                view.setTag(((BoxPolicy) value).gravity);
            } else {
                LinearLayout linear = new LinearLayout(context);
                boolean row = value instanceof RowPolicy;
                linear.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                linear.setGravity(row ? ((RowPolicy) value).gravity : ((ColumnPolicy) value).gravity);
                view = linear;
            }
            emit(view, EmptyModifier.INSTANCE, false);
            parent = view;
        } else if (kind == 3) {
            layout(parent, (UiModifier) value, false);
        }
    }

    /** Adds a leaf or container View to the current parent and applies the modifier to it. */
    public void emit(View view, UiModifier modifier, boolean zeroSized) {
        parent.addView(view);
        layout(view, modifier, zeroSized);
    }

    /** Runs content with the given View group as parent, as a node does for its children. */
    public void inside(ViewGroup view, Function2 content) {
        ViewGroup before = parent;
        parent = view;
        content.invoke(this, 0);
        parent = before;
    }

    public float dp(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    private void layout(View view, UiModifier modifier, boolean zeroSized) {
        int wrap = zeroSized ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        int width = wrap;
        int height = wrap;
        float weight = 0;
        for (UiModifier element : modifier.elements()) {
            switch (element.kind) {
                case "w": width = (int) dp(element.a); break;
                case "h": height = (int) dp(element.a); break;
                case "fillH": height = ViewGroup.LayoutParams.MATCH_PARENT; break;
                case "fillW":
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // A fraction below 1 scales the drawn view from its left edge, while Compose
                    // measures the view at that fraction of the width.
                    if (element.a < 1.0F) {
                        view.setPivotX(0);
                        view.setScaleX(element.a);
                    }
                    break;
                case "weight": weight = element.a; break;
                case "pad":
                    int horizontal = (int) dp(element.a);
                    int vertical = (int) dp(element.b);
                    view.setPadding(horizontal, vertical, horizontal, vertical);
                    break;
                case "bg":
                    List colors = ((UiObject) element.value).colors;
                    int[] argb = new int[Math.max(2, colors.size())];
                    for (int i = 0; i < argb.length; i++) {
                        argb[i] = (int) ((ColorValue) colors.get(Math.min(i, colors.size() - 1))).value;
                    }
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, argb);
                    drawable.setCornerRadius(dp(element.a));
                    view.setBackground(drawable);
                    break;
                case "click":
                    Function0 action = (Function0) element.value;
                    view.setEnabled(element.a != 0);
                    view.setOnClickListener(v -> {
                        if (v.isEnabled()) {
                            action.invoke();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        ViewGroup.LayoutParams params;
        ViewGroup container = (ViewGroup) view.getParent();
        if (container instanceof LinearLayout) {
            boolean row = ((LinearLayout) container).getOrientation() == LinearLayout.HORIZONTAL;
            LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(weight > 0 && row ? 0 : width, weight > 0 && !row ? 0 : height, weight);
            params = linear;
        } else {
            Object gravity = container.getTag();
            params = new FrameLayout.LayoutParams(width, height, gravity instanceof Integer ? (Integer) gravity : Gravity.TOP | Gravity.START);
        }
        view.setLayoutParams(params);
    }
}
