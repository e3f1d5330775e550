/*
 * Holds the payment screen's views: the root ConstraintLayout, a FrameLayout, the RecyclerView and
 * the nested error-layout binding. The constructor also takes the ViewAnimator switcher and the
 * ProgressBar but stores neither, so callers can reach only the four fields.
 */
package by.dorrinix.payment.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import by.dorrinix.authentication.databinding.ViewErrorLayoutBinding;

public final class ActivityPaymentBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout frameLayout;

    public final RecyclerView recycler;

    public final ViewErrorLayoutBinding errorLayout;

    public ActivityPaymentBinding(ConstraintLayout rootView, ViewAnimator
            switcher, RecyclerView recycler, ViewErrorLayoutBinding errorLayout,
                                  ProgressBar progress, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.errorLayout = errorLayout;
        this.frameLayout = frameLayout;
    }

}
