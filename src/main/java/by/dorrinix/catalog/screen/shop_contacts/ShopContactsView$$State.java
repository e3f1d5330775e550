package by.dorrinix.catalog.screen.shop_contacts;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view state for the shop contacts screen.
 */
public class ShopContactsView$$State extends MvpViewState implements MvpView {
}
