package by.dorrinix.catalog.screen.add_evlador

/**
 * Codes 0–4 serve loadData and 5–6 serve saveOffer. Codes 1 and 4 do nothing, and any code above 5
 * hides loading.
 */
class PresenterAction(private val presenter: AddEvlaDorPresenter, private val action: Int) : cv.a_2 {

	override fun run() {
		when (action) {
			0 -> presenter.viewState.showLoading()
			1 -> {}
			2 -> presenter.fillFromOffer(null)
			3 -> presenter.viewState.showLoading()
			4 -> {}
			5 -> if (presenter.editing) {
				presenter.viewState.showSavingProgress()
			} else {
				presenter.viewState.clearErrors()
			}
			else -> presenter.viewState.hideLoading()
		}
	}
}
