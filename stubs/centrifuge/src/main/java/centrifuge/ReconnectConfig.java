/* Stand-in for the centrifuge real-time client library (not served to this build). Written from the
 * app's callers only; it connects to the configured server over OkHttp's WebSocket. */
package centrifuge;

import java.util.concurrent.TimeUnit;

/** Reconnect settings; while set on a Centrifuge, a closed socket is reopened after the delay. */
public class ReconnectConfig {
    public final TimeUnit unit;
    public final long delay;

    public ReconnectConfig(TimeUnit unit) {
        this(unit, 3000);
    }

    public ReconnectConfig(TimeUnit unit, long delay) {
        this.unit = unit;
        this.delay = delay;
    }
}
