/*
 * Registration reply parsed by Gson and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order: the process id string, the expiration
 * Int, then the string list.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TellenixRegistrationResponse(
    @field:SerializedName("process_id") val processId: String,
    @field:SerializedName("sign_expiration_time") val signExpirationTime: Int,
    val missingData: List<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(processId)
        writeInt(signExpirationTime)
        writeStringList(missingData)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TellenixRegistrationResponse> = object : Parcelable.Creator<TellenixRegistrationResponse> {
            override fun createFromParcel(source: Parcel): TellenixRegistrationResponse = TellenixRegistrationResponse(
                source.readString()!!,
                source.readInt(),
                source.createStringArrayList()
            )
            override fun newArray(size: Int): Array<TellenixRegistrationResponse?> = arrayOfNulls(size)
        }
    }
}
