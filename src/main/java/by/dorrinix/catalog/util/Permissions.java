/*
 * Handles one runtime permission for an activity or a fragment, preferring the activity when both
 * are set. checkPermission runs onGranted if the permission is held; otherwise it either shows a
 * Snackbar whose action reaches requestPermission through onClick, or requests directly. The host
 * must forward its result to onRequestPermissionsResult, which runs onGranted when the code
 * matches and any entry is granted.
 */
package by.dorrinix.catalog.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import by.dorrinix.catalog.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

public final class Permissions implements View.OnClickListener {

    public final Activity activity;
    public final Fragment fragment;
    public final String permission;
    public final Runnable onGranted;
    public final int requestCode;
    public String message;

    public Permissions(
        Activity activity,
        Fragment fragment,
        Runnable onGranted,
        String permission,
        int requestCode,
        String message
    ) {
        this.activity = activity;
        this.fragment = fragment;
        this.onGranted = onGranted;
        this.message = message;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    public void checkPermission() {
        boolean hasPermission;
        // With neither an activity nor a fragment, no check, Snackbar or request happens, so the
        // call has no effect.
        @Nullable Context context = activity != null ? activity : fragment != null ? fragment.getContext() : null;
        hasPermission = context != null &&
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
        if (hasPermission) {
            onGranted.run();
            return;
        }
        context = activity != null ? activity : fragment != null ? fragment.getContext() : null;
        // The platform reports a rationale only after an earlier denial, so a first request takes
        // the else branch and asks directly.
        boolean showRationale = context != null
            && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
        if (showRationale) {
            final View activityRoot;
            if (activity != null) {
                activityRoot = activity.findViewById(android.R.id.content);
            } else if (fragment != null && fragment.getActivity() != null) {
                activityRoot = fragment.getActivity().findViewById(android.R.id.content);
            } else {
                // Without a root view for the Snackbar the method returns without requesting, and
                // onGranted is not run.
                return;
            }
            final Snackbar snackbar = Snackbar.make(activityRoot, message, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.label_permission_photos_action, this);
            snackbar.show();
        } else {
            requestPermission();
        }
    }

    public void onRequestPermissionsResult(final int requestCode, final int[] grantResults) {
        // A different code belongs to another request; an empty grantResults, as on an interrupted
        // request, makes anyMatch false and skips onGranted.
        boolean granted = requestCode == this.requestCode
            && Arrays.stream(grantResults).anyMatch(result -> result == PackageManager.PERMISSION_GRANTED);
        if (granted) {
            onGranted.run();
        }
    }

    public final void requestPermission() {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else if (fragment != null) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onClick(View view) {
        requestPermission();
    }
}
