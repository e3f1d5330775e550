package by.dorrinix.catalog.screen.super_price.holder;

/**
 * A builder interface to generate {@link LanriLiaProductsEmptyModel} {@link com.airbnb.epoxy.EpoxyModel}s.
 */
public interface LanriLiaProductsEmptyModelBuilder {
    /**
     * The only setter, because the model carries no data beyond its id.
     */
    LanriLiaProductsEmptyModelBuilder setId(CharSequence id);
}
