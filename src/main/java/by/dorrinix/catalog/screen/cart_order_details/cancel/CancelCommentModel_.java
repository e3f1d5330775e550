/*
 * Adapts the cancel-comment item model to an Epoxy controller. addTo records the model's state,
 * the pre- and post-bind hooks check it is unchanged, and equals and hashCode drive diffing. The
 * comment text, the reason and the error string are compared by value, while the listener counts
 * only by whether it is set.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CancelCommentModel_ extends CancelCommentModel implements GeneratedModel<CancelCommentModel.CancelCommentHolder> {

    @Override
    public void handlePreBind(EpoxyViewHolder controller, CancelCommentModel.CancelCommentHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo so the recorded state is the added one.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CancelCommentModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CancelCommentModel_ that = (CancelCommentModel_) o;
        CharSequence comment = this.comment;
        // Relies on the CharSequence's own equals. For a String that compares content; for other
        // CharSequence types it depends on their implementation.
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
            return false;
        }
        CancelReason reason = this.reason;
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) {
            return false;
        }
        // The field is named error, while this local and the toString label call it commentError.
        String commentError = this.error;
        if (commentError != null ? !commentError.equals(that.error) : that.error != null) {
            return false;
        }
        // Presence only, so a new listener instance alone is not a change.
        return (this.listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        // Each field enters with 0 for null, matching equals, and the listener adds 1 when set.
        int result = super.hashCode();
        // Four constant zero terms precede the field hashes.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        CharSequence comment = this.comment;
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        CancelReason reason = this.reason;
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        String commentError = this.error;
        result = 31 * result + (commentError != null ? commentError.hashCode() : 0);
        return 31 * result + (this.listener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel<CancelCommentModel.CancelCommentHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(CancelCommentModel.CancelCommentHolder object, int position) {
        // Catches changes to the comment, reason or error made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CancelCommentModel.CancelCommentHolder object) {
    }

    @Override
    public String toString() {
        return "CancelCommentModel_{comment=" +
                this.comment +
                ", reason=" +
                this.reason +
                ", commentError=" +
                this.error +
                ", listener=" +
                this.listener +
                "}" +
                super.toString();
    }

    @Override
    public CancelCommentModel.CancelCommentHolder createNewHolder(ViewParent parent) {
        // The parent is not used; the holder is created empty.
        return new CancelCommentModel.CancelCommentHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_cancel_comment;
    }
}
