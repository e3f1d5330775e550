/*
 * Holds one entry of an order's action history, filled by Gson from code, title and created_at,
 * and passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must keep the same field order, because a Parcel is read strictly in sequence;
 * CREATOR is what the platform calls to rebuild an instance.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CartOrderActionLog(

    @SerializedName("code")
    val code: OrderActionLogStatus?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("created_at")
    val createdAt: Date?

) : Parcelable {

    /**
     * A leading int of 0 means code was null, and no status data follows it.
     */
    private constructor(parcel: Parcel) : this(
        code = if (parcel.readInt() == 0) null else parcelableCreator<OrderActionLogStatus>().createFromParcel(parcel),
        title = parcel.readString(),
        createdAt = parcel.readSerializable() as Date?
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderActionLog> = object : Parcelable.Creator<CartOrderActionLog> {
            override fun createFromParcel(parcel: Parcel): CartOrderActionLog = CartOrderActionLog(parcel)
            override fun newArray(size: Int): Array<CartOrderActionLog?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        if (code == null) {
            writeInt(0)
        } else {
            writeInt(1)
            code.writeToParcel(out, flags)
        }
        writeString(title)
        writeSerializable(createdAt)
    }
}
