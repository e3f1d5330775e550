/*
 * Declares chained setters for a single switch-map image model: an id, the ConfigurationMapEntry
 * it holds, a parameter name and an ImageSelectionListener from SwitchMapImagesModel.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry;

public interface SwitchMapImageModelBuilder {
  SwitchMapImageModelBuilder id(CharSequence key);

  SwitchMapImageModelBuilder configurationMapEntry(ConfigurationMapEntry configuration);

  SwitchMapImageModelBuilder parameterName(String parameterName);

  SwitchMapImageModelBuilder listener(SwitchMapImagesModel.ImageSelectionListener listener);
}
