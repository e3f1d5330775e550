/*
 * Supplies DrabelixSecurePresenter through the javax.inject Provider interface. get null-checks
 * the module held since construction, then builds a new presenter on every call rather than
 * reusing one.
 */
package by.dorrinix.catalog.core.di.card_3ds_secure;

import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecurePresenter;

import java.util.Objects;

import javax.inject.Provider;

public final class DrabelixSecureModule_ProvideDrabelixSecurePresenterFactory implements Provider {
	public final DrabelixSecureModule module;

	public DrabelixSecureModule_ProvideDrabelixSecurePresenterFactory(DrabelixSecureModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new DrabelixSecurePresenter();
	}
}
