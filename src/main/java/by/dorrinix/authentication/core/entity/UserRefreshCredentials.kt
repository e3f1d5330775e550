/*
 * Holds an access token and an expiry Date, and can be read from JSON through Moshi or passed as a
 * Parcelable. The parcel holds the token string followed by the Date as a Serializable, and
 * CREATOR reads them back in that order.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserRefreshCredentials constructor(
  @Json(name = "access_token")
  val accessToken: String,

  @Json(name = "expires_in")
  val expiresIn: Date
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(accessToken)
    dest.writeSerializable(expiresIn)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserRefreshCredentials> = object : Parcelable.Creator<UserRefreshCredentials> {
      override fun createFromParcel(source: Parcel): UserRefreshCredentials {
        // A null token string from the parcel is replaced with the empty string.
        return UserRefreshCredentials(source.readString() ?: "", source.readSerializable() as Date)
      }

      override fun newArray(size: Int): Array<UserRefreshCredentials?> {
        return arrayOfNulls(size)
      }
    }
  }
}
