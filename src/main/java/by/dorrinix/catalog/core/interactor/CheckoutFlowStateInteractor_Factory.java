/*
 * Supplies CheckoutFlowStateInteractor instances from four providers: cart and account models, a
 * CheckoutFlowStateMapping and a FirebaseDBModel. The factory holds only the providers and
 * resolves all four together when get is called, so each interactor receives its dependencies at
 * that moment.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel;
import by.dorrinix.catalog.core.mapping.CheckoutFlowStateMapping;

import javax.inject.Provider;

public final class CheckoutFlowStateInteractor_Factory implements Provider<CheckoutFlowStateInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public final Provider<CheckoutFlowStateMapping> checkoutFlowStateMappingProvider;

  public final Provider<FirebaseDBModel> firebaseDBModelProvider;

  public CheckoutFlowStateInteractor_Factory(
      Provider<CartModel> cartModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<CheckoutFlowStateMapping> checkoutFlowStateMappingProvider,
      Provider<FirebaseDBModel> firebaseDBModelProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.checkoutFlowStateMappingProvider = checkoutFlowStateMappingProvider;
    this.firebaseDBModelProvider = firebaseDBModelProvider;
  }

  @Override
  public CheckoutFlowStateInteractor get() {
    // Providers are asked in argument order (cart, account, mapping, Firebase model); if any get
    // call throws, no interactor is built and the exception propagates.
    return new CheckoutFlowStateInteractor(cartModelProvider.get(), accountModelProvider.get(), checkoutFlowStateMappingProvider.get(), firebaseDBModelProvider.get());
  }
}
