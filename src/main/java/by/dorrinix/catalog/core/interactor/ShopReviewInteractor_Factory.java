/*
 * Produces ShopReviewInteractor objects, each wired with a ReviewModel and an AccountModel
 * obtained from the injected providers when get() is called.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.review.ReviewModel;

import javax.inject.Provider;

public final class ShopReviewInteractor_Factory implements Provider {
  public final Provider<ReviewModel> reviewModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public ShopReviewInteractor_Factory(Provider<ReviewModel> reviewModelProvider,
      Provider<AccountModel> accountModelProvider) {
    this.reviewModelProvider = reviewModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public Object get() {
    return new ShopReviewInteractor(reviewModelProvider.get(), accountModelProvider.get());
  }
}
