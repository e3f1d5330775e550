package by.dorrinix.catalog.core.interactor

class TelleNixCountriesLoader(private val interactor: PaygateInteractor) :  Function1<String, Any> {

    /**
     * Returns the paygate result as is, typed as Any, with no error mapping.
     */
    override fun invoke(accessToken: String): Any {
        return interactor.paygate.getTelleNixCountries(accessToken)
    }
}
