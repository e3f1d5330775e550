/*
 * Provider for the debug menu injector. get null-checks the module and returns a new
 * DebugMenuInjectorNoOp on each call, with no caching.
 */
package by.dorrinix.catalog.core.di.debug;

import by.dorrinix.catalog.core.debug.DebugMenuInjectorNoOp;

import java.util.Objects;

import javax.inject.Provider;

public final class DebugModule_ProvideDebugMenuInjectorFactory implements Provider {
	public final DebugModule module;

	public DebugModule_ProvideDebugMenuInjectorFactory(DebugModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new DebugMenuInjectorNoOp();
	}
}
