/*
 * Describes a shop work schedule row for an Epoxy controller, with the list of ShopWorkweek
 * entries set through the chained schedule setter before addTo. The controller creates a
 * ShopWorkScheduleHolder and binds it. Equality and hash use the list's own equals and hashCode,
 * so two models with equal lists count as the same row.
 */
package shop.models;

import by.dorrinix.catalog.core.backend.entity.shop.ShopWorkweek;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

import java.util.List;

/**
 * Model for a shop's work schedule, held as a list of ShopWorkweek. schedule calls onMutation() before
 * assigning and returns this.
 */
public final class ShopWorkScheduleModel_ extends ShopWorkScheduleModel implements GeneratedModel<ShopWorkScheduleModel.ShopWorkScheduleHolder> {
    public final ShopWorkScheduleModel_ withDefaultId() {
        // The id string is fixed, so each instance that calls this shares one id.
        id("shopWorkSchedule");
        return this;
    }

    /**
     * Takes a raw List, so the element type is not checked here. The list is stored as given, and
     * if it is changed after addTo, debug validation reports it at the next bind.
     */
    public final ShopWorkScheduleModel_ schedule(List schedule) {
        onMutation();
        this.schedule = schedule;
        return this;
    }

    @Override
    public final ShopWorkScheduleModel.ShopWorkScheduleHolder createNewHolder(android.view.ViewParent parent) {
        return new ShopWorkScheduleModel.ShopWorkScheduleHolder();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopWorkScheduleModel.ShopWorkScheduleHolder obj, int i) {
        ShopWorkScheduleModel.ShopWorkScheduleHolder shopWorkScheduleHolder = (ShopWorkScheduleModel.ShopWorkScheduleHolder) ((EpoxyHolder) obj);
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopWorkScheduleModel.ShopWorkScheduleHolder obj, int i) {
        ShopWorkScheduleModel.ShopWorkScheduleHolder shopWorkScheduleHolder = (ShopWorkScheduleModel.ShopWorkScheduleHolder) ((EpoxyHolder) obj);
        // Fails the bind under debug validation if the schedule or base state changed during the
        // bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopWorkScheduleModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        List<ShopWorkweek> list = this.schedule;
        // By the java.util.List contract, lists are equal only with equal elements in the same
        // order. A null schedule equals only null, so null and an empty list differ.
        if (list == null ? ((ShopWorkScheduleModel_) obj).schedule != null : !list.equals(((ShopWorkScheduleModel_) obj).schedule)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        List<ShopWorkweek> list = this.schedule;
        // A null schedule adds 0 and an empty list adds 1, its List.hashCode, so the two hash
        // differently, as equals requires.
        return hash + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "ShopWorkScheduleModel_{schedule=" + this.schedule + "}" + super.toString();
    }

    @Override
    public final void unbind(ShopWorkScheduleModel.ShopWorkScheduleHolder epoxyHolder) {
    }
}
