/*
 * Enumerates the payment options that showPayments receives as the selected choice.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller

enum class PaymentChoose {

    ADD_CREDIT_CARD,

    CREDIT_CARD,

    CASH,

    TELLENIX_CARD

}
