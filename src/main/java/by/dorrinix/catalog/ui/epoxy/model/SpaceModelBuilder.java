/*
 * Chainable builder contract for a space model: id, width, height and a color value.
 */
package by.dorrinix.catalog.ui.epoxy.model;

public interface SpaceModelBuilder {
	SpaceModelBuilder width(int i);

	SpaceModelBuilder height(int i);

	SpaceModelBuilder id(CharSequence charSequence);

	SpaceModelBuilder color(int i);
}
