/*
 * Returns the presenter's account access token for an UpOfferResponse and otherwise ignores the
 * response.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.catalog.core.backend.entity.second.UpOfferResponse

class AccessTokenFunction(private val presenter: SelviVexPresenter) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        // The cast only checks the input and throws on null or on any other type.
        data as UpOfferResponse
        return presenter.accountModel.accessToken()
    }

}
