/*
 * Reports whether external storage can be read. Below Android M it returns true, since those
 * versions grant permissions at install. From M on, it asks ContextCompat for the current grant.
 */
package by.dorrinix.catalog.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class PermissionChecker(private val context: Context) {
    fun hasReadStoragePermission() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}
