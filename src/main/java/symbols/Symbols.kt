package symbols

/**
 * Length of the text as the input counters show it: leading and trailing spaces dropped, runs of
 * spaces counted as one, and a surrogate pair (an emoji) counted as one symbol.
 */
fun String.countSymbols(): Int {
    val normalizedText = trim().replace(" +".toRegex(), " ")
    return normalizedText.codePointCount(0, normalizedText.length)
}
