package by.dorrinix.payment.core.format

/**
 * Writes the decimal separator as a comma, as prices are shown: "12.50" becomes "12,50".
 */
fun String.replaceDotsWithCommas(): String = replace('.', ',')
