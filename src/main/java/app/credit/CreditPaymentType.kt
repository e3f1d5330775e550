/*
 * Enumerates the payment options for a credit purchase, including cash.
 */
package app.credit

enum class CreditPaymentType {

    ADD_CREDIT_CARD,
    CREDIT_CARD,

    /**
     * Оплата наличными
     */
    CASH,

    TELLENIX_CARD,

    CREDIT,
}
