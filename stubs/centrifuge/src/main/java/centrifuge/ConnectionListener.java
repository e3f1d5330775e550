/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

/** Connection events: the socket opened, closed, or the server accepted the connect and named a client id. */
public interface ConnectionListener {
    void opened();
    void closed(int code, String reason, boolean remote);
    void connected(String clientId);
}
