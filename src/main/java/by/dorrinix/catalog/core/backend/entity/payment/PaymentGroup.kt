package by.dorrinix.catalog.core.backend.entity.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle a group with no key, title or methods.
 */
data class PaymentGroup(
    @b_2("name") val name: Keys?,
    @b_2("title") val title: String?,
    @b_2("methods") val methods: List<PaymentMethod>?
) {
    enum class Keys {
        @b_2("online_card")
        ONLINE,

        @b_2("online_installment_card")
        RALDAVIA,

        @b_2("by_parts")
        CREDIT,

        @b_2("offline")
        OFFLINE,

        @b_2("cashless")
        CASHLESS
    }
}
