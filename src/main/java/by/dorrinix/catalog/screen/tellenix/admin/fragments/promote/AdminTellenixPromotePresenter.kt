/*
 * Holds the card status and two display strings that the binder sets. On the first view attach it
 * picks which of the three view states to show.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class AdminTellenixPromotePresenter : BaseMvpPresenter<AdminTellenixPromoteView>() {
    var cardStatus: TelleNixCardStatus? = null
    var loyaltyPercent: String? = null
    var cashback: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null status means there is no card yet, so the create state gets both strings.
        // Statuses other than PENDING and FAILED send no command.
        when (cardStatus) {
            null -> viewState.showCreateCardState(loyaltyPercent, cashback)
            TelleNixCardStatus.PENDING -> viewState.showPendingState()
            TelleNixCardStatus.FAILED -> viewState.showFailedState()
            else -> {
            }
        }
    }
}
