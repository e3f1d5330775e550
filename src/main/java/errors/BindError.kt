package errors

import app.ui.error.ErrorViewHelper

/**
 * Binds the message for [error] to the error container of [component] (an activity, a fragment
 * or a view), as ErrorViewHelper.bindError does.
 */
fun bindError(component: Any, error: Throwable?) = ErrorViewHelper.bindError(component, error)

/**
 * The same, called on the screen whose error container shows the message.
 */
@JvmName("bindErrorOf")
fun Any.bindError(error: Throwable?) = ErrorViewHelper.bindError(this, error)
