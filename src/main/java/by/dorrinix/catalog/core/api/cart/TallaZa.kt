/*
 * Cashback data for a cart, read from JSON through Moshi and passed between Android components as
 * a Parcelable. writeToParcel and CREATOR must handle the six fields in the same order with the
 * same flag-then-value layout, because Parcel data carries no field names.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import parcelutils.ParcelWriter
import util.AdapterNameUtil

@JsonClass(generateAdapter = true)
public data class TallaZa(
    @param:Json(name = "cashback_percentage") val cashbackPercentage: Int?,
    @param:Json(name = "cashback") val cashback: PriceContainer?,
    @param:Json(name = "use_loyalty_points") val useLoyaltyPoints: Boolean?,
    @param:Json(name = "is_high_cashback") val highCashback: Boolean?,
    @param:Json(name = "is_max_cashback") val isMaxCashback: Boolean?,
    @param:Json(name = "is_limited_cashback") val isLimitedCashback: Boolean?,
) : Parcelable {

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int = 0

  // Each nullable value is written as a presence flag (0 or 1) followed by the value.
  override fun writeToParcel(out: Parcel, flags: Int) {
    if(cashbackPercentage == null) out.writeInt(0) else {
      // createFromParcel reads this field as a nonzero flag followed by readInt, so this call has
      // to produce exactly those two ints.
      ParcelWriter.writeNullableInt(out, 1, cashbackPercentage)
    }
    if(cashback == null) out.writeInt(0) else {
      out.writeInt(1)
      // The PriceContainer writes itself inline, and the reader rebuilds it with the parcelize
      // creator for that type.
      cashback.writeToParcel(out, flags)
    }
    if(useLoyaltyPoints == null) out.writeInt(0) else {
      // Read back as a flag and then readInt() != 0, so any nonzero stored int restores true.
      AdapterNameUtil.writeFlaggedBoolean(out, 1, useLoyaltyPoints)
    }
    if(highCashback == null) out.writeInt(0) else {
      AdapterNameUtil.writeFlaggedBoolean(out, 1, highCashback)
    }
    if(isMaxCashback == null) out.writeInt(0) else {
      AdapterNameUtil.writeFlaggedBoolean(out, 1, isMaxCashback)
    }
    if(isLimitedCashback == null) out.writeInt(0) else {
      AdapterNameUtil.writeFlaggedBoolean(out, 1, isLimitedCashback)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TallaZa> = object : Parcelable.Creator<TallaZa> {
      // Arguments are positional and each one reads its flag first. A zero flag skips the value
      // read and yields null.
      override fun createFromParcel(parcel: Parcel) = TallaZa(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      )
      // Used by the platform when unparceling arrays; every slot starts null.
      override fun newArray(size: Int) = arrayOfNulls<TallaZa>(size)
    }
  }
}
