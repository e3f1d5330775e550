/*
 * Runs the resend countdown on holder.phoneDescription. Each tick rewrites the text with the
 * remaining time from DateFormatter.formatElapsed. When the countdown finishes, the text becomes
 * an enabled resend link in clear_blue.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DateFormatter

import android.os.CountDownTimer

import ui.util.*
import by.dorrinix.payment.feature.base.context

class ResendCountDownTimer(
        val holder: GuestPhoneValidationModel.GuestPhoneHolder,
        millisInFuture: Long,
        countDownInterval: Long
): CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        holder.phoneDescription.setTextColor(holder.context.color(R.color.clear_blue))
        holder.phoneDescription.setText(R.string.guest_phone_validation_resend_code)
        holder.phoneDescription.isEnabled = true
        // Clearing holder.timer makes later cancel calls in bind or unbind skip it. timerStarted
        // stays true, so a CODE rebind does not start another countdown until a resend click
        // clears it.
        holder.timer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        holder.phoneDescription.text = holder.context.getString(
                R.string.guest_phone_validation_resend_code_timer,
                DateFormatter.formatElapsed(millisUntilFinished)
        )
    }
}
