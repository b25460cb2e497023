/*
 * Receives an error message together with the throwable that goes with it.
 */
package app.events;

public interface ErrorCallback {
    void onError(String message, Throwable throwable);
}
