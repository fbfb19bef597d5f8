package unnamed;

/** Stand-in for Compose's OffsetMapping between the original and the shown text. */
public interface IndexTransform {
    int toOuter(int i);

    int toInner(int i);
}
