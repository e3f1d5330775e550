/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

/** A subscription request waiting for the connection to come up. */
public class Subscription {
    public final String channel;

    public Subscription(String channel) {
        this.channel = channel;
    }
}
