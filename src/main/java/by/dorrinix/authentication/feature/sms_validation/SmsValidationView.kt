/*
 * Declares the UI operations that the SMS validation presenter drives: locking input and showing
 * code-expiry, no-account, resend-timer, max-tries and sent-code feedback, on top of BaseView.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.annotation.StringRes

import by.dorrinix.authentication.feature.base.BaseView

interface SmsValidationView : BaseView {
    fun setInputEnabled(enabled: Boolean)

    fun showCodeExpiredMessage(@StringRes message: Int)

    fun showNoAccountAvailable()

    fun showNoAccountRetry()

    fun showResendTimer(current: Int, total: Int)

    fun setMaxTriesVisible(visible: Boolean)

    fun showSmsSentMessage(@StringRes message: Int, code: String)

    fun showCodeResent()
}
