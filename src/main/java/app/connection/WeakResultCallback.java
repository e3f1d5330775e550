/*
 * Sign-in callback that holds its ConnectionManager only weakly. Once the manager has been
 * collected, responses are dropped; otherwise each response is wrapped in a SignInResponseTask and
 * handed to the manager owner's execute.
 */
package app.connection;

import java.lang.ref.WeakReference;

import signin.SignInCallbacks;
import signin.SignInResponse;

public final class WeakResultCallback extends SignInCallbacks {
    public final WeakReference<ConnectionManager> managerRef;

    public WeakResultCallback(ConnectionManager manager) {
        this.managerRef = new WeakReference<ConnectionManager>(manager);
    }

    @Override
    public final void onSignInComplete(SignInResponse result) {
        ConnectionManager manager = this.managerRef.get();
        if (manager == null) {
            return;
        }

        SignInResponseTask task = new SignInResponseTask(manager, manager, result);
        manager.owner.execute(task);
    }
}
