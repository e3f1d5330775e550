/*
 * Constructs ShopReviewsInteractor from the review and account models, each resolved by type with
 * get().
 */
package app.di2

import by.dorrinix.catalog.core.interactor.ShopReviewsInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val ReviewInteractorProvider: Scope.(ParametersHolder) -> ShopReviewsInteractor =
    {
        ShopReviewsInteractor(reviewModel = get(), accountModel = get())
    }
