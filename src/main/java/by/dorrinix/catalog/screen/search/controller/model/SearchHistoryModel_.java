/*
 * Epoxy model for a search history row: the historyText and listener setters call onMutation
 * before storing the value and return this for chaining. addTo adds the model to the controller
 * and registers debug validation, and the bind hooks check that the state was not changed after
 * adding or during bind. equals and hashCode compare both the text and the listener with equals,
 * so a new listener instance counts as a change unless its own equals says otherwise.
 */
package by.dorrinix.catalog.screen.search.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Row model for one search history entry, drawn with the view_search_history_item layout returned
 * by getDefaultLayout().
 */
public class SearchHistoryModel_ extends SearchHistoryModel
    implements GeneratedModel, SearchHistoryModelBuilder {
  @Override
  public void addTo(final EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final Object object,
      final int position) {
    SearchHistoryModel.SearchHistoryHolder castedHolder = (SearchHistoryModel.SearchHistoryHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    SearchHistoryModel.SearchHistoryHolder castedHolder = (SearchHistoryModel.SearchHistoryHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EpoxyHolder createNewHolder(ViewParent parent) {
    return new SearchHistoryModel.SearchHistoryHolder();
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchHistoryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchHistoryModelBuilder historyText(String text) {
    // Calling onMutation first lets Epoxy reject this change if the model is already added.
    onMutation();
    this.historyText = text;
    return this;
  }

  @Override
  public SearchHistoryModelBuilder listener(
      SearchHistoryModel.Listener historyItemClickListener) {
    onMutation();
    this.listener = historyItemClickListener;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_search_history_item;
  }

  @Override
  public void unbind(EpoxyHolder holder) {
    SearchHistoryModel.SearchHistoryHolder castedHolder = (SearchHistoryModel.SearchHistoryHolder) holder;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchHistoryModel_)) return false;
    if (!super.equals(o)) return false;
    SearchHistoryModel_ that = (SearchHistoryModel_) o;
    if (historyText != null ? !historyText.equals(that.historyText) : that.historyText != null) {
      return false;
    }
    // Unlike the product category model, the listener is compared with equals rather than only for
    // null, so replacing it can make Epoxy rebind the row.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four hash slots that always contribute zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Example: a null text adds 0 here, so a null-text row and one whose text hashes to 0 give the
    // same value, and equals still tells them apart.
    result = 31 * result + (historyText != null ? historyText.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label printed is "history", not the field name historyText.
    return "SearchHistoryModel_{"
        + "history=" + historyText
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
