/*
 * Connection callback whose failure method also receives the failing api and a boolean flag.
 */
package app.connection;

import common.ConnectionResult;

public interface ConnectionFailureCallback extends com.google.android.gms.common.api.d_2.a_2 {
    void onConnectionFailed(ConnectionResult connectionResult, com.google.android.gms.common.api.a_2<?> api, boolean fromError);
}
