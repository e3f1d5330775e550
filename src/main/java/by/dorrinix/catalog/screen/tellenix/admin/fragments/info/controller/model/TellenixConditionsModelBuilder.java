/*
 * Builder interface for the conditions model, with only a text id.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller.model;

public interface TellenixConditionsModelBuilder {
    TellenixConditionsModelBuilder withStringId(CharSequence id);

}
