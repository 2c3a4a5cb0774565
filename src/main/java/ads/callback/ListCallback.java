package ads.callback;

/**
 * Receives a raw ad list JSON string; one such callback (AdListCallback) serves both the icon and
 * the suggest list.
 */
public interface ListCallback extends IconCallback {
}
