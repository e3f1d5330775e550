package errors

import app.ui.error.ErrorViewHelper

/**
 * Shows [error] in the error container of [component] (the screen that switched to it), as
 * ErrorViewHelper.bindError does.
 */
object ErrorHandler {
    fun handle(component: Any, error: Throwable?) = ErrorViewHelper.bindError(component, error)
}
