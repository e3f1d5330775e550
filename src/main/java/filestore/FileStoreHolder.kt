package filestore

import android.content.Context

/**
 * Holds the file a cache is written to; writers lock the [fileStore].
 */
class FileStoreHolder(val fileStore: FileStore) {

    /** One private file of the app. */
    class FileStore(val context: Context, val fileName: String)
}
