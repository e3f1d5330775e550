/*
 * Passes any creation failure to the view as an error state.
 */
package by.dorrinix.catalog.screen.add_evlador

class OnCreationError(
    private val presenter: AddEvlaDorPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        presenter.viewState
            .showError(e)
    }

}
