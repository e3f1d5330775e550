package base

import ui.BarOwner

/**
 * Base of a sign-in screen that shows a request's progress itself (the social-link screen
 * also locks its buttons meanwhile); errors go to [BarOwner]'s snackbars.
 */
abstract class ProgressActivity : BarOwner() {

    open fun showProgress(show: Boolean) {
        setLoading(show)
    }
}
