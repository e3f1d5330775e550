/*
 * Handles the result of saving a chosen delivery town. The argument is cast to NetworkResult, so
 * any other type throws ClassCastException. On Error it logs the error and shows a snackbar whose
 * text depends on the exception type. On Success it stores the town as the default in
 * FirebaseDBModel, sets the mapped town on the presenter's filter, then posts
 * NewDeliveryTownEvent. A result that is neither Error nor Success is ignored.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus
import logging.Logger
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity

class DeliveryTownSaveCallback(
        val presenter: ShopProductsFilterPresenter,
        val town: TownEntity,
        val mapTown: DeliveryTownEntity) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        val result = it as NetworkResult<*>
        if (result is NetworkResult.Error<*>) {
            // On failure keep the current town and report the error
            Logger.error(result.error)

            // When the first HTTP error is null, the else branch is taken, or messageError is
            // empty, the activity's showSnackbarError falls back to the general error string.
            when (result.error) {
                is ConflictException -> presenter.viewState.showSnackbarError(null, result.error.messageError)
                is ValidationException -> presenter.viewState.showSnackbarError(null, result.error.httpErrors()?.firstError())
                is NotFoundException -> presenter.viewState.showSnackbarError(null, result.error.messageError)
                else -> presenter.viewState.showSnackbarError(null)
            }
        } else if (result is NetworkResult.Success<*>) {
            // if success save as user town
            presenter.firebaseDBModel.putDefaultTown(town)
            // shopProductFilter is lateinit on the presenter, so this throws unless the activity's
            // presenter factory has already assigned it.
            presenter.shopProductFilter.setDeliveryTown(mapTown)

            // The filter is updated first, so the town is already set on it when the event is
            // posted.
            EventBus.post(NewDeliveryTownEvent(mapTown))
        }
    }
}
