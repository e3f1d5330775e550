package by.dorrinix.catalog.screen.super_price.holder;

/**
 * A builder interface to generate {@link LanriLiaFilterModel} {@link com.airbnb.epoxy.EpoxyModel}s.
 */
public interface LanriLiaFilterModelBuilder {
    LanriLiaFilterModelBuilder setListener(LanriLiaFilterModel.Listener listener);

    /**
     * The value is stored in the model's selected field.
     */
    LanriLiaFilterModelBuilder setFilerApplied(boolean filerApplied);

    LanriLiaFilterModelBuilder setId(CharSequence id);
}
