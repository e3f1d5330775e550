package by.dorrinix.catalog.core.backend.entity.cart

object PaymentType {
    const val TERMINAL = "terminal"
    const val ONLINE = "online"
    const val RALDAVIA = "raldavia"
    const val CREDIT = "by_parts"
    const val CASH = "cash"
    const val CASHLESS = "cashless"

    /**
     * RALDAVIA and CREDIT ("by_parts") count as online too. A null or unlisted name gives false.
     */
    fun isOnlinePayment(name: String?) = name == ONLINE || name == RALDAVIA || name == CREDIT
}
