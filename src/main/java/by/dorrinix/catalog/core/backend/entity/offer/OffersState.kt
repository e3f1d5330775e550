/*
 * Holds the sort order and filter choices for an offer list as one Parcelable value, built from
 * Defaults by the constructor or from request parameters by parse. The Keys names are what parse
 * reads, so a new filter needs a key, a field and a parse step together. equals and hashCode cover
 * every field including townId, while isDefault skips townId and treats an empty delivery set like
 * null.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import androidx.collection.ArraySet

/**
 * Every field is a var and feeds hashCode, so changing a state after it is stored in a hashed
 * collection changes its hash.
 */
@Parcelize
@Suppress("unused", "BooleanLiteralArgument")
data class OffersState(
    var order: OffersOrder = Defaults.ORDER,
    var prime: Boolean = Defaults.IS_PRIME,
    var cashback: Boolean = Defaults.CASHBACK,
    var cashless: Boolean = Defaults.CASHLESS,
    var hasPaymentByParts: Boolean = Defaults.HAS_PAYMENT_BY_PARTS,
    var raldavia: Boolean = Defaults.RALDAVIA,
    var dailyDelivery: Boolean = Defaults.DAILY_DELIVERY,
    var official: Boolean = Defaults.OFFICIAL,
    var inStock: Boolean = Defaults.IN_STOCK,
    var paymentOnline: Boolean = Defaults.PAYMENT_ONLINE,
    var deliveryType: MutableSet<DeliveryType>? = Defaults.DELIVERY_TYPE,
    var townId: Int? = Defaults.TOWN_ID
) : Parcelable {

    /**
     * Parameter names read by parse; several differ from the field they set, for example
     * is_high_cashback sets cashback, town_delivery_days sets dailyDelivery and
     * installment_payment sets raldavia.
     */
    object Keys {
        const val ORDER = "order"
        const val IS_PRIME = "is_prime"
        const val IS_HIGH_CASHBACK = "is_high_cashback"
        const val IS_CASHLESS = "is_cashless"
        const val HAS_PAYMENT_BY_PARTS = "has_payment_by_parts"
        const val INSTALLMENT_PAYMENT = "installment_payment"
        const val TOWN_DELIVERY_DAYS = "town_delivery_days"
        const val IS_OFFICIAL_DEALER = "is_official_dealer"
        const val IS_IN_STOCK = "is_in_stock"
        const val HAS_PAYMENT_ONLINE = "has_payment_online"
        const val DELIVERY_TYPE = "delivery_type"
    }

    object InstallmentPayment {
        const val RALDAVIA = "raldavia"
    }

    /**
     * Constructor defaults; isDefault builds a new OffersState from these, so changing a value
     * here also changes what counts as default.
     */
    object Defaults {
        val ORDER = OffersOrder(OffersOrderField.DEFAULT, OffersOrderRule.DESCENDING)
        const val IS_PRIME = false
        const val CASHBACK = false
        const val CASHLESS = false
        const val HAS_PAYMENT_BY_PARTS = false
        const val RALDAVIA = false
        const val DAILY_DELIVERY = false
        const val OFFICIAL = false
        const val IN_STOCK = false
        const val PAYMENT_ONLINE = false
        val DELIVERY_TYPE: MutableSet<DeliveryType>? = null
        val TOWN_ID: Int? = null
    }

    enum class DeliveryType(val type: String) {
        COURIER("courier"),
        PICKUP_POINT("pickup_point")
    }

    /**
     * Value for the installment_payment key when raldavia is on; null when it is off.
     */
    val raldaviaLabel: String?
        get() = if (raldavia) InstallmentPayment.RALDAVIA else null

    companion object {
        /**
         * A getter, so each access builds a new list; its first entry has the same field and rule
         * as Defaults.ORDER.
         */
        val orderList: List<OffersOrder>
            get() = arrayListOf(
                OffersOrder(OffersOrderField.DEFAULT, OffersOrderRule.DESCENDING),
                OffersOrder(OffersOrderField.PRICE, OffersOrderRule.ASCENDING),
                OffersOrder(OffersOrderField.PRICE, OffersOrderRule.DESCENDING),
                OffersOrder(OffersOrderField.SHOP_RATING, OffersOrderRule.DESCENDING)
            )

        /**
         * Returns null only for a null map; any other map, even one with no known keys, yields a
         * state. townId is never read here and stays null.
         */
        fun parse(params: Map<String, String>?): OffersState? {
            params ?: return null
            val sort = params[Keys.ORDER].orEmpty()
            // Field and rule both come from a case-sensitive substring search in the one order
            // value, taking the first enum constant in declaration order whose key appears; with
            // no match they fall back to DEFAULT and DESCENDING, the same as Defaults.ORDER.
            val orderField =
                OffersOrderField.values().firstOrNull { sort.contains(it.key, false) }
                    ?: OffersOrderField.DEFAULT
            val orderRule =
                OffersOrderRule.values().firstOrNull { sort.contains(it.key, false) }
                    ?: OffersOrderRule.DESCENDING
            val order = OffersOrder(orderField, orderRule)
            // Each flag is true when its key is present at all; the value is not inspected, so a
            // present key with any text turns the flag on.
            val prime = params[Keys.IS_PRIME] != null
            val cashback = params[Keys.IS_HIGH_CASHBACK] != null
            val cashless = params[Keys.IS_CASHLESS] != null
            val hasPaymentByParts = params[Keys.HAS_PAYMENT_BY_PARTS] != null
            val paymentVariants = params[Keys.INSTALLMENT_PAYMENT] != null
            val dailyDelivery = params[Keys.TOWN_DELIVERY_DAYS] != null
            val official = params[Keys.IS_OFFICIAL_DEALER] != null
            val inStock = params[Keys.IS_IN_STOCK] != null
            val paymentOnline = params[Keys.HAS_PAYMENT_ONLINE] != null
            val deliveryTypes = params[Keys.DELIVERY_TYPE].orEmpty()
            // Collects each DeliveryType whose type string occurs inside the parameter, so one
            // value naming both courier and pickup_point selects both. The set is never null, even
            // when nothing matches.
            val deliveryTypeStates = ArraySet<DeliveryType>().apply {
                for (deliveryType in DeliveryType.values()) {
                    if (deliveryTypes.contains(deliveryType.type, false)) {
                        add(deliveryType)
                    }
                }
            }
            return OffersState(
                order = order,
                prime = prime,
                cashback = cashback,
                cashless = cashless,
                hasPaymentByParts = hasPaymentByParts,
                raldavia = paymentVariants,
                dailyDelivery = dailyDelivery,
                official = official,
                inStock = inStock,
                paymentOnline = paymentOnline,
                deliveryType = deliveryTypeStates
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OffersState) return false

        if (order != other.order) return false
        if (prime != other.prime) return false
        if (cashback != other.cashback) return false
        if (cashless != other.cashless) return false
        if (hasPaymentByParts != other.hasPaymentByParts) return false
        if (raldavia != other.raldavia) return false
        if (dailyDelivery != other.dailyDelivery) return false
        if (official != other.official) return false
        if (inStock != other.inStock) return false
        if (paymentOnline != other.paymentOnline) return false
        // Sets compare by content, so a null set and an empty set are unequal here: a state parsed
        // from a map without delivery_type holds an empty set and is not equal to OffersState(),
        // though isDefault returns true for it.
        if (deliveryType != other.deliveryType) return false
        if (townId != other.townId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = order.hashCode()
        result = 31 * result + (if (prime) 1 else 0)
        result = 31 * result + (if (cashback) 1 else 0)
        result = 31 * result + (if (cashless) 1 else 0)
        result = 31 * result + (if (hasPaymentByParts) 1 else 0)
        result = 31 * result + (if (raldavia) 1 else 0)
        result = 31 * result + (if (dailyDelivery) 1 else 0)
        result = 31 * result + (if (official) 1 else 0)
        result = 31 * result + (if (inStock) 1 else 0)
        result = 31 * result + (if (paymentOnline) 1 else 0)
        result = 31 * result + (deliveryType?.hashCode() ?: 0)
        result = 31 * result + (townId?.hashCode() ?: 0)
        return result
    }

    /**
     * townId is not compared, so a state that differs from the defaults only by its town still
     * reports true.
     */
    fun isDefault(): Boolean {
        val defaults = OffersState()
        // an empty delivery type set counts as the unset default
        return defaults.order == order
                && defaults.prime == prime
                && defaults.cashback == cashback
                && defaults.cashless == cashless
                && defaults.hasPaymentByParts == hasPaymentByParts
                && defaults.raldavia == raldavia
                && defaults.dailyDelivery == dailyDelivery
                && defaults.official == official
                && defaults.inStock == inStock
                && defaults.paymentOnline == paymentOnline
                && (defaults.deliveryType == deliveryType || defaults.deliveryType == null && deliveryType.isNullOrEmpty())
    }

}
