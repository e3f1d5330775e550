/*
 * Creates a framework SQLite open helper from a configuration's database name and callback.
 */
package app.work

import android.content.Context
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import sqlite.OpenHelper

class NoBackupDatabaseFactory(val context: Context) : OpenHelper.Factory {

    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // require throws IllegalArgumentException with this message when the name is null or
        // empty.
        require(!(name == null || name.isEmpty())) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }

        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }
}
