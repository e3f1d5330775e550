/*
 * Carries an advertising game widget's data across Android Parcels. writeToParcel writes every
 * property in constructor order, and CREATOR.createFromParcel reads them back in that same order
 * into a new instance, so the two must change together.
 */
package app.widget.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AdvertisingGameEntity(
    val id: String?,
    val widgetTitle: String?,
    val gameTitle: String?,
    val description: String?,
    val consent: String?,
    val imageBanner: String?,
    val imageGame: String?,
    val isSubscribed: Boolean,
    val titleColor: String,
    val background: String?,
    val widgetBackground: String?,
    val from: Date?,
    val till: Date?,
    val platform: String?,
    val applications: List<String>?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A Parcel stores no field names, so any change to this order shifts every later value that
     * createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(widgetTitle)
        writeString(gameTitle)
        writeString(description)
        writeString(consent)
        writeString(imageBanner)
        writeString(imageGame)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        writeInt(if (isSubscribed) 1 else 0)
        writeString(titleColor)
        writeString(background)
        writeString(widgetBackground)
        // Dates go through Java serialization, and a null is written and read back as null.
        writeSerializable(from)
        writeSerializable(till)
        writeString(platform)
        writeStringList(applications)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisingGameEntity> = object : Parcelable.Creator<AdvertisingGameEntity> {
            override fun createFromParcel(source: Parcel) = AdvertisingGameEntity(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                source.readString(),
                source.createStringArrayList()
            )

            override fun newArray(size: Int) = arrayOfNulls<AdvertisingGameEntity>(size)
        }
    }
}
