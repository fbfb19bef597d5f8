package unnamed;

/** A mandatory update is required. */
public final class UpdateRequired extends UpdateStatus {
    public final RequiredUpdate update;

    public UpdateRequired(RequiredUpdate update) {
        this.update = update;
    }
}
