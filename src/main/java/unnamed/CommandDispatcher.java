/*
 * Puts many unrelated one-argument jobs behind a single Function1. These include semantics setup,
 * observer fan-out, small icon drawing on a paint scope, restoring saved text styles, filtering
 * text-processing activities and building rotation keyframes. The mode is final, so one instance
 * always runs the same branch. Each branch casts the argument to the type it needs, so a non-null
 * argument of another type throws ClassCastException. Branches with nothing to hand back return
 * Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A set of small single-argument callbacks; the mode chosen at construction selects which one runs.
 */
public final class CommandDispatcher implements Function1<Object, Object> {
    /**
     * Values 0 to 28 pick a dedicated case; every other value, negative ones included, falls to
     * the default, which wraps an Integer.
     */
    public final int mode;

    public CommandDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // These locals are shared across cases. i is the loop index for the observer fan-out and
        // the activity filter. result stays null unless a case fills it and is the "no match"
        // return. last and text carry optional pieces in the restore cases.
        int i = 0;
        TextStyleSpec last = null;
        String text = null;
        Object result = null;
        switch (this.mode) {
            case 0: {
                // The cast is the only work here: a non-null argument of another type throws
                // ClassCastException, while null passes and Unit is returned.
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                return Unit.INSTANCE;
            }
            case 1:
                // Returns true for anything that is not a SkippedElement, including a null
                // argument, since instanceof is false for null.
                return Boolean.valueOf(!(((Element) obj) instanceof SkippedElement));
            case 2: {
                ValueStore store = (ValueStore) obj;
                return Unit.INSTANCE;
            }
            // A null argument throws NullPointerException at release; otherwise Unit is returned.
            case 3:
                ((Releasable) obj).release();
                return Unit.INSTANCE;
            case 4: {
                LocalsConsumer consumer = (LocalsConsumer) obj;
                // The Context is read from the consumer's current locals, so the choice follows
                // the hosting device; lacking the leanback feature selects TouchStyle.DEFAULT.
                Object style;
                // TV devices get their own style
                if (!((Context) LocalAccess.currentValueOf(consumer, AndroidLocals.CONTEXT)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    StyleProvider.COMPANION.getClass();
                    style = TouchStyle.DEFAULT;
                } else {
                    style = TvStyle.DEFAULT;
                }
                return style;
            }
            case 5:
                SemanticsSetters.setRole((SemanticsReceiver) obj, 0);
                return Unit.INSTANCE;
            case 6:
                ((TreeNode) obj).getClass();
                throw new ClassCastException();
            case 7:
                ((TreeNode) obj).getClass();
                throw new ClassCastException();
            case 8: {
                BaseNode node = (BaseNode) obj;
                // Narrows the node to MatchingNode when it is one; otherwise the still-null result
                // is returned, so any other node type or a null argument yields null.
                return node instanceof MatchingNode ? (MatchingNode) node : result;
            }
            case 9:
                // Walks the write-observer list under the registry lock, so code taking the same
                // lock cannot swap it mid-walk; size is read once and each observer gets the same
                // argument in list order.
                synchronized (ObserverRegistry.LOCK) {
                    List list = ObserverRegistry.writeObservers;
                    int size = list.size();
                    while (i < size) {
                        ((Function1) list.get(i)).invoke(obj);
                        i++;
                    }
                }
                return Unit.INSTANCE;
            case 10: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                // The content description is given as a single-element list, and role 5 is then
                // applied through the same setter helper used by mode 5.
                receiver.set(SemanticsKeys.CONTENT_DESCRIPTION, CollectionsKt.listOf("TVLink Logo"));
                SemanticsSetters.setRole(receiver, 5);
                return Unit.INSTANCE;
            }
            case 11: {
                LayoutInfo layoutInfo = (LayoutInfo) obj;
                return Unit.INSTANCE;
            }
            case 12: {
                EditState editState = (EditState) obj;
                return Unit.INSTANCE;
            }
            case 13: {
                List list = (List) obj;
                return Unit.INSTANCE;
            }
            case 14: {
                InputEvent event = (InputEvent) obj;
                return Unit.INSTANCE;
            }
            // Only checks the Long for null: getClass throws NullPointerException on null, and
            // anything else returns Unit.
            case 15:
                ((Long) obj).getClass();
                return Unit.INSTANCE;
            case 16: {
                PaintScope scope = (PaintScope) obj;
                // Draws two nested arcs and a dot in one colour. Positions and sizes are fractions
                // of the scope size, while stroke width and dot radius come from toPx instead of
                // scaling with size.
                long color = Colors.fromArgb(4283164045L);
                float strokeWidth = scope.toPx(2.2F);
                // scope.size() packs width in the high 32 bits and height in the low 32 bits as
                // raw float bits. Each offset or size below is packed the same way: x or width
                // shifted up, y or height masked into the low half.
                float arcLeft = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.08F;
                float arcTop = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.2F;
                long arcOffset = (long) Float.floatToRawIntBits(arcLeft) << 32 | Float.floatToRawIntBits(arcTop) & 0xffffffffL;
                float arcWidth = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.84F;
                float arcHeight = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.66F;
                // Both arcs start at 220 degrees and sweep 100. For a 100 by 50 size, the outer
                // arc box is at (8, 10) sized 84 by 33 and the inner one is at (27, 21) sized 46
                // by 18, so the inner arc sits lower and narrower.
                scope.drawArc(color, 220.0F, 100.0F, arcOffset,
                        (long) Float.floatToRawIntBits(arcWidth) << 32 | Float.floatToRawIntBits(arcHeight) & 0xffffffffL,
                        new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30));
                float innerLeft = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.27F;
                float innerTop = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.42F;
                long innerOffset = (long) Float.floatToRawIntBits(innerLeft) << 32 | Float.floatToRawIntBits(innerTop) & 0xffffffffL;
                float innerWidth = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.46F;
                float innerHeight = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.36F;
                scope.drawArc(color, 220.0F, 100.0F, innerOffset,
                        (long) Float.floatToRawIntBits(innerWidth) << 32 | Float.floatToRawIntBits(innerHeight) & 0xffffffffL,
                        new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30));
                // The dot is centred horizontally at 78% of the height; for a 100 by 50 size that
                // is (50, 39), below both arcs.
                float dotRadius = scope.toPx(2.6F);
                float dotX = Float.intBitsToFloat((int) (scope.size() >> 32)) / 2.0F;
                float dotY = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.78F;
                PaintScope.drawCircle(scope, color, dotRadius,
                        (long) Float.floatToRawIntBits(dotX) << 32 | Float.floatToRawIntBits(dotY) & 0xffffffffL, 120);
                return Unit.INSTANCE;
            }
            case 17: {
                PaintScope scope = (PaintScope) obj;
                // Draws an outlined rounded frame, a vertical stand, a horizontal base and a small
                // dot with one colour and one stroke width; both corner radii are toPx(4).
                long color = Colors.fromArgb(4281511679L);
                float strokeWidth = scope.toPx(2.2F);
                float frameLeft = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.08F;
                float frameTop = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.1F;
                long frameOffset = (long) Float.floatToRawIntBits(frameLeft) << 32 | Float.floatToRawIntBits(frameTop) & 0xffffffffL;
                float frameWidth = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.84F;
                float frameHeight = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.6F;
                long frameSize = (long) Float.floatToRawIntBits(frameWidth) << 32 | Float.floatToRawIntBits(frameHeight) & 0xffffffffL;
                float cornerX = scope.toPx(4.0F);
                float cornerY = scope.toPx(4.0F);
                // For a 100 by 100 size the frame spans x 8 to 92 and y 10 to 70, and the stand
                // then runs at x 50 from y 70, where the frame ends, to y 82.
                scope.drawRoundRect(color, frameOffset, frameSize,
                        (long) Float.floatToRawIntBits(cornerX) << 32 | Float.floatToRawIntBits(cornerY) & 0xffffffffL,
                        new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30));
                float standX = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.5F;
                float standTop = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.7F;
                long standStart = (long) Float.floatToRawIntBits(standX) << 32 | Float.floatToRawIntBits(standTop) & 0xffffffffL;
                float standEndX = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.5F;
                float standBottom = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.82F;
                PaintScope.drawLine(scope, color, standStart,
                        (long) Float.floatToRawIntBits(standEndX) << 32 | Float.floatToRawIntBits(standBottom) & 0xffffffffL,
                        strokeWidth, 0, 496);
                // The base lies at 84% of the height, just under the stand's end at 82%; with 100
                // by 100 it runs from (34, 84) to (66, 84).
                float baseLeft = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.34F;
                float baseY = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.84F;
                long baseStart = (long) Float.floatToRawIntBits(baseLeft) << 32 | Float.floatToRawIntBits(baseY) & 0xffffffffL;
                float baseRight = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.66F;
                float baseEndY = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.84F;
                PaintScope.drawLine(scope, color, baseStart,
                        (long) Float.floatToRawIntBits(baseRight) << 32 | Float.floatToRawIntBits(baseEndY) & 0xffffffffL,
                        strokeWidth, 0, 496);
                // The dot sits at (50%, 64%), inside the frame above its bottom edge at 70%.
                float dotRadius = scope.toPx(1.2F);
                float dotX = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.5F;
                float dotY = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.64F;
                PaintScope.drawCircle(scope, color, dotRadius,
                        (long) Float.floatToRawIntBits(dotX) << 32 | Float.floatToRawIntBits(dotY) & 0xffffffffL, 120);
                return Unit.INSTANCE;
            }
            case 18: {
                PaintScope scope = (PaintScope) obj;
                // Same frame, stand and base layout as mode 17, but with a toPx(2) stroke, 3-unit
                // corners, a frame starting at 12% that is 58% tall, and no dot; the frame bottom
                // still lands at 70%, where the stand starts.
                long color = Colors.fromArgb(4283031950L);
                float strokeWidth = scope.toPx(2.0F);
                float frameLeft = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.08F;
                float frameTop = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.12F;
                long frameOffset = (long) Float.floatToRawIntBits(frameLeft) << 32 | Float.floatToRawIntBits(frameTop) & 0xffffffffL;
                float frameWidth = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.84F;
                float frameHeight = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.58F;
                long frameSize = (long) Float.floatToRawIntBits(frameWidth) << 32 | Float.floatToRawIntBits(frameHeight) & 0xffffffffL;
                float cornerX = scope.toPx(3.0F);
                float cornerY = scope.toPx(3.0F);
                scope.drawRoundRect(color, frameOffset, frameSize,
                        (long) Float.floatToRawIntBits(cornerX) << 32 | Float.floatToRawIntBits(cornerY) & 0xffffffffL,
                        new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30));
                float standX = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.5F;
                float standTop = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.7F;
                long standStart = (long) Float.floatToRawIntBits(standX) << 32 | Float.floatToRawIntBits(standTop) & 0xffffffffL;
                float standEndX = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.5F;
                float standBottom = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.82F;
                PaintScope.drawLine(scope, color, standStart,
                        (long) Float.floatToRawIntBits(standEndX) << 32 | Float.floatToRawIntBits(standBottom) & 0xffffffffL,
                        strokeWidth, 0, 496);
                float baseLeft = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.34F;
                float baseY = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.84F;
                long baseStart = (long) Float.floatToRawIntBits(baseLeft) << 32 | Float.floatToRawIntBits(baseY) & 0xffffffffL;
                float baseRight = Float.intBitsToFloat((int) (scope.size() >> 32)) * 0.66F;
                float baseEndY = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) * 0.84F;
                PaintScope.drawLine(scope, color, baseStart,
                        (long) Float.floatToRawIntBits(baseRight) << 32 | Float.floatToRawIntBits(baseEndY) & 0xffffffffL,
                        strokeWidth, 0, 496);
                return Unit.INSTANCE;
            }
            case 19: {
                Span range = (Span) obj;
                // Starts the text as "[start, " and passes the builder, range.end and ')' to
                // HashCombiner.appendClosing, whose return value is the result; for start 2 the
                // builder already holds "[2, ".
                return HashCombiner.appendClosing(new StringBuilder("[").append(range.start).append(", "), range.end, ')');
            }
            case 20: {
                // A holder without a task is tolerated: cancel runs only when one is set, and Unit
                // is returned either way.
                PendingTask task = ((TaskHolder) obj).task;
                if (task != null) {
                    task.cancel();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                return Unit.INSTANCE;
            }
            case 22: {
                LocalsConsumer consumer = (LocalsConsumer) obj;
                int overscrollMode = OverscrollSettings.MODE;
                // All three values come from the consumer's current locals; an overscroll effect
                // is built from the config's glow colour and padding only when a config is
                // present, otherwise null is returned.
                Context context = (Context) LocalAccess.currentValueOf(consumer, AndroidLocals.CONTEXT);
                DisplayDensity density = (DisplayDensity) LocalAccess.currentValueOf(consumer, UiLocals.DENSITY);
                OverscrollConfig config = (OverscrollConfig) LocalAccess.currentValueOf(consumer, OverscrollLocals.CONFIG);
                if (config != null) {
                    result = new EdgeEffectOverscroll(context, density, config.glowColor, config.padding);
                }
                return result;
            }
            case 23: {
                Context context = (Context) obj;
                // Asks for activities handling PROCESS_TEXT with a text/plain type, then filters
                // them, keeping their order, into a list presized to the query result.
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                ArrayList textProcessors = new ArrayList(activities.size());
                int size = activities.size();
                String permission;
                // Own activities always qualify; others must be exported and their permission granted
                while (i < size) {
                    Object item = activities.get(i);
                    ResolveInfo resolveInfo = (ResolveInfo) item;
                    // checkSelfPermission returning 0 is PackageManager.PERMISSION_GRANTED, and a
                    // null permission needs no check; an unexported activity from another package
                    // is dropped.
                    if (context.getPackageName().equals(resolveInfo.activityInfo.packageName) || (resolveInfo.activityInfo.exported && ((permission = resolveInfo.activityInfo.permission) == null || context.checkSelfPermission(permission) == 0))) {
                        textProcessors.add(item);
                    }
                    i++;
                }
                return textProcessors;
            }
            case 24: {
                KeyframesBuilder keyframes = (KeyframesBuilder) obj;
                // Total length is 6000 ms. Each angle is set twice, at the end of a 300 ms move
                // and again 1200 ms later, so the value steps by 90 and holds: 90 from 300 to
                // 1500, 180 from 1800 to 3000, 270 from 3300 to 4500, and 360 from 4800 to 6000.
                // Only the first keyframe is given LINEAR easing here.
                keyframes.durationMillis = 6000;
                Float quarter = Float.valueOf(90.0f);
                keyframes.at(quarter, 300).easing = Easings.LINEAR;
                keyframes.at(quarter, 1500);
                Float half = Float.valueOf(180.0f);
                keyframes.at(half, 1800);
                keyframes.at(half, 3000);
                Float threeQuarters = Float.valueOf(270.0f);
                keyframes.at(threeQuarters, 3300);
                keyframes.at(threeQuarters, 4500);
                Float full = Float.valueOf(360.0f);
                keyframes.at(full, 4800);
                keyframes.at(full, 6000);
                return Unit.INSTANCE;
            }
            case 25: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                ToggleState state = ToggleState.INDETERMINATE;
                SemanticsKey key = SemanticsKeys.TOGGLE_STATE;
                receiver.set(key, state);
                return Unit.INSTANCE;
            }
            case 26:
                // Identity: the argument, null included, is returned unchanged.
                return obj;
            case 27: {
                List styles = (List) obj;
                // Expects at least four entries, in the order of the LinkStyles constructor
                // arguments; List.get throws for a shorter list. An entry equal to Boolean.FALSE
                // or null becomes a null style, and any other entry is rebuilt by the style
                // saver's restore function.
                Object firstEntry = styles.get(0);
                Function1 restore = (Function1) Savers.STYLE_SAVER.restore;
                Boolean absent = Boolean.FALSE;
                TextStyleSpec first = Intrinsics.areEqual(firstEntry, absent) || firstEntry == null ? null : (TextStyleSpec) restore.invoke(firstEntry);
                Object secondEntry = styles.get(1);
                TextStyleSpec second = Intrinsics.areEqual(secondEntry, absent) || secondEntry == null ? null : (TextStyleSpec) restore.invoke(secondEntry);
                Object thirdEntry = styles.get(2);
                TextStyleSpec third = Intrinsics.areEqual(thirdEntry, absent) || thirdEntry == null ? null : (TextStyleSpec) restore.invoke(thirdEntry);
                Object lastEntry = styles.get(3);
                if (!Intrinsics.areEqual(lastEntry, absent) && lastEntry != null) {
                    last = (TextStyleSpec) restore.invoke(lastEntry);
                    result = last;
                }
                return new LinkStyles(first, second, third, last);
            }
            case 28: {
                List entries = (List) obj;
                // Index 1 holds the saved list, restored through the list saver unless it is
                // Boolean.FALSE or null; index 0 holds the text, which must be a String.
                Object savedList = entries.get(1);
                StateSaver listSaver = Savers.LIST_SAVER;
                List restoredList = Intrinsics.areEqual(savedList, Boolean.FALSE) || savedList == null ? null : (List) ((Function1) listSaver.restore).invoke(savedList);
                Object savedText = entries.get(0);
                if (savedText != null) {
                    text = (String) savedText;
                    result = text;
                }
                // With a null saved text, result is still null, so getClass throws
                // NullPointerException and no StyledText is built.
                result.getClass();
                return new StyledText(restoredList, text);
            }
            default:
                // The argument is unboxed as an Integer; null throws NullPointerException and a
                // non-Integer throws ClassCastException.
                return new IntValue(((Integer) obj).intValue());
        }
    }
}
