/*
 * Opens the private "second_storage" preferences file, where SecondSyncService stores its
 * counters.
 */
package by.dorrinix.catalog.core.storage.second

import android.content.Context
import android.content.SharedPreferences

class SecondStorage(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(
        "second_storage", Context.MODE_PRIVATE
    )
}
