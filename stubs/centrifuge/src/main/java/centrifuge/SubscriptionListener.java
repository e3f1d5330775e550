/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

/** Channel subscription outcomes. */
public interface SubscriptionListener {
    void subscribeFailed(String error);
    void subscribed(String channel);
}
