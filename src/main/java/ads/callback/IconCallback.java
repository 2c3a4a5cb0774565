package ads.callback;

/**
 * Receives the raw icon ad list JSON (the cached copy when the network fails).
 */
public interface IconCallback {
    void onData(String data);
}
