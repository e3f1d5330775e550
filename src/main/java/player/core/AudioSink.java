/*
 * Audio output contract: callers register listeners with a Handler, flush, and read the position
 * and a TransferMeter. ListenerList keeps the handler-listener pairs in a copy-on-write list, and
 * removal marks each matching entry released before dropping it.
 */
package player.core;

import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.peltedor.bundle.EventCollector;

public interface AudioSink {

    public interface AudioRendererListener {

        public static final class ListenerList {
            /**
             * Copy-on-write iteration works on a snapshot, so removeListener can remove entries
             * while iterating without a ConcurrentModificationException.
             */
            public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();

            public static final class ListenerEntry {
                public final Handler handler;
                public final AudioRendererListener listener;
                public boolean released;

                public ListenerEntry(Handler handler, EventCollector listener) {
                    this.handler = handler;
                    this.listener = listener;
                }
            }

            public final void removeListener(EventCollector listener) {
                Iterator<ListenerEntry> it = this.listeners.iterator();
                while (it.hasNext()) {
                    ListenerEntry next = it.next();
                    // Matches by identity and keeps looping, so every entry registered for that
                    // listener is removed.
                    if (next.listener == listener) {
                        next.released = true;
                        this.listeners.remove(next);
                    }
                }
            }
        }

        void onUnderrun(long j, long j2, int i);
    }

    void addListener(Handler handler, EventCollector listener);

    void flush();

    TransferMeter getTransferMeter();

    long getPositionUs();

    void removeListener(EventCollector listener);
}
