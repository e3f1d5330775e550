/*
 * Callback that passes a pair's first and second strings to the view's showValidationError.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

class ShowFieldErrorsAction(
    private val presenter: TellenixUserValidationPresenter
): (Pair<String, String>) -> Unit {

    override fun invoke(p1: Pair<String, String>) {
        presenter.viewState.showValidationError(p1.first, p1.second)
    }
}
