/*
 * Splits a country list into a priority part and the rest, using the count paired with it, such as
 * SortCountryCodesFunction returns. Each entry becomes a CountryEntity built from its code and
 * name.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixDictionary
import by.dorrinix.catalog.core.mapping.entity.country.CountryEntity
import io.reactivex.functions.Function

class GetCountriesMappingFunction(
	private val interactor: GetCountryInteractor
) : Function<Pair<Int, List<TelleNixDictionary>>, Pair<List<CountryEntity>, List<CountryEntity>>> {
	override fun apply(pair: Pair<Int, List<TelleNixDictionary>>): Pair<List<CountryEntity>, List<CountryEntity>> {
		val countries = pair.second
		// pair.first must lie between 0 and the list size, or subList throws. For example, a count
		// of 2 over 5 entries gives entries 0–1 as priority and entries 2–4 as others.
		val countriesPriority = countries.map { CountryEntity(it.code, it.name) }.subList(0, pair.first)
		val countriesOthers = countries.map { CountryEntity(it.code, it.name) }.subList(pair.first, countries.size)
		return Pair(countriesPriority, countriesOthers)
	}
}
