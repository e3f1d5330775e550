/*
 * Moves the supported countries, in SUPPORTED_COUNTRIES order, to the front of a copy of the list.
 * It returns how many were moved together with the reordered list, and CountriesSplitMapper splits
 * on that count.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixDictionary

internal object TelleNixCountriesSorter : Function1<List<TelleNixDictionary>, Pair<Int, List<TelleNixDictionary>>> {
    override fun invoke(rawCountries: List<TelleNixDictionary>): Pair<Int, List<TelleNixDictionary>> {
        val countries = ArrayList(rawCountries)
        var index = 0

        PaygateInteractor.SUPPORTED_COUNTRIES.forEach { supportedCode ->
            val countryToMove =
                countries.withIndex().find { supportedCode == it.value.code }
                    ?.takeIf { it.index >= 0 }
            // For example, a match found at 5 while index is 1 is removed and reinserted at 1, and
            // the next match goes to 2.
            countryToMove?.also {
                countries.removeAt(it.index)
                countries.add(index, it.value)
                index++
            }
        }

        return index to countries
    }
}
