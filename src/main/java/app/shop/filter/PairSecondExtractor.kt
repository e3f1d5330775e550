/*
 * Stateless function object that returns a pair's second string, used as a joinToString transform.
 */
package app.shop.filter

internal object PairSecondExtractor : (Pair<String, String>) -> CharSequence {

    override fun invoke(value: Pair<String, String>) = value.second
}
