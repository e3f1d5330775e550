/*
 * Reads and creates the app's two notification channels, "promotion" and "general", and builds an
 * Intent that opens their settings. createNotificationChannels registers both, and only from
 * Android O on. The two enabled checks look a channel up by the same id and treat it as blocked
 * only when it exists with importance NONE, so they report true before the channels are created.
 * getNotificationSettingsIntent opens the promotion channel page only when that channel is
 * blocked, and otherwise the app's notification page. Every method is static and keeps no state.
 */
package by.dorrinix.catalog.core.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

import by.dorrinix.catalog.R

import androidx.core.app.NotificationManagerCompat

class NotificationChannelHelper {
    companion object {
        @JvmStatic
        fun isPromotionEnabled(context: Context): Boolean {
            val notificationCompat = NotificationManagerCompat.from(context)
            val promotionChannel = notificationCompat.getNotificationChannel("promotion")
            val notificationEnabled = notificationCompat.areNotificationsEnabled()
            // Channels exist only from Android O. Below that, or when notifications are off, the result is
            // that flag alone.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationEnabled) {
                !(promotionChannel != null && promotionChannel.importance == NotificationManager.IMPORTANCE_NONE)
            } else {
                notificationEnabled
            }
        }

        /**
         * Same rule as isPromotionEnabled, applied to the "general" channel.
         */
        @JvmStatic
        fun isGeneralEnabled(context: Context): Boolean {
            val notificationCompat = NotificationManagerCompat.from(context)
            val channelGeneral = notificationCompat.getNotificationChannel("general")
            val notificationEnabled = notificationCompat.areNotificationsEnabled()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationEnabled) {
                !(channelGeneral != null && channelGeneral.importance == NotificationManager.IMPORTANCE_NONE)
            } else {
                notificationEnabled
            }
        }

        /**
         * App-wide switch only; it ignores single channels, so it can be true while promotion is
         * blocked.
         */
        @JvmStatic
        fun areNotificationsEnabled(context: Context): Boolean {
            val notificationCompat = NotificationManagerCompat.from(context)
            return notificationCompat.areNotificationsEnabled()
        }

        /**
         * Both channels use IMPORTANCE_DEFAULT with lights, vibration and badges, under the same
         * ids the checks above read. Creating a channel again with an existing id does not reset
         * the importance the user chose, so a blocked channel stays blocked.
         */
        @JvmStatic
        fun createNotificationChannels(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val promotionChannel =
                    NotificationChannel(
                        "promotion",
                        context.getString(R.string.promotion_channel),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                promotionChannel.enableLights(true)
                promotionChannel.enableVibration(true)
                promotionChannel.setShowBadge(true)
                // The promotion channel uses its name string as its description; the general
                // channel is given no description.
                promotionChannel.description = context.getString(R.string.promotion_channel)

                notificationManager.createNotificationChannel(promotionChannel)

                val generalChannel =
                    NotificationChannel(
                        "general",
                        context.getString(R.string.application_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                generalChannel.enableLights(true)
                generalChannel.enableVibration(true)
                generalChannel.setShowBadge(true)

                notificationManager.createNotificationChannel(generalChannel)
            }
        }

        /**
         * Example: on O or later with promotion at NONE, the Intent opens that channel's page with
         * package and channel id extras; otherwise it opens the app's notification page with only
         * the package extra.
         */
        @JvmStatic
        fun getNotificationSettingsIntent(context: Context): Intent {
            val notificationCompat = NotificationManagerCompat.from(context)
            val promotionChannel = notificationCompat.getNotificationChannel("promotion")
            val intent: Intent

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (promotionChannel != null && promotionChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    intent = Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                    intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, promotionChannel.id)
                } else {
                    intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
            } else {
                // Below O the action is a plain string, and the extras carry the package name and
                // the app's uid.
                intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }

            return intent
        }
    }
}
