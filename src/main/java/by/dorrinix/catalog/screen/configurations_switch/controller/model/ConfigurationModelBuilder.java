/*
 * Declares chained setters for a configuration row model; each returns the builder, so calls such
 * as id, product, setChecked and listener can be strung together.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import by.dorrinix.catalog.core.backend.entity.product.Product;

public interface ConfigurationModelBuilder {
  ConfigurationModelBuilder id(CharSequence key);

  ConfigurationModelBuilder product(Product product);

  ConfigurationModelBuilder setChecked(boolean selected);

  ConfigurationModelBuilder listener(ConfigurationModel.Listener listener);
}
