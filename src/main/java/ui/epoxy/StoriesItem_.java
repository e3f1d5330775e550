package ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

/**
 * The generated model of StoriesEpoxyModel, the home screen's stories row. Every setter calls
 * onMutation() before writing its field and returns this for chaining.
 */
public final class StoriesItem_ extends StoriesEpoxyModel
    implements GeneratedModel<StoriesEpoxyModel.StoriesEpoxyHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, StoriesEpoxyModel.StoriesEpoxyHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(StoriesEpoxyModel.StoriesEpoxyHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(StoriesEpoxyModel.StoriesEpoxyHolder object) {
  }

  @Override
  public StoriesEpoxyModel.StoriesEpoxyHolder createNewHolder(android.view.ViewParent parent) {
    return new StoriesEpoxyModel.StoriesEpoxyHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoriesItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoriesItem_ that = (StoriesItem_) o;
    // The listener is not hashed (DoNotHash): only whether one is set counts.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return shouldRefresh == that.shouldRefresh;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (shouldRefresh ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StoriesItem_{"
        + "listener=" + listener
        + ", shouldRefresh=" + shouldRefresh
        + "}"
        + super.toString();
  }

  @Override
  public StoriesItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoriesItem_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public StoriesItem_ setListener(StoriesEpoxyModel.StoriesActionListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Sets the hashed refresh flag, so a model built with true rebinds and reloads the stories.
   */
  public StoriesItem_ setForceUpdateStories(boolean forceUpdateStories) {
    onMutation();
    this.shouldRefresh = forceUpdateStories;
    return this;
  }
}
