/*
 * Provider that returns a new ActionsProvider from each get. A null module passed to the
 * constructor surfaces as NullPointerException only when get runs.
 */
package by.dorrinix.catalog.core.di.scheduler;

import by.dorrinix.catalog.core.actions.ActionsProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class SchedulersModule_ProvideActionsProviderFactory implements Provider {
	public final SchedulersModule module;

	public SchedulersModule_ProvideActionsProviderFactory(SchedulersModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new ActionsProvider();
	}
}
