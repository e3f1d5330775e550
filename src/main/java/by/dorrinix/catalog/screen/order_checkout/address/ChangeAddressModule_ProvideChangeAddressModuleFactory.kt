/*
 * Builds a ChangeAddressPresenter on demand. Each get() call pulls one instance from each of the
 * five injected providers, in field order, and passes them straight to the presenter constructor.
 * Nothing is cached here, so a new presenter is made on every call.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.GetUserDataInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.checkout_address.CheckoutAddressInteractor

import javax.inject.Provider

class ChangeAddressModule_ProvideChangeAddressModuleFactory(
  @JvmField val module: ChangeAddressModule,
  @JvmField val schedulerProvider: Provider<SchedulerProviderV2>,
  @JvmField val checkoutAddressInteractorProvider: Provider<CheckoutAddressInteractor>,
  @JvmField val getUserDataInteractorProvider: Provider<GetUserDataInteractor>,
  @JvmField val accountModelProvider: Provider<AccountModel>,
  @JvmField val firebaseDBModelProvider: Provider<FirebaseDBModel>
) : Provider<ChangeAddressPresenter> {

  /**
   * Whether the five dependencies are shared or freshly created depends on what each Provider
   * returns.
   */
  override fun get(): ChangeAddressPresenter {
    val schedulers = schedulerProvider.get()
    val checkoutAddressInteractor = checkoutAddressInteractorProvider.get()
    val getUserDataInteractor = getUserDataInteractorProvider.get()
    val accountModel = accountModelProvider.get()
    val firebaseDBModel = firebaseDBModelProvider.get()
    // The argument order must match the presenter constructor's parameter order.
    return ChangeAddressPresenter(schedulers, checkoutAddressInteractor, getUserDataInteractor, accountModel, firebaseDBModel)
  }
}
