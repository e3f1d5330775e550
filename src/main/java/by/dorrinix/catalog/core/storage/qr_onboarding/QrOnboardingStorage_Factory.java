/*
 * Provider that creates a new QrOnboardingStorage on each get() call, passing the context and Gson
 * instance its two stored providers return at that moment.
 */
package by.dorrinix.catalog.core.storage.qr_onboarding;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class QrOnboardingStorage_Factory implements Provider<QrOnboardingStorage> {
  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public QrOnboardingStorage_Factory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public QrOnboardingStorage get() {
    return new QrOnboardingStorage(contextProvider.get(), gsonProvider.get());
  }
}
