/*
 * Provider for ShopContactsPresenter. get checks that a module was supplied, then creates a
 * presenter with no arguments, a new one for each request.
 */
package by.dorrinix.catalog.core.di.shop_contacts;

import by.dorrinix.catalog.screen.shop_contacts.ShopContactsPresenter;

import java.util.Objects;

import javax.inject.Provider;

public final class ShopContactsModule_ProvideShopContactsPresenterFactory implements Provider {
	public final ShopContactsModule module;

	public ShopContactsModule_ProvideShopContactsPresenterFactory(ShopContactsModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new ShopContactsPresenter();
	}
}
