package price.util

/**
 * This price less [other] as PriceUtils.formatDifference gives it ("15" less "12,5" is "2,50"); the
 * checkout totals call it in this form.
 */
fun String?.formatDifference(other: String?): String = PriceUtils.formatDifference(this, other)
