/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

/** Sends one text frame on the transport; run on the transport's executor. */
public class SendTask implements Runnable {
    private final Transport transport;
    private final String text;

    public SendTask(Transport transport, String text) {
        this.transport = transport;
        this.text = text;
    }

    @Override
    public void run() {
        transport.send(text);
    }
}
