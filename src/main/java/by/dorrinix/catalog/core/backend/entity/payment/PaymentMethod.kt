package by.dorrinix.catalog.core.backend.entity.payment

import com.google.gson.annotations.SerializedName as b_2

data class PaymentMethod(
    @b_2("type") val type: String?,
    @b_2("title") val title: String?,
    @b_2("available") val available: Boolean?,
    @b_2("constraints") val constraints: List<String>?
) {
    /**
     * Known type values are kept as constants, since type is a plain String rather than an enum.
     */
    object Keys {
        const val CASH = "cash"
        const val TERMINAL = "terminal"
    }
}
