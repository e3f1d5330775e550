/*
 * Acts as a Koin definition in the form of a plain function object, building an AddReviewPresenter
 * whose four arguments are each resolved from the given scope.
 */
package app.review

import by.dorrinix.catalog.screen.add_review_product.presentation.AddReviewPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewProductDefinition : Function2<Scope, ParametersHolder, AddReviewPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddReviewPresenter = AddReviewPresenter(
        scope.get(), scope.get(), scope.get(), scope.get()
    )
}
