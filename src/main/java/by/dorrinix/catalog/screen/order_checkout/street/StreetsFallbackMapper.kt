/*
 * Post-processes street Lce results before they reach the result handler. Progress results, data
 * results and network or backend errors pass through unchanged.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.core.network.Lce

class StreetsFallbackMapper(private val repository: StreetRepository) : (Lce<Streets>) -> Lce<Streets> {
    override fun invoke(response: Lce<Streets>): Lce<Streets> {
        // Errors other than network or backend ones are shown as an empty list of streets
        return if (response is Lce.Error<*> &&
            !(response.error is InternetException || response.error is BackendErrorException)
        ) {
            // Builds a Data result with no streets. Downstream it takes the result handler's Data
            // branch like any real response.
            Lce.Data(Streets::class.java, Streets(emptyList(), 0, Page.empty()))
        } else response
    }
}
