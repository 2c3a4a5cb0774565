/*
 * Nothing is sent until a caller starts the thread; each run opens one connection with ten-second
 * connect and read timeouts and releases it in the finally block.
 */
package adinfo.parse.for_;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import adinfo.parse.core.HttpClient;

/**
 * Posts one JSON body on its own thread and answers into the callback on that thread: onSuccess
 * with the body of a 2xx answer, onFailure otherwise.
 */
public class AsyncReporter extends Thread {

    public final String url;
    public final String params;
    public final HttpCallback callback;

    public AsyncReporter(String url, String params, HttpCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            // serverUrl replaces scheme, host and port when the mpsdk.server system property is
            // set, and keeps path, query and fragment.
            conn = (HttpURLConnection) new URL(HttpClient.serverUrl(url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(params.getBytes("utf-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any status outside 200–299 fails before the body is read, so a 404 reaches onFailure
            // as "http code 404".
            if (code < 200 || code >= 300) {
                callback.onFailure("http code " + code);
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            in.close();
            // Bytes are gathered whole before decoding, so a UTF-8 character split across two
            // reads still decodes correctly.
            callback.onSuccess(body.toString("utf-8"));
        } catch (Exception e) {
            // Errors from opening, writing, reading or decoding all end here with the exception
            // text.
            callback.onFailure(e.toString());
        } finally {
            // conn stays null when the URL is malformed or openConnection throws.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
