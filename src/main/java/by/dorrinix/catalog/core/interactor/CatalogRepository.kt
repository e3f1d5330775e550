/*
 * Pairs a CatalogModel with an HttpErrorTransformer, and ShopInteractor uses both to load
 * navigation classifiers with error transformation.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class CatalogRepository(
    val catalogModel: CatalogModel,
    val authBackend: HttpErrorTransformer
)
