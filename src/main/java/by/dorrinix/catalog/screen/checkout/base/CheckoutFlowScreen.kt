/*
 * Names the checkout flow screens: four _PAY entries and CONFIRM.
 */
package by.dorrinix.catalog.screen.checkout.base

enum class CheckoutFlowScreen {
    ONLINE_PAY, RALDAVIA_PAY, CASH_PAY, CASHLASS_PAY, CONFIRM
}
