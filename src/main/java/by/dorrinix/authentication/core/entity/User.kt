/*
 * Holds a user record that Moshi reads from JSON and that Android can pass between components as a
 * Parcelable. A Parcel carries no field names, so writeToParcel and createFromParcel must handle
 * the six fields in the same order.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val id: Long,

    @Json(name = "name")
    val name: String?,

    @Json(name = "avatar")
    val avatar: String?,

    @Json(name = "email")
    val email: String?,

    @Json(name = "is_sms_validated")
    val isSmsValidated: Boolean?,

    @Json(name = "phone")
    val phone: String?
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(this.id)
    out.writeString(this.name)
    out.writeString(this.avatar)
    out.writeString(this.email)
    // nullable Boolean: presence flag first, then the value
    if (isSmsValidated == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isSmsValidated) 1 else 0)
    }
    out.writeString(this.phone)
  }

  companion object CREATOR : Parcelable.Creator<User> {
    /**
     * Kotlin evaluates named arguments in the order they are written, so these reads run in write
     * order. For example, isSmsValidated = false is written as 1 then 0: the first readInt gives
     * 1, the second gives 0, and the result is false. A 0 flag reads no second int.
     */
    override fun createFromParcel(parcel: Parcel): User = User(
        id = parcel.readLong(),
        name = parcel.readString(),
        avatar = parcel.readString(),
        email = parcel.readString(),
        isSmsValidated = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        phone = parcel.readString())

    override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
  }
}
