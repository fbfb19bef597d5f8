package unnamed;

/** The device status / licence refresh's outcome; the last argument is the call's default mask. */
public final class StatusResult {
    public final boolean ok;
    public final String status;
    public final String message;
    public final String expiresAt;
    public final int daysLeft;

    public StatusResult(boolean ok, String status, String message, String expiresAt, int daysLeft, int defaults) {
        this.ok = ok;
        this.status = status;
        this.message = message;
        this.expiresAt = expiresAt;
        this.daysLeft = daysLeft;
    }
}
