/*
 * Immutable triple of an owning call runner, an integer slot and an api object, with no behavior
 * of its own.
 */
package app.connection;

public final class RegistrationHolder {
    public final ApiCallRunner owner;
    public final int slot;
    public final com.google.android.gms.common.api.c_2<?> api;

    public RegistrationHolder(ApiCallRunner manager, int type, com.google.android.gms.common.api.c_2<?> api2) {
        this.owner = manager;
        this.slot = type;
        this.api = api2;
    }
}
