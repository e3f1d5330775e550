/*
 * Lists six options: two prefixed DELIVERY_ and four prefixed PAYMENT_.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector

enum class DeliveryAndPaymentType {
    DELIVERY_ADDRESS, DELIVERY_PICKUP_POINT, PAYMENT_ONLINE, PAYMENT_RALDAVIA, PAYMENT_CASH_OR_TERMINAL, PAYMENT_CASHLESS
}
