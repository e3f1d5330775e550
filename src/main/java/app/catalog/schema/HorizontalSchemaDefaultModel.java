package app.catalog.schema;

import by.dorrinix.catalog.screen.main.controller.MainScreenController;
import carousel.CarouselTouchListener;
import link.LinkWithImage;
import schema.SchemaModel;
import util.HashCodeUtil;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;

import java.util.List;

/**
 * Every setter calls q() before writing its field and returns this for chaining. A new setter
 * should keep that order.
 */
public final class HorizontalSchemaDefaultModel extends DefaultHorizontalSchemaItem implements v_2<SchemaModel.SchemaHolder> {

    /**
     * Both t overloads pass the holder to releaseAdapter. The casts match the SchemaHolder that
     * w() creates, and any other holder type throws ClassCastException.
     */
    @Override
    public final void t(final p_2 p) {
        super.releaseAdapter((SchemaModel.SchemaHolder)p);
    }
    
    @Override
    public final void t(final Object o) {
        super.releaseAdapter((SchemaModel.SchemaHolder)o);
    }
    
    public final HorizontalSchemaDefaultModel setAnalyticsListener(final MainScreenController.AnalyticsListener analyticsListener) {
        this.q();
        this.analyticsListener = analyticsListener;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setDraft(final boolean draft) {
        this.q();
        this.draft = draft;
        return this;
    }
    
    /**
     * The raw List is cast unchecked, so element types are not checked here. An element that is
     * not a LinkWithImage fails only when it is read as one.
     */
    public final HorizontalSchemaDefaultModel setEntities(final List list) {
        this.q();
        this.entities = (List<LinkWithImage>)list;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setListener(final MainScreenController.MainScreenListener mainScreenListener) {
        this.q();
        this.listener = mainScreenListener;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setLogged(final boolean logged) {
        this.q();
        this.logged = logged;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setOnTouchListener(final CarouselTouchListener onTouchListener) {
        this.q();
        this.onTouchListener = onTouchListener;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setPosition(final int position) {
        this.q();
        this.position = position;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setSchemaId(final String schemaId) {
        this.q();
        this.schemaId = schemaId;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setTitle(final String title) {
        this.q();
        this.title = title;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setWidgetConfigType(final String widgetConfigType) {
        this.q();
        this.widgetConfigType = widgetConfigType;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setWidgetId(final String widgetId) {
        this.q();
        this.widgetId = widgetId;
        return this;
    }
    
    public final HorizontalSchemaDefaultModel setWidgetType(final String widgetType) {
        this.q();
        this.widgetType = widgetType;
        return this;
    }

    /**
     * The model is added to the controller before e() is called with the same controller.
     */
    @Override
    public final void d(final EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        this.e(epoxyController);
    }

    /**
     * a and b both pass the position, with a message naming the stage at which the change was
     * seen.
     */
    @Override
    public final void a(final Object o, final int n) {
        this.u(n, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(final int n, final Object o) {
        this.u(n, "The model was changed during the bind call.");
    }
    
    /**
     * Fields are compared in the same order that hashCode mixes them. A field added to one must be
     * added to the other, or equal models could hash differently.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HorizontalSchemaDefaultModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final HorizontalSchemaDefaultModel horizontalSchemaDefaultModel = (HorizontalSchemaDefaultModel)o;
        final String schemaId = this.schemaId;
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
        final String widgetId = this.widgetId;
        if (widgetId != null ? !widgetId.equals(horizontalSchemaDefaultModel.widgetId) : horizontalSchemaDefaultModel.widgetId != null) {
            return false;
        }
        if (this.draft != horizontalSchemaDefaultModel.draft) {
            return false;
        }
        if (this.logged != horizontalSchemaDefaultModel.logged) {
            return false;
        }
        final String title = this.title;
        if (title != null ? !title.equals(horizontalSchemaDefaultModel.title) : horizontalSchemaDefaultModel.title != null) {
            return false;
        }
        final String widgetType = this.widgetType;
        if (widgetType != null ? !widgetType.equals(horizontalSchemaDefaultModel.widgetType) : horizontalSchemaDefaultModel.widgetType != null) {
            return false;
        }
        final String widgetConfigType = this.widgetConfigType;
        if (widgetConfigType != null ? !widgetConfigType.equals(horizontalSchemaDefaultModel.widgetConfigType) : horizontalSchemaDefaultModel.widgetConfigType != null) {
            return false;
        }
        return this.position == horizontalSchemaDefaultModel.position;
    }

    /**
     * Each field term is multiplied by 31 once for every later field. So draft alone shifts the
     * hash by 31^5 = 28629151, while position alone shifts it by its plain difference: 2 versus 3
     * gives 1. Overflow wraps as int arithmetic, and equal models still hash equally.
     */
    @Override
    public final int hashCode() {
        int result = HashCodeUtil.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (this.schemaId != null ? this.schemaId.hashCode() : 0)) * 31;
        // The listener is folded in as 1 or 0, which matches equals checking only whether it is
        // set.
        result = (result + (this.entities != null ? this.entities.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
        result = result * 31 + (this.onTouchListener != null ? 1 : 0);
        result = result * 31 + (this.analyticsListener != null ? 1 : 0);
        result = result * 31 + (this.widgetId != null ? this.widgetId.hashCode() : 0);
        result = result * 31 + (this.draft ? 1 : 0);
        result = result * 31 + (this.logged ? 1 : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.widgetType != null ? this.widgetType.hashCode() : 0);
        result = result * 31 + (this.widgetConfigType != null ? this.widgetConfigType.hashCode() : 0);
        return result * 31 + this.position;
    }

    @Override
    public final q m(final long n) {
        super.m(n);
        return this;
    }
    
    /**
     * Listeners are printed through their own toString, although equals looks only at whether they
     * are set.
     */
    @Override
    public final String toString() {
        return "HorizontalSchemaDefaultModel_{schemaId=" + this.schemaId + ", entities=" + this.entities + ", listener=" + this.listener + ", onTouchListener=" + this.onTouchListener + ", analyticsListener=" + this.analyticsListener + ", widgetId=" + this.widgetId + ", draft=" + this.draft + ", logged=" + this.logged + ", title=" + this.title + ", widgetType=" + this.widgetType + ", widgetConfigType=" + this.widgetConfigType + ", position=" + this.position + "}" + super.toString();
    }
    
    @Override
    public final p_2 w() {
        return new SchemaModel.SchemaHolder();
    }
}
