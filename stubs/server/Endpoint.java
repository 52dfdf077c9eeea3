// Part of the stand-in for the app's backend (see StubServer): one route's handler.
package server;

/** The returned object becomes the reply's "result"; an ApiError gives its error_code and reason. */
public interface Endpoint {
    Object handle(Request r) throws ApiError;
}
