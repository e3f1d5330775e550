/*
 * Builds an OrderInfoPresenter through the javax.inject Provider contract: get() takes one value
 * from each of eighteen dependency providers, null-checks the module and passes all the values to
 * the presenter constructor. The factory keeps no state beyond the providers handed to its
 * constructor. Every get() therefore yields a new presenter, while whether the dependencies
 * themselves are shared depends on the providers supplied.
 */
package by.dorrinix.catalog.core.di.order_info

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.catalog.core.interactor.CancelDetachedOrderInteractor
import by.dorrinix.catalog.core.interactor.CancelOrderInteractor
import by.dorrinix.catalog.core.interactor.FakeDeliveryInteractor
import by.dorrinix.catalog.core.interactor.GetCartPositionsInteractor
import by.dorrinix.catalog.core.interactor.GetCreditCardsInteractor
import by.dorrinix.catalog.core.interactor.GetGuestOrderInfoIteractor
import by.dorrinix.catalog.core.interactor.GetOrderInfoIteractor
import by.dorrinix.catalog.core.interactor.GetShopInteractor
import by.dorrinix.catalog.core.interactor.RestoreFlowStateInteractor
import by.dorrinix.catalog.core.interactor.UpdateCreditCardInteractor
import by.dorrinix.catalog.core.mapping.CheckoutFlowStateMapping
import by.dorrinix.catalog.core.payment.centrifuge.PaymentCentrifuge
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.qr_onboarding.QrOnboardingStorage
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.order_info.OrderInfoPresenter

import java.util.Objects

import javax.inject.Provider

/**
 * Constructing the factory resolves nothing, because the providers are stored and queried only
 * inside get(). The module is used for nothing but the null check there.
 */
class OrderInfoModule_ProvidePresenterFactory(
  val module: OrderInfoModule,
  val getOrderInfoInteractorProvider: Provider<GetOrderInfoIteractor>,
  val getGuestOrderInfoInteractorProvider: Provider<GetGuestOrderInfoIteractor>,
  val getCreditCardsInteractorProvider: Provider<GetCreditCardsInteractor>,
  val fakeDeliveryInteractorProvider: Provider<FakeDeliveryInteractor>,
  val cancelOrderInteractorProvider: Provider<CancelOrderInteractor>,
  val accountModelProvider: Provider<AccountModel>,
  val paymentCentrifugeProvider: Provider<PaymentCentrifuge>,
  val updateCreditCardInteractorProvider: Provider<UpdateCreditCardInteractor>,
  val restoreFlowStateInteractorProvider: Provider<RestoreFlowStateInteractor>,
  val checkoutSyncModuleProvider: Provider<CheckoutSyncModule>,
  val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
  val qrOnboardingStorageProvider: Provider<QrOnboardingStorage>,
  val getCartPositionsInteractorProvider: Provider<GetCartPositionsInteractor>,
  val checkoutFlowStateMappingProvider: Provider<CheckoutFlowStateMapping>,
  val firebaseDBModelProvider: Provider<FirebaseDBModel>,
  val tellenixCacheProvider: Provider<TellenixCache>,
  val getShopInteractorProvider: Provider<GetShopInteractor>,
  val cancelDetachedOrderInteractorProvider: Provider<CancelDetachedOrderInteractor>
) : Provider<OrderInfoPresenter> {
  /**
   * Resolves the providers in field order, one get() on each per call, so building one presenter
   * takes eighteen lookups. An exception from any provider aborts the call before the module check
   * and before any presenter exists.
   */
  override fun get(): OrderInfoPresenter {
    // The order of these fetches only decides when each provider runs; the constructor slot each
    // value fills is fixed by the argument list below.
    val getOrderInfoIteractor = getOrderInfoInteractorProvider.get()

    val getGuestOrderInfoIteractor = getGuestOrderInfoInteractorProvider.get()

    val getCreditCardsInteractor = getCreditCardsInteractorProvider.get()

    val fakeDeliveryInteractor = fakeDeliveryInteractorProvider.get()

    val cancelOrderInteractor = cancelOrderInteractorProvider.get()

    val accountModel = accountModelProvider.get()

    val paymentCentrifuge = paymentCentrifugeProvider.get()

    val updateCreditCardInteractor = updateCreditCardInteractorProvider.get()

    val restoreFlowStateInteractor = restoreFlowStateInteractorProvider.get()

    val checkoutSyncModule = checkoutSyncModuleProvider.get()

    val schedulerProviderV2 = schedulerProviderV2Provider.get()

    val qrOnboardingStorage = qrOnboardingStorageProvider.get()

    val getCartPositionsInteractor = getCartPositionsInteractorProvider.get()

    val checkoutFlowStateMapping = checkoutFlowStateMappingProvider.get()

    val firebaseDBModel = firebaseDBModelProvider.get()

    val tellenixCache = tellenixCacheProvider.get()

    val getShopInteractor = getShopInteractorProvider.get()

    // Last fetch; cancelDetachedOrderInteractor also goes last in the constructor call, as it does
    // in the field list.
    val cancelDetachedOrderInteractor = cancelDetachedOrderInteractorProvider.get()
    // Objects.requireNonNull throws NullPointerException for a null module; since it follows all
    // eighteen fetches, those providers have already run by then.
    Objects.requireNonNull(module)
    // Arguments are positional and do not follow the field order: getShopInteractor goes
    // fourteenth, ahead of checkoutFlowStateMapping, firebaseDBModel and tellenixCache. Keep this
    // list in step with the presenter's parameter order, not with the providers above.
    return OrderInfoPresenter(getOrderInfoIteractor, getGuestOrderInfoIteractor, getCreditCardsInteractor, fakeDeliveryInteractor, cancelOrderInteractor, accountModel, paymentCentrifuge, updateCreditCardInteractor, restoreFlowStateInteractor, checkoutSyncModule, schedulerProviderV2, qrOnboardingStorage, getCartPositionsInteractor, getShopInteractor, checkoutFlowStateMapping, firebaseDBModel, tellenixCache, cancelDetachedOrderInteractor)
  }
  }
