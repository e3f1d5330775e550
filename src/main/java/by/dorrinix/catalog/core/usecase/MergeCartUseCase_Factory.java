/*
 * Builds a MergeCartUseCase from six injected providers. The constructor only stores the providers
 * and calls none of them, so no dependency is resolved until get runs. Each get call then asks
 * every provider for a value in a fixed order and passes the six results to a new
 * MergeCartUseCase. Whether those dependencies are shared or fresh on each call depends on the
 * providers passed in, not on this factory.
 */
package by.dorrinix.catalog.core.usecase;

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel;
import by.dorrinix.catalog.core.interactor.DetachedCartInteractor;
import by.dorrinix.catalog.core.interactor.PutDeliveryTownInteractor;
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2;
import by.dorrinix.catalog.core.storage.cart.CartStorage;
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer;

import javax.inject.Provider;

public final class MergeCartUseCase_Factory implements Provider {

    public final Provider<DetachedCartInteractor> detachedCartInteractor;

    public final Provider<FirebaseDBModel> firebaseDBModel;

    public final Provider<CartStorage> cartStorage;

    public final Provider<SchedulerProviderV2> schedulerProvider;

    public final Provider<CartSynchronizer> cartSynchronizer;

    public final Provider<PutDeliveryTownInteractor> putDeliveryTownInteractor;

    /**
     * Only stores the references; a dependency that cannot be built yet fails later, when get is
     * called, not here.
     */
    public MergeCartUseCase_Factory(Provider<DetachedCartInteractor> detachedCartInteractor,
                                    Provider<FirebaseDBModel> firebaseDBModel,
                                    Provider<CartStorage> cartStorage,
                                    Provider<SchedulerProviderV2> schedulerProvider,
                                    Provider<CartSynchronizer> cartSynchronizer,
                                    Provider<PutDeliveryTownInteractor> putDeliveryTownInteractor) {

        this.detachedCartInteractor = detachedCartInteractor;
        this.firebaseDBModel = firebaseDBModel;
        this.cartStorage = cartStorage;
        this.schedulerProvider = schedulerProvider;
        this.cartSynchronizer = cartSynchronizer;
        this.putDeliveryTownInteractor = putDeliveryTownInteractor;
    }

    /**
     * Resolves all six providers on every call, so each call returns a distinct use case. The
     * return type is Object, so callers must cast it to MergeCartUseCase. If any provider throws,
     * the exception passes through and no use case is created; providers later in the order are
     * not called.
     */
    @Override
    public Object get() {

        DetachedCartInteractor detachedCartInteractor = this.detachedCartInteractor.get();
        FirebaseDBModel firebaseDBModel = this.firebaseDBModel.get();
        CartStorage cartStorage = this.cartStorage.get();
        SchedulerProviderV2 schedulerProvider = this.schedulerProvider.get();
        CartSynchronizer cartSynchronizer = this.cartSynchronizer.get();
        PutDeliveryTownInteractor putDeliveryTownInteractor = this.putDeliveryTownInteractor.get();

        // Arguments follow the same order in which the providers were declared, stored and
        // resolved above.
        return new MergeCartUseCase(detachedCartInteractor,
                firebaseDBModel,
                cartStorage,
                schedulerProvider,
                cartSynchronizer,
                putDeliveryTownInteractor);
    }
}
