/*
 * Holds the root and child views of one of two layouts, chosen by which constructor builds the
 * instance: the NestedScrollView one sets rootType 0 and the RelativeLayout one sets rootType 5.
 * Each constructor copies its arguments into the shared fields by name, and getRoot casts rootView
 * according to rootType. The two constructors order their parameters differently, so the same
 * field sits at a different argument position in each.
 */
package app.layout.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import by.dorrinix.core.common.widget.TextInputEditTextAutofill;
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout;

public final class MultiRootBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout this instance binds and with it the type of the root view.
    public final int rootType;
    /**
     * The root for both constructors and the only field getRoot reads.
     */
    public final ViewGroup rootView;
    public final View container;
    public final View body;
    /**
     * list, panel, button, action and extra are typed Object because the first constructor stores
     * input layouts, an edit text and FragmentShopOrderBinding instances in them, while the second
     * stores layouts.
     */
    public final Object list;
    /**
     * In the NestedScrollView form icon holds a Button; in the RelativeLayout form it holds a
     * FrameLayout.
     */
    public final View icon;
    public final View footer;
    public final Object panel;
    public final Object button;
    public final View input;
    public final Object action;
    public final Object extra;

    /**
     * rootType 0 makes getRoot cast rootView to NestedScrollView, the same type this parameter
     * already has.
     */
    public MultiRootBinding(NestedScrollView rootView,
                            AppCompatImageView container,
                            TextInputEditTextAutofill body,
                            OnlinerInputLayout list,
                            LinearLayout divider,
                            Button icon,
                            TextView footer,
                            TextInputEditTextAutofill panel,
                            OnlinerInputLayout button,
                            TextView input,
                            FragmentShopOrderBinding action,
                            FragmentShopOrderBinding extra) {
        this.rootType = 0;
        this.rootView = rootView;
        this.container = container;
        this.body = body;
        this.list = list;
        this.icon = icon;
        this.footer = footer;
        this.panel = panel;
        this.button = button;
        this.input = input;
        this.action = action;
        this.extra = extra;
    }

    /**
     * rootType 5 has no case of its own in getRoot and takes the default RelativeLayout cast,
     * which matches this root; panel comes before list here, the reverse of the field order.
     */
    public MultiRootBinding(RelativeLayout rootView,
                            FrameLayout container,
                            FrameLayout body,
                            RelativeLayout panel,
                            FrameLayout list,
                            FrameLayout button,
                            RelativeLayout divider,
                            FrameLayout icon,
                            ImageButton footer,
                            ImageButton input,
                            RelativeLayout action,
                            FrameLayout extra) {
        this.rootType = 5;
        this.rootView = rootView;
        this.container = container;
        this.body = body;
        this.panel = panel;
        this.list = list;
        this.button = button;
        this.icon = icon;
        this.footer = footer;
        this.input = input;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public View getRoot() {
        // The constructors only produce 0 and the default path, 5; cases 2 to 4 go through
        // getConstraintRoot.
        switch (rootType) {
            case 0:
                return (NestedScrollView) rootView;
            case 1:
                return (CoordinatorLayout) rootView;
            case 2:
                return getConstraintRoot();
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            default:
                return (RelativeLayout) rootView;
        }
    }

    /**
     * Every branch casts rootView to ConstraintLayout, so the switch does not change the result.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (rootType) {
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }
}
