/*
 * Groups the catalog model with an error transformer as public dependencies for callers to read.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class GetNavigationClassifierInteractor(
	val catalog: CatalogModel,
	val errorTransformer: ErrorTransformer
)
