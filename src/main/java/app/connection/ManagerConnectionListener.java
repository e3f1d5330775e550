/*
 * Connection callbacks for a ConnectionManager's sign-in client. On connect it requires client
 * settings and a sign-in client, then starts sign-in with a callback that holds the manager only
 * weakly. On failure, under the manager's lock, a result without a resolution is dropped when the
 * manager ignores those: sign-in is cleared and connecting resumes. Every other failure goes to
 * handleFailure. Suspension is ignored.
 */
package app.connection;

import android.os.Bundle;

import java.util.concurrent.locks.Lock;

import common.ConnectionResult;
import commoninternal.Preconditions;
import signinapi.ConnectionManagerAdapter;

public final class ManagerConnectionListener implements com.google.android.gms.common.api.d_2.a_2, com.google.android.gms.common.api.d_2.b_2 {
    public final ConnectionManager manager;

    public ManagerConnectionListener(ConnectionManager manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        ConnectionManager manager2 = this.manager;
        Preconditions.checkNotNull(manager2.clientSettings);
        ConnectionManagerAdapter adapter = manager2.signInClient;
        Preconditions.checkNotNull((Object) adapter);
        adapter.signIn(new WeakResultCallback(manager2));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ConnectionManager manager2 = this.manager;
        Lock lock = manager2.lock;
        Lock lock2 = manager2.lock;
        lock.lock();
        try {
            boolean isLost = manager2.ignoreUnresolvedFailure && !connectionResult.hasResolution();
            if (isLost) {
                manager2.clearSignIn();
                manager2.resumeConnecting();
            } else {
                manager2.handleFailure(connectionResult);
            }
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }
}
