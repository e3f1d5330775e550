/*
 * Adapts client connection callbacks to a ConnectionFailureCallback delegate, adding the wrapped
 * client and its autoResolve flag on failure. The delegate must be attached before the client
 * connects; each callback checks it first and fails if it is missing.
 */
package app.connection;

import android.os.Bundle;

import common.ConnectionResult;
import commoninternal.Preconditions;

public final class ConnectionCallbacks implements com.google.android.gms.common.api.d_2.a_2, com.google.android.gms.common.api.d_2.b_2 {
    public final com.google.android.gms.common.api.a_2<?> client;
    /**
     * Passed as the third argument of the delegate's onConnectionFailed.
     */
    public final boolean autoResolve;
    /**
     * Set after construction and null until attached.
     */
    public ConnectionFailureCallback delegate;

    public ConnectionCallbacks(com.google.android.gms.common.api.a_2<?> client2, boolean autoResolve2) {
        this.client = client2;
        this.autoResolve = autoResolve2;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Preconditions.checkNotNull(delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        delegate.onConnected(bundle);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Preconditions.checkNotNull(delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        delegate.onConnectionFailed(connectionResult, client, autoResolve);
    }

    @Override
    public final void onConnectionSuspended(int statusCode) {
        Preconditions.checkNotNull(delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        delegate.onConnectionSuspended(statusCode);
    }
}
