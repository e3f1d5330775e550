package by.dorrinix.catalog.core.interactor

import app.country.CountryEntity
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixDictionary

internal class CountriesSplitMapper(private val paygateInteractor: PaygateInteractor) : Function1<Pair<Int, List<TelleNixDictionary>>, Pair<List<CountryEntity>, List<CountryEntity>>> {
    override fun invoke(rawCountriesData: Pair<Int, List<TelleNixDictionary>>): Pair<List<CountryEntity>, List<CountryEntity>> {
        val countries = rawCountriesData.second.map {
            CountryEntity(it.code, it.name)
        }
        // The first count entries are the supported countries that TelleNixCountriesSorter moved
        // forward, e.g. count 2 of 10 gives lists of 2 and 8. The count must lie within 0..size.
        val supportedCountries = countries.subList(0, rawCountriesData.first)
        val otherCountries = countries.subList(rawCountriesData.first, countries.size)
        return supportedCountries to otherCountries
    }
}
