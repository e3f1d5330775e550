/*
 * Presenter for the login screen, holding the Backend; its view is an OnlinerAuthenticationView.
 */
package by.dorrinix.authentication.feature.authentication

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.presenter.BasePresenter

class OnlinerAuthenticationPresenter(
    val backend: Backend,
) : BasePresenter<OnlinerAuthenticationView>()
