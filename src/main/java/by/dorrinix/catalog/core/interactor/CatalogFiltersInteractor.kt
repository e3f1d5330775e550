/*
 * Pairs a CatalogModel with an HttpErrorTransformer in a plain holder that declares no methods.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class CatalogFiltersInteractor(
    val catalogModel: CatalogModel,
    val authBackend: HttpErrorTransformer
)
