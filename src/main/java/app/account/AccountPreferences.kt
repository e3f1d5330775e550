/*
 * Wraps the private SharedPreferences file "account_preferences", opened once when the class is
 * constructed.
 */
package app.account

import android.content.Context
import android.content.SharedPreferences

class AccountPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(
        "account_preferences", Context.MODE_PRIVATE
    )
}
