/*
 * Holds the backend links and the catalog model. ResolveUrlFunction reads backendLinks from it.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.BackendLinks
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class ResolveUrlInteractor(
        val backendLinks: BackendLinks,
        val catalogModel: CatalogModel
)
