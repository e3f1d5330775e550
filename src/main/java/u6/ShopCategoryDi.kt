/*
 * Registers two presenters in one Koin module, each tied to the scope named after its screen
 * class: the single-category activity and the category products fragment. Each definition is
 * wrapped in a ScopedInstanceFactory and indexed on the module before its scope is declared. The
 * file-level opt-in admits these internal Koin calls.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package u6

import by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryActivity
import by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryPresenter
import by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsFragment
import by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsPresenter
import definition.FactoryBeanDefinition
import org.koin.dsl.module
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.TypeQualifier

val shopCategoryModule = module {
    val activityScope = TypeQualifier(ShopSingleCategoryActivity::class)
    indexPrimaryType(ScopedInstanceFactory(FactoryBeanDefinition(activityScope, ShopSingleCategoryPresenter::class,
            null, ShopSingleCategoryPresenterFactory, 3)))
    // The empty block only declares the scope; its presenter was already indexed above.
    scope(activityScope) {}
    val fragmentScope = TypeQualifier(ShopCategoryProductsFragment::class)
    val productsDefinition = FactoryBeanDefinition(fragmentScope, ShopCategoryProductsPresenter::class,
            null, ShopCategoryProductsPresenterFactory, 3)
    indexPrimaryType(ScopedInstanceFactory(productsDefinition))
    scope(fragmentScope) {}
}
