/*
 * Supplies a fresh CheckoutSyncModule on every get(); the stateless factory itself is shared
 * through the lazily initialised InstanceHolder.INSTANCE.
 */
package by.dorrinix.catalog.screen.checkout.chechout_sync;

import javax.inject.Provider;

public final class CheckoutSyncModule_Factory implements Provider<CheckoutSyncModule> {
  @Override
  public CheckoutSyncModule get() {
    return new CheckoutSyncModule();
  }

  public static final class InstanceHolder {
    public static final CheckoutSyncModule_Factory INSTANCE = new CheckoutSyncModule_Factory();
  }
}
