/*
 * A log action made of an ActionType and a title, read from JSON and passed as a Parcelable. Its
 * CREATOR is the object built by CreatorFactory, so reading a parcel back depends on that object
 * matching the layout writeToParcel produces: a presence flag, the type's name string, then the
 * title.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import actionlog.ActionLogItem
import actionlog.ActionType
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creators.CreatorFactory

@JsonClass(generateAdapter = true)
data class ActionLogAction(
    @Json(name = "name") val name: ActionType?,
    @Json(name = "title") val title: String?,
) : ActionLogItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the action type is present
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type is stored as the string from its name property, not as the object itself.
            parcel.writeString(name.name)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionLogAction> =
            CreatorFactory(26) as Parcelable.Creator<ActionLogAction>
    }
}
