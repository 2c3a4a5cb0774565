/*
 * Returns a lasting id: the one HttpClient has stored, or else a new random UUID with its dashes
 * removed (32 hex characters), which is returned only when HttpClient.saveId reports success; a
 * failed save or any exception gives an empty string.
 */
package adinfo.parse.for_;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import java.util.UUID;

import adinfo.parse.core.HttpClient;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class IdGenerator {

    public static String generateId() {
        try {
            String id = HttpClient.getStoredId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
            String newId = UUID.randomUUID().toString().replace("-", "");
            if (HttpClient.saveId(newId)) {
                return newId;
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static IdGenerator instance = new IdGenerator();

}
