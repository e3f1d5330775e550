/*
 * Adds chainable setters, bind-time checks and value equality to ShopFilterRatingModel for use in
 * an EpoxyController. A caller chains listener, rating, checked and title, then adds the model.
 * addTo arms the debug checks. handlePreBind and handlePostBind then compare the model's current
 * state with its state when it was added, so a setter that runs after adding is reported. The
 * equals and hashCode pair defines that state, and it also decides what Epoxy treats as a changed
 * item.
 */
package app.filter.widgets

import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main.controller.ShopReviewFilterController.ShopReviewFilterListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel

/**
 * Builder setters return this so calls can chain, and each calls onMutation() before it writes its field.
 */
class ShopFilterRatingModel_ : ShopFilterRatingModel(), GeneratedModel<ShopFilterRatingModel.RatingViewHolder> {

    fun listener(listener: ShopReviewFilterListener?): ShopFilterRatingModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    fun rating(rating: Int): ShopFilterRatingModel_ {
        onMutation()
        this.rating = rating
        return this
    }

    fun checked(checked: Boolean): ShopFilterRatingModel_ {
        onMutation()
        this.checked = checked
        return this
    }

    fun title(title: String): ShopFilterRatingModel_ {
        onMutation()
        this.title = title
        return this
    }

    override fun handlePreBind(epoxyViewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: ShopFilterRatingModel.RatingViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(holder: ShopFilterRatingModel.RatingViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Two models match when the base model matches and their title, rating and checked values are
     * equal. The listener counts only by whether it is null, so swapping one non-null listener for
     * another keeps the models equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ShopFilterRatingModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (rating != other.rating) {
            return false
        }
        if (checked != other.checked) {
            return false
        }
        return (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        // Mirrors equals: a null title adds 0, and checked and listener presence each add 1 or 0.
        // For title null, rating 4, checked true and a listener set, the result is (((base + 0) *
        // 31 + 4) * 31 + 1) * 31 + 1.
        val base = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
        val title = title
        return (((base + (title?.hashCode() ?: 0)) * 31 + rating) * 31 + (if (checked) 1 else 0)) * 31 +
            (if (listener != null) 1 else 0)
    }

    /**
     * Returns this, but typed as the base EpoxyModel, so the setters above cannot be chained after
     * id().
     */
    override fun id(id: Long): EpoxyModel<ShopFilterRatingModel.RatingViewHolder> {
        super.id(id)
        return this
    }

    override fun unbind(holder: ShopFilterRatingModel.RatingViewHolder) {
    }

    override fun toString(): String {
        return "ShopFilterRatingModel_{title=" + title + ", rating=" + rating + ", selected=" + checked +
            ", listener=" + listener + "}" + super.toString()
    }

    override fun createNewHolder(parent: android.view.ViewParent): ShopFilterRatingModel.RatingViewHolder {
        return ShopFilterRatingModel.RatingViewHolder()
    }
}
