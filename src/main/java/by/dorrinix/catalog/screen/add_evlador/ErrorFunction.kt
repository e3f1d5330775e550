/*
 * Passes any loading error to the view's showError, as loadData's error handler.
 */
package by.dorrinix.catalog.screen.add_evlador

class ErrorFunction(private val presenter: AddEvlaDorPresenter) : Function1<Throwable, Unit> {
	public override fun invoke(throwable: Throwable) {
		presenter.viewState.showError(throwable)
	}
}
