/*
 * Fills a TextView with an order status title whose named placeholders are replaced by values from
 * the action log. Each placeholder is located in the text and replaced according to its type. An
 * integer becomes a countdown string, a string becomes plain text, and links and actions become
 * clickable titles. Tapping a link opens its URL in a custom tab, and tapping an action calls the
 * StatusLogListener. Without placeholders the title is shown unchanged, or empty when the log or
 * its title is null.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogAction
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogActionName
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogInt
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogLink
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogString
import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew
import clickable.SpanHelper
import app.ui.CustomTabsLauncher
import java.util.Date

object StatusLogFormatter {

    /**
     * context may be null. The countdown then falls back to the view's context, while click
     * handling receives it unchanged. action is passed through to the countdown formatter.
     */
    fun bindStatusText(
        context: Context?,
        statusText: TextView,
        actionLog: CartOrderActionLogNew?,
        listener: StatusLogListener?,
        paymentType: String?,
        action: () -> Unit
    ) {
        val placeholders = actionLog?.placeholders
        // Set only when a link or action span is inserted, so the movement method below is
        // installed only in that case.
        var hasClickable = false
        val spannedText: SpannedString = if (actionLog != null && placeholders != null && placeholders.isNotEmpty()) {
            val statusTitle = SpannableStringBuilder()
            statusTitle.append(actionLog.title ?: "")

            // Placeholders are processed in map order against the text as already modified. Each
            // replaces only its first case-sensitive occurrence.
            placeholders.forEach {
                when (val statusLogEntry = it.value) {
                    is ActionLogInt -> {
                        val date = DateFormatter.formatCountdown(context ?: statusText.context, statusLogEntry.value, Date(), action)
                        val substring = it.key.toString()
                        val findIndex = statusTitle.indexOf(substring, 0, false)
                        if (findIndex != -1) {
                            // The range drops one character on each side of the key. E.g. "Pay by
                            // {date}" with key "date" finds index 8 and replaces 7 until 13, the
                            // whole "{date}".
                            statusTitle.replace(findIndex - 1, findIndex + (it.key?.length ?: 0) + 1, date)
                        }
                    }

                    is ActionLogString -> {
                        val substring = it.key.toString()
                        val findIndex = statusTitle.indexOf(substring, 0, false)
                        if (findIndex != -1) {
                            statusTitle.replace(findIndex - 1, findIndex + (it.key?.length ?: 0) + 1, statusLogEntry.value)
                        }
                    }

                    is ActionLogLink -> {
                        val substring = it.key.toString()
                        val findIndex = statusTitle.indexOf(substring, 0, false)
                        if (findIndex != -1) {
                            statusTitle.replace(findIndex - 1, findIndex + (it.key?.length ?: 0) + 1, statusLogEntry.title)
                            // The click span starts where the replacement starts and covers the
                            // inserted title, ending at findIndex - 1 plus the title's length.
                            SpanHelper.applyClickSpan(
                                context,
                                statusTitle,
                                findIndex - 1,
                                findIndex + statusLogEntry.title.length - 1
                            ) {
                                CustomTabsLauncher.openUrlInCustomTab(context, statusLogEntry.url)
                            }
                            hasClickable = true
                        }
                    }

                    is ActionLogAction -> {
                        val substring = it.key.toString()
                        val findIndex = statusTitle.indexOf(substring, 0, false)
                        if (findIndex != -1) {
                            statusTitle.replace(findIndex - 1, findIndex + (it.key?.length ?: 0) + 1, statusLogEntry.title)
                            SpanHelper.applyClickSpan(
                                context,
                                statusTitle,
                                findIndex - 1,
                                findIndex + statusLogEntry.title.length - 1
                            ) {
                                // Action names other than these five do nothing when tapped,
                                // though the text still counts as clickable.
                                when (statusLogEntry.name) {
                                    // The listener is told only whether the payment type equals
                                    // "raldavia".
                                    ActionLogActionName.CHANGE_PAYMENT -> listener?.onPaymentChanged(paymentType == "raldavia")
                                    ActionLogActionName.CHANGE_REASON -> listener?.onReasonChanged()
                                    ActionLogActionName.FAKE_DELIVERY -> listener?.onFakeDelivery()
                                    ActionLogActionName.REPLENISH_CARD -> listener?.onReplenishCard()
                                    ActionLogActionName.BY_PARTS_INIT -> listener?.onByPartsInit()
                                    else -> {}
                                }
                            }
                            hasClickable = true
                        }
                    }

                    else -> {}
                }
            }
            SpannedString(statusTitle)
        } else {
            SpannedString(actionLog?.title ?: "")
        }

        statusText.text = spannedText
        // LinkMovementMethod is what lets clickable spans receive taps; text without clickable
        // spans leaves the current movement method untouched.
        if (hasClickable) statusText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Callbacks for taps on action spans; with a null listener these taps do nothing.
     */
    interface StatusLogListener {
        fun onPaymentChanged(isRaldavia: Boolean)
        fun onReasonChanged()
        fun onFakeDelivery()
        fun onReplenishCard()
        fun onByPartsInit()
    }
}
