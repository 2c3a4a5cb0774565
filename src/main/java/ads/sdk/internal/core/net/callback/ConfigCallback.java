package ads.sdk.internal.core.net.callback;

/**
 * Receives the body of a config request.
 */
public interface ConfigCallback {
    void onResult(String response);
}
