package by.dorrinix.catalog.screen.orders.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Epoxy model for an order comment. equals and hashCode use the base model plus comment, so two
 * models with the same text count as unchanged.
 */
public final class OrderCommentModel2 extends OrderCommentModel implements GeneratedModel<OrderCommentModel.CommentHolder> {

    public final void setComment(final String comment) {

        // Setters call q() before writing the field. Keep that order in any new setter.
        this.q();
        super.comment = comment;
    }

    public final void setId() {

        // Every instance gets id 2, so two of these in one list would share an id.
        super.m(2L);
    }

    @Override
    public final void a(Object holder, int position) {

        CommentHolder commentHolder = (CommentHolder) holder;

        this.u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object holder) {

        CommentHolder commentHolder = (CommentHolder) holder;

        this.u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController epoxyController) {

        epoxyController.addInternal(this);
        this.e(epoxyController);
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

        // Two null comments are equal. A null and a non-null comment are not.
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

        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);

        String comment = super.comment;

        if (comment != null) {

            // A null comment adds 0. For example, "a" adds 97 to hash, with no further multiply by
            // 31.
            return hash + comment.hashCode();
        } else {

            return hash;
        }
    }

    @Override
    public final EpoxyModel m(long id) {

        super.m(id);
        return this;
    }

    @Override
    public final void t(Object holder) {

        CommentHolder commentHolder = (CommentHolder) holder;
    }

    @Override
    public final String toString() {

        return "OrderCommentModel_{comment=" + super.comment + "}" + super.toString();
    }

    @Override
    public final EpoxyHolder w() {

        return new CommentHolder();
    }

    @Override
    public final void t(EpoxyHolder holder) {

        CommentHolder commentHolder = (CommentHolder) holder;
    }
}
