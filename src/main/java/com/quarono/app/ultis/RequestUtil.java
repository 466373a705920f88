package com.quarono.app.ultis;

import java.net.URL;
import java.util.Scanner;

/**
 * Downloads a URL's whole body as UTF-8 text on a new thread and calls back on that same thread,
 * so callers must post any UI work themselves.
 */
public class RequestUtil {

    public interface CallbackRequest {
        void onSuccess(String result);

        void onFail();
    }

    public void Get(String url, CallbackRequest callback) {
        new Thread(() -> {
            String result;
            try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next returns the whole
                // body; an empty body throws and reports onFail.
                result = scanner.useDelimiter("\\A").next();
            } catch (Exception ex) {
                callback.onFail();
                return;
            }
            // Called outside the try, so an exception thrown by the callback is not turned into
            // onFail.
            callback.onSuccess(result);
        }).start();
    }
}
