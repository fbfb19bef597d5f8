package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Compose's SnapshotStateList: a list that any thread may change; a change schedules a
 * recomposition, and iteration walks a snapshot.
 */
public final class DeviceList extends AbstractList<Object> {
    private final CopyOnWriteArrayList<Object> items = new CopyOnWriteArrayList<>();

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
        ComposeView.scheduleRecomposition();
    }

    @Override
    public void clear() {
        items.clear();
        ComposeView.scheduleRecomposition();
    }

    @Override
    public ListIterator<Object> listIterator() {
        return new StateListIterator(items.listIterator());
    }
}
