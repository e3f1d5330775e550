package by.dorrinix.catalog.core.interactor

import app.cart.mapping.WidgetSwitchHolder
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

/**
 * Groups the catalog model with the widget switch holder and holds no logic.
 */
class CatalogDependencies2(
    val catalogModel: CatalogModel,
    val dataSource: WidgetSwitchHolder
)
