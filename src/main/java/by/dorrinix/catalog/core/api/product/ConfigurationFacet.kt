/*
 * Holds one configuration facet as three nullable strings, read from JSON by its generated adapter
 * and passed between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ConfigurationFacet(
    @Json(name = "parameter_key") val parameterKey: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "type") val type: String?,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Writes the three strings in field order; createFromParcel reads them back in the same order,
   * so both must change together.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(parameterKey)
    out.writeString(name)
    out.writeString(type)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<ConfigurationFacet> = object : Parcelable.Creator<ConfigurationFacet> {
      override fun createFromParcel(parcel: Parcel) = ConfigurationFacet(parcel.readString(), parcel.readString(), parcel.readString())
      override fun newArray(size: Int) = arrayOfNulls<ConfigurationFacet>(size)
    }
  }
}
