/*
 * Builds CatalogMessagingService objects from four injected providers: a Gson, a Context, an
 * AccountModel and a CatalogNotificationCreator. The constructor only stores the providers, and
 * nothing is fetched until get() is called.
 */
package by.dorrinix.catalog.core.fcm;

import android.content.Context;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.fcm.notification.CatalogNotificationCreator;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class CatalogMessagingService_Factory implements Provider {
   public final Provider<Gson> gsonProvider;
   public final Provider<Context> contextProvider;
   public final Provider<AccountModel> accountModelProvider;
   public final Provider<CatalogNotificationCreator> notificationCreatorProvider;

   public CatalogMessagingService_Factory(Provider<Gson> gsonProvider, Provider<Context> contextProvider, Provider<AccountModel> accountModelProvider, Provider<CatalogNotificationCreator> notificationCreatorProvider) {
      this.gsonProvider = gsonProvider;
      this.contextProvider = contextProvider;
      this.accountModelProvider = accountModelProvider;
      this.notificationCreatorProvider = notificationCreatorProvider;
   }

   @Override
   public Object get() {
      // Each call asks every provider again and builds a new service, passing the values in the
      // service constructor's order. Provider is raw here, so callers receive Object and must cast
      // it.
      return new CatalogMessagingService(this.gsonProvider.get(), this.contextProvider.get(), this.accountModelProvider.get(), this.notificationCreatorProvider.get());
   }
}
