package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

class GetTelleNixCountriesFunction (
	private val interactor: GetCountryInteractor
) : Function<String, Any> {
	
	/**
	 * Passes the input string unchanged to paygate.getTelleNixCountries.
	 */
	override fun apply(t: String): Any {
		return interactor.paygate.getTelleNixCountries(t)
	}
}
