/*
 * Holds the identify reply parsed from JSON by Gson and lets it travel between Android components
 * as a Parcelable. writeToParcel and CREATOR must handle the same fields in the same order: the id
 * string, the serialized Date, then the flag-prefixed Int.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class IdentifyTellenixResponse(
    @field:SerializedName("bank_user_id") val bankUserId: String? = null,
    @field:SerializedName("sms_expires_at") val smsExpiresAt: Date? = null,
    @field:SerializedName("sms_locked_time") val smsLockedTime: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bankUserId)
        // Date is Serializable, so it goes through writeSerializable, and a null date comes back
        // as null through the nullable cast in CREATOR.
        writeSerializable(smsExpiresAt)
        // Presence flag followed by the value, read back the same way by CREATOR
        if (smsLockedTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(smsLockedTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentifyTellenixResponse> = object : Parcelable.Creator<IdentifyTellenixResponse> {
            override fun createFromParcel(source: Parcel): IdentifyTellenixResponse = IdentifyTellenixResponse(
                source.readString(),
                source.readSerializable() as Date?,
                if (0 == source.readInt()) null else source.readInt()
            )
            override fun newArray(size: Int): Array<IdentifyTellenixResponse?> = arrayOfNulls(size)
        }
    }
}
