/*
 * Declares the chained setters for a search history row model: id, click listener and the history
 * text.
 */
package by.dorrinix.catalog.screen.search.controller.model;

public interface SearchHistoryModelBuilder {
  SearchHistoryModelBuilder id(CharSequence key);

  SearchHistoryModelBuilder listener(SearchHistoryModel.Listener historyItemClickListener);

  SearchHistoryModelBuilder historyText(String text);
}
