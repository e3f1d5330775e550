/*
 * Holds a configuration map entry read from JSON, plus an image Uri that JSON ignores, so the
 * image is set only in code or restored from a Parcel.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry.State

@JsonClass(generateAdapter = true)
public data class ConfigurationMapEntry(
    @Json(name = "name") val name: String?,
    @Json(name = "state") val state: State?,
    @Json(name = "product_key") val productKey: String?,
    @Json(ignore = true) var image: Uri? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    // An int flag, 0 for null and 1 otherwise, comes before the enum name, so createFromParcel
    // knows whether a name follows; an unknown name read back makes State.valueOf throw.
    if (state == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(state.name)
    }
    out.writeString(productKey)
    // The Uri goes last, written as a Parcelable, and is read back with the Uri class loader.
    out.writeParcelable(image,flags)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<ConfigurationMapEntry> = object : Parcelable.Creator<ConfigurationMapEntry> {
      // Reads the fields in the order writeToParcel writes them; the state goes by its name.
      override fun createFromParcel(parcel: Parcel) = ConfigurationMapEntry(
        parcel.readString(),
        if (parcel.readInt() == 0) null else State.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readParcelable(Uri::class.java.classLoader)
      )
      override fun newArray(size: Int) = arrayOfNulls<ConfigurationMapEntry>(size)
    }
  }
}
