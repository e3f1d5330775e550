/*
 * Turns the headers of a response into a NavigationElement. The page type header selects a
 * NavigationElementType, and the links header is parsed into a map from link relation to URL,
 * which a type-specific factory turns into navigation URLs. Parsing first splits the header into
 * one component per link, then reads each component's rel part and angle-bracketed URL part. Each
 * URL passes through the injected UriConverter before it is stored, and the class keeps no other
 * state.
 */
package by.dorrinix.catalog.core.backend

import android.net.Uri

import by.dorrinix.catalog.core.backend.converter.UriConverter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationCartUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationCategoryUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationCompareUrl
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationMainUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationProductUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationEvlaDor
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSelviVex
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationShopCategoryUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationShopReviewsUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationShopUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSubcategoryUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationLanriliaUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationUrls
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus

import okhttp3.Headers

class BackendLinks(
    private val uriConverter: UriConverter
) {

    object HeaderNames {
        /**
         * Its value is expected as comma-joined entries of the form <url>; rel="name", which
         * parseLinks takes apart.
         */
        const val NAVIGATION_ELEMENT_LINKS = "X-Onliner-Links"
        const val NAVIGATION_ELEMENT_TYPE = "X-Onliner-Page-Type"
    }

    /**
     * The header value is null when the response lacks it, and NavigationElementType.from decides
     * what that maps to.
     */
    private fun createNavigationElementType(typeHeader: String?): NavigationElementType {
        return NavigationElementType.from(typeHeader)
    }

    /**
     * Product page types also receive the request url. ORDERS and TELLENIX yield no urls, and
     * unlisted types throw IllegalArgumentException. The second-offer status types ignore the
     * links.
     */
    private fun createNavigationElementUrls(
        elementType: NavigationElementType,
        linksHeader: String?,
        url: Uri?,
    ): NavigationUrls? {
        // The links are parsed before the type is examined, so parsing and URL conversion run even
        // for types that then return null, ignore the links or throw.
        val links = parseLinks(linksHeader)
        return when (elementType) {
            NavigationElementType.CATALOG_COMPARE -> NavigationCompareUrl.from(links)
            NavigationElementType.NAVIGATION -> NavigationMainUrls.from(links)
            NavigationElementType.CATEGORY -> NavigationCategoryUrls.from(links)
            NavigationElementType.SUBCATEGORY -> NavigationSubcategoryUrls.from(links)
            NavigationElementType.PRODUCT -> NavigationProductUrls.from(links, url)
            NavigationElementType.PRODUCT_REVIEWS -> NavigationProductUrls.from(links, url)
            NavigationElementType.PRODUCT_OFFERS -> NavigationProductUrls.from(links, url)
            NavigationElementType.PRODUCT_REVIEW_CREATE -> NavigationProductUrls.from(links, url)
            NavigationElementType.PRODUCT_SECOND_OFFERS -> NavigationProductUrls.from(links, url)
            NavigationElementType.SHOP -> NavigationShopUrls.from(links)
            NavigationElementType.SHOP_CATEGORY -> NavigationShopCategoryUrls.from(links)
            NavigationElementType.SHOP_ABOUT -> NavigationShopUrls.from(links)
            NavigationElementType.SHOP_REVIEWS -> NavigationShopReviewsUrls.from(links)
            NavigationElementType.SHOP_REVIEW_CREATE -> NavigationShopUrls.from(links)
            NavigationElementType.SUBCATEGORY_SECOND -> NavigationSubcategoryUrls.from(links)
            NavigationElementType.ORDERS -> null
            NavigationElementType.SECOND_OPEN -> NavigationSelviVex(GroupStatus.OPEN)
            NavigationElementType.SECOND_CLOSED -> NavigationSelviVex(GroupStatus.CLOSED)
            NavigationElementType.SECOND_MODERATION -> NavigationSelviVex(GroupStatus.MODERATION)
            NavigationElementType.SECOND_OFFER -> NavigationEvlaDor.from(links)
            NavigationElementType.CART -> NavigationCartUrls.from(links)
            NavigationElementType.ALL_SUPERPRICES,
            NavigationElementType.SUPERPRICES_CATEGORY -> NavigationLanriliaUrls.from(links)
            NavigationElementType.TELLENIX -> null

            else -> throw IllegalArgumentException(
                "Navigation element type is not supported."
            )
        }
    }

    /**
     * Any part beginning with rel counts, and the result is the text between its first and last
     * double quote, e.g. rel="next" gives next. With fewer than two quotes, the end index falls
     * before the start and substring throws.
     */
    private fun parseLinkRelation(linkComponent: String): String? {
        return if (linkComponent.startsWith(prefix = "rel")) {
            linkComponent.substring(
                linkComponent.indexOfFirst { it == '"' }.plus(1),
                linkComponent.indexOfLast { it == '"' }
            )
        } else {
            null
        }
    }

    private fun parseLinkUrl(linkComponent: String): String? {
        return if (linkComponent.startsWith(prefix = "<") && linkComponent.endsWith(suffix = ">")) {
            linkComponent.substring(
                linkComponent.indexOfFirst { it == '<' }.plus(1),
                linkComponent.indexOfLast { it == '>' }
            )
        } else {
            null
        }
    }

    // Maps each link relation of the links header to its converted URL.
    private fun parseLinks(linksHeader: String?): Map<String, String> {
        // A null header becomes an empty string, which splits into one empty component with no
        // parts, so the map comes back empty.
        return mutableMapOf<String, String>().also { links ->
            val splittedComponents = split(
                linksHeader ?: "",
                "\",<",
                "<",
                "\""
            )
            for (component in splittedComponents) {
                // A component like <url>; rel="next" yields a URL part and a rel part, which may
                // come in either order.
                val componentParts = component.trim().split(";")

                var linkRelation: String? = null
                var linkUrl: String? = null

                for (part in componentParts) {
                    val partToProcess = part.trim()

                    // Each part is parsed twice, once to test and once to store. If a component
                    // has several rel parts, the last one wins.
                    if (parseLinkRelation(linkComponent = partToProcess) != null) {
                        linkRelation = parseLinkRelation(linkComponent = partToProcess)
                    }

                    // Likewise, the last bracketed URL in a component is kept, and it is stored in
                    // the form the converter returns rather than as received.
                    if (parseLinkUrl(linkComponent = partToProcess) != null) {
                        linkUrl = uriConverter.transformUri(
                            Uri.parse(parseLinkUrl(linkComponent = partToProcess))
                        ).toString()
                    }
                }

                // Components missing either part are dropped, and a later component whose relation
                // was already seen overwrites the earlier URL.
                if (linkRelation != null && linkUrl != null) {
                    links[linkRelation] = linkUrl
                }
            }
        }
    }

    // Splits by the pattern and restores the prefix and postfix characters the pattern consumed.
    private fun split(
        string: String,
        pattern: String,
        appendPrefix: String,
        appendPostfix: String
    ): List<String> {
        // For <a>; rel="x",<b>; rel="y" the pattern consumes the closing quote and the opening
        // bracket, leaving <a>; rel="x and b>; rel="y". Entries joined by a comma followed by a
        // space do not match the pattern and stay in one piece.
        val stringSplitted = string.split(pattern).toMutableList()
        // One piece means the pattern never matched, so nothing was consumed and the string is
        // returned as is.
        if (stringSplitted.size > 1) {
            // The first piece lost only its closing quote and the last only its opening bracket.
            // Middle pieces lost both, and with two pieces the loop range is empty.
            stringSplitted[0] = String.format("%s%s", stringSplitted[0], appendPostfix)
            for (i in 1 until stringSplitted.size - 1) {
                stringSplitted[i] = String.format(
                    "%s%s%s", appendPrefix, stringSplitted[i], appendPostfix
                )
            }
            stringSplitted[stringSplitted.size - 1] = String.format(
                "%s%s", appendPrefix, stringSplitted[stringSplitted.size - 1]
            )
        }
        return stringSplitted
    }

    fun createNavigationElement(headers: Headers, url: Uri?): NavigationElement {
        // Headers returns the last value for a name, or null when the header is absent.
        val type = createNavigationElementType(headers[HeaderNames.NAVIGATION_ELEMENT_TYPE])
        val urls = createNavigationElementUrls(
            type, headers[HeaderNames.NAVIGATION_ELEMENT_LINKS], url
        )
        return NavigationElement("", type, urls)
    }

}
