/*
 * Converts a PageWidgets response into WidgetGroup values, with one group for each widget that
 * survives mapping. The widget type picks a branch: products become ProductWidgetEntity lists,
 * schemas become LinkWithImage lists and carousels become ImagePair lists, and for the last two
 * the config decides the WidgetSchemaType. Elements missing required fields are dropped. A widget
 * is left out when its type or config can't be resolved or when all its elements are dropped, so
 * the output can be shorter than the input, or empty.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.widgets.PageWidgets
import by.dorrinix.catalog.core.backend.entity.widgets.WidgetType
import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetCarouselConfig
import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetLayoutType
import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetSchemasConfig
import by.dorrinix.catalog.core.backend.entity.widgets.elements.CarouselWidgetElement
import by.dorrinix.catalog.core.backend.entity.widgets.elements.ProductWidgetElement
import by.dorrinix.catalog.core.backend.entity.widgets.elements.SchemaWidgetElement
import app.widget.model.ProductWidgetEntity
import app.widget.model.WidgetGroup
import app.widget.model.WidgetSchemaType
import app.delivery.model.ImagePair
import link.LinkWithImage

import kotlin.NoWhenBranchMatchedException

class PageWidgetsMapper(private val interactor: CatalogDependencies2) :
    Function1<PageWidgets, List<WidgetGroup>> {
    private val isDraft get() = version == "draft"

    private val version: String? = null

    override fun invoke(widgetsData: PageWidgets): List<WidgetGroup> {
        // A null widget list gives an empty result. Each branch yields a pair of schema type and
        // element list, or null to skip the widget.
        return widgetsData.widgets.orEmpty().mapNotNull { item ->
            val mappedWidget = when (item.type) {
                WidgetType.PRODUCTS -> {
                    val products = item.elements.orEmpty().mapNotNull map@{
                        // Elements are cast unchecked, so any element of another class throws
                        // ClassCastException and fails the whole call, not just this item; the
                        // same holds in the schema and carousel branches.
                        val element = it as ProductWidgetElement
                        // Key and full name are both required, and the key!! below relies on this
                        // check.
                        if (element.key == null || element.fullName == null) {
                            return@map null
                        }
                        // A product also needs a header image and a minimum price, while priceMax,
                        // sale and stickers may stay null.
                        val img = element.images?.header ?: return@map null
                        val priceMin = element.priceMin ?: return@map null
                        // Missing prime info counts as not prime.
                        val isPrime = element.primeInfo?.available ?: false
                        ProductWidgetEntity(
                            key = element.key!!,
                            schema = element.schema,
                            manufacturer = element.manufacturer,
                            fullName = element.fullName,
                            image = img,
                            stickers = when {
                                // Prime products keep one sticker and others keep up to two, so
                                // three stickers become one for prime and two otherwise; null
                                // stickers stay null.
                                isPrime -> element.stickers?.take(1)
                                else -> element.stickers?.take(2)
                            },
                            priceMin = priceMin,
                            priceMax = element.priceMax,
                            sale = element.sale,
                            isPrimeAvailable = isPrime
                        )
                    }
                    when {
                        // A products widget with no valid product is dropped instead of being
                        // shown empty.
                        products.isEmpty() -> null
                        else -> WidgetSchemaType.PRODUCTS to products
                    }
                }
                WidgetType.SCHEMAS -> {
                    // VERTICAL or HORIZONTAL sets the orientation, and a COMPACT layout picks the
                    // compact variant while any other layout picks the default one. A config of
                    // another class, or no config, leaves schemaType null.
                    val schemaType = when (item.config?.widgetConfigType) {
                        is WidgetSchemasConfig -> {
                            // A WidgetSchemasConfig value other than VERTICAL or HORIZONTAL throws
                            // NoWhenBranchMatchedException and fails the whole mapping.
                            when (item.config!!.widgetConfigType) {
                                WidgetSchemasConfig.VERTICAL -> {
                                    when (item.config!!.widgetLayoutType) {
                                        WidgetLayoutType.COMPACT -> WidgetSchemaType.VERTICAL_COMPACT_SCHEMAS
                                        else -> WidgetSchemaType.VERTICAL_DEFAULT_SCHEMAS
                                    }
                                }
                                WidgetSchemasConfig.HORIZONTAL -> {
                                    when (item.config!!.widgetLayoutType) {
                                        WidgetLayoutType.COMPACT -> WidgetSchemaType.HORIZONTAL_COMPACT_SCHEMAS
                                        else -> WidgetSchemaType.HORIZONTAL_DEFAULT_SCHEMAS
                                    }
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> null
                    }

                    val elements = item.elements.orEmpty().mapNotNull map@{
                    val element = it as SchemaWidgetElement
                        // Title, URL and image are all required for a schema link.
                        val schemaTitle = element.title ?: return@map null
                        val link = element.url ?: return@map null
                        val image = element.image ?: return@map null

                        // Default types give DEFAULT cards and compact types give COMPACT cards,
                        // whatever the orientation. When schemaType is null, every element maps to
                        // null and the list ends up empty.
                        when (schemaType) {
                            WidgetSchemaType.VERTICAL_DEFAULT_SCHEMAS -> LinkWithImage(
                                info = schemaTitle,
                                link = link,
                                imageURL = image,
                                type = LinkWithImage.TypeCard.DEFAULT
                            )

                            WidgetSchemaType.HORIZONTAL_DEFAULT_SCHEMAS -> LinkWithImage(
                                info = schemaTitle,
                                link = link,
                                imageURL = image,
                                type = LinkWithImage.TypeCard.DEFAULT
                            )

                            WidgetSchemaType.VERTICAL_COMPACT_SCHEMAS -> LinkWithImage(
                                info = schemaTitle,
                                link = link,
                                imageURL = image,
                                type = LinkWithImage.TypeCard.COMPACT
                            )

                            WidgetSchemaType.HORIZONTAL_COMPACT_SCHEMAS -> LinkWithImage(
                                info = schemaTitle,
                                link = link,
                                imageURL = image,
                                type = LinkWithImage.TypeCard.COMPACT
                            )

                            else -> null
                        }
                    }

                    when {
                        // The widget is kept only with a resolved type and at least one element.
                        schemaType == null || elements.isEmpty() -> null
                        else -> schemaType to elements
                    }
                }
                WidgetType.CAROUSEL -> {

                    // BIG maps to BIG_CAROUSEL and SMALL to SMALL_CAROUSEL, and any other
                    // WidgetCarouselConfig value throws. A config of another class gives null.
                    val carouselType = when (item.config?.widgetConfigType) {
                        is WidgetCarouselConfig -> {
                            when (item.config!!.widgetConfigType) {
                                WidgetCarouselConfig.BIG -> WidgetSchemaType.BIG_CAROUSEL
                                WidgetCarouselConfig.SMALL -> WidgetSchemaType.SMALL_CAROUSEL
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> null
                    }

                    val elements = item.elements.orEmpty().mapNotNull map@{
                        val element = it as CarouselWidgetElement
                        // Carousel items need both a link URL and an image URL.
                        val url = element.url ?: return@map null
                        val image = element.image ?: return@map null

                        // Big carousels use DEFAULT image cards and small ones use COMPACT.
                        when (carouselType) {
                            WidgetSchemaType.BIG_CAROUSEL -> ImagePair(
                                url = url,
                                imageUrl = image,
                                type = ImagePair.TypeCard.DEFAULT
                            )
                            WidgetSchemaType.SMALL_CAROUSEL -> ImagePair(
                                url = url,
                                imageUrl = image,
                                type = ImagePair.TypeCard.COMPACT
                            )
                            else -> null
                        }
                    }

                    when {
                        carouselType == null || elements.isEmpty() -> null
                        else -> carouselType to elements
                    }
                }
                else -> null
            }
            if (mappedWidget == null) {
                return@mapNotNull null
            }
            // Besides the mapped type and elements, the group keeps the raw type name and config
            // name from the backend data; the last positional argument is always false here.
            WidgetGroup(
                id = item.id,
                title = item.title,
                widgets = mappedWidget.second,
                type = mappedWidget.first,
                rawType = item.type?.name,
                rawConfig = item.config?.widgetConfigType?.configName(),
                isDraft = isDraft,
                false
            )
        }
    }
}
