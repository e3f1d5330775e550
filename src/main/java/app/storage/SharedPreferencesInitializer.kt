/*
 * Function object that opens the named SharedPreferences file with the given mode on each
 * invocation.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesInitializer(
    private val context: Context,
    private val name: String?,
    private val mode: Int
) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences = context.getSharedPreferences(name, mode)
}
