@file:JvmName("Text")

package by.dorrinix.catalog.util

/**
 * Length of the text without leading spaces and with runs of spaces collapsed to one.
 */
fun normalizedLength(text: String?): Int {
    // Only leading spaces are stripped; tabs stay. Trailing spaces collapse but remain, so "  a
    // b " gives "a b " and length 4.
    return text?.replace("^ *".toRegex(), "")?.replace(" +".toRegex(), " ")?.length ?: 0
}

/**
 * Counts runs of letters and digits.
 */
fun countWords(string: String?): Int {
    if (string == null) return 0

    val lastIndex = string.length - 1
    var wordCount = 0
    var lastIsLetterOrDigit = false
    for (i in 0 until string.length) {
        // A letter or digit in the last position is counted below instead of setting the flag, so
        // "ab cd" gives 2 and "a" gives 1.
        if (Character.isLetterOrDigit(string[i]) && i != lastIndex)
            lastIsLetterOrDigit = true
        else if (!Character.isLetterOrDigit(string[i]) && lastIsLetterOrDigit) {
            wordCount++
            lastIsLetterOrDigit = false
        } else if (Character.isLetterOrDigit(string[i]) && i == lastIndex) {
            wordCount++
        }
    }

    return wordCount
}

/**
 * True for null or for text that is empty once characters up to the space are trimmed from both ends.
 */
fun isBlank(string: CharSequence?): Boolean {
    if (string == null) return true

    val s = string.toString()
    var i = 0
    var j = s.length - 1
    var startFound = false
    while (i <= j) {
        val index = if (!startFound) i else j
        // Any char with a code at or below the space counts as blank, including control
        // characters.
        val isSpace = s[index].toInt() <= ' '.toInt()
        if (!startFound) {
            if (!isSpace)
                startFound = true
            else
                i++
        } else {
            if (!isSpace) break
            j--
        }
    }
    val trimmedLength = s.subSequence(i, j + 1).toString().length
    return (trimmedLength == 0)
}
