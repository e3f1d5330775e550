package by.dorrinix.catalog.screen.filter_offers.controller.model;

/**
 * Chainable setters for a section header: text from a CharSequence or String, ids and top padding.
 */
public interface HeaderViewModelBuilder {

  HeaderViewModelBuilder setText(CharSequence text);

  HeaderViewModelBuilder ids(Number... numbers);

  HeaderViewModelBuilder setTextString(String title);

  HeaderViewModelBuilder setPaddingTop(int paddingTop);
}
