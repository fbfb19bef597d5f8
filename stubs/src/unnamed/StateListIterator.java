package unnamed;

import java.util.ListIterator;

/** Stand-in for Compose's StateListIterator: a read-only iterator over a snapshot of a DeviceList. */
public final class StateListIterator implements ListIterator<Object> {
    private final ListIterator<Object> snapshot;

    StateListIterator(ListIterator<Object> snapshot) {
        this.snapshot = snapshot;
    }

    public boolean hasNext() { return snapshot.hasNext(); }
    public Object next() { return snapshot.next(); }
    public boolean hasPrevious() { return snapshot.hasPrevious(); }
    public Object previous() { return snapshot.previous(); }
    public int nextIndex() { return snapshot.nextIndex(); }
    public int previousIndex() { return snapshot.previousIndex(); }
    public void remove() { throw new UnsupportedOperationException(); }
    public void set(Object o) { throw new UnsupportedOperationException(); }
    public void add(Object o) { throw new UnsupportedOperationException(); }
}
