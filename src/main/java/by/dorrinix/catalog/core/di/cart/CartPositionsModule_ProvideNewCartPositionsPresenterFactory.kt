/*
 * Assembles the cart positions presenter from eighteen collaborators: interactors that read and
 * edit the cart, delivery-town read and write, cart storage, synchronisation and merge, account
 * and Firebase database models, the pickup point cache, an error transformer and a scheduler. It
 * also receives the sync module and flow-state interactor for both regular and guest checkout. The
 * factory stores a javax.inject Provider for each and asks none of them for a value until get()
 * runs.
 */
package by.dorrinix.catalog.core.di.cart

import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.cache.PickupPointsCache
import by.dorrinix.catalog.core.interactor.ChangeProductQuantityInteractor
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.interactor.DeleteProductInteractor
import by.dorrinix.catalog.core.interactor.DetachedCartInteractor
import by.dorrinix.catalog.core.interactor.GetCartPositionsInteractor
import by.dorrinix.catalog.core.interactor.GetDeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutFlowStateInteractor
import by.dorrinix.catalog.core.interactor.PutDeliveryTownInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.usecase.MergeCartUseCase
import by.dorrinix.catalog.screen.cart.CartPositionsPresenter
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout_guest.checkout_sync.CheckoutGuestSyncModule

import javax.inject.Provider

/**
 * Every constructor parameter except the module corresponds to one argument in get(), in the same
 * order. Adding a presenter dependency means adding a provider here and an argument in the
 * matching position below. syncModelProvider yields a CheckoutSyncModule and
 * checkoutGuestSyncModuleProvider a CheckoutGuestSyncModule. mCheckoutFlowInteractorProvider and
 * mGuestCheckoutFlowInteractorProvider likewise split regular from guest checkout state.
 */
class CartPositionsModule_ProvideNewCartPositionsPresenterFactory(
  val module: CartPositionsModule,
  val mGetCartPositionsInteractorProvider: Provider<GetCartPositionsInteractor>,
  val mChangeProductQuantityInteractorProvider: Provider<ChangeProductQuantityInteractor>,
  val mDeleteProductInteractorProvider: Provider<DeleteProductInteractor>,
  val mGetDeliveryTownInteractorProvider: Provider<GetDeliveryTownInteractor>,
  val mPutDeliveryTownInteractorProvider: Provider<PutDeliveryTownInteractor>,
  val cartSynchronizerProvider: Provider<CartSynchronizer>,
  val mSchedulerProviderV2Provider: Provider<SchedulerProviderV2>,
  val mAccountModelProvider: Provider<AccountModel>,
  val mCatalogErrorTransformerProvider: Provider<CatalogErrorTransformer>,
  val syncModelProvider: Provider<CheckoutSyncModule>,
  val checkoutGuestSyncModuleProvider: Provider<CheckoutGuestSyncModule>,
  val mCheckoutFlowInteractorProvider: Provider<CheckoutFlowStateInteractor>,
  val mGuestCheckoutFlowInteractorProvider: Provider<GuestCheckoutFlowStateInteractor>,
  val mFirebaseDBModelProvider: Provider<FirebaseDBModel>,
  val mPickupPointsCacheProvider: Provider<PickupPointsCache>,
  val mCartStorageProvider: Provider<CartStorage>,
  val mDetachedCartInteractorProvider: Provider<DetachedCartInteractor>,
  val mMergeCartUseCaseProvider: Provider<MergeCartUseCase>
) : Provider<CartPositionsPresenter> {
  /**
   * Each call resolves all eighteen providers in argument order, from GetCartPositionsInteractor
   * through MergeCartUseCase, and builds a new presenter. Whether presenters share collaborators
   * depends on how each provider is bound. Arguments are positional, so their order must follow
   * CartPositionsPresenter's parameter list. If any provider throws, the exception leaves get()
   * and no presenter is created.
   */
  override fun get(): CartPositionsPresenter = CartPositionsPresenter(
      mGetCartPositionsInteractorProvider.get(),
      mChangeProductQuantityInteractorProvider.get(), mDeleteProductInteractorProvider.get(),
      mGetDeliveryTownInteractorProvider.get(), mPutDeliveryTownInteractorProvider.get(),
      cartSynchronizerProvider.get(), mSchedulerProviderV2Provider.get(),
      mAccountModelProvider.get(), mCatalogErrorTransformerProvider.get(),
      syncModelProvider.get(), checkoutGuestSyncModuleProvider.get(),
      mCheckoutFlowInteractorProvider.get(), mGuestCheckoutFlowInteractorProvider.get(),
      mFirebaseDBModelProvider.get(), mPickupPointsCacheProvider.get(), mCartStorageProvider.get(),
      mDetachedCartInteractorProvider.get(), mMergeCartUseCaseProvider.get())
}
