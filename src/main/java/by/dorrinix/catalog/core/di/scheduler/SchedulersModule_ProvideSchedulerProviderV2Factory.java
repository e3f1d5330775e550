/*
 * Provider for SchedulerProviderV2. get throws NullPointerException on a null module and otherwise
 * constructs a separate instance per call, so callers share no instance through it.
 */
package by.dorrinix.catalog.core.di.scheduler;

import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2;

import java.util.Objects;

import javax.inject.Provider;

public final class SchedulersModule_ProvideSchedulerProviderV2Factory implements Provider {
	public final SchedulersModule module;

	public SchedulersModule_ProvideSchedulerProviderV2Factory(SchedulersModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new SchedulerProviderV2();
	}
}
