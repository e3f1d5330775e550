package by.dorrinix.catalog.screen.shop_contacts

import moxy.MvpView

/**
 * View of the shop contacts screen. Its Moxy state holds no commands.
 */
interface ShopContactsView : MvpView
