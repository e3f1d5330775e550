/*
 * Drives the list footer and messages from an Lce stream whose data is a ByPartsUrl for one order.
 * Progress shows the footer. Error hides it and picks the message text by exception type. Data
 * hides it and hands the URL and the order key to the view's showOrderNotice.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.core.network.Lce

class OrderUrlResultHandler(private val presenter: OrdersPresenter, private val orderKey: String) :
    (Lce<*>) -> Unit {

    override fun invoke(result: Lce<*>) {
        when (result) {

            is Lce.Progress -> {
                presenter.viewState.setFooterVisible(true)
            }

            is Lce.Error -> {
                presenter.viewState.setFooterVisible(false)

                // Conflict and not-found errors show their own messageError, and a validation
                // error shows only its first error, or no text when errors is null. Any other
                // error falls back to showMessage with no text.
                when (val error = result.error) {

                    is ConflictException -> {
                        presenter.viewState.showMessage(null, message = error.messageError)
                    }

                    is ValidationException -> {
                        presenter.viewState.showMessage(null, message = error.errors?.firstError())
                    }

                    is NotFoundException -> {
                        presenter.viewState.showMessage(null, message = error.messageError)
                    }

                    else -> {
                        presenter.viewState.showMessage(null)
                    }
                }
            }

            is Lce.Data<*> -> {
                presenter.viewState.setFooterVisible(false)
                // Data must hold a ByPartsUrl because the value is cast; a null url is passed as
                // an empty string.
                presenter.viewState.showOrderNotice((result.value as ByPartsUrl).url.orEmpty(), orderKey)
            }
        }
    }
}
