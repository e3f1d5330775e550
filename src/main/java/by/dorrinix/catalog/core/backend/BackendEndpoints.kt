package by.dorrinix.catalog.core.backend

object BackendEndpoints {

    object Callback {
        const val CALLBACK_URL = "https://www.catalog.example/"
        const val CALLBACK_ORDER_URL = "https://cart.catalog.example/orders/"
    }

    object Endpoints {
        const val API_CART = "cart.api"
        const val API_DELIVERY = "delivery.api"
        const val API_CATALOG = "catalog.api"
        const val API_SECOND = "second.api"
        const val API_GEO = "geo.api"
        const val API_REVIEW = "review.api"
        const val API_SHOP = "shop.api"
        const val API_USER = "user.api"
        const val API_PAY_GATE = "paygate.api"
        const val API_UPLOAD = "upload.api"
        const val API_RECOMMENDATIONS = "recommendations.api"
        const val API_CREDENTIALS = "credentials.api"
        const val API_STREAMS = "api.shopstory"
        const val NOTIFICATIONS: String = "notifications"
        const val SOCKET: String = "wss://notifications.%s/centrifugo/connection/websocket"
    }

    /**
     * No trailing slash is added here, unlike createNewEndpoint.
     */
    private fun createEndpoint(domain: String, endpoint: String): String
        = String.format("https://%s.%s", endpoint, domain)

    private fun createNewEndpoint(domain: String): String
        = "https://api.$domain/"

    fun forUserApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_USER)

    fun forCartApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_CART)

    fun formatPaymentSocket(domain: String): String = String.format(Endpoints.SOCKET, domain)

    fun forGeoApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_GEO)

    fun forCatalogApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_CATALOG)

    fun forReviewApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_REVIEW)

    fun forShopApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_SHOP)

    fun forShopNewApi(domain: String): String
        = createNewEndpoint(domain)


    fun forPayGateApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_PAY_GATE)

    fun forUploadApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_UPLOAD)

    fun forRecommendationsApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_RECOMMENDATIONS)

    fun forCredentialsApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_CREDENTIALS)

    fun forSecondApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_SECOND)

    /**
     * The plain "notifications" label gives the host notifications.<domain>, the same host the
     * payment socket targets.
     */
    fun forNotificationsApi(domain: String): String
        = createEndpoint(domain, Endpoints.NOTIFICATIONS)

    fun forDeliveryApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_DELIVERY)

    fun forStreamsApi(domain: String): String
        = createEndpoint(domain, Endpoints.API_STREAMS)
}
