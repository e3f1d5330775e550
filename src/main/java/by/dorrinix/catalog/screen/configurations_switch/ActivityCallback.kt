package by.dorrinix.catalog.screen.configurations_switch

import app.futured.hauler.DragDirection as a_2

/**
 * Every invocation, whatever its argument, is handled as a cancel click.
 */
class ActivityCallback(
    private val activity: ConfigurationsSwitchActivity
) : (a_2) -> Unit {

    override fun invoke(it: a_2) {
        activity.presenter.onCancelClick()
    }
}
