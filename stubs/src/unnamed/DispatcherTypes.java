/*
 * Most of these are bare markers; the comments mark bodies that leave out the work the real types
 * do.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in declarations for the Compose internals that only CommandDispatcher's cases other than the
 * TV-icon drawing touch: just the members those cases use, with the plainest bodies.
 */

interface SemanticsReceiver {
    void set(SemanticsKey key, Object value);
}

final class SemanticsKey {
}

final class SemanticsKeys {
    static final SemanticsKey CONTENT_DESCRIPTION = new SemanticsKey();
    static final SemanticsKey TOGGLE_STATE = new SemanticsKey();
    static final SemanticsKey ROLE = new SemanticsKey();
}

final class SemanticsSetters {
    static void setRole(SemanticsReceiver receiver, int role) {
        receiver.set(SemanticsKeys.ROLE, role);
    }
}

enum ToggleState { INDETERMINATE }

interface Element {
}

final class SkippedElement implements Element {
}

interface ValueStore {
}

interface Releasable {
    void release();
}

interface LocalsConsumer {
    Object currentValueOf(Object key);
}

final class LocalAccess {
    static Object currentValueOf(LocalsConsumer consumer, Object key) {
        return consumer.currentValueOf(key);
    }
}

final class AndroidLocals {
    static final Object CONTEXT = new Object();
}

final class UiLocals {
    static final Object DENSITY = new Object();
}

final class OverscrollLocals {
    static final Object CONFIG = new Object();
}

final class StyleProvider {
    static final Object COMPANION = new Object();
}

final class TouchStyle {
    static final Object DEFAULT = new Object();
}

final class TvStyle {
    static final Object DEFAULT = new Object();
}

interface TreeNode {
}

class BaseNode {
}

final class MatchingNode extends BaseNode {
}

final class ObserverRegistry {
    static final Object LOCK = new Object();
    static final List writeObservers = new ArrayList();
}

interface LayoutInfo {
}

interface EditState {
}

interface InputEvent {
}

final class Span {
    int start;
    int end;
}

final class HashCombiner {
    static String appendClosing(StringBuilder builder, int value, char closing) {
        return builder.append(value).append(closing).toString();
    }
}

interface PendingTask {
    void cancel();
}

final class TaskHolder {
    PendingTask task;
}

final class OverscrollSettings {
    static final int MODE = 0;
}

interface DisplayDensity {
}

final class OverscrollConfig {
    long glowColor;
    Object padding;
}

final class EdgeEffectOverscroll {
    /**
     * This ignores its arguments and makes no edge effects, unlike the overscroll effect it
     * imitates.
     */
    EdgeEffectOverscroll(Context context, DisplayDensity density, long glowColor, Object padding) {
    }
}

final class Keyframe {
    Object easing;
}

final class KeyframesBuilder {
    int durationMillis;

    /**
     * This records nothing, while a Compose keyframes builder keeps each keyframe for the
     * animation.
     */
    Keyframe at(Float value, int timeMillis) {
        return new Keyframe();
    }
}

final class Easings {
    static final Object LINEAR = new Object();
}

final class StateSaver {
    Object restore;
}

final class Savers {
    static final StateSaver STYLE_SAVER = new StateSaver();
    static final StateSaver LIST_SAVER = new StateSaver();
}

final class TextStyleSpec {
}

final class LinkStyles {
    LinkStyles(TextStyleSpec first, TextStyleSpec second, TextStyleSpec third, TextStyleSpec last) {
    }
}

final class StyledText {
    StyledText(List spans, String text) {
    }
}

final class IntValue {
    IntValue(int value) {
    }
}
