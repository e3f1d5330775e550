/*
 * Names the payment choice the controller tracks; @Keep guards the enum against code shrinking.
 */
package by.dorrinix.payment.feature.payment.controller

import androidx.annotation.Keep

@Keep
enum class PaymentChoose {
    ADD_CREDIT_CARD,
    CREDIT_CARD,
    ACCOUNT
}
