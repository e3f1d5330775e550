/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

/** Closes the transport's socket; run on the transport's executor. */
public class CloseTask implements Runnable {
    private final Transport transport;

    public CloseTask(Transport transport) {
        this.transport = transport;
    }

    @Override
    public void run() {
        transport.close();
    }
}
