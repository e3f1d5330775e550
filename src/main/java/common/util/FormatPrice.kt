package common.util

import android.content.Context
import price.util.PriceUtils

/**
 * The price as the payment screens show it: with [withCurrency] in the rouble mask ("12,50 BYN"),
 * otherwise the amount alone ("12,50"). Null or empty gives a zero amount.
 */
fun Context.formatPrice(price: String?, withCurrency: Boolean): String =
    if (withCurrency) PriceUtils.formatPriceByn(this, price)
    else if (price.isNullOrEmpty()) "0,00"
    else PriceUtils.normalizePrice(price).replace('.', ',')
