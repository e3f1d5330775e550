/*
 * Describes one cart order action-log entry: its status, title, placeholders, comment, reply, and
 * whether and when it happened. Derived flags classify the entry as current, past or future, and
 * mark entries that hold a date-valued placeholder. writeToParcel and createFromParcel must stay
 * in lockstep. Every nullable field except title, comment and occurred gets a 0/1 presence flag;
 * those three rely on the Parcel's own null handling.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CartOrderActionLogNew(
    @SerializedName(value = "type") val type: ActionLogStatus?,
    @SerializedName(value = "title") val title: String?,
    @SerializedName(value = "placeholders") val placeholders: List<ActionLogPlaceholder>?,
    @SerializedName(value = "comment") val comment: String?,
    @SerializedName(value = "reply") val reply: ActionLogReply?,
    @SerializedName(value = "current") val current: Boolean?,
    @SerializedName(value = "occurred") val occurred: Date?
) : Parcelable {

    val isCurrent: Boolean
        get() = this.current == true

    /**
     * Future means the entry is not current and has no date yet. A null current makes isCurrent,
     * isFuture and isPast all false.
     */
    val isFuture: Boolean
        get() = this.current == false && this.occurred == null

    /**
     * True when at least one placeholder holds an ActionLogInt value; a null or empty list gives
     * false.
     */
    val isNeedTimer: Boolean
        get() {
            val list = this.placeholders
            return list?.firstOrNull { it.value is ActionLogInt } != null
        }

    val isPast: Boolean
        get() = this.current == false && this.occurred != null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.type.name)
        }
        out.writeString(this.title)
        if (this.placeholders == null) {
            out.writeInt(0)
        } else {
            // presence flag, then list size, then each element
            out.writeInt(1)
            out.writeInt(this.placeholders.size)
            val iterator = this.placeholders.iterator()
            while (iterator.hasNext()) {
                val placeholder = iterator.next()
                // Each placeholder is written inline without a class name, so the reader calls
                // ActionLogPlaceholder.CREATOR directly instead of readParcelable.
                placeholder.writeToParcel(out, flags)
            }
        }
        out.writeString(this.comment)
        if (this.reply == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.reply.writeToParcel(out, flags)
        }
        if (this.current == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean becomes a second int after the presence flag, which gives three states:
            // 0 for null, 1,1 for true, and 1,0 for false.
            out.writeInt(if (this.current) 1 else 0)
        }
        out.writeSerializable(this.occurred)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartOrderActionLogNew> {
            override fun createFromParcel(parcel: Parcel): CartOrderActionLogNew {
                var type: ActionLogStatus? = null
                if (!(parcel.readInt() == 0)) {
                    type = ActionLogStatus.valueOf(parcel.readString()!!)
                }
                val title = parcel.readString()
                val placeholders = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The size comes from the parcel. An empty list is written as flag 1 and size
                    // 0, and it reads back as an empty list, not null.
                    val list = ArrayList<ActionLogPlaceholder>(size)
                    repeat(size) {
                        list.add(ActionLogPlaceholder.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val comment = parcel.readString()
                val reply = if (parcel.readInt() == 0) {
                    null
                } else {
                    ActionLogReply.CREATOR.createFromParcel(parcel)
                }
                // Mirrors the two-int encoding of current: ints 1 then 0 give false, and a leading
                // 0 gives null without reading a second int.
                val current = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                // occurred is nullable, so a null Serializable casts to null here.
                val readSerializable = parcel.readSerializable()
                return CartOrderActionLogNew(
                    type,
                    title,
                    placeholders,
                    comment,
                    reply,
                    current,
                    readSerializable as Date?
                )
            }

            override fun newArray(size: Int): Array<CartOrderActionLogNew?> {
                return arrayOfNulls(size)
            }
        }
    }
}
