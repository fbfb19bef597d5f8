/*
 * Holds one of three shapes, recorded in kind by the constructor used: 2 is a start, end and
 * offset triple over a ValueStore, 1 wraps a SlotStorage, and 0 is empty. The methods assume the
 * matching kind: createCursor and kind-2 toString read the ValueStore, and charAt and itemAt index
 * the SlotStorage arrays.
 */
package unnamed;

public final class TextSelection {
    public final int kind;

    public int start;
    public int end;
    public int prevOffset;
    public Object source;

    public TextSelection(int start, int end, int prevOffset, ValueStore source) {
        this.kind = 2;
        this.start = start;
        this.end = end;
        this.prevOffset = prevOffset;
        this.source = source;
    }

    public TextSelection(SlotStorage openSessions) {
        this.kind = 1;
        this.source = openSessions;
    }

    public TextSelection() {
        this.kind = 0;
    }

    public SelectionAnchor createCursor(int i) {
        return new SelectionAnchor(TextLayouts.directionAt((ValueStore) source, i), i, 1L);
    }

    public int length() {
        // With end 4 and prevOffset 10, the length is 6.
        return prevOffset - end;
    }

    public int charAt(int i) {
        // Indexes ints from end onward; with end 4, charAt(2) reads ints[6].
        return ((SlotStorage) source).ints[end + i];
    }

    public Object itemAt(int i) {
        // Indexes objects from prevOffset onward, so itemAt(0) is objects[prevOffset].
        return ((SlotStorage) source).objects[prevOffset + i];
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "";
            case 1:
                return super.toString();
            default:
                ValueStore valueStore = (ValueStore) source;
                return "SelectionInfo(id=1, range=(" + start + '-' + TextLayouts.directionAt(valueStore, start) + ',' + end + '-' + TextLayouts.directionAt(valueStore, end) + "), prevOffset=" + prevOffset + ')';
        }
    }
}
