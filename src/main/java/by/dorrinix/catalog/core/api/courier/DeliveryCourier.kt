/*
 * Carries courier delivery terms: days, price, two status flags and accepted payment types, all
 * nullable. Moshi reads it from JSON, and it travels between Android components as a Parcelable.
 * CREATOR reads each field as an int presence flag (0 for null) followed by its value, in the
 * order writeToParcel writes them.
 */
package by.dorrinix.catalog.core.api.courier

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import util.AdapterNameUtil
import parcelutils.ParcelWriter

@JsonClass(generateAdapter = true)
public data class DeliveryCourier(
    @Json(name = "delivery_time_in_days")
    public val time: Int? = null,
    @Json(name = "delivery_price")
    public val price: PriceContainer? = null,
    @Json(name = "is_all_positions_can_be_delivered")
    public val isAllPositionsCanBeDelivered: Boolean? = null,
    @Json(name = "is_error_retrieve_delivery_info")
    public val isErrorRetrieveDeliveryInfo: Boolean? = null,
    @Json(name = "payment_types")
    public val paymentTypes: PaymentTypes? = null,
): Parcelable {
  /**
   * A null field is written as a bare 0; any other field goes to a write that CREATOR reads as a
   * flag and then a value. Field order must match createFromParcel exactly, because swapping two
   * fields would misalign every later read.
   */
  override fun writeToParcel(out: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
    out.apply {
      if (time == null) {
        writeInt(0)
      } else {
        ParcelWriter.writeNullableInt(this, 1, time)
      }
      if (price == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // A nested parcelable writes its own fields inline, right after the presence flag.
        price.writeToParcel(this, flags)
      }
      if (isAllPositionsCanBeDelivered == null) {
        writeInt(0)
      } else {
        AdapterNameUtil.writeFlaggedBoolean(this, 1, isAllPositionsCanBeDelivered)
      }
      if (isErrorRetrieveDeliveryInfo == null) {
        writeInt(0)
      } else {
        AdapterNameUtil.writeFlaggedBoolean(this, 1, isErrorRetrieveDeliveryInfo)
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
    public val CREATOR: Parcelable.Creator<DeliveryCourier> = object : Parcelable.Creator<DeliveryCourier> {
      // Named arguments are evaluated in the order written, which keeps the reads in step with
      // writeToParcel. Each boolean comes back as an int, where any nonzero value means true.
      override fun createFromParcel(parcel: Parcel) = DeliveryCourier(
        time = if (parcel.readInt() == 0) null else parcel.readInt(),
        price = if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
        isAllPositionsCanBeDelivered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isErrorRetrieveDeliveryInfo = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        paymentTypes = if (parcel.readInt() == 0) null else parcelableCreator<PaymentTypes>().createFromParcel(parcel)
      )
      // The Parcelable contract requires this for arrays; every slot starts as null.
      override fun newArray(size: Int) = arrayOfNulls<DeliveryCourier>(size)
    }
  }
}
