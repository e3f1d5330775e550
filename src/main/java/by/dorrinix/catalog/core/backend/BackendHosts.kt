/*
 * Builds the map from short host aliases to full host names. The catalog and shop hosts go under
 * the domain given to of, while both content hosts always use the fixed portal domain.
 */
package by.dorrinix.catalog.core.backend

object BackendHosts {

    object Addresses {
        const val API_CATALOG = "catalog.api"
        const val API_SHOP = "shop.api"
        const val CONTENT_1 = "content"
        const val CONTENT_2 = "content2"
        const val DOMAIN_ONLINER = "portal.example"
    }

    object Aliases {
        const val API_CATALOG = "catalog"
        const val API_SHOP = "shop"
        const val CONTENT_1 = "content"
        const val CONTENT_2 = "content2"
    }

    /**
     * Puts the address before the domain, e.g. ("portal.example", "content") gives
     * content.portal.example.
     */
    private fun createAddress(domain: String, address: String): String {
        return String.format("%s.%s", address, domain)
    }

    /**
     * Each call builds a new mutable map with four entries.
     */
    fun of(domain: String): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put(Aliases.API_CATALOG, createAddress(domain, Addresses.API_CATALOG))
            put(Aliases.API_SHOP, createAddress(domain, Addresses.API_SHOP))
            put(Aliases.CONTENT_1, createAddress(Addresses.DOMAIN_ONLINER, Addresses.CONTENT_1))
            put(Aliases.CONTENT_2, createAddress(Addresses.DOMAIN_ONLINER, Addresses.CONTENT_2))
        }
    }

}
