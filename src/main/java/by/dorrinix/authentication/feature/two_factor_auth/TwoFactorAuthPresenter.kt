/*
 * Holds the state of a two-factor sign-in screen: an attempt counter starting at zero, plus three
 * lateinit values that throw if read before being set.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.backend.body.UrlMethod
import by.dorrinix.authentication.core.presenter.BasePresenter

class TwoFactorAuthPresenter(private val backend: Backend): BasePresenter<TwoFactorAuthView>() {

    var attempts: Int = 0
    lateinit var message: String
    lateinit var method: UrlMethod
    lateinit var token: String
}
