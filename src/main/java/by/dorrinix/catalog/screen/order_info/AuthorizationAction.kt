/*
 * Runs one of two presenter steps when invoked: checkInitByParts if activity.loginRequested is
 * set, otherwise doAuthorization.
 */
package by.dorrinix.catalog.screen.order_info

class AuthorizationAction(private val activity: OrderInfoActivity) : Function0<Unit> {

    override fun invoke() {
        if (activity.loginRequested) {
            activity.presenter.checkInitByParts()
        } else {
            activity.presenter.doAuthorization()
        }
    }
}
