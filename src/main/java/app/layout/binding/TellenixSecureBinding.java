/*
 * Holds typed references to the child views of several different screen layouts in one binding
 * class, with the int kind choosing which layout an instance describes. Each constructor stores a
 * root view and up to six child views in the slots contentView and first through fifth. The four
 * seven-argument constructors fix kind at 14, 0, 12 or 10, while the eight-argument one takes kind
 * from the caller. getRoot switches on kind and casts rootView or contentView to the root type
 * that kind expects, so views that do not fit their kind fail with a ClassCastException. bind
 * looks up the kind-12 views in an existing tree and inflate builds a kind-2 screen; both throw a
 * NullPointerException naming the first required id they could not find.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.futured.hauler.HaulerView;
import app.ui.binding.ErrorViewBinding;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.webview.LollipopFixedWebView;
import by.dorrinix.ui.text.PriceEditText;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class TellenixSecureBinding implements ViewBinding {

    /**
     * For kind 4 getRoot returns this slot as a HaulerView, and asCoordinatorLayout returns it for
     * every kind other than 7 and 8, such as 11.
     */
    public final View contentView;

    /**
     * The five slots are typed Object because each kind stores different views in them, so callers
     * must cast to what their kind stored; for example, kind 12 puts the view with id center in
     * first, and kind 2 puts the retry ErrorViewBinding in first.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    /**
     * getRoot reads this as a ConstraintLayout for kinds 0, 2, 3, 10 and 12, as a LinearLayout for
     * 1, 5, 6 and 13, as a CoordinatorLayout for 7 and 8, as a FrameLayout for 9, and as a
     * RelativeLayout for 14 and any unlisted value.
     */
    public final ViewGroup rootView;

    /**
     * Set once by the constructor; getRoot and the three as... accessors switch on it to pick
     * which cast to apply.
     */
    public final int kind;

    /**
     * Stores every slot exactly as given, with no check that the views fit the kind passed in;
     * inflate uses it with kind 2.
     */
    public TellenixSecureBinding(final ViewGroup rootView, final ViewGroup contentView, final Object first, final Object second, final View third, final Object fourth, final Object fifth, final int kind) {
        super();
        this.kind = kind;
        this.rootView = rootView;
        this.contentView = contentView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Kind 14 has no case in getRoot, so it takes the default branch and returns rootView as a
     * RelativeLayout.
     */
    public TellenixSecureBinding(final RelativeLayout rootView, final ImageView contentView, final FrameLayout second, final RelativeLayout third, final TextView fourth, final ImageView first, final TextView fifth) {
        super();
        this.kind = 14;
        this.rootView = rootView;
        this.contentView = contentView;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
    }

    public TellenixSecureBinding(final ConstraintLayout rootView, final ImageView contentView, final ImageView first, final TextView fourth, final TextView fifth, final ImageView second, final ImageView third) {
        super();
        this.kind = 0;
        this.rootView = rootView;
        this.contentView = contentView;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
    }

    /**
     * The shape bind produces; the parameter order (first, fourth, contentView, second, fifth,
     * third) differs from the slot order, so positional calls must follow it.
     */
    public TellenixSecureBinding(final ConstraintLayout rootView, final View first, final TextView fourth, final ImageView contentView, final PriceEditText second, final TextView fifth, final PriceEditText third) {
        super();
        this.kind = 12;
        this.rootView = rootView;
        this.first = first;
        this.fourth = fourth;
        this.contentView = contentView;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
    }

    /**
     * Kind 10 stores a second ConstraintLayout in contentView, while getRoot still returns
     * rootView.
     */
    public TellenixSecureBinding(final ConstraintLayout rootView, final ConstraintLayout contentView, final TextView fourth, final View first, final Button second, final TextView fifth, final TextView third) {
        super();
        this.kind = 10;
        this.rootView = rootView;
        this.contentView = contentView;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
    }

    /**
     * Every branch casts rootView, so calling this for a kind whose root is not a LinearLayout
     * throws ClassCastException.
     */
    public final LinearLayout asLinearLayout() {
        LinearLayout linearLayout;
        switch (this.kind) {
            case 1: {
                linearLayout = (LinearLayout) this.rootView;
                break;
            }
            case 5: {
                linearLayout = (LinearLayout) this.rootView;
                break;
            }
            case 6: {
                linearLayout = (LinearLayout) this.rootView;
                break;
            }
            default: {
                linearLayout = (LinearLayout) this.rootView;
                break;
            }
        }
        return linearLayout;
    }

    /**
     * As with asLinearLayout, every branch casts rootView; only the ConstraintLayout kinds (0, 2,
     * 3, 10, 12) can call it without a cast failure.
     */
    public final ConstraintLayout asConstraintLayout() {
        ConstraintLayout constraintLayout;
        switch (this.kind) {
            case 0: {
                constraintLayout = (ConstraintLayout) this.rootView;
                break;
            }
            case 2: {
                constraintLayout = (ConstraintLayout) this.rootView;
                break;
            }
            case 3: {
                constraintLayout = (ConstraintLayout) this.rootView;
                break;
            }
            case 10: {
                constraintLayout = (ConstraintLayout) this.rootView;
                break;
            }
            default: {
                constraintLayout = (ConstraintLayout) this.rootView;
                break;
            }
        }
        return constraintLayout;
    }

    /**
     * Only kinds 7 and 8 cast rootView; every other kind, including 11 which getRoot routes here,
     * casts contentView instead.
     */
    public final CoordinatorLayout asCoordinatorLayout() {
        CoordinatorLayout coordinatorLayout;
        switch (this.kind) {
            case 7: {
                coordinatorLayout = (CoordinatorLayout) this.rootView;
                break;
            }
            case 8: {
                coordinatorLayout = (CoordinatorLayout) this.rootView;
                break;
            }
            default: {
                coordinatorLayout = (CoordinatorLayout) this.contentView;
                break;
            }
        }
        return coordinatorLayout;
    }

    @Override
    public final View getRoot() {
        View root;
        switch (this.kind) {
            case 0: {
                root = this.asConstraintLayout();
                break;
            }
            case 1: {
                root = this.asLinearLayout();
                break;
            }
            case 2: {
                root = this.asConstraintLayout();
                break;
            }
            case 3: {
                root = this.asConstraintLayout();
                break;
            }
            case 4: {
                root = (HaulerView) this.contentView;
                break;
            }
            case 5: {
                root = this.asLinearLayout();
                break;
            }
            case 6: {
                root = this.asLinearLayout();
                break;
            }
            case 7: {
                root = this.asCoordinatorLayout();
                break;
            }
            case 8: {
                root = this.asCoordinatorLayout();
                break;
            }
            case 9: {
                root = (FrameLayout) this.rootView;
                break;
            }
            case 10: {
                root = this.asConstraintLayout();
                break;
            }
            case 11: {
                root = this.asCoordinatorLayout();
                break;
            }
            case 12: {
                root = this.asConstraintLayout();
                break;
            }
            case 13: {
                root = this.asLinearLayout();
                break;
            }
            default: {
                root = (RelativeLayout) this.rootView;
                break;
            }
        }
        return root;
    }

    public static TellenixSecureBinding bind(final View rootView) {
        // missingId is advanced before each lookup so the exception names exactly the view that
        // came back null; for example, if center and clear are found but close is not, the message
        // names close.
        int missingId = R.id.center;
        final View view = ViewFinder.find(rootView, R.id.center);
        if (view != null) {
            missingId = R.id.clear;
            final TextView textView = (TextView) ViewFinder.find(rootView, R.id.clear);
            if (textView != null) {
                missingId = R.id.close;
                final ImageView imageView = (ImageView) ViewFinder.find(rootView, R.id.close);
                if (imageView != null) {
                    missingId = R.id.from;
                    final PriceEditText priceEditText = (PriceEditText) ViewFinder.find(rootView, R.id.from);
                    if (priceEditText != null) {
                        missingId = R.id.title;
                        final TextView textView2 = (TextView) ViewFinder.find(rootView, R.id.title);
                        if (textView2 != null) {
                            missingId = R.id.to;
                            final PriceEditText priceEditText2 = (PriceEditText) ViewFinder.find(rootView, R.id.to);
                            if (priceEditText2 != null) {
                                // Reached only when all six lookups are non-null; the argument
                                // types select the kind-12 constructor, and a root that is not a
                                // ConstraintLayout throws ClassCastException here.
                                return new TellenixSecureBinding((ConstraintLayout) rootView, view, textView, imageView, priceEditText, textView2, priceEditText2);
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup gets here; a view found with the wrong type has already failed with a
        // ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static TellenixSecureBinding inflate(final LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the caller must attach the returned root itself,
        // and the XML root's layout parameters are not resolved against a parent.
        final View inflate = layoutInflater.inflate(R.layout.activity_tellenix_3ds_secure, null, false);
        int missingId = R.id.animator;
        final ViewAnimator viewAnimator = (ViewAnimator) ViewFinder.find(inflate, R.id.animator);
        if (viewAnimator != null) {
            missingId = R.id.error;
            final View find = ViewFinder.find(inflate, R.id.error);
            if (find != null) {
                // Slot first receives this retry binding rather than the raw error view.
                final ErrorViewBinding retry = ErrorViewBinding.bindRetry(find);
                missingId = R.id.progress;
                final ProgressBar progressBar = (ProgressBar) ViewFinder.find(inflate, R.id.progress);
                if (progressBar != null) {
                    missingId = R.id.toolbar;
                    final Toolbar toolbar = (Toolbar) ViewFinder.find(inflate, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.toolbarProgress;
                        final MaterialProgressBar materialProgressBar = (MaterialProgressBar) ViewFinder.find(inflate, R.id.toolbarProgress);
                        if (materialProgressBar != null) {
                            missingId = R.id.webview;
                            final LollipopFixedWebView lollipopFixedWebView = (LollipopFixedWebView) ViewFinder.find(inflate, R.id.webview);
                            if (lollipopFixedWebView != null) {
                                // Kind 2: contentView holds the ViewAnimator, then first through
                                // fifth hold the retry binding, ProgressBar, Toolbar,
                                // MaterialProgressBar and web view; getRoot returns rootView as a
                                // ConstraintLayout.
                                return new TellenixSecureBinding((ConstraintLayout) inflate, viewAnimator, retry, progressBar, toolbar, materialProgressBar, lollipopFixedWebView, 2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
