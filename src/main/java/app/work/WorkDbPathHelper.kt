/*
 * Holds the SQLite journal, shm and wal file suffixes and a prefixed log tag.
 */
package app.work

import androidx.work.Logger

object WorkDbPathHelper {
    @JvmField
    val SUFFICES = arrayOf("-journal", "-shm", "-wal")

    @JvmField
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

}
