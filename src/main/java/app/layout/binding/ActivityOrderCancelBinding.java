/*
 * Wraps the views of one of several layouts behind the ViewBinding interface, with the int kind
 * recording which layout an instance holds and so which cast getRoot applies. The static bind and
 * inflate methods look up each required child in a fixed order, stop at the first null result and
 * report that view's resource name, otherwise build an instance through one of the three
 * constructors. getRoot dispatches on kind, partly through getConstraintRoot or getLinearRoot, and
 * both of those cast the same rootGroup field. A kind that does not match the real root class ends
 * in a ClassCastException at that cast.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.futured.hauler.HaulerView;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

import ju.s_2;

import app.ui.binding.ErrorViewBinding;
import app.ui.binding.ToolbarContainerBinding;

public final class ActivityOrderCancelBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout this instance binds and with it the type of the root view.
    public final int kind;
    /**
     * The root view for every kind; getRoot and both typed getters cast this field.
     */
    public final ViewGroup rootGroup;
    /**
     * These fields hold child views or nested bindings, and their contents follow the constructor
     * used, not their names: inflate stores the toolbar binding in container and the RecyclerView
     * in noOffersImage.
     */
    public final Object secondaryGroup;
    public final Object headline;
    public final Object container;
    public final Object noOffersTitle;
    public final View noOffersImage;

    /**
     * kind comes from the caller and is not checked here, so getRoot only works if that kind's
     * cast fits the actual root, for example kind 4 for a plain FrameLayout.
     */
    public ActivityOrderCancelBinding(FrameLayout rootGroup,
                                      ViewGroup secondaryGroup,
                                      View headline,
                                      TextView noOffersTitle,
                                      View container,
                                      TextView noOffersImage,
                                      int kind) {
        this.kind = kind;
        this.rootGroup = rootGroup;
        this.secondaryGroup = secondaryGroup;
        this.headline = headline;
        this.noOffersTitle = noOffersTitle;
        this.container = container;
        this.noOffersImage = noOffersImage;
    }

    /**
     * inflate resolves to this overload because its LinearLayout root rules out the FrameLayout
     * one; noOffersImage comes before container here, the reverse of the first constructor's
     * order.
     */
    public ActivityOrderCancelBinding(ViewGroup rootGroup,
                                      ViewGroup secondaryGroup,
                                      Object headline,
                                      Object noOffersTitle,
                                      View noOffersImage,
                                      Object container,
                                      int kind) {
        this.kind = kind;
        this.rootGroup = rootGroup;
        this.secondaryGroup = secondaryGroup;
        this.headline = headline;
        this.noOffersTitle = noOffersTitle;
        this.noOffersImage = noOffersImage;
        this.container = container;
    }

    /**
     * Fixes kind at 12, for which getRoot casts rootGroup to NestedScrollView; bind passes the
     * same scroll view as both rootGroup and secondaryGroup.
     */
    public ActivityOrderCancelBinding(NestedScrollView rootGroup,
                                      Button container,
                                      LinearLayout headline,
                                      ImageView noOffersImage,
                                      NestedScrollView secondaryGroup,
                                      TextView noOffersTitle) {
        this.kind = 12;
        this.rootGroup = rootGroup;
        this.container = container;
        this.headline = headline;
        this.noOffersImage = noOffersImage;
        this.secondaryGroup = secondaryGroup;
        this.noOffersTitle = noOffersTitle;
    }

    /**
     * Requires btnAddReview, container_headline, ivNoSelviVexImage and tvNoSelviVexTitle in that
     * order through s_2.u; a null from any of them falls through to the throw below.
     */
    public static ActivityOrderCancelBinding bind(View rootView) {
        // id is reassigned before each lookup so that on failure it still names the view that came
        // back null: if btnAddReview is found but container_headline is not, the message names
        // container_headline.
        int id = R.id.btnAddReview;
        Button btnAddReview = (Button) s_2.u(rootView, id);
        if (btnAddReview != null) {
            id = R.id.container_headline;
            LinearLayout containerHeadline = (LinearLayout) s_2.u(rootView, id);
            if (containerHeadline != null) {
                id = R.id.ivNoSelviVexImage;
                ImageView ivNoSelviVexImage = (ImageView) s_2.u(rootView, id);
                if (ivNoSelviVexImage != null) {
                    // This cast sits between lookups, so a root that is not a NestedScrollView
                    // fails here with ClassCastException only after the first three views were
                    // found.
                    NestedScrollView root = (NestedScrollView) rootView;
                    id = R.id.tvNoSelviVexTitle;
                    TextView tvNoSelviVexTitle = (TextView) s_2.u(rootView, id);
                    if (tvNoSelviVexTitle != null) {
                        return new ActivityOrderCancelBinding(root, btnAddReview, containerHeadline, ivNoSelviVexImage, root, tvNoSelviVexTitle);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName renders the numeric id as its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates activity_order_cancel with no parent, so the view is returned detached and its root
     * layout params are not applied; then requires animator, error, progress, recycler and
     * toolbar_layout in that order.
     */
    public static ActivityOrderCancelBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_order_cancel, null, false);
        int id = R.id.animator;
        ViewAnimator animator = (ViewAnimator) s_2.u(rootView, id);
        if (animator != null) {
            id = R.id.error;
            View errorView = s_2.u(rootView, id);
            if (errorView != null) {
                // The error child, like toolbar_layout below, is kept as a nested binding built
                // from the found view rather than as the raw view.
                ErrorViewBinding error = ErrorViewBinding.bindRetry(errorView);
                id = R.id.progress;
                ProgressBar progress = (ProgressBar) s_2.u(rootView, id);
                if (progress != null) {
                    id = R.id.recycler;
                    RecyclerView recycler = (RecyclerView) s_2.u(rootView, id);
                    if (recycler != null) {
                        id = R.id.toolbar_layout;
                        View toolbarLayout = s_2.u(rootView, id);
                        if (toolbarLayout != null) {
                            ToolbarContainerBinding toolbarLayout1 = ToolbarContainerBinding.bind(toolbarLayout);
                            // Kind 3 routes getRoot through getLinearRoot, matching the
                            // LinearLayout cast here; error lands in headline, progress in
                            // noOffersTitle, recycler in noOffersImage and the toolbar binding in
                            // container.
                            return new ActivityOrderCancelBinding((LinearLayout) rootView, animator, error, progress, recycler, toolbarLayout1, 3);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Kinds 2, 3, 10 and any unlisted value go through getLinearRoot, and 5 to 9 and 11
        // through getConstraintRoot. Kinds 0 and 12 cast to NestedScrollView, 1 to HaulerView and
        // 4 to FrameLayout.
        switch (kind) {
            case 0:
                return (NestedScrollView) rootGroup;
            case 1:
                return (HaulerView) rootGroup;
            case 2:
                return getLinearRoot();
            case 3:
                return getLinearRoot();
            case 4:
                return (FrameLayout) rootGroup;
            case 5:
                return getConstraintRoot();
            case 6:
                return getConstraintRoot();
            case 7:
                return getConstraintRoot();
            case 8:
                return getConstraintRoot();
            case 9:
                return getConstraintRoot();
            case 10:
                return getLinearRoot();
            case 11:
                return getConstraintRoot();
            case 12:
                return (NestedScrollView) rootGroup;
            default:
                return getLinearRoot();
        }
    }

    /**
     * Every branch, default included, casts rootGroup to ConstraintLayout, so the result does not
     * depend on kind and throws ClassCastException for any other root type.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (kind) {
            case 5:
                return (ConstraintLayout) rootGroup;
            case 6:
                return (ConstraintLayout) rootGroup;
            case 7:
                return (ConstraintLayout) rootGroup;
            case 8:
                return (ConstraintLayout) rootGroup;
            case 9:
                return (ConstraintLayout) rootGroup;
            default:
                return (ConstraintLayout) rootGroup;
        }
    }

    /**
     * As with getConstraintRoot, each branch casts rootGroup the same way, here to LinearLayout,
     * whatever the kind.
     */
    public LinearLayout getLinearRoot() {
        switch (kind) {
            case 2:
                return (LinearLayout) rootGroup;
            case 3:
                return (LinearLayout) rootGroup;
            case 10:
                return (LinearLayout) rootGroup;
            default:
                return (LinearLayout) rootGroup;
        }
    }
}
