/*
 * Connects a SelviVexFragment to its inflated layout. The constructor looks up four views by id,
 * stores the recycler and the two floating action buttons in the fragment's fields, and sets
 * debounced click listeners that forward to four fragment methods. unbind must run once; it nulls
 * those fragment fields and detaches each listener. The binding keeps its own references to the
 * clicked views so it can reach them there, including the two buttons the fragment has no field
 * for.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SelviVexFragment_ViewBinding implements Unbinder {
    public SelviVexFragment target;

    /**
     * These hold the views that carry click listeners so unbind can remove them; each listener
     * captures target, so a listener left attached would keep the fragment reachable from its
     * view.
     */
    public View addEvlaDorClick;
    public View garroNiaClick;
    public View retryButton;
    public View addReviewButton;

    public SelviVexFragment_ViewBinding(final SelviVexFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);

        View addEvlaDorView = Utils.findRequiredView(source, R.id.addEvlaDorView, "field 'addEvlaDorView' and method 'onAddEvlaDorView'");
        target.addEvlaDorView = Utils.castView(addEvlaDorView, R.id.addEvlaDorView, "field 'addEvlaDorView'", FloatingActionButton.class);
        addEvlaDorClick = addEvlaDorView;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the current
        // click has been posted through, so a double tap calls onAddEvlaDorView once.
        addEvlaDorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddEvlaDorView();
            }
        });

        View garroNiaView = Utils.findRequiredView(source, R.id.garroNiaView, "field 'garroNiaView' and method 'onGarroNiaClicked'");
        target.garroNiaView = Utils.castView(garroNiaView, R.id.garroNiaView, "field 'garroNiaView'", FloatingActionButton.class);
        garroNiaClick = garroNiaView;
        garroNiaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGarroNiaClicked();
            }
        });

        // The retry and add-review buttons bind only a click method, so the view is kept here
        // instead of in a fragment field.
        View retryView = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClicked'");
        retryButton = retryView;
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonRetryClicked();
            }
        });

        View addReviewView = Utils.findRequiredView(source, R.id.btnAddReview, "method 'onAddReviewClick'");
        addReviewButton = addReviewView;
        addReviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddReviewClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelviVexFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind call hit the check above and
        // throw.
        this.target = null;

        target.recyclerView = null;
        target.addEvlaDorView = null;
        target.garroNiaView = null;

        // Each listener is removed before its reference is dropped; these fields are non-null here
        // because the constructor either assigned all four or threw.
        addEvlaDorClick.setOnClickListener(null);
        addEvlaDorClick = null;
        garroNiaClick.setOnClickListener(null);
        garroNiaClick = null;

        retryButton.setOnClickListener(null);
        retryButton = null;

        addReviewButton.setOnClickListener(null);
        addReviewButton = null;
    }
}
