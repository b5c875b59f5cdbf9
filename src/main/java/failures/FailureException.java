/*
 * Unchecked exception whose message is "failure " followed by the numeric code.
 */
package failures;

public final class FailureException extends RuntimeException {

    public FailureException(int code) {
        super("failure " + code);
    }
}
