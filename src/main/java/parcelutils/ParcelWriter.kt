package parcelutils

import android.os.Parcel

/**
 * Writes a present nullable value the way the entities' creators read it back: the presence flag
 * first, then the value.
 */
object ParcelWriter {

    @JvmStatic
    fun writeNullableLong(out: Parcel, flag: Int, value: Long) {
        out.writeInt(flag)
        out.writeLong(value)
    }

    @JvmStatic
    fun writeNullableInt(out: Parcel, flag: Int, value: Int) {
        out.writeInt(flag)
        out.writeInt(value)
    }
}
