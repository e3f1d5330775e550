/*
 * Holds a product card layer's decoded settings (position, size, image, and optional title, price,
 * old price and color styling), reads them from the JSON keys in its annotations, and converts
 * itself to a story component.
 */
package peltedor.config

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * x, y, w, h and imageUrl have no defaults, so input missing any of them fails to decode. Other
 * fields fall back to the values shown, for example a bold title and price and a plain old price.
 * Only outlink can change after decoding.
 */
@Serializable
@SerialName("com.appsamurai.peltedor.data.PeltedorProductCardLayer")
internal data class PeltedorProductCardLayer(
    override val x: Float,
    override val y: Float,
    @SerialName("w")
    val w: Float,
    @SerialName("h")
    val h: Float,
    @SerialName("image_url")
    val imageUrl: String,
    val rotation: Float = 0f,
    @SerialName("border_radius")
    val borderRadius: Float = 0f,
    val title: String? = null,
    @SerialName("t_color")
    val titleColor: PeltedorColor? = null,
    @SerialName("is_bold")
    val isBold: Boolean = true,
    @SerialName("is_italic")
    val isItalic: Boolean = false,
    val price: String? = null,
    @SerialName("price_is_bold")
    val priceIsBold: Boolean = true,
    @SerialName("price_is_italic")
    val priceIsItalic: Boolean = false,
    @SerialName("p_color")
    val priceColor: PeltedorColor? = null,
    @SerialName("old_price")
    val oldPrice: String? = null,
    @SerialName("old_price_is_bold")
    val oldPriceIsBold: Boolean = false,
    @SerialName("old_price_is_italic")
    val oldPriceIsItalic: Boolean = false,
    @SerialName("old_price_color")
    val oldPriceColor: PeltedorColor? = null,
    @SerialName("icon_color")
    val iconColor: PeltedorColor? = null,
    @SerialName("icon_bg_color")
    val iconBackgroundColor: PeltedorColor? = null,
    @SerialName("primary_color")
    val primaryColor: PeltedorColor? = null,
    @SerialName("secondary_color")
    val secondaryColor: PeltedorColor? = null,
    @SerialName("bg_color")
    val backgroundColor: PeltedorColor? = null,
    @SerialName("border_color")
    val borderColor: PeltedorColor? = null,
    var outlink: String? = null,
) : Layer() {

    // Builds the component from the layer context's id and the fixed product tag type alone; none
    // of the card's fields are read here.
    override fun toStoryComponent(layerContext: LayerContext): StoryComponent {
        return StoryComponent(layerContext.id, StoryComponentType.ProductTag)
    }
}
