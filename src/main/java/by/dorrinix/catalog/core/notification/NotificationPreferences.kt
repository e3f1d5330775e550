/*
 * Opens the private "notification" SharedPreferences; lastPromptDate is held only in memory and
 * starts null.
 */
package by.dorrinix.catalog.core.notification

import android.content.Context
import android.content.SharedPreferences

import java.util.Date

class NotificationPreferences(context: Context) {
    var lastPromptDate: Date? = null

    val prefs: SharedPreferences = context.getSharedPreferences("notification", Context.MODE_PRIVATE)
}
