package protostorage

import android.content.Context

/**
 * A protobuf message kept in one private file of the app; readers and writers lock this object.
 */
class ProtoFileStorage(val context: Context, val fileName: String)
