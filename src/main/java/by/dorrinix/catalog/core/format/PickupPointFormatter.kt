/*
 * Builds the styled text lines for a pickup point card: the payment types, the point name and the
 * store term. Each method fills a fresh SpannableStringBuilder and returns an immutable
 * SpannedString. A ForegroundColorSpan colours only the label or name part, and any value appended
 * after it stays unstyled. Payment names come from PaymentTypesFormatter and day counts from
 * Plurals.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.core.utils.Plurals

object PickupPointFormatter {

    /**
     * The coloured "payment types" label followed by the point's payment types; empty text when
     * the point has none.
     */
    fun formatPaymentsLabel(context: Context, payments: PaymentTypes?): SpannedString {
        // Only a null payments value gives empty text; a PaymentTypes with no flag set still
        // yields the coloured label with nothing after it.
        val builder = SpannableStringBuilder()
        if (payments != null) {
            val start = builder.length
            builder.append(context.getString(R.string.payment_types))
            // INCLUSIVE_EXCLUSIVE keeps the colour off the payment types appended after it.
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.payment_color)),
                start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(PaymentTypesFormatter.formatPaymentTypes(context, payments))
        }
        return SpannedString(builder)
    }

    /**
     * Self-pickup points show in green with the take-away suffix; other points show in gray with
     * the name alone. A null name gives an empty name part.
     */
    fun formatPointLabel(context: Context, pointName: String?, isSelfPickup: Boolean): SpannedString {
        return SpannableStringBuilder()
            .apply {
                val pointNameColor = if (isSelfPickup) R.color.pickup_point_green else R.color.black_secondary
                val spanStart = length
                append(pointName.orEmpty())
                if (isSelfPickup) {
                    append(" — ").append(context.getString(R.string.pickup_point_take_away))
                }
                // The span starts at 0 and runs to the current end, so the colour also covers the
                // " — " and take-away suffix.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, pointNameColor)),
                    spanStart,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            .let(::SpannedString)
    }

    fun formatStoreTerm(context: Context, days: Int?): SpannedString {
        // A null day count is pluralised as 0 days.
        val daysCount = days ?: 0
        val formattedDeliveryTime = Plurals.formatPlural(
            context, daysCount,
            R.string.days_one,
            R.string.days_two,
            R.string.days_five
        )
        return SpannableStringBuilder()
            .apply {
                val labelStart = length
                append(context.getString(R.string.pickup_point_store_term))
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.payment_color)),
                    labelStart, length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Appended after the span is set, so the space and the pluralised term keep the
                // default colour.
                append(" ").append(formattedDeliveryTime)
            }
            .let(::SpannedString)
    }
}
