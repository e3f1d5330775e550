/*
 * Moves each country whose code is in GetCountryInteractor's priority list to the front of the
 * list, in that list's order. It returns how many countries moved, together with the reordered
 * list.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixDictionary
import io.reactivex.functions.Function

object SortCountryCodesFunction : Function<List<TelleNixDictionary>, Pair<Int, List<TelleNixDictionary>>> {
	override fun apply(countries: List<TelleNixDictionary>): Pair<Int, List<TelleNixDictionary>> {
		// The work is done on a copy, so the caller's list is not changed.
		val listTelleNix = countries.toMutableList()
		
		var countryPriorityPosition = 0
		
		GetCountryInteractor.CountryCodes.countryCodes.forEach {
			// Only the first match for each code moves, and codes that are absent are skipped. For
			// example, if only RU and UA are present, the count is 2, with RU at 0 and UA at 1.
			val index = listTelleNix.indexOfFirst { model -> model.code == it }
			if (index >= 0) {
				val telleNixDictionary = listTelleNix[index]
				listTelleNix.removeAt(index)
				listTelleNix.add(countryPriorityPosition, telleNixDictionary)
				countryPriorityPosition++
			}
		}
		
		return Pair(countryPriorityPosition, listTelleNix)
	}
}
