/*
 * Routes a click to the presenter by a fixed action code: 0 cancels, 1 reloads the configurations,
 * and any other code also cancels.
 */
package by.dorrinix.catalog.screen.configurations_switch

import android.view.View

class ActivityClickListener(
    private val activity: ConfigurationsSwitchActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.presenter.onCancelClick()
            1 -> activity.presenter.loadConfigurations()
            else -> activity.presenter.onCancelClick()
        }
    }
}
