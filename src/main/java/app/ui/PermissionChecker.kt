/*
 * Reports whether the app may read images. On Android 13 and later it checks READ_MEDIA_IMAGES,
 * and on Android 6 through 12 it checks READ_EXTERNAL_STORAGE. Below 6, permissions are granted at
 * install, so it returns true.
 */
package app.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat.checkSelfPermission

class PermissionChecker(val context: Context) {

    fun hasStoragePermission(): Boolean {
        return if (SDK_INT >= Build.VERSION_CODES.M) {
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkSelfPermission(context, READ_MEDIA_IMAGES) == PERMISSION_GRANTED
            } else {
                checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
            }
        } else true
    }
}
