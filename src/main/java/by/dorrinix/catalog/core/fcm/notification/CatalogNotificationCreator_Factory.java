/*
 * Stores a Context provider and, on each get() call, builds a new CatalogNotificationCreator from
 * that provider's current value; it returns the creator as Object because Provider is raw.
 */
package by.dorrinix.catalog.core.fcm.notification;

import android.content.Context;

import javax.inject.Provider;

public final class CatalogNotificationCreator_Factory implements Provider {
   public final Provider<Context> contextProvider;

   public CatalogNotificationCreator_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      return new CatalogNotificationCreator(this.contextProvider.get());
   }
}
