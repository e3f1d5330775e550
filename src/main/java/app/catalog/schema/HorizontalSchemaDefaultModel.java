/*
 * An Epoxy list-item model for the default horizontal schema row. It carries a schema id, image
 * links, three listeners, flags, texts and a position for its parent class to bind. Setters fill
 * the fields before the model is added to a controller. addTo records the model's state, and the
 * pre-bind and post-bind hooks compare that state again, so the fields must not change after
 * adding. equals and hashCode cover the same fields and look at listeners only for presence.
 * Several setters store into a field with another name, and toString reports each value under its
 * setter's name.
 */
package app.catalog.schema;

import by.dorrinix.catalog.screen.main.controller.MainScreenController;
import carousel.CarouselTouchListener;
import link.LinkWithImage;
import schema.SchemaModel;
import hashing.HashCodes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

/**
 * Every setter calls onMutation() before writing its field and returns this for chaining. A new setter
 * should keep that order.
 */
public final class HorizontalSchemaDefaultModel extends DefaultHorizontalSchemaItem implements GeneratedModel<SchemaModel.SchemaHolder> {

    /**
     * Both t overloads pass the holder to releaseAdapter.
     */
    @Override
    public final void unbind(final SchemaModel.SchemaHolder p) {
        super.releaseAdapter(p);
    }
    
    /**
     * equals and hashCode only see whether this listener is null, so replacing one instance with
     * another leaves the model equal.
     */
    public final HorizontalSchemaDefaultModel setAnalyticsListener(final MainScreenController.WidgetChangeListener analyticsListener) {
        this.onMutation();
        this.analyticsListener = analyticsListener;
        return this;
    }
    
    /**
     * Stores into hasDivider, which toString labels draft.
     */
    public final HorizontalSchemaDefaultModel setDraft(final boolean draft) {
        this.onMutation();
        this.hasDivider = draft;
        return this;
    }
    
    /**
     * The unchecked cast to List<LinkWithImage> does not check elements, so a wrong element type
     * fails only when it is read. A null list never equals a non-null one, including an empty
     * list.
     */
    public final HorizontalSchemaDefaultModel setEntities(final List list) {
        this.onMutation();
        this.entities = (List<LinkWithImage>)list;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setListener(final MainScreenController.MainScreenListener mainScreenListener) {
        this.onMutation();
        this.listener = mainScreenListener;
        return this;
    }
    
    /**
     * Stores into isSelected, which toString labels logged.
     */
    public final HorizontalSchemaDefaultModel setLogged(final boolean logged) {
        this.onMutation();
        this.isSelected = logged;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setOnTouchListener(final CarouselTouchListener onTouchListener) {
        this.onMutation();
        this.onTouchListener = onTouchListener;
        return this;
    }
    
    /**
     * Position is part of equals, so moving the same content to another index makes a different
     * model.
     */
    public final HorizontalSchemaDefaultModel setPosition(final int position) {
        this.onMutation();
        this.position = position;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setSchemaId(final String schemaId) {
        this.onMutation();
        this.schemaId = schemaId;
        return this;
    }
    
    /**
     * Stores into subtitle rather than title, and toString shows it as title=.
     */
    public final HorizontalSchemaDefaultModel setTitle(final String title) {
        this.onMutation();
        this.subtitle = title;
        return this;
    }
    
    /**
     * Stores into actionLabel, which toString labels widgetConfigType.
     */
    public final HorizontalSchemaDefaultModel setWidgetConfigType(final String widgetConfigType) {
        this.onMutation();
        this.actionLabel = widgetConfigType;
        return this;
    }
    
    /**
     * Stores into title, which toString labels widgetId. setTitle writes a different field.
     */
    public final HorizontalSchemaDefaultModel setWidgetId(final String widgetId) {
        this.onMutation();
        this.title = widgetId;
        return this;
    }
    
    /**
     * Stores into description, which toString labels widgetType.
     */
    public final HorizontalSchemaDefaultModel setWidgetType(final String widgetType) {
        this.onMutation();
        this.description = widgetType;
        return this;
    }

    /**
     * Registration through super.addTo comes first. addWithDebugValidation then keeps the hashCode
     * seen at this point when Epoxy debug validation is enabled.
     */
    @Override
    public final void addTo(final EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    /**
     * If hashCode differs from the one kept in addTo, because a setter ran after adding, Epoxy
     * raises an error before binding. The holder is ignored.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final SchemaModel.SchemaHolder o, final int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    /**
     * Repeats the check once binding is done, to catch changes made during bind.
     */
    @Override
    public final void handlePostBind(final SchemaModel.SchemaHolder o, final int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HorizontalSchemaDefaultModel)) {
            return false;
        }
        // The parent's state is compared before this class's fields, and a mismatch there ends the
        // check early.
        if (!super.equals(o)) {
            return false;
        }
        final HorizontalSchemaDefaultModel horizontalSchemaDefaultModel = (HorizontalSchemaDefaultModel)o;
        final String schemaId = this.schemaId;
        // Null matches only null, and other values go through String.equals. The later string
        // checks work the same way.
        if (schemaId != null ? !schemaId.equals(horizontalSchemaDefaultModel.schemaId) : horizontalSchemaDefaultModel.schemaId != null) {
            return false;
        }
        final List<LinkWithImage> entities = this.entities;
        if (entities != null ? !entities.equals(horizontalSchemaDefaultModel.entities) : horizontalSchemaDefaultModel.entities != null) {
            return false;
        }
        // listeners only count by whether they are set
        if ((this.listener == null) != (horizontalSchemaDefaultModel.listener == null)) {
            return false;
        }
        if ((this.onTouchListener == null) != (horizontalSchemaDefaultModel.onTouchListener == null)) {
            return false;
        }
        if ((this.analyticsListener == null) != (horizontalSchemaDefaultModel.analyticsListener == null)) {
            return false;
        }
        final String title = this.title;
        if (title != null ? !title.equals(horizontalSchemaDefaultModel.title) : horizontalSchemaDefaultModel.title != null) {
            return false;
        }
        if (this.hasDivider != horizontalSchemaDefaultModel.hasDivider) {
            return false;
        }
        if (this.isSelected != horizontalSchemaDefaultModel.isSelected) {
            return false;
        }
        final String subtitle = this.subtitle;
        if (subtitle != null ? !subtitle.equals(horizontalSchemaDefaultModel.subtitle) : horizontalSchemaDefaultModel.subtitle != null) {
            return false;
        }
        final String description = this.description;
        if (description != null ? !description.equals(horizontalSchemaDefaultModel.description) : horizontalSchemaDefaultModel.description != null) {
            return false;
        }
        final String actionLabel = this.actionLabel;
        if (actionLabel != null ? !actionLabel.equals(horizontalSchemaDefaultModel.actionLabel) : horizontalSchemaDefaultModel.actionLabel != null) {
            return false;
        }
        // A final position check makes otherwise identical models at different indices unequal.
        return this.position == horizontalSchemaDefaultModel.position;
    }

    /**
     * Each field term is multiplied by 31 once for every later field. So hasDivider alone shifts the
     * hash by 31^5 = 28629151, while position alone shifts it by its plain difference: 2 versus 3
     * gives 1. Overflow wraps as int arithmetic, and equal models still hash equally.
     */
    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (this.schemaId != null ? this.schemaId.hashCode() : 0)) * 31;
        // The entities hash and the listener's presence are folded in together. The listener adds
        // 1 or 0, never its own hash, in line with equals.
        result = (result + (this.entities != null ? this.entities.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
        result = result * 31 + (this.onTouchListener != null ? 1 : 0);
        result = result * 31 + (this.analyticsListener != null ? 1 : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.hasDivider ? 1 : 0);
        // isSelected is followed by four more multiplications, so flipping it alone changes the
        // hash by 31^4 = 923521.
        result = result * 31 + (this.isSelected ? 1 : 0);
        result = result * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.actionLabel != null ? this.actionLabel.hashCode() : 0);
        return result * 31 + this.position;
    }

    /**
     * Returns this class's type so setter chaining can continue after id.
     */
    @Override
    public final HorizontalSchemaDefaultModel id(final CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * This overload returns EpoxyModel, so a cast is needed before calling a setter of this class
     * on its result.
     */
    @Override
    public final EpoxyModel id(final long n) {
        super.id(n);
        return this;
    }
    
    @Override
    public final String toString() {
        // Prints values under setter names, so widgetId= shows title, title= shows subtitle and
        // draft= shows hasDivider. The parent's toString follows the closing brace.
        return "HorizontalSchemaDefaultModel_{schemaId=" + this.schemaId + ", entities=" + this.entities + ", listener=" + this.listener + ", onTouchListener=" + this.onTouchListener + ", analyticsListener=" + this.analyticsListener + ", widgetId=" + this.title + ", draft=" + this.hasDivider + ", logged=" + this.isSelected + ", title=" + this.subtitle + ", widgetType=" + this.description + ", widgetConfigType=" + this.actionLabel + ", position=" + this.position + "}" + super.toString();
    }
    
    /**
     * Builds a new holder for each call without using the parent view.
     */
    @Override
    public final SchemaModel.SchemaHolder createNewHolder(android.view.ViewParent parent) {
        return new SchemaModel.SchemaHolder();
    }
}
