package by.dorrinix.catalog.core.interactor

import app.cart.mapping.WidgetSwitchHolder
import app.widget.model.WidgetGroup
import by.dorrinix.catalog.core.backend.entity.widgets.PageWidgets
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

/**
 * Groups the catalog model with the widget switch holder; [mapFromEntities] turns a loaded page of
 * widgets into the widget groups the main screen shows.
 */
class CatalogDependencies2(
    val catalogModel: CatalogModel,
    val dataSource: WidgetSwitchHolder
) {
    fun mapFromEntities(widgetsData: PageWidgets): List<WidgetGroup> = PageWidgetsMapper(this)(widgetsData)
}
