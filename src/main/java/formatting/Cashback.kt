package formatting

import price.util.PriceUtils

/**
 * A cashback or bonus amount as the payment rows show it: the price format of the other amounts,
 * "0,00" when there is none.
 */
fun formatCashback(amount: String?): String = PriceUtils.formatOptionalPrice(amount)
