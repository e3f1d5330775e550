/*
 * Fetches one page of products for a filter, an optional query and a navigation element. The
 * catalog model's stream is routed through applyErrorTransformer with the supplied transformer
 * before it is returned.
 */
package by.dorrinix.catalog.core.interactor

import android.content.Context
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.authentication.core.account.OnlinerAccount

class FacetsInteractor(val context: Context, val catalogModel: CatalogModel, val authProvider: HttpErrorTransformer) {

    /**
     * Because query defaults to null, callers with no search text still get a filtered page. page
     * and pageSize go to the catalog model unchanged.
     */
    fun getLanriLiaProducts(filter: CatalogFilter, query: String? = null, navEl: NavigationElement, page: Int, pageSize: Int): io.reactivex.Observable<ProductsResult> {
        return OnlinerAccount.Type.applyErrorTransformer(catalogModel.getLanriLiaProducts(filter, query, navEl, page, pageSize), authProvider)
    }

}
