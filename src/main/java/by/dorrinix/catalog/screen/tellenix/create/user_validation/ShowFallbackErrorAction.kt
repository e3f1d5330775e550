/*
 * Error callback that ignores the Throwable and always shows one fixed validation error pair.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

class ShowFallbackErrorAction(
    private val presenter: TellenixUserValidationPresenter
): (Throwable) -> Unit  {

    override fun invoke(p1: Throwable) {
        presenter.viewState.showValidationError("7", "1")
    }

}
