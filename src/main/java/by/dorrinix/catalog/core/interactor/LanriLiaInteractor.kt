/*
 * Holds the Android context, the catalog model and the error transformer. LanriLiaFacetsFunction
 * reads the context from it. It also fetches pages of LanriLia products, wrapping the model's
 * Observable with the account error transformer.
 */
package by.dorrinix.catalog.core.interactor

import android.content.Context

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

import io.reactivex.Observable

class LanriLiaInteractor(
        val context: Context,
        val catalogModel: CatalogModel,
        val errorTransformer: ErrorTransformer
) {

    /**
     * By default there is no filter and no query, page 1 and 20 items per page. element has no
     * default, so callers must pass it, even if only as null.
     */
    fun getLanriLiaProducts(filter: CatalogFilter? = null,
                                query: String? = null,
                                element: NavigationElement?,
                                page: Int = 1,
                                pageSize: Int = 20): Observable<ProductsResult> {
        return OnlinerAccount.Type.applyErrorTransformer(catalogModel.getLanriLiaProducts(filter, query, element, page, pageSize), errorTransformer)
    }
}
