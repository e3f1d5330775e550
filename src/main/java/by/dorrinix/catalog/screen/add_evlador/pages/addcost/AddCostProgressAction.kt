package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import io.reactivex.functions.Action

/**
 * The price range request's start and finish actions (the AddCostPresenter cases of the merged
 * ScreenEventRouter's run): shows the progress when [show] is set, hides it otherwise.
 */
class AddCostProgressAction(private val presenter: AddCostPresenter, private val show: Boolean) : Action {
    override fun run() {
        if (show) {
            presenter.viewState.showProgress()
        } else {
            presenter.viewState.hideProgress()
        }
    }
}
