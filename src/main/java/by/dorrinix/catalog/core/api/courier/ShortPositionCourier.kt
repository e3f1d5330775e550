/*
 * Holds a short courier summary (price, delivery time, payment types) that Moshi parses and that
 * can be sent through a Parcel. CREATOR reads each field as an int flag, 0 meaning null, followed
 * by the value, in the same order writeToParcel writes them.
 */
package by.dorrinix.catalog.core.api.courier

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import parcelutils.ParcelWriter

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
   * The order is price, time, payment types, unlike DeliveryCourier, where time comes first. The
   * two parcel layouts are therefore not interchangeable.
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
        ParcelWriter.writeNullableInt(this, 1, time)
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

  public companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    public val CREATOR: Parcelable.Creator<ShortPositionCourier> = object : Parcelable.Creator<ShortPositionCourier> {
      // The arguments are positional and have no defaults, so their order must stay aligned with
      // both the constructor and the parcel layout.
      override fun createFromParcel(parcel: Parcel) = ShortPositionCourier(
        if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<PaymentTypes>().createFromParcel(parcel)
      )
      override fun newArray(size: Int) = arrayOfNulls<ShortPositionCourier>(size)
    }
  }
}
