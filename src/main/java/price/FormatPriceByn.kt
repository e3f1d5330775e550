package price

import android.content.Context
import price.util.PriceUtils

/**
 * The price in roubles as the screens show it ("12,50 BYN"; null or empty gives "0,00 BYN").
 */
fun Context.formatPriceByn(price: String?): String = PriceUtils.formatPriceByn(this, price)
