package by.dorrinix.catalog.screen.order_info.controller.model;

/**
 * A builder interface to set attributes on OrderUserContactModel
 */
public interface OrderUserContactModelBuilder {
}
