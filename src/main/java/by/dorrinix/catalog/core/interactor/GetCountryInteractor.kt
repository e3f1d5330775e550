/*
 * Holds the paygate, account and mapping models that the country functions read through this
 * interactor.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.mapping.TellenixMapping

class GetCountryInteractor(
	val paygate: PaygateModel,
	val account: AccountModel,
	val tellenixMapping: TellenixMapping
) {
	/**
	 * SortCountryCodesFunction moves matching countries to the front in the order of this list.
	 */
	object CountryCodes {
		val countryCodes: List<String> = listOf(
			"BY",
			"RU",
			"UA"
		)
	}
}
