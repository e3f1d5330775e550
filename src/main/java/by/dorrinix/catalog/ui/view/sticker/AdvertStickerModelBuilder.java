/*
 * Fluent setters for a sticker list model, each returning the builder for chaining.
 */
package by.dorrinix.catalog.ui.view.sticker;

import by.dorrinix.catalog.core.backend.entity.product.Sticker;

public interface AdvertStickerModelBuilder {

    AdvertStickerModelBuilder setText(CharSequence text);

    AdvertStickerModelBuilder setSticker(Sticker sticker);
}
