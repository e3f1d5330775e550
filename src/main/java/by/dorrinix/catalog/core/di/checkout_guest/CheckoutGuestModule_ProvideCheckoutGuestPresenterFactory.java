/*
 * Provider for CheckoutGuestPresenter. Each get call throws NullPointerException if the stored
 * module is null; otherwise it returns a freshly constructed presenter.
 */
package by.dorrinix.catalog.core.di.checkout_guest;

import by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestPresenter;

import java.util.Objects;

import javax.inject.Provider;

public final class CheckoutGuestModule_ProvideCheckoutGuestPresenterFactory implements Provider {
	public final CheckoutGuestModule module;

	public CheckoutGuestModule_ProvideCheckoutGuestPresenterFactory(CheckoutGuestModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new CheckoutGuestPresenter();
	}
}
