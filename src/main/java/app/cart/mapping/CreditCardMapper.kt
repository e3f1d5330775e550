/*
 * Maps one backend card into a list entity and sorts already-mapped entities by type. toCardItem
 * builds three things: a label from the TelleNix flag or the brand, a short expiry year, and an
 * icon, where the Raldavia flag wins over the TelleNix flag and both win over the brand. The
 * companion helpers need no Context and only read the type field that toCardItem copied from the
 * backend card.
 */
package app.cart.mapping

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard

import u7.CreditCardEntity

/**
 * Turns backend cards into list items; the display name and icon come from the brand, co-brand and
 * Raldavia flags.
 */
class CreditCardMapper(val context: Context) {

    /**
     * A TelleNix card shows only the resource string, with no last4. Any other card shows the full
     * brand, a bullet and last4, for example brand "master" with last4 "4242" gives "MasterCard •
     * 4242".
     */
    fun toCardItem(card: CreditCard): CreditCardEntity {
        val builder = StringBuilder()
        if (card.isTelleNix) builder.append(context.getString(R.string.co_brand_card_name))
        else {
            // С бека приходит слегка сокращенное название
            val fullBrand = when (card.brand) {
                "visa" -> "VISA"
                "amex" -> "AMERICAN EXPRESS"
                "belkart" -> "БЕЛКАРТ"
                "maestro" -> "Maestro"
                "jcb" -> "JCB"
                "cirrus" -> "Cirrus"
                "master" -> "MasterCard"
                "unionpay" -> "China UnionPay"
                else -> {
                    // An unlisted brand only has its first letter uppercased, so "elo" becomes
                    // "Elo". A null brand gives an empty name.
                    StringBuilder(card.brand ?: "")
                        .also {
                            if (it.isNotEmpty()) it.setCharAt(0, it[0].uppercaseChar())
                        }
                        .toString()
                }
            }
            builder.append(fullBrand).append(" • ").append(card.last4)
        }
        // Keeps only the last two characters of the year, so 2027 becomes "27" and 7 stays "7".
        val year = card.expYear?.let { year ->
            val text = year.toString()
            if (text.length > 2) text.substring(text.length - 2, text.length)
            else text
        } ?: ""
        // Raldavia is checked before co-brand, so a card with both flags gets the Raldavia icon.
        val image = when {
            card.isRaldavia -> R.drawable.ic_raldavia_card_border
            card.isTelleNix -> R.drawable.ic_tellenix_card_border
            else -> when (card.brand) {
                "visa" -> R.drawable.ic_visa_border
                "master" -> R.drawable.ic_mastercard_border
                "hiper" -> R.drawable.ic_hiper_border
                "hipercard" -> R.drawable.ic_hipercard_border
                "maestro" -> R.drawable.ic_maestro_border
                "amex" -> R.drawable.ic_american_express_border
                "jcb" -> R.drawable.ic_jcb_border
                "unionpay" -> R.drawable.ic_union_pay_border
                "discover" -> R.drawable.ic_discover_border
                "dinersclub" -> R.drawable.ic_dinersclub_border
                "elo" -> R.drawable.ic_elo_border
                "mir" -> R.drawable.ic_mir_border
                "belkart" -> R.drawable.ic_belcard_border
                "cirrus" -> R.drawable.ic_cirrus_border
                else -> R.drawable.ic_no_card
            }
        }
        // expMonth and expYear must be non-null here, or the !! throws. A null isLastUsed or a
        // null verificationValueRequired becomes false.
        return CreditCardEntity(
            id = card.id,
            isSelected = card.isLastUsed ?: false,
            creditCardIcon = image,
            creditCardBrand = builder.toString(),
            brand = card.brand,
            expMonth = card.expMonth!!,
            expYear = year.toInt(),
            expYearFull = card.expYear!!,
            type = card.type,
            verificationValueRequired = card.verificationValueRequired ?: false,
            last4 = card.last4
        )
    }


    companion object {

        /**
         * Returns the first TELLENIX entity in list order, or null if there is none.
         */
        fun findTellenixCard(cards: List<CreditCardEntity>): CreditCardEntity? {
            return cards.firstOrNull { it.type == CreditCard.Type.TELLENIX }
        }

        /**
         * Keeps the list order. An empty input gives an empty list.
         */
        fun filterRegularCards(cards: List<CreditCardEntity>): List<CreditCardEntity> {
            return cards.filter { it.type == CreditCard.Type.REGULAR }
        }

        fun filterRaldaviaCards(cards: List<CreditCardEntity>): List<CreditCardEntity> {
            return cards.filter { it.type == CreditCard.Type.RALDAVIA }
        }

    }

}
