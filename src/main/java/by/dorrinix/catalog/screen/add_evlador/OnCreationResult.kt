/*
 * On a true result shows success and refreshes the delivery state; false does nothing.
 */
package by.dorrinix.catalog.screen.add_evlador

class OnCreationResult(
    private val presenter: AddEvlaDorPresenter
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (result) {
            presenter.viewState.showSuccess()
            presenter.updateDeliveryState()
        }
    }

}
