/*
 * Epoxy model showing one NavigationClassifier in a row with a click listener. Each setter calls
 * onMutation before writing. addTo records the model's state, and handlePreBind and handlePostBind
 * compare against that record, so the fields must stay fixed once the model is in a controller.
 * equals and hashCode define that state and also decide whether two models count as the same
 * content.
 */
package by.dorrinix.catalog.screen.categories.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

/**
 * Model for one classifier row, drawn from the item_classifier_navigation layout. Every setter returns this
 * so calls can be chained.
 */
public class NavigationClassifierModel_ extends NavigationClassifierModel
        implements GeneratedModel<NavigationClassifierModel.NavigationClassifierHolder>, NavigationClassifierModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NavigationClassifierModel.NavigationClassifierHolder object,
        int position) {
        // Fails with the position when the hash differs from the one taken in addTo, meaning a
        // setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NavigationClassifierModel.NavigationClassifierHolder createNewHolder(ViewParent parent) {
        NavigationClassifierHolder holder = new NavigationClassifierHolder();
        return holder;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_classifier_navigation;
    }

    @Override
    public NavigationClassifierModelBuilder setListener(
            NavigationClassifierModel.Listener listener) {
        // Calling onMutation before assigning lets Epoxy refuse the change when the model is
        // already in a controller.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public NavigationClassifierModelBuilder setClassifier(
            NavigationClassifier classifier) {
        onMutation();
        this.classifier = classifier;
        return this;
    }

    @Override
    public void unbind(NavigationClassifierModel.NavigationClassifierHolder holder) {
    }

    @Override
    public void handlePostBind(NavigationClassifierModel.NavigationClassifierHolder object, int position) {
        // Runs after bind, so it catches a field changed during the bind call itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NavigationClassifierModelBuilder setIdentifier(CharSequence key) {
        // The key becomes the long id through EpoxyModel's CharSequence overload, so rows built
        // from the same key keep the same id across rebuilds.
        id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Order matters: the model has to be added before its hash is stored for the bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NavigationClassifierModel_)) return false;
        if (!super.equals(o)) return false;
        NavigationClassifierModel_ that = (NavigationClassifierModel_) o;
        Objects.requireNonNull(that);
        // Classifier content decides equality through its own equals; two null classifiers count
        // as equal.
        if (classifier != null ? !classifier.equals(that.classifier) : that.classifier != null)
            return false;
        // Only presence is compared, so swapping in a different listener instance does not by
        // itself mark the row as changed.
        if ((listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (classifier != null ? classifier.hashCode() : 0);
        // The listener adds 1 or 0 to agree with equals. For example, with a null classifier and a
        // set listener, the result is super.hashCode() times 31 six times, plus 1.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return ClockUtils.newBuilder("NavigationClassifierModel_{classifier=").append(classifier)
                .append(", listener=")
                .append(listener)
                .append("}")
                .append(super.toString())
                .toString();
    }
}
