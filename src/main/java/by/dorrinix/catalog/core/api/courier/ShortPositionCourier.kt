package by.dorrinix.catalog.core.api.courier

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creators.CreatorFactory
import parcelsupport.ParcelWriter

/**
 * There are no defaults, so Kotlin callers must pass all three fields.
 */
@JsonClass(generateAdapter = true)
public data class ShortPositionCourier(
  @Json(name = "price")
  public val price: PriceContainer?,
  @Json(name = "time")
  public val time: Int?,
  @Json(name = "payment_types")
  public val paymentTypes: PaymentTypes?
) : Parcelable {
  /**
   * The order here (price, time, paymentTypes) differs from DeliveryCourier. Each field starts
   * with a presence int, 0 for null, and reading must follow this order.
   */
  override fun writeToParcel(out: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
    out.apply {
      if (price == null) {
        writeInt(0)
      } else {
        writeInt(1)
        price.writeToParcel(this, flags)
      }
      if (time == null) {
        writeInt(0)
      } else {
        ParcelWriter.writeFlaggedInt(this, 1, time)
      }
      if (paymentTypes == null) {
        writeInt(0)
      } else {
        writeInt(1)
        paymentTypes.writeToParcel(this, flags)
      }
    }
  }

  public override fun describeContents(): Int = 0

  /**
   * Index 16 differs from DeliveryCourier's 15. The two layouts differ, so the indices must not be
   * swapped.
   */
  public companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    public val CREATOR: Parcelable.Creator<ShortPositionCourier> =
        CreatorFactory(16) as Parcelable.Creator<ShortPositionCourier>
  }
}
