/*
 * Supplies BackendErrors built around a Converter.Factory. get() asks the stored provider for a
 * converter factory on every call and wraps it in a new BackendErrors. newInstance does the same
 * from a converter the caller already holds.
 */
package by.dorrinix.catalog.core.backend;

import javax.inject.Provider;

import retrofit2.Converter;

@SuppressWarnings("unchecked")
public final class BackendErrors_Factory implements Provider {
  private final Provider<Converter.Factory> converterProvider;

  public BackendErrors_Factory(Provider<Converter.Factory> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public BackendErrors get() {
    return newInstance(converterProvider.get());
  }

  public static BackendErrors_Factory create(Provider<Converter.Factory> converterProvider) {
    return new BackendErrors_Factory(converterProvider);
  }

  public static BackendErrors newInstance(Converter.Factory converter) {
    return new BackendErrors(converter);
  }
}
