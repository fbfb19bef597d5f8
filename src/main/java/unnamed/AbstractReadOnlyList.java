/*
 * Base for read-only lists. Every index-based mutator throws UnsupportedOperationException.
 * Equality, hashing, search, iteration and sublists are all built on iterator(), size() and the
 * ReadOnly iterator and sublist types, so a subclass only supplies size and element access. equals
 * and hashCode are final, so every subclass compares by element order like any java.util.List.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractReadOnlyList extends BaseCollection implements List {
    public AbstractReadOnlyList() {
    }

    /**
     * The int argument is ignored; this behaves the same as the no-argument constructor.
     */
    public AbstractReadOnlyList(int unused) {
    }

    @Override
    public final void add(int index, Object E) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object E) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Any List with the same size and pairwise-equal elements under ObjectEquality.equal is equal,
     * e.g. this [1,2] equals an ArrayList [1,2] but not [2,1]; the size check comes first so the
     * paired walk stays in step.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z;
        if (other == this) {
            z = true;
        } else {
            boolean z2 = other instanceof List;
            if (z2) {
                Collection thatCollection = (Collection) other;
                if (size() != thatCollection.size()) {
                    z = false;
                } else {
                    Iterator it = thatCollection.iterator();
                    Iterator thisIterator = iterator();
                    z = true;
                    while (true) {
                        if (!thisIterator.hasNext()) {
                            break;
                        }
                        Object it1 = thisIterator.next();
                        Object obj = it.next();
                        if (!ObjectEquality.equal(it1, obj)){
                            z = false;
                            break;
                        }
                    }
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * Uses the same formula as the List contract, with null counting as 0, e.g. [1,2] gives
     * (31*1+1)*31+2 = 994, so the hash agrees with other lists it equals.
     */
    @Override
    public final int hashCode() {
        Iterator iter = iterator();
        int result = 1;
        while (iter.hasNext()) {
            Object obj = iter.next();
            result = result * 31 + (obj == null ? 0 : obj.hashCode());
        }
        return result;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(0, this);
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    /**
     * Scans from the front and returns the first matching position, or -1 when the element is
     * absent or the list is empty.
     */
    @Override
    public int indexOf(Object elem) {
        int i = 0;
        Iterator iter = iterator();
        while (iter.hasNext()) {
            if (ObjectEquality.equal(iter.next(), elem)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Walks backward from the end; after previous() returns a match, nextIndex() is that element's
     * index, e.g. searching [a,b,a] for a gives 2.
     */
    @Override
    public int lastIndexOf(Object elem) {
        ListIterator idx = listIterator(size());
        while (idx.hasPrevious()) {
            if (ObjectEquality.equal(idx.previous(), elem)) {
                return idx.nextIndex();
            }
        }
        return -1;
    }
}
