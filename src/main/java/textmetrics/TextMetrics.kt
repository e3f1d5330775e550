package textmetrics

/**
 * Word counts of the review form's fields: a word is a run of letters or digits, so "Good, fast!"
 * counts 2 and "a b c d e" counts 5.
 */
object TextMetrics {

    fun measure(text: String): Int {
        var words = 0
        var inWord = false
        for (char in text) {
            if (Character.isLetterOrDigit(char)) {
                if (!inWord) words++
                inWord = true
            } else {
                inWord = false
            }
        }
        return words
    }
}
