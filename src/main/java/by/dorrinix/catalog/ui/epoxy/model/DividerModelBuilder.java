/*
 * Chainable builder contract for divider models that only sets an id from text.
 */
package by.dorrinix.catalog.ui.epoxy.model;

public interface DividerModelBuilder {
	DividerModelBuilder withId(CharSequence charSequence);
}
