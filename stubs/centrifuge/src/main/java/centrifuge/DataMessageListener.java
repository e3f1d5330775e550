/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

/** Receives data published to a subscribed channel. */
public interface DataMessageListener {
    void onMessage(DataMessage message);
}
