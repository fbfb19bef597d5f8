/*
 * Wraps an owner whose type depends on the method called. unregister treats it as an ApplyObserver
 * and removes it from the shared registry, while dispatch treats it as a ProgressListener and
 * forwards a message to the function it holds.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerRegistration implements ListenerHandle {
    public final Object owner;

    public ListenerRegistration(Object owner) {
        this.owner = owner;
    }

    public void unregister() {
        ApplyObserver observer = (ApplyObserver) owner;
        synchronized (ObserverRegistry.LOCK) {
            Iterable current = ObserverRegistry.observers;
            // Builds a fresh list rather than editing the current one, so the old list object is
            // left unchanged.
            ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(current));
            // Drops only the first entry equal to this observer
            boolean removed = false;
            for (Object o : current) {
                boolean keep = true;
                if (!removed && Intrinsics.areEqual(o, observer)) {
                    removed = true;
                    keep = false;
                }
                if (keep) {
                    list.add(o);
                }
            }
            // The new list is published while the lock is still held.
            ObserverRegistry.observers = list;
        }
    }

    public void dispatch(Object message) {
        ((Function1) ((ProgressListener) this.owner).getValue()).invoke(message);
    }
}
