/*
 * Contract for a host that exposes its Activity, starts activities for a result, and stores and
 * looks up lifecycle callbacks by string key.
 */
package app.connection;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    Activity getActivity();

    LifecycleCallback getLifecycleCallback(Class cls, String str);

    void startActivityForResult(Intent intent, int i);

    void putLifecycleCallback(String str, LifecycleCallback lifecycleCallback);
}
