package adinfo.parse.for_;

/**
 * Answer of one HttpClient.get. HttpClient reports failures through onFailure, which passes them
 * on to onError unless the caller overrides it.
 */
public interface HttpCallback {

    void onSuccess(String result);

    default void onFailure(String error) {
        onError(error);
    }

    default void onError(String error) {
    }
}
