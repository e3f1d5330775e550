/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One connection to a centrifuge server. State: 0 new, 1 connecting, 2 connected, 3 disconnected.
 * Listeners are public fields the caller sets and clears.
 */
public class Centrifuge {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final String url;
    private final String user;
    private final String info;
    private final String token;
    private final String timestamp;

    public ReconnectConfig reconnectConfig;
    public final Transport transport = new Transport();
    public volatile int state;
    public final List<Subscription> subscriptions = new ArrayList<>();
    public DataMessageListener dataMessageListener;
    public ConnectionListener connectionListener;
    public SubscriptionListener subscriptionListener;

    public Centrifuge(String url, String user, String info, String token, String timestamp) {
        this.url = url;
        this.user = user;
        this.info = info;
        this.token = token;
        this.timestamp = timestamp;
    }

    /** Opens the socket; the connect command goes out once it is open. */
    public void connect() {
        state = 1;
        transport.socket = HTTP.newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    /** Subscribes now when connected, else once the connection comes up. */
    public void subscribe(String channel) {
        if (state == 2) send(command("subscribe", channelParams(channel)));
        else subscriptions.add(new Subscription(channel));
    }

    public static void log(Throwable error, String where) {
        System.err.println("centrifuge: " + where + ": " + error);
    }

    private void send(JSONObject command) {
        if (command != null) transport.executor.execute(new SendTask(transport, new JSONArray().put(command).toString()));
    }

    private static JSONObject command(String method, JSONObject params) {
        try {
            return new JSONObject().put("uid", UUID.randomUUID().toString()).put("method", method).put("params", params);
        } catch (JSONException e) {
            log(e, method);
            return null;
        }
    }

    private static JSONObject channelParams(String channel) {
        try {
            return new JSONObject().put("channel", channel);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void onReply(JSONObject reply) {
        String method = reply.optString("method");
        JSONObject body = reply.optJSONObject("body");
        String error = reply.has("error") && !reply.isNull("error") ? reply.optString("error") : null;
        if ("connect".equals(method)) {
            if (body == null || error != null) return;
            state = 2;
            ConnectionListener l = connectionListener;
            if (l != null) l.connected(body.optString("client", null));
            List<Subscription> pending = new ArrayList<>(subscriptions);
            subscriptions.clear();
            for (Subscription s : pending) send(command("subscribe", channelParams(s.channel)));
        } else if ("subscribe".equals(method)) {
            SubscriptionListener l = subscriptionListener;
            if (l == null) return;
            if (error != null) l.subscribeFailed(error);
            else if (body != null) l.subscribed(body.optString("channel"));
        } else if ("message".equals(method) && body != null) {
            DataMessageListener l = dataMessageListener;
            Object data = body.opt("data");
            if (l != null) l.onMessage(new DataMessage(body.optString("channel", null), data == null ? null : data.toString()));
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ConnectionListener l = connectionListener;
            if (l != null) l.opened();
            try {
                JSONObject params = new JSONObject().put("user", user).put("timestamp", timestamp).put("token", token);
                if (info != null) params.put("info", info);
                send(command("connect", params));
            } catch (JSONException e) {
                log(e, "connect");
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                Object parsed = text.trim().startsWith("[") ? new JSONArray(text) : new JSONObject(text);
                if (parsed instanceof JSONArray) {
                    JSONArray replies = (JSONArray) parsed;
                    for (int i = 0; i < replies.length(); i++) {
                        JSONObject reply = replies.optJSONObject(i);
                        if (reply != null) onReply(reply);
                    }
                } else {
                    onReply((JSONObject) parsed);
                }
            } catch (JSONException e) {
                log(e, "reading a reply");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            closed(code, reason, true);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            log(t, "socket");
            closed(1006, String.valueOf(t.getMessage()), true);
        }

        private void closed(int code, String reason, boolean remote) {
            transport.socket = null;
            ConnectionListener l = connectionListener;
            if (l != null) l.closed(code, reason, remote);
            ReconnectConfig config = reconnectConfig;
            if (state != 3 && config != null) {
                state = 1;
                transport.executor.execute(() -> {
                    try {
                        config.unit.sleep(config.delay);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (state != 3 && reconnectConfig != null) connect();
                });
            } else {
                state = 3;
            }
        }
    }
}
