package by.dorrinix.catalog.core.backend.entity.navigation

import com.google.gson.annotations.SerializedName

/**
 * Описание возможных настроек элементов навигации.
 */
enum class NavigationElementType {
    /** Внешняя ссылка. */
    @SerializedName(Keys.EXTERNAL)
    EXTERNAL,

    /** Ссылка в приложении. */
    @SerializedName(Keys.INTERNAL)
    INTERNAL,

    /** Главная страница каталога. */
    @SerializedName(Keys.NAVIGATION)
    NAVIGATION,

    /** Категория товаров. */
    @SerializedName(Keys.CATEGORY)
    CATEGORY,

    /** Подкатегория товаров первого уровня. */
    @SerializedName(Keys.SUBCATEGORY)
    SUBCATEGORY,

    /** Подкатегория товаров второго уровня. */
    @SerializedName(Keys.SUBCATEGORY_SECOND)
    SUBCATEGORY_SECOND,

    /** Страница товара. */
    @SerializedName(Keys.PRODUCT)
    PRODUCT,

    /** Страница цен товара. */
    @SerializedName(Keys.PRODUCT_OFFERS)
    PRODUCT_OFFERS,

    /** Страница отзывов товара. */
    @SerializedName(Keys.PRODUCT_REVIEWS)
    PRODUCT_REVIEWS,

    /** Страница добавления отзыва о товаре. */
    @SerializedName(Keys.PRODUCT_REVIEW_CREATE)
    PRODUCT_REVIEW_CREATE,

    /** Страница магазина. */
    @SerializedName(Keys.SHOP)
    SHOP,

    /** Страница магазина: о нас. */
    @SerializedName(Keys.SHOP_ABOUT)
    SHOP_ABOUT,

    /** Страница магазина: отзывы. */
    @SerializedName(Keys.SHOP_REVIEWS)
    SHOP_REVIEWS,

    /** Страница магазина: каталог. */
    @SerializedName(Keys.SHOP_CATEGORY)
    SHOP_CATEGORY,

    /** Страница магазина: создание отзыва. */
    @SerializedName(Keys.SHOP_REVIEW_CREATE)
    SHOP_REVIEW_CREATE,

    /** Страница сравнения товаров. */
    @SerializedName(Keys.CATALOG_COMPARE)
    CATALOG_COMPARE,

    /** Страница объявлений. */
    @SerializedName(Keys.PRODUCT_SECOND_OFFERS)
    PRODUCT_SECOND_OFFERS,

    /** Страница открытых объявлений. */
    @SerializedName(Keys.SECOND_OPEN)
    SECOND_OPEN,

    /** Страница закрытых объявлений. */
    @SerializedName(Keys.SECOND_CLOSED)
    SECOND_CLOSED,

    /** Страница объявлений на модерации. */
    @SerializedName(Keys.SECOND_MODERATION)
    SECOND_MODERATION,

    /** Страница объявления. */
    @SerializedName(Keys.SECOND_OFFER)
    SECOND_OFFER,

    /** Страница корзины. */
    @SerializedName(Keys.CART)
    CART,

    /** Страница заказов. */
    @SerializedName(Keys.ORDERS)
    ORDERS,

    /** Страница всех суперцен. */
    @SerializedName(Keys.ALL_SUPERPRICES)
    ALL_SUPERPRICES,

    /** Страница суперцен в категории. */
    @SerializedName(Keys.SUPERPRICES_CATEGORY)
    SUPERPRICES_CATEGORY,

    /** Страница кобренда. */
    @SerializedName(Keys.TELLENIX)
    TELLENIX;

    /**
     * Ключи типов элементов.
     */
    object Keys {
        /** Внешняя ссылка. */
        const val EXTERNAL = "external"

        /** Ссылка в приложении. */
        const val INTERNAL = "onliner"

        /** Главная страница каталога. */
        const val NAVIGATION = "onliner.catalog.main"

        /** Категория товаров. */
        const val CATEGORY = "onliner.catalog.category"

        /** Подкатегория товаров первого уровня. */
        const val SUBCATEGORY = "onliner.catalog.schema"

        /** Подкатегория товаров второго уровня. */
        const val SUBCATEGORY_SECOND = "onliner.catalog.schema.second"

        /** Страница товара. */
        const val PRODUCT = "onliner.catalog.product"

        /** Страница цен товара. */
        const val PRODUCT_OFFERS = "onliner.catalog.product.positions"

        /** Страница отзывов товара. */
        const val PRODUCT_REVIEWS = "onliner.catalog.product.reviews"

        /** Страница добавления отзыва о товаре. */
        const val PRODUCT_REVIEW_CREATE = "onliner.catalog.product.reviews.create"

        /** Страница магазина. */
        const val SHOP = "onliner.catalog.shop"

        /** Страница магазина: о нас. */
        const val SHOP_ABOUT = "onliner.catalog.shop.about"

        /** Страница магазина: отзывы. */
        const val SHOP_REVIEWS = "onliner.catalog.shop.reviews"

        /** Страница магазина: каталог. */
        const val SHOP_CATEGORY = "onliner.catalog.shop.category"

        /** Страница магазина: создание отзыва. */
        const val SHOP_REVIEW_CREATE = "onliner.catalog.shop.create"

        /** Страница сравнения товаров. */
        const val CATALOG_COMPARE = "onliner.catalog.compare"

        /** Страница объявлений. */
        const val PRODUCT_SECOND_OFFERS = "onliner.catalog.second"

        /** Страница открытых объявлений. */
        const val SECOND_OPEN = "onliner.catalog.second.open"

        /** Страница закрытых объявлений. */
        const val SECOND_CLOSED = "onliner.catalog.second.closed"

        /** Страница объявлений на модерации. */
        const val SECOND_MODERATION = "onliner.catalog.second.moderation"

        /** Страница объявления. */
        const val SECOND_OFFER = "onliner.catalog.second.offer"

        /** Страница корзины. */
        const val CART = "onliner.catalog.cart.main"

        /** Страница заказов. */
        const val ORDERS = "onliner.catalog.cart.orders"

        /** Страница всех суперцен. */
        const val ALL_SUPERPRICES = "onliner.catalog.lanrilia"

        /** Страница суперцен в категории. */
        const val SUPERPRICES_CATEGORY = "onliner.catalog.lanrilia.category"

        /** Страница кобренда. */
        const val TELLENIX = "onliner.profile.tellenix"
    }

    companion object {
        /**
         * Возвращает тип элемента навигации по ключу из ответа API.
         *
         * @param key is string key to get navigation type from.
         * @return type is element's one of declared in enum.
         */
        fun from(key: String?): NavigationElementType {
            // A null or empty key is rejected with IllegalArgumentException instead of mapping to
            // a default type, so callers must be ready to catch it.
            if (key.isNullOrEmpty()) throw IllegalArgumentException("Navigation element key is empty.")
            // Any key that starts with "onliner.catalog.category" becomes CATEGORY before
            // matching, e.g. "onliner.catalog.category.tv" gives CATEGORY. So no other key may
            // begin with that prefix, or it would never reach its own branch.
            return when (val processedKey = if (key.startsWith(Keys.CATEGORY)) Keys.CATEGORY else key) {
                // Apart from the category prefix, keys match exactly and case-sensitively.
                // "onliner.catalog.shop.x" is not SHOP: it reaches the else branch and throws.
                // Each constant needs a branch here as well as its SerializedName annotation, and both
                // read the same Keys value.
                Keys.EXTERNAL -> EXTERNAL
                // "onliner" matches only on its own, not as a prefix, so other "onliner.*" keys
                // that are not listed here throw.
                Keys.INTERNAL -> INTERNAL
                Keys.NAVIGATION -> NAVIGATION
                Keys.CATEGORY -> CATEGORY
                Keys.SUBCATEGORY -> SUBCATEGORY
                Keys.SUBCATEGORY_SECOND -> SUBCATEGORY_SECOND
                Keys.PRODUCT -> PRODUCT
                Keys.PRODUCT_OFFERS -> PRODUCT_OFFERS
                Keys.PRODUCT_REVIEWS -> PRODUCT_REVIEWS
                Keys.PRODUCT_REVIEW_CREATE -> PRODUCT_REVIEW_CREATE
                Keys.SHOP -> SHOP
                Keys.SHOP_ABOUT -> SHOP_ABOUT
                Keys.SHOP_REVIEWS -> SHOP_REVIEWS
                Keys.SHOP_CATEGORY -> SHOP_CATEGORY
                Keys.SHOP_REVIEW_CREATE -> SHOP_REVIEW_CREATE
                Keys.CATALOG_COMPARE -> CATALOG_COMPARE
                Keys.PRODUCT_SECOND_OFFERS -> PRODUCT_SECOND_OFFERS
                Keys.SECOND_OPEN -> SECOND_OPEN
                Keys.SECOND_CLOSED -> SECOND_CLOSED
                Keys.SECOND_MODERATION -> SECOND_MODERATION
                Keys.SECOND_OFFER -> SECOND_OFFER
                Keys.CART -> CART
                Keys.ORDERS -> ORDERS
                Keys.ALL_SUPERPRICES -> ALL_SUPERPRICES
                Keys.SUPERPRICES_CATEGORY -> SUPERPRICES_CATEGORY
                Keys.TELLENIX -> TELLENIX
                else -> throw IllegalArgumentException("Navigation element key is not supported.")
            }
        }
    }
}
