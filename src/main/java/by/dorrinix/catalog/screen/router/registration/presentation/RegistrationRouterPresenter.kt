/*
 * Holds no logic of its own; @InjectViewState has Moxy attach a view state, which the router
 * activity uses to send itself commands.
 */
package by.dorrinix.catalog.screen.router.registration.presentation

import by.dorrinix.catalog.screen.router.registration.RegistrationRouterView
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class RegistrationRouterPresenter : BaseMvpPresenter<RegistrationRouterView>()
