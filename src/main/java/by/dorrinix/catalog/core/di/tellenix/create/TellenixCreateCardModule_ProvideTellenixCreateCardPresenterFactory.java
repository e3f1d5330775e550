/*
 * Provider for TellenixCreateCardPresenter. Each get call null-checks the module kept from the
 * constructor and returns a new presenter built with no arguments, so no instance is shared.
 */
package by.dorrinix.catalog.core.di.tellenix.create;

import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardPresenter;

import java.util.Objects;

import javax.inject.Provider;

public final class TellenixCreateCardModule_ProvideTellenixCreateCardPresenterFactory implements Provider {
	public final TellenixCreateCardModule module;

	public TellenixCreateCardModule_ProvideTellenixCreateCardPresenterFactory(TellenixCreateCardModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new TellenixCreateCardPresenter();
	}
}
