/*
 * Callbacks a presenter uses to show progress and errors. showErrorResId takes a string resource
 * id. The two-factor error passes the failed request's URL, method, body, status, retry count and
 * failure code.
 */
package by.dorrinix.authentication.feature.base

import androidx.annotation.StringRes

import by.dorrinix.authentication.core.backend.body.UrlMethod

interface BaseView {

    fun showProgress(show: Boolean)

    fun showGeneralError()

    fun showErrorResId(@StringRes resId: Int)

    fun showErrorMessage(message: String?)

    fun showTwoAuthCodeError(url: String?, method: UrlMethod?, body: String?, status: Int, retries: Int, failureCode: String?)
}
