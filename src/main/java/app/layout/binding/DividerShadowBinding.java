/*
 * Binds a layout whose ConstraintLayout root holds a divider_shadow child and exposes that root
 * through the ViewBinding interface, with discriminator choosing the cast getRoot applies.
 */
package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.DraggableLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class DividerShadowBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout this instance binds and with it the type of the root view.
    public final int discriminator;
    /**
     * The root view; getRoot returns it under a cast chosen by discriminator.
     */
    public final View view;
    /**
     * Holds the divider_shadow child found by bind.
     */
    public final Object shadow;

    public DividerShadowBinding(int discriminator, View view, Object shadow) {
        this.discriminator = discriminator;
        this.view = view;
        this.shadow = shadow;
    }

    /**
     * Looks up divider_shadow inside the given root and throws with its resource name if it is
     * absent; otherwise it casts the root to ConstraintLayout and tags it with discriminator 6.
     */
    public static DividerShadowBinding bind(View view) {
        View dividerShadowView = ViewBindings.findChildViewById(view, R.id.divider_shadow);
        if (dividerShadowView == null) {
            String missingId = view.getResources().getResourceName(R.id.divider_shadow);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DividerShadowBinding(6, (ConstraintLayout) view, dividerShadowView);
    }

    @Override
    public View getRoot() {
        // Discriminator 6, the value bind sets, casts back to ConstraintLayout, the type bind
        // already checked; any value below 0 or above 6 falls to the DraggableLayout cast.
        switch (discriminator) {
            case 0:
                return (TextView) view;
            case 1:
                return (LinearLayout) view;
            case 2:
                return (LinearLayout) view;
            case 3:
                return (ConstraintLayout) view;
            case 4:
                return (FloatingActionButton) view;
            case 5:
                return (NestedScrollView) view;
            case 6:
                return (ConstraintLayout) view;
            default:
                return (DraggableLayout) view;
        }
    }
}
