package by.dorrinix.catalog.core.interactor

class TelleNixCitiesFunction(
        private val dependencies: CheckoutDependencies2,
        private val search: String?
): (@ParameterName(name = "accessToken") String) -> Any? {

    /**
     * A null search is passed through unchanged to the paygate request.
     */
    override fun invoke(accessToken: String): Any? {
        return dependencies.paygateModel.getTelleNixCities(accessToken, search)
    }
}
