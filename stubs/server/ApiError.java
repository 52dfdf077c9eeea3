// Part of the stand-in for the app's backend (see StubServer): an error reply (error_code, reason).
package server;

public class ApiError extends Exception {
    public final int errorCode;

    public ApiError(int errorCode, String reason) {
        super(reason);
        this.errorCode = errorCode;
    }
}
