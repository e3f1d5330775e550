/*
 * Retry callback that resends presenter.pendingRequest through identifyUser when SMS validation
 * was required and a request exists, and otherwise restarts from loadUserName.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

class RetryValidationAction(
    private val activity: TellenixUserValidationActivity
): () -> Unit {

    override fun invoke() {
        val presenter = activity.presenter
        val request = presenter.pendingRequest
        if (presenter.smsValidationRequired && request != null) {
            presenter.identifyUser(request)
        } else {
            presenter.loadUserName()
        }
    }
}
