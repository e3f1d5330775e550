/*
 * Holds a listener with a handler bound to the given looper and an identity key made of the
 * listener and a name. The constructor rejects a null listener and passes the name through
 * Preconditions.checkNotEmpty.
 */
package app.connection;

import android.os.Looper;

import commoninternal.Preconditions;

public final class ListenerHolder<L> {
    public final com.airbnb.epoxy.w_2 handler;

    /**
     * Volatile so that a cleared value is seen across threads; DispatchTask opcode 0 reports a
     * null listener as a failed notification.
     */
    public volatile L listener;

    public volatile ListenerKey<L> key;

    public static final class ListenerKey<L> {
        public final L listener;
        public final String name;

        public ListenerKey(L l, String str) {
            this.listener = l;
            this.name = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListenerKey)) {
                return false;
            }
            ListenerKey other = (ListenerKey) obj;
            // Listeners compare by reference and names by value; hashCode uses the identity hash
            // to stay consistent with this.
            return this.listener == other.listener && this.name.equals(other.name);
        }

        @Override
        public final int hashCode() {
            return this.name.hashCode() + (System.identityHashCode(this.listener) * 31);
        }
    }

    public interface Notifier<L> {
        void notifyListener(L l);

        void onNotifyListenerFailed();
    }

    public ListenerHolder(Looper looper, L l, String str) {
        this.handler = new com.airbnb.epoxy.w_2(looper);

        if (l == null) {
            throw new NullPointerException("Listener must not be null");
        }

        this.listener = l;
        Preconditions.checkNotEmpty(str);
        this.key = new ListenerKey<>(l, str);
    }

}
