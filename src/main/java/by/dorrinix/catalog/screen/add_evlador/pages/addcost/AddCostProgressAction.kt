package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import io.reactivex.functions.Action

/**
 * The price range request's start and finish actions (the AddCostPresenter cases of the merged
 * ScreenEventRouter's run): shows the progress when [show] is set, hides it otherwise.
 */
class AddCostProgressAction(private val presenter: AddCostPresenter, private val show: Boolean) : Action {
    override fun run() {
        // The view state names the commands the other way round: hideProgress shows the
        // progress, showProgress fades it out.
        if (show) {
            presenter.viewState.hideProgress()
        } else {
            presenter.viewState.showProgress()
        }
    }
}
