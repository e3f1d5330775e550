/*
 * Builds a new CreditCardsCache on each get call, first pulling a CreditCardMapping from the
 * injected provider and handing it to the cache.
 */
package by.dorrinix.catalog.core.cache;

import by.dorrinix.catalog.core.mapping.CreditCardMapping;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditCardsCache_Factory implements Provider {
  public final Provider<CreditCardMapping> mappingProvider;

  public CreditCardsCache_Factory(Provider<CreditCardMapping> mappingProvider) {
    this.mappingProvider = mappingProvider;
  }

  @Override
  public Object get() {
    // Whether caches share one mapping depends on what this provider returns.
    CreditCardMapping mapping = mappingProvider.get();
    return new CreditCardsCache(mapping);
  }
}
