/*
 * Chainable setters that OrderSubtitleModel_ implements for the subtitle row: header as a resource
 * or as text, the error list and icon flag, the edit flag, the listener, the type and the id; each
 * returns the builder.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import java.util.List;

public interface OrderSubtitleModelBuilder {
  OrderSubtitleModelBuilder setErrors(List<String> errorMessages);

  OrderSubtitleModelBuilder setIsError(boolean showErrorIcon);

  OrderSubtitleModelBuilder setListener(OrderSubtitleModel.Listener listener);

  OrderSubtitleModelBuilder setTextRes(int headerRes);

  OrderSubtitleModelBuilder setDescription(CharSequence descriptionText);

  OrderSubtitleModelBuilder setIds(Number... ids);

  OrderSubtitleModelBuilder setSubtitleType(OrderSubtitleModel.SubtitleType subtitleType);

  OrderSubtitleModelBuilder setTextString(CharSequence headerText);

  OrderSubtitleModelBuilder setCanEdit(boolean hasEditAction);
}
