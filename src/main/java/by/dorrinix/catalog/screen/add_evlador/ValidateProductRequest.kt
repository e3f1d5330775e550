/*
 * Turns an access token into a request that checks, by the product's key, whether the given
 * product may be offered, sending null as the third argument.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.backend.entity.product.Product

class ValidateProductRequest(
    private val presenter: AddEvlaDorPresenter,
    private val product: Product
) : Function1<String, io.reactivex.Observable<Empty>> {

    override fun invoke(accessToken: String): io.reactivex.Observable<Empty> =
        presenter.evlaDorModel
            .validateProductForEvlaDor(accessToken, product.key, null)
}
