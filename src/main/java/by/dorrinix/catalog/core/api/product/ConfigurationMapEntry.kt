package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import configuration.ConfigurationState
import parcels.ParcelableCreatorFactory

/**
 * image is ignored by JSON, so it is null after parsing until it is set.
 */
@JsonClass(generateAdapter = true)
public data class ConfigurationMapEntry(
    @Json(name = "name") val name: String?,
    @Json(name = "state") val state: ConfigurationState?,
    @Json(name = "product_key") val productKey: String?,
    @Json(ignore = true) var image: Uri? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    // A 0/1 flag comes before the state's name so a null state can be told apart. The reading side
    // must check the flag first.
    if (state == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(state.name)
    }
    out.writeString(productKey)
    // image may be null here.
    out.writeParcelable(image,flags)
  }

  public companion object {
    @JvmField
    public val CREATOR: Creator<ConfigurationMapEntry> = ParcelableCreatorFactory(9)
  }
}
