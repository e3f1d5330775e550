package by.dorrinix.catalog.screen.add_evlador

/**
 * Codes 0–4 serve loadData and 5–6 serve saveOffer. Codes 1 and 4 do nothing, and any code above 5
 * hides the progress dialog. The view's names map to its commands as its view state does: showDone
 * shows the progress child, hideLoading the edit dialog, clearErrors the creation dialog, and
 * showLoading hides the dialog.
 */
class PresenterAction(private val presenter: AddEvlaDorPresenter, private val action: Int) : io.reactivex.functions.Action {

	override fun run() {
		when (action) {
			0 -> presenter.viewState.showDone()
			1 -> {}
			2 -> presenter.fillFromOffer(null)
			3 -> presenter.viewState.showDone()
			4 -> {}
			5 -> if (presenter.editing) {
				presenter.viewState.hideLoading()
			} else {
				presenter.viewState.clearErrors()
			}
			else -> presenter.viewState.showLoading()
		}
	}
}
