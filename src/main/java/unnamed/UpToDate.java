package unnamed;

/** No update is required. */
public final class UpToDate extends UpdateStatus {
    public static final UpToDate INSTANCE = new UpToDate();

    private UpToDate() {
    }
}
