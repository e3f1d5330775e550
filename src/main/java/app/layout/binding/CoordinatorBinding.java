/*
 * Holds the views of several layouts in one view-binding type, and the int classId tells getRoot
 * which cast to apply to the shared root. The general constructor takes classId from its caller.
 * The RelativeLayout constructor fixes it at 10, which getRoot maps to its RelativeLayout default
 * branch. getRoot and getConstraintLayout read only classId and root, so a branch whose cast does
 * not match the stored root type throws ClassCastException when called.
 */
package app.layout.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance holds.
    public final int classId;
    /**
     * Typed Object, like most fields here, so one field can hold a different view type in each
     * layout; callers cast it to what their layout stores.
     */
    public final Object footer;
    public final Object frame;
    public final Object header;
    public final Object image;
    /**
     * In the classId 10 constructor this holds the inner RelativeLayout rather than an image view.
     */
    public final View imageContainer;
    public final Object list;
    public final View logo;
    public final ViewGroup root;
    public final Object subtitleView;
    public final Object titleView;

    /**
     * Passes classId through unchecked, so the caller must pick an id whose getRoot branch matches
     * the FrameLayout given as root. For example 8 casts to FrameLayout, while 2, 4, 5 or 6 would
     * cast to ConstraintLayout and throw.
     */
    public CoordinatorBinding(FrameLayout root, Object header, Object titleView, Object subtitleView, Object footer, Object frame, View imageContainer, Object image, View logo, Object list, int classId) {
        this.classId = classId;
        this.root = root;
        this.header = header;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footer = footer;
        this.frame = frame;
        this.imageContainer = imageContainer;
        this.image = image;
        this.logo = logo;
        this.list = list;
    }

    /**
     * Every branch casts root the same way, so the result is root itself whatever classId is. It
     * throws ClassCastException if root is not a ConstraintLayout.
     */
    public final ConstraintLayout getConstraintLayout() {
        ConstraintLayout constraintLayout;
        switch (this.classId) {
            case 2:
                constraintLayout = (ConstraintLayout) this.root;
                break;
            case 4:
                constraintLayout = (ConstraintLayout) this.root;
                break;
            case 5:
                constraintLayout = (ConstraintLayout) this.root;
                break;
            default:
                constraintLayout = (ConstraintLayout) this.root;
                break;
        }
        return constraintLayout;
    }

    @Override // ViewBinding
    public final View getRoot() {
        // Every branch returns this same root object, and classId only chooses the type it is cast
        // to; for example 7 checks for a ViewAnimator and 9 for a LinearLayout.
        ViewGroup viewGroup = this.root;
        switch (this.classId) {
            case 0:
                return (ScrollView) viewGroup;
            case 1:
                return (CoordinatorLayout) viewGroup;
            case 2:
                return getConstraintLayout();
            case 3:
                return (CoordinatorLayout) viewGroup;
            case 4:
                return getConstraintLayout();
            case 5:
                return getConstraintLayout();
            case 6:
                return getConstraintLayout();
            case 7:
                return (ViewAnimator) viewGroup;
            case 8:
                return (FrameLayout) viewGroup;
            case 9:
                return (LinearLayout) viewGroup;
            // Ids above 9 land here, including the 10 set by the RelativeLayout constructor.
            default:
                return (RelativeLayout) viewGroup;
        }
    }

    /**
     * Arguments map to fields out of order: the first ImageView becomes image and the second logo,
     * while the two TextViews become titleView and subtitleView.
     */
    public CoordinatorBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout, RelativeLayout relativeLayout2, ImageView imageView2, TextView textView, LinearLayout linearLayout3, TextView textView2) {
        this.classId = 10;
        this.root = relativeLayout;
        this.image = imageView;
        this.header = linearLayout;
        this.footer = linearLayout2;
        this.frame = frameLayout;
        this.imageContainer = relativeLayout2;
        this.logo = imageView2;
        this.titleView = textView;
        this.list = linearLayout3;
        this.subtitleView = textView2;
    }
}
