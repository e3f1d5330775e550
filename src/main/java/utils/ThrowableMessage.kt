package utils

import android.content.Context
import util.ViewUtils

/**
 * Text to show for [error]: the no-internet text, the backend's own message when [useErrorText]
 * is set and one came, else the general error text; null for a null error (see
 * [ViewUtils.getErrorMessage]).
 */
fun Context.getThrowableMessage(error: Throwable?, useErrorText: Boolean): String? =
    ViewUtils.getErrorMessage(this, error, useErrorText)
