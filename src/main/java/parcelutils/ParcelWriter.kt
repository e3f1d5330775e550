package parcelutils

import android.os.Parcel
import android.os.Parcelable

/**
 * Writes a present nullable value the way the entities' creators read it back: the presence flag
 * first, then the value; lists go as the flag, the size, then each element.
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

    @JvmStatic
    fun writeNullableBoolean(out: Parcel, flag: Int, value: Boolean) {
        out.writeInt(flag)
        out.writeInt(if (value) 1 else 0)
    }

    /**
     * Writes the flag and the list size; the caller writes each element from the returned
     * iterator.
     */
    @JvmStatic
    fun writeListHeader(out: Parcel, flag: Int, list: List<*>): Iterator<*> {
        out.writeInt(flag)
        out.writeInt(list.size)
        return list.iterator()
    }

    /**
     * Reads one element with the creator into the list and returns the index moved on by step.
     */
    @JvmStatic
    fun <T> addFromParcel(creator: Parcelable.Creator<T>, parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }

    /**
     * Writes only the list size; the caller writes each element of the returned list.
     */
    @JvmStatic
    fun writeListSize(list: List<*>, out: Parcel): List<*> {
        out.writeInt(list.size)
        return list
    }
}
