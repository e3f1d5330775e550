/*
 * Reports whether the app may post notifications, using a check chosen by Android version. On O
 * and later, both the app-wide switch and the "promotion" channel must allow them. From KitKat up
 * to O, only the app-wide switch counts. Earlier releases query the post-notification app-op by
 * reflection.
 */
package by.dorrinix.catalog.core.notification

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

object NotificationChannels {

    fun areNotificationsEnabled(context: Context): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        val isBadgePromotionEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A missing channel gives a null importance, which is not IMPORTANCE_NONE, so the
            // channel counts as enabled.
            notificationManagerCompat.getNotificationChannel("promotion")?.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            true
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return notificationManagerCompat.areNotificationsEnabled() && isBadgePromotionEnabled
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return notificationManagerCompat.areNotificationsEnabled()
        }

        // Query the notification app-op through reflection; assume enabled if it cannot be read
        return try {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = appInfo.uid

            val appOpsClass = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")

            // The op is checked for this app's uid and package, and only MODE_ALLOWED counts as
            // enabled.
            val value = checkOpNoThrowMethod.invoke(appOpsManager, opPostNotificationValue.get(Integer::class.java), uid, pkg) as Int
            return (value == AppOpsManager.MODE_ALLOWED)
        } catch (ignore: Exception) {
            true
        }
    }
}
