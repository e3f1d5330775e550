package by.dorrinix.catalog.screen.order_info.controller.model;

/**
 * A builder interface to set attributes on OrdersTitleModel
 */
public interface OrdersTitleModelBuilder {

    OrdersTitleModelBuilder setTitle(int titleRes);

    /**
     * The implementation uses this text only as the model id.
     */
    OrdersTitleModelBuilder setTitle(CharSequence title);
}
