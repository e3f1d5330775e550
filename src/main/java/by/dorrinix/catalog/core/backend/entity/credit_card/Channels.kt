/*
 * Builds per-user channel names from format templates: a paygate channel keyed by user type and
 * id, then a cart channel keyed by id.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

object Channels {

    object Values {
        /**
         * The escaped dollar is a literal character. For USER and id 42, the templates give
         * $paygate.user.42 and $cart.user.42.
         */
        const val PAYGATE_CHANNEL = "\$paygate.%s.%d"
        const val CART_CHANNEL = "\$cart.user.%d"
    }

    /**
     * A null userId is formatted by String.format as the text null rather than throwing.
     */
    private fun getCartChannel(userId: Long?) = Values.CART_CHANNEL.format(userId)
    private fun getPaygateChannel(userType: String, userId: Long?)
            = Values.PAYGATE_CHANNEL.format(userType, userId)

    /**
     * Always returns two entries, with paygate first and cart second.
     */
    fun getUserChannels(userType: UserType, userId: Long?): List<String> {
        val channels = mutableListOf<String>()
        channels.add(getPaygateChannel(userType.value, userId))
        channels.add(getCartChannel(userId))
        return channels
    }

    enum class UserType(val value: String) {
        @SerializedName("user")
        USER("user"),
        @SerializedName("b2b_shop")
        B2B("b2b_shop");
    }
}
