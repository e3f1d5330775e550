/*
 * Holds a named action with a display title as one kind of action-log value, and converts it to
 * and from a Parcel. The reader must take the fields in exactly the order writeToParcel writes
 * them.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionLogAction(
    @SerializedName(value = "name") val name: ActionLogActionName?,
    @SerializedName(value = "title") val title: String
) : ActionLogValue, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0/1 flag comes before the optional name, so the reader knows whether an enum name
        // string follows.
        if (name == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.name.name)
        }
        out.writeString(this.title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionLogAction> {
            override fun createFromParcel(parcel: Parcel): ActionLogAction {
                return ActionLogAction(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The enum is restored from its constant name, so renaming a constant
                        // breaks reading; valueOf throws on an unknown name.
                        ActionLogActionName.valueOf(parcel.readString()!!)
                    },
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ActionLogAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
