package unnamed;

/** A failed update download, with the message the user sees. */
public final class UpdateError {
    public final String message;

    public UpdateError(String message) {
        this.message = message;
    }
}
