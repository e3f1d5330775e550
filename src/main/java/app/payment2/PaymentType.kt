package app.payment2

/**
 * The payment step's types under the codes [DeliveryAndPaymentTypeEntity.type] carries
 * (BaseCheckoutPaymentPresenter builds the entities with them: 3 online, 4 raldavia, 5 by parts,
 * 6 cash or terminal, 7 cashless).
 */
enum class PaymentType(val code: Int) {
    ONLINE(3),
    RALDAVIA(4),
    CREDIT(5),
    CASH_OR_TERMINAL(6),
    CASHLESS(7);

    companion object {
        /** The type of a code, or null for any other code. */
        fun of(code: Int?): PaymentType? = values().firstOrNull { it.code == code }
    }
}
