/*
 * Supplies Color objects: PRESET (kind 0) builds one from a fixed value through
 * CommonUtils.colorValueOf, any other kind uses Color.DEFAULT_VALUE, and each create call returns
 * a new instance.
 */
package unnamed;

public final class ObjectFactory implements ObjectSupplier {
    public static final ObjectFactory PRESET = new ObjectFactory(0);
    public static final ObjectFactory DEFAULT = new ObjectFactory(1);
    public final int kind;

    public ObjectFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new Color(CommonUtils.colorValueOf(1308617531));
            default:
                return new Color(Color.DEFAULT_VALUE);
        }
    }
}
