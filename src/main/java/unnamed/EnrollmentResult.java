/*
 * A plain holder returned by ApiClient.enrollSecurity: ok tells the outcome, and message and
 * detail carry its texts.
 */
package unnamed;

/** The security enrolment's outcome. */
public final class EnrollmentResult {
    public final String message;
    public final boolean ok;
    public final String detail;

    public EnrollmentResult(String message, boolean ok, String detail) {
        this.message = message;
        this.ok = ok;
        this.detail = detail;
    }
}
