/*
 * Presenter for ShopContactsView that adds no behavior of its own beyond BaseMvpPresenter, with
 * Moxy injecting its view state.
 */
package by.dorrinix.catalog.screen.shop_contacts

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter

import moxy.InjectViewState

@InjectViewState
class ShopContactsPresenter : BaseMvpPresenter<ShopContactsView>()
