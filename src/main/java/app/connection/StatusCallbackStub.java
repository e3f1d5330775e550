/*
 * Binder stub for the status callback interface. Transaction code 1 reads a Status parcelable from
 * the incoming parcel and reports the call as handled; any other code returns false.
 */
package app.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import ipc.BinderStub;
import ipc.ParcelUtils;

public abstract class StatusCallbackStub extends BinderStub {
    public StatusCallbackStub() {
        super("com.google.android.gms.common.api.internal.IStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        Status status = ParcelUtils.createParcelable(parcel, Status.CREATOR);
        return true;
    }

}
