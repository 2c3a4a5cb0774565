package adinfo.parse.for_;

/**
 * Receives the device's OAID; an empty string when the device gives none.
 */
public interface OaidCallback {
    void onOaid(String oaid);
}
