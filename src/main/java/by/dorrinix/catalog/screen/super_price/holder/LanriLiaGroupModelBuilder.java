package by.dorrinix.catalog.screen.super_price.holder;

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;

/**
 * A builder interface to generate {@link LanriLiaGroupModel} {@link com.airbnb.epoxy.EpoxyModel}s.
 */
public interface LanriLiaGroupModelBuilder {
    LanriLiaGroupModelBuilder setListener(LanriLiaGroupModel.Listener listener);

    /**
     * The model compares group with equals, so the group type's equals decides whether a rebind
     * happens.
     */
    LanriLiaGroupModelBuilder setGroup(LanriLiaGroup group);

    LanriLiaGroupModelBuilder setId(CharSequence id);
}
