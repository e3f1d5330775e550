/*
 * Carries a captcha challenge's type, id and string parameters, read from JSON and flattened into
 * an Android Parcel. writeToParcel and CREATOR must agree on one field order: type, captchaId, a
 * presence flag, then the map.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class CaptchaRequired(
    @Json(name = "type")
    val type: String?,
    @Json(name = "captcha_id")
    val captchaId: String?,
    @Json(name = "params")
    val params: Map<String, String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(captchaId)
        // A null map writes only the flag 0; otherwise it writes flag 1, the size, then each key
        // and value, so {"k":"v"} becomes 1, 1, "k", "v".
        params?.let { map ->
            out.writeInt(1)
            out.writeInt(map.size)
            for (entry in map.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaptchaRequired> = object : Parcelable.Creator<CaptchaRequired> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CaptchaRequired {
                val type = parcel.readString()
                val captchaId = parcel.readString()
                // The flag must be consumed before the size, mirroring writeToParcel.
                val params = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Sized from the written count; a LinkedHashMap keeps the entries in the order
                    // they were written.
                    LinkedHashMap<String?, String?>(size)
                        .also { map ->
                            repeat(size) {
                                // Kotlin evaluates the index before the assigned value, so the key
                                // is read before its value.
                                map[parcel.readString()] = parcel.readString()
                            }
                        }
                }

                return CaptchaRequired(
                    type = type,
                    captchaId = captchaId,
                    params = params as Map<String, String>?
                )
            }

            override fun newArray(size: Int): Array<CaptchaRequired?> = arrayOfNulls(size)
        }
    }
}
