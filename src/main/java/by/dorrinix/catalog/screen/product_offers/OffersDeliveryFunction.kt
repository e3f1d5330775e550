/*
 * Turns a loaded offers container into an Observable and adds detached-cart promotion only when
 * there is no account and the security token is not empty. In that case it fetches the detached
 * cart for the bound town and flatMaps it through DetachedCartOffersMapper wrapped in
 * LambdaDispatcher. Otherwise it sends the container on unchanged.
 */
package by.dorrinix.catalog.screen.product_offers

import by.dorrinix.catalog.screen.pickup_points.LambdaDispatcher
import catalog.product.offer.ProductOffersContainerEntity
import app.delivery.town.DeliveryTownEntity

class OffersDeliveryFunction(private val presenter: ProductOffersPresenter, private val deliveryTownEntity: DeliveryTownEntity) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        val offersContainer = data as ProductOffersContainerEntity
        val securityToken = presenter.securityTokenHolder.token()
        return if (!presenter.accountModel.isAccountAvailable() && securityToken.isNotEmpty()) {
            presenter.extendedAdvertModel.getDetachedCart(
                    townId = deliveryTownEntity.townId,
                    token = securityToken)
                    .flatMap(LambdaDispatcher(DetachedCartOffersMapper(offersContainer), 10))
        } else {
            io.reactivex.Observable.just(offersContainer)
        }
    }
}
