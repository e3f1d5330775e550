/*
 * Lists the order statuses the backend sends, with Gson mapping each lowercase JSON string to a
 * constant, and groups them through predicates that callers query instead of comparing constants.
 * The enum is also Parcelable so it can travel inside Parcelable order models such as
 * CartOrderStatusChangeLog. It is written as its Kotlin constant name and read back by the nested
 * Creator, which Android finds through the static CREATOR field.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class CartOrderStatus : Parcelable {

    @SerializedName("shop_canceled")
    CANCELED_SHOP,

    @SerializedName("user_canceled")
    CANCELED_USER,

    @SerializedName("confirmed")
    CONFIRMED,

    @SerializedName("delivered")
    DELIVERED,

    @SerializedName("expired")
    EXPIRED,

    @SerializedName("new")
    NEW,

    @SerializedName("shipping")
    SHIPPING,

    @SerializedName("processing")
    PROCESSING,

    @SerializedName("system_canceled")
    SYSTEM_CANCELED,

    @SerializedName("moderator_canceled")
    MODERATOR_CANCELED,

    @SerializedName("delivery_service_canceled")
    DELIVERY_SERVICE_CANCELED,

    @SerializedName("warehouse_canceled")
    WAREHOUSE_CANCELED,

    @SerializedName("bank_canceled")
    BANK_CANCELED;

    /**
     * True only for the four in-progress states; every canceled, expired or delivered status
     * counts as inactive.
     */
    fun isActive(): Boolean {
        return this == NEW || this == CONFIRMED || this == PROCESSING || this == SHIPPING
    }

    fun isDelivered(): Boolean {
        return this == DELIVERED
    }

    /**
     * The same set as isActive minus SHIPPING.
     */
    fun isNotShipping(): Boolean {
        return this == NEW || this == PROCESSING || this == CONFIRMED
    }

    /**
     * Because && binds tighter than ||, DELIVERED qualifies only with a fake-delivery log status
     * or a product not yet bought. For example, DELIVERED with null and false gives false, while
     * EXPIRED gives true whatever the arguments. Active states always give false.
     */
    fun canReorderProduct(actionLogStatusCode: OrderActionLogStatus?, isProductHaveNotBeenBought: Boolean): Boolean {
        return this == EXPIRED
                || this == CANCELED_SHOP
                || this == CANCELED_USER
                || this == SYSTEM_CANCELED
                || this == DELIVERY_SERVICE_CANCELED
                || this == MODERATOR_CANCELED
                || this == WAREHOUSE_CANCELED
                || this == BANK_CANCELED
                || this == DELIVERED && actionLogStatusCode == OrderActionLogStatus.FAKE_DELIVERY
                || this == DELIVERED && isProductHaveNotBeenBought
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, not the JSON key, so createFromParcel must read it back with
        // valueOf on the same string.
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<CartOrderStatus> {

        override fun createFromParcel(parcel: Parcel): CartOrderStatus {
            return CartOrderStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CartOrderStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderStatus> = Creator()
    }
}
