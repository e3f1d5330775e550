/*
 * Wraps one of several layouts, each with a root and up to two required children, behind the
 * ViewBinding interface, with kind recording which layout and deciding the cast getRoot applies.
 * Four static factories inflate or take a root and look up their children through
 * ViewBindings.findChildViewById in a fixed order. Each either throws naming the first missing id
 * or builds an instance with a fixed kind: inflate 9, bindRules 1, bindCloseLogo 0 and
 * bindEmptyImage 12. getRoot dispatches on kind, partly through getFrameContainer and
 * getConstraintRoot.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.DraggableLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentShopOrderBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout this instance binds and with it the type of the root view.
    public final int kind;
    /**
     * The root for every kind except 15, where getRoot returns secondary, and 4, where
     * getConstraintRoot does.
     */
    public final ViewGroup rootGroup;
    /**
     * First required child of the factory that built the instance, for example close for inflate
     * or rules for bindRules.
     */
    public final View secondary;
    /**
     * Second required child, except that bindEmptyImage stores the root here again.
     */
    public final Object extra;

    /**
     * kind is not checked against the root type, so a mismatch shows only later as a
     * ClassCastException in getRoot.
     */
    public FragmentShopOrderBinding(ViewGroup rootGroup,
                                    View secondary,
                                    Object extra,
                                    int kind) {
        this.kind = kind;
        this.rootGroup = rootGroup;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Inflates fragment_shop_order against parent without attaching, so parent supplies the root's
     * layout params while adding the view is left to the caller.
     */
    public static FragmentShopOrderBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_shop_order, parent, false);
        // id is overwritten before each lookup so the failure message names the view that was
        // missing, e.g. recycler when close is found but recycler is not.
        int id = R.id.close;
        ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler != null) {
                // Kind 9 sends getRoot through getConstraintRoot, whose default branch casts
                // rootGroup, matching this ConstraintLayout.
                return new FragmentShopOrderBinding((ConstraintLayout) rootView, close, recycler, 9);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Requires rules, then rules_check; kind 1 maps to the case 1 branch of getConstraintRoot.
     */
    public static FragmentShopOrderBinding bindRules(View rootView) {
        int id = R.id.rules;
        TextView rules = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rules != null) {
            id = R.id.rules_check;
            CheckBox rulesCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (rulesCheck != null) {
                return new FragmentShopOrderBinding((ConstraintLayout) rootView, rules, rulesCheck, 1);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both children are cast to AppCompatImageView here, unlike the plain ImageView close in
     * inflate; kind 0 routes getRoot through getFrameContainer to a FrameLayout cast that matches
     * this root.
     */
    public static FragmentShopOrderBinding bindCloseLogo(View rootView) {
        int id = R.id.close;
        AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.onlinerLogo;
            AppCompatImageView onlinerLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (onlinerLogo != null) {
                return new FragmentShopOrderBinding((FrameLayout) rootView, close, onlinerLogo, 0);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentShopOrderBinding bindEmptyImage(View rootView) {
        int id = R.id.empty_image;
        ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emptyImage != null) {
            LinearLayout root = (LinearLayout) rootView;
            // The root is passed twice, as rootGroup and as extra; kind 12 makes getRoot cast it
            // to LinearLayout.
            return new FragmentShopOrderBinding(root, emptyImage, root, 12);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Kinds 0, 10, 11 and 13 use getFrameContainer, and 1, 3, 4 and 9 use getConstraintRoot.
        // Kind 15 returns secondary as a Toolbar, and any unlisted value takes the LinearLayout
        // cast.
        switch (kind) {
            case 0:
                return getFrameContainer();
            case 1:
                return getConstraintRoot();
            case 2:
                return (DraggableLayout) rootGroup;
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            case 5:
                return (ScrollView) rootGroup;
            case 6:
                return (SwipeRefreshLayout) rootGroup;
            case 7:
                return (CoordinatorLayout) rootGroup;
            case 8:
                return (ViewAnimator) rootGroup;
            case 9:
                return getConstraintRoot();
            case 10:
                return getFrameContainer();
            case 11:
                return getFrameContainer();
            case 12:
                return (LinearLayout) rootGroup;
            case 13:
                return getFrameContainer();
            case 14:
                return (ScrollView) rootGroup;
            case 15:
                return (Toolbar) secondary;
            case 16:
                return (FrameLayout) rootGroup;
            case 17:
                return (LinearLayout) rootGroup;
            case 18:
                return (FrameLayout) rootGroup;
            case 19:
                return (RelativeLayout) rootGroup;
            default:
                return (LinearLayout) rootGroup;
        }
    }

    /**
     * All branches cast rootGroup to FrameLayout, so kind only matters to getRoot's choice of
     * calling this method.
     */
    public FrameLayout getFrameContainer() {
        switch (kind) {
            case 0:
                return (FrameLayout) rootGroup;
            case 10:
                return (FrameLayout) rootGroup;
            case 11:
                return (FrameLayout) rootGroup;
            default:
                return (FrameLayout) rootGroup;
        }
    }

    /**
     * Returns rootGroup as a FrameLayout for every kind, throwing ClassCastException if it is not
     * one.
     */
    public FrameLayout getFrameRoot() {
        switch (kind) {
            case 16:
                return (FrameLayout) rootGroup;
            default:
                return (FrameLayout) rootGroup;
        }
    }

    /**
     * Kind 4 casts secondary rather than rootGroup, and every other kind casts rootGroup; since
     * getRoot sends kind 4 here, the root of a kind 4 instance is its secondary view.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (kind) {
            case 1:
                return (ConstraintLayout) rootGroup;
            case 3:
                return (ConstraintLayout) rootGroup;
            case 4:
                return (ConstraintLayout) secondary;
            default:
                return (ConstraintLayout) rootGroup;
        }
    }
}
