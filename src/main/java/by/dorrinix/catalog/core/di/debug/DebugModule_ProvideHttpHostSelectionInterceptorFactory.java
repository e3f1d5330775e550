/*
 * Provider of a HostSelectionInterceptor for OkHttp. get null-checks the module and returns a new
 * anonymous implementation on each call, and that implementation holds no host state.
 */
package by.dorrinix.catalog.core.di.debug;

import by.dorrinix.catalog.core.backend.HostSelectionInterceptor;

import java.io.IOException;
import java.util.Objects;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class DebugModule_ProvideHttpHostSelectionInterceptorFactory implements Provider {
	public final DebugModule module;

	public DebugModule_ProvideHttpHostSelectionInterceptorFactory(DebugModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		// Pass-through interceptor: requests go unchanged, host switching is ignored
		return new HostSelectionInterceptor() {
			@Override
			public void setHost(HttpUrl host) {
			}

			@Override
			public Response intercept(Interceptor.Chain chain) throws IOException {
				// Forwards the unchanged request down the chain and returns its response as is; an
				// IOException from proceed reaches the caller.
				return chain.proceed(chain.request());
			}
		};
	}
}
