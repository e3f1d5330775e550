/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import okhttp3.WebSocket;

/** The open socket and the single thread every send and close runs on. */
public class Transport {
    public final Executor executor = Executors.newSingleThreadExecutor();
    volatile WebSocket socket;

    void send(String text) {
        WebSocket s = socket;
        if (s != null) s.send(text);
    }

    void close() {
        WebSocket s = socket;
        if (s != null) s.close(1000, null);
    }
}
