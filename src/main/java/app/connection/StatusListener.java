/*
 * Connection listener for one side of a paired connection, chosen by index. Each callback takes
 * the helper's shared lock, records the outcome or merges the connection hint, and has the helper
 * recompute its combined state while the lock is still held. Suspension uses the helper's
 * suspended flag as a handshake. The first side to be suspended forwards only to the other side's
 * callbacks. The second side's suspension clears the flag and reports the combined suspension
 * through notifySuspended.
 */
package app.connection;

import android.os.Bundle;

import java.util.concurrent.locks.Lock;

import common.ConnectionResult;

public final class StatusListener implements ConnectionListener {
    /**
     * 0 selects the primary side; every other value selects the secondary side.
     */
    public final int index;
    public final CartOrderCancelView helper;


    public StatusListener(CartOrderCancelView helper, int index) {
        this.index = index;
        this.helper = helper;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult status) {
        int i = this.index;
        CartOrderCancelView helper = this.helper;
        switch (i) {
            case 0:
                Lock lock = helper.lock;
                lock.lock();
                try {
                    helper.primaryResult = status;
                    CartOrderCancelView.onResultsChanged(helper);
                    break;
                } finally {
                    lock.unlock();
                }
            default:
                Lock lock2 = helper.lock;
                lock2.lock();
                try {
                    helper.secondaryResult = status;
                    CartOrderCancelView.onResultsChanged(helper);
                    break;
                } finally {
                    lock2.unlock();
                }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        int i2 = this.index;
        CartOrderCancelView helper = this.helper;
        switch (i2) {
            case 0:
                Lock lock = helper.lock;
                lock.lock();
                try {
                    // Example: with a successful secondaryResult and the flag false, a primary
                    // suspension sets the flag and forwards to secondaryCallbacks. A later
                    // secondary suspension sees the flag set, resets it and calls notifySuspended.
                    if (!helper.suspended) {
                        ConnectionResult secondary = helper.secondaryResult;
                        if (secondary != null && secondary.isSuccess()) {
                            helper.suspended = true;
                            helper.secondaryCallbacks.onConnectionSuspended(i);
                            break;
                        }
                    }
                    // If the secondary side has not succeeded, or the flag was already set, the
                    // primary suspension is reported for the whole pair right away.
                    helper.suspended = false;
                    CartOrderCancelView.notifySuspended(helper, i);
                    break;
                } finally {
                    lock.unlock();
                }
            default:
                Lock lock2 = helper.lock;
                lock2.lock();
                try {
                    boolean alreadySuspended = helper.suspended;
                    // Unlike the primary side, there is no result check here: an unset flag always
                    // forwards to the primary callbacks first.
                    if (alreadySuspended) {
                        helper.suspended = false;
                        CartOrderCancelView.notifySuspended(helper, i);
                        break;
                    } else {
                        helper.suspended = true;
                        helper.primaryCallbacks.onConnectionSuspended(i);
                        break;
                    }
                } finally {
                    lock2.unlock();
                }
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        int i = this.index;
        CartOrderCancelView helper = this.helper;
        switch (i) {
            case 0:
                Lock lock = helper.lock;
                lock.lock();
                try {
                    // Primary hints accumulate: the first bundle is kept, and later non-null
                    // bundles are merged into it.
                    Bundle bundle2 = helper.connectionHint;
                    if (bundle2 == null) {
                        helper.connectionHint = bundle;
                    } else if (bundle != null) {
                        bundle2.putAll(bundle);
                    }
                    helper.primaryResult = ConnectionResult.SUCCESS;
                    CartOrderCancelView.onResultsChanged(helper);
                    break;
                } finally {
                    lock.unlock();
                }
            default:
                Lock lock2 = helper.lock;
                lock2.lock();
                try {
                    // The secondary side's bundle is ignored; only its success is recorded.
                    helper.secondaryResult = ConnectionResult.SUCCESS;
                    CartOrderCancelView.onResultsChanged(helper);
                    break;
                } finally {
                    lock2.unlock();
                }
        }
    }
}
