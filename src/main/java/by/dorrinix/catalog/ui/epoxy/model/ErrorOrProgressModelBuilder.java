/*
 * Chainable builder contract for an error-or-progress model: set its id, its ErrorOrProgress state
 * and a footer click listener.
 */
package by.dorrinix.catalog.ui.epoxy.model;

import by.dorrinix.catalog.ui.epoxy.ErrorOrProgress;

public interface ErrorOrProgressModelBuilder {
	ErrorOrProgressModelBuilder onFooterClickListener(ErrorOrProgressModel.Listener listener);

	ErrorOrProgressModelBuilder withId(CharSequence charSequence);

	ErrorOrProgressModelBuilder error(ErrorOrProgress errorOrProgress);
}
