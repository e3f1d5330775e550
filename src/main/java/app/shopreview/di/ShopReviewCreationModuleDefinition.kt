/*
 * Registers the shop review presenter scoped to the activity's class, then declares that scope
 * with an empty block.
 */
package app.shopreview.di

import app.util.registerDefinition
import by.dorrinix.catalog.screen.add_review_shop.ShopReviewCreationActivity
import by.dorrinix.catalog.screen.add_review_shop.ShopReviewCreationPresenter
import definitions.ScopedDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Registers the presenter within the scope of [ShopReviewCreationActivity].
 */
object ShopReviewCreationModuleDefinition :
    (Module) -> Unit {
  override fun invoke(module: Module) {
    // An activity class keys this scope, not a fragment, so the presenter resolves only in that
    // activity's scope.
    val scope = TypeQualifier(ShopReviewCreationActivity::class)
    registerDefinition(ScopedDefinition(scope,
        ShopReviewCreationPresenter::class, null, ShopReviewCreationPresenterDefinition, 3), module)
    module.scope(scope) {}
  }
}
