/*
 * Maps indexes between two ranges bounded by size and capacity, always returning the index
 * unchanged; an index inside the source range first goes through a CommonUtils check against the
 * other bound, one outside it is returned unchecked.
 */
package unnamed;

public final class IndexMapper implements IndexTransform {
    public final int size;
    public final int capacity;

    public IndexMapper(int size, int capacity) {
        this.size = size;
        this.capacity = capacity;
    }

    @Override
    public final int toOuter(int i) {
        if (0 <= i && i <= this.capacity) {
            CommonUtils.checkOuterIndex(i, this.size, i);
        }
        return i;
    }

    @Override
    public final int toInner(int i) {
        if (0 <= i && i <= this.size) {
            CommonUtils.checkInnerIndex(i, this.capacity, i);
        }
        return i;
    }
}
