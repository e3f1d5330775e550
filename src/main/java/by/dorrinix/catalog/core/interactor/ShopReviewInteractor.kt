/*
 * Holds the review and account models as public properties. It defines no methods of its own.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel

class ShopReviewInteractor(
        val reviewModel: ReviewModel,
        val accountModel: AccountModel
)
