/*
 * Defers reading an element: each call to getValue casts the owner's source to ValueStore and
 * returns its item at the fixed index.
 */
package unnamed;

public final class LazyValue implements ObjectSupplier {
    public final TextSelection owner;
    public final int index;

    public LazyValue(TextSelection owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object getValue() {
        ValueStore store = (ValueStore) owner.source;
        return store.items.get(index);
    }
}
