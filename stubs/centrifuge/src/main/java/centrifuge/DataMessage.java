/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

/** One publication: its channel and its data as JSON text. */
public class DataMessage {
    private final String channel;
    private final String data;

    public DataMessage(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() { return channel; }

    public String getData() { return data; }
}
