/*
 * After a successful sign-in, forces a reload of the activity's current chart period; sign-in
 * errors are only logged.
 */
package by.dorrinix.catalog.screen.chart

import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User

class ChartAuthCallback(private val activity: ChartActivity): AuthCallback {

    override fun onSuccess(user: User?) {
        activity.presenter.loadPeriod(activity.chartPeriod, true)
    }

    override fun onError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
