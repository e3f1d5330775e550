/*
 * Epoxy model for an order comment built on OrderCommentModel. It adds mutation tracking, value
 * equality on the comment and holder creation. addTo registers debug validation, and the pre-bind
 * and post-bind hooks check that the equals/hashCode state has not moved since the model was
 * added.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class OrderCommentModel2 extends OrderCommentModel implements GeneratedModel<OrderCommentModel.CommentHolder> {

    public final void setComment(final String comment) {

        // Setters call onMutation() before writing the field. Keep that order in any new setter.
        this.onMutation();
        super.comment = comment;
    }

    /**
     * Every instance gets the fixed id 2, so two comment models added in one controller build
     * share the same id.
     */
    public final void setId() {

        super.id(2L);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderCommentModel.CommentHolder holder, int position) {


        // Fails if the state now differs from what addWithDebugValidation recorded at addTo time,
        // that is, if a setter ran after the model was added.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OrderCommentModel.CommentHolder holder, int position) {


        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {

        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object other) {

        if (other == this) {
            return true;
        }

        if (!(other instanceof OrderCommentModel2)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        OrderCommentModel orderCommentModel = (OrderCommentModel2) other;

        String comment = super.comment;

        String comment2 = orderCommentModel.comment;

        // Comments are compared with null handled: they count as equal only when both are null or
        // comment.equals holds.
        if (comment != null) {

            if (!comment.equals(comment2)) {
                return false;
            }
        } else {

            if (comment2 != null) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {

        // The comment's hash is added last, with no further multiply. A null comment leaves the
        // base hash unchanged, which matches equals treating two null comments as equal.
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);

        String comment = super.comment;

        if (comment != null) {

            return hash + comment.hashCode();
        } else {

            return hash;
        }
    }

    @Override
    public final EpoxyModel id(long id) {

        super.id(id);
        return this;
    }

    @Override
    public final String toString() {

        return "OrderCommentModel_{comment=" + super.comment + "}" + super.toString();
    }

    @Override
    public final OrderCommentModel.CommentHolder createNewHolder(android.view.ViewParent parent) {

        return new CommentHolder();
    }

    /**
     * unbind does nothing, so no holder state is cleared between binds.
     */
    @Override
    public final void unbind(OrderCommentModel.CommentHolder holder) {

    }
}
