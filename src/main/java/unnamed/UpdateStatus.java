package unnamed;

/** What an update check or the stored policy says: UpToDate or UpdateRequired. */
public abstract class UpdateStatus {
}
