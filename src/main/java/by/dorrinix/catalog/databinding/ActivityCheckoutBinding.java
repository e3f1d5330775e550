/*
 * Binds the checkout layout's views. inflate builds the layout, looks up each required child by
 * id, and then wraps the included toolbar layout into nested toolbar and progress bindings. Any
 * missing required view stops inflate with a NullPointerException that names the resource, so a
 * binding exists only when every view was found.
 */
package by.dorrinix.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.dorrinix.catalog.R;
import by.dorrinix.core.common.widget.OnlinerTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binding для activity_checkout.xml
 */

public final class ActivityCheckoutBinding {
    /**
     * inflate casts the inflated root to this type, so the layout's root element must be a
     * LinearLayout or inflate throws ClassCastException.
     */
    public final LinearLayout rootView;

    public final ImageView backView;

    public final ConstraintLayout bottomBar;

    public final OnlinerTextView nextView;

    /**
     * Nested binding for the included toolbar layout; the toolbar is reached through
     * toolbarBinding.toolbar and the bar through progressBar.
     */
    public final ViewToolbarProgressBinding toolbarProgressBinding;

    public ActivityCheckoutBinding(LinearLayout rootView,
                                   ImageView back,
                                   ConstraintLayout bottombar,
                                   FrameLayout container,
                                   OnlinerTextView next,
                                   ViewToolbarProgressBinding toolbarProgressBinding) {
        this.rootView = rootView;
        this.backView = back;
        this.bottomBar = bottombar;
        this.nextView = next;
        this.toolbarProgressBinding = toolbarProgressBinding;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root is not attached anywhere and the
     * caller must install it, for example as the activity content.
     */
    public static ActivityCheckoutBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_checkout, null, false);
        // Holds the id of the first missing view and is read only after a break out of the labeled
        // block.
        int id;
        // Each failed lookup records its id and breaks out of this block. A full run returns from
        // inside the block, so the code after it runs only on failure.
        missingId:
        {
            ImageView back = rootView.findViewById(R.id.back);
            if (back == null) {
                id = R.id.back;
                break missingId;
            }
            ConstraintLayout bottombar = rootView.findViewById(R.id.bottombar);
            if (bottombar == null) {
                id = R.id.bottombar;
                break missingId;
            }
            FrameLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                id = R.id.container;
                break missingId;
            }
            OnlinerTextView next = rootView.findViewById(R.id.next);
            if (next == null) {
                id = R.id.next;
                break missingId;
            }
            // The include is first found as a plain View, and its own children are then searched
            // for inside it.
            View toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
            if (toolbarLayout == null) {
                id = R.id.toolbar_layout;
                break missingId;
            }
            // Views of the included toolbar layout are reported through its own resources
            Toolbar toolbar = toolbarLayout.findViewById(R.id.toolbar);
            // Throws at once instead of breaking out, so a view missing inside the include skips
            // the shared error path below.
            if (toolbar == null) {
                String missingToolbarId = toolbarLayout.getResources().getResourceName(R.id.toolbar);
                throw new NullPointerException("Missing required view with ID: ".concat(missingToolbarId));
            }

            // The same Toolbar instance is passed as both the root and the toolbar argument.
            ViewToolbarNoAnimationBinding toolbarNoAnimationBinding = new ViewToolbarNoAnimationBinding(toolbar, toolbar);
            // Unchecked cast: if the include's root is not a FrameLayout, this throws
            // ClassCastException before the progress bar is looked up.
            FrameLayout toolbarProgressRoot = (FrameLayout) toolbarLayout;
            MaterialProgressBar toolbarProgress = toolbarLayout.findViewById(R.id.toolbarProgress);
            if (toolbarProgress == null) {
                String missingProgressId = toolbarLayout.getResources().getResourceName(R.id.toolbarProgress);
                throw new NullPointerException("Missing required view with ID: ".concat(missingProgressId));
            }
            // toolbarProgressRoot fills both FrameLayout parameters, the root and the
            // toolbarProgress slot.
            ViewToolbarProgressBinding toolbarBinding =
                    new ViewToolbarProgressBinding(toolbarProgressRoot, toolbarNoAnimationBinding, toolbarProgressRoot, toolbarProgress);

            // Every lookup succeeded, so the binding is returned and the error path below is
            // skipped.
            return new ActivityCheckoutBinding((LinearLayout) rootView, back, bottombar, container, next, toolbarBinding);
        }
        // Turns the numeric id into a package:type/entry name; for example, a missing back view
        // gives a message ending in :id/back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
