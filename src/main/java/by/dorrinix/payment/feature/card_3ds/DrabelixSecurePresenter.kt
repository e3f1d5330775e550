/*
 * Turns a payment status into a success or failure callback on the attached view.
 */
package by.dorrinix.payment.feature.card_3ds

import by.dorrinix.payment.core.BasePresenter
import by.dorrinix.payment.core.payment.centrifuge.events.Status

class DrabelixSecurePresenter(
    val url: String
) : BasePresenter<DrabelixSecureView>() {

    fun handleStatus(status: Status) {
        // Any status other than SUCCESSFUL counts as failure, and nothing happens while no view is
        // attached.
        if (status == Status.SUCCESSFUL) view?.onSuccess() else view?.onFailure()
    }
}
