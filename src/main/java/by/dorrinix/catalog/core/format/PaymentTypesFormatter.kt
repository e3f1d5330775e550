/*
 * Turns a PaymentTypes set of nullable flags into one lower-case, comma-separated list of payment
 * method names. It reads the flags in a fixed order and adds one resource string for each true
 * flag.
 */
package by.dorrinix.catalog.core.format

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes

import java.util.Locale

object PaymentTypesFormatter {

    fun formatPaymentTypes(context: Context, types: PaymentTypes?): String {
        // No payment types at all gives an empty string.
        types ?: return ""

        val list = ArrayList<String>()

        // Null flags count as false. Items are always listed in this order: online, raldavia,
        // terminal, cash, cashless.
        if (types.online == true) {
            // Only the first character of this header is lower-cased, while the other names below
            // are lower-cased in full with the default locale.
            list.add(
                StringBuilder(context.getString(R.string.payment_saved_credit_cards_header))
                    .apply { setCharAt(0, this[0].toLowerCase()) }
                    .toString())
        }
        if (types.raldavia == true) {
            list.add(context.getString(R.string.payment_raldavia).toLowerCase(Locale.getDefault()))
        }
        if (types.terminal == true) {
            list.add(context.getString(R.string.payment_other_credit_card).toLowerCase(Locale.getDefault()))
        }
        if (types.cash == true) {
            list.add(context.getString(R.string.payment_confirm_other_cash_status_logs).toLowerCase(Locale.getDefault()))
        }
        if (types.cashless == true) {
            list.add(context.getString(R.string.payment_cashless).toLowerCase(Locale.getDefault()))
        }

        // joinToString separates items with ", "; when no flag is true the result is an empty
        // string.
        return list.joinToString()
    }
}
