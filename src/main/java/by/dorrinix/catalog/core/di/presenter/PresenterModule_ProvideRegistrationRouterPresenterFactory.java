/*
 * Provider for RegistrationRouterPresenter. The module is null-checked only inside get, so a null
 * module fails at the first get rather than at construction; each call returns a new presenter.
 */
package by.dorrinix.catalog.core.di.presenter;

import by.dorrinix.catalog.screen.router.registration.presentation.RegistrationRouterPresenter;

import java.util.Objects;

import javax.inject.Provider;

public final class PresenterModule_ProvideRegistrationRouterPresenterFactory implements Provider {
	public final PresenterModule module;

	public PresenterModule_ProvideRegistrationRouterPresenterFactory(PresenterModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new RegistrationRouterPresenter();
	}
}
