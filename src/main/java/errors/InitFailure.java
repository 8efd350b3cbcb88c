/*
 * Failure reasons paired with fixed numeric codes: 1 to 5 for specific causes and 99 for Unknown.
 * Pages see only the number.
 */
package errors;

/**
 * Why the SDK or one of its requests failed; code is the number handed to the page's promise
 * rejects.
 */
public enum InitFailure {
    ApplicationNotExist(1),
    AppIdNotSet(2),
    FetchRemoteConfigFailed(3),
    InvalidEndpoint(4),
    InvalidParameters(5),
    Unknown(99);

    public final int code;

    InitFailure(int code) {
        this.code = code;
    }
}
