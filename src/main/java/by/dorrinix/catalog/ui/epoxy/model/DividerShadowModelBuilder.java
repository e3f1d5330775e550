/*
 * Chainable builder contract for shadow divider models, offering only an id from text.
 */
package by.dorrinix.catalog.ui.epoxy.model;

public interface DividerShadowModelBuilder {

	DividerShadowModelBuilder withId(CharSequence id);

}
