/*
 * Keeps one nullable Product in a singleton, shared by every class that injects it.
 */
package by.dorrinix.catalog.screen.configurations_switch.storage

import by.dorrinix.catalog.core.backend.entity.product.Product

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigurationProductStorage @Inject constructor() {
    var product: Product? = null
}
