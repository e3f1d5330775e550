/*
 * Supplies DeliveryInteractor instances from a DeliveryModel plus two error-handling
 * collaborators, an ErrorTransformer from the authentication package and BackendErrors. No cart or
 * account model is involved, unlike most factories in this package.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.BackendErrors;
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel;

import javax.inject.Provider;

public final class DeliveryInteractor_Factory implements Provider<DeliveryInteractor> {
  public final Provider<DeliveryModel> deliveryModelProvider;

  public final Provider<ErrorTransformer> errorTransformerProvider;

  public final Provider<BackendErrors> backendErrorsProvider;

  public DeliveryInteractor_Factory(Provider<DeliveryModel> deliveryModelProvider,
      Provider<ErrorTransformer> errorTransformerProvider,
      Provider<BackendErrors> backendErrorsProvider) {
    this.deliveryModelProvider = deliveryModelProvider;
    this.errorTransformerProvider = errorTransformerProvider;
    this.backendErrorsProvider = backendErrorsProvider;
  }

  @Override
  public DeliveryInteractor get() {
    // Resolves the delivery model, transformer and backend errors in that order, once per call.
    return new DeliveryInteractor(deliveryModelProvider.get(), errorTransformerProvider.get(), backendErrorsProvider.get());
  }
}
