/*
 * Declares the calls a two-factor screen must handle: countdown timer display, loading and button
 * state, errors given by resource id with an optional message, and successful authentication.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.base.BaseView

interface TwoFactorAuthView: BaseView {

    fun showTimer(totalSeconds: Int, step: Int)
    fun setLoading(loading: Boolean)
    fun onAuthenticated(user: User, credentials: UserCredentials)
    fun setButtonEnabled(enable: Boolean)
    fun showError(errorId: Int, message: String?)
}
