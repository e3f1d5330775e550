/*
 * Supplies BackendLinks built on a UriConverter. get() resolves the stored provider on each call
 * and passes the converter to newInstance, which returns a new BackendLinks. create is a static
 * equivalent of the constructor.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.converter.UriConverter;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class BackendLinks_Factory implements Provider {
  private final Provider<UriConverter> uriConverterProvider;

  public BackendLinks_Factory(Provider<UriConverter> uriConverterProvider) {
    this.uriConverterProvider = uriConverterProvider;
  }

  @Override
  public BackendLinks get() {
    return newInstance(uriConverterProvider.get());
  }

  public static BackendLinks_Factory create(Provider<UriConverter> uriConverterProvider) {
    return new BackendLinks_Factory(uriConverterProvider);
  }

  public static BackendLinks newInstance(UriConverter uriConverter) {
    return new BackendLinks(uriConverter);
  }
}
