/*
 * Binds the views of several fragment layouts into one view-binding type, whose int classId picks
 * how getRoot finds the top view. bind wraps an already inflated ViewAnimator, and inflate
 * inflates fragment_configuration itself. Both look up each required child by id in a fixed order,
 * wrap the error child in ErrorViewBinding, and throw as soon as one child is missing. Each
 * constructor sets its own classId and stores views into the general Object and View fields in its
 * own order, so a field's contents depend on which constructor built the instance. The getters and
 * getRoot read only classId and the fields.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.futured.hauler.HaulerView;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutTypeSelectorView;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;
import by.dorrinix.catalog.ui.view.recyclerview.NestedScrollViewWithRecycler;
import by.dorrinix.core.common.widget.TextInputEditTextAutofill;

import androidx.viewbinding.ViewBinding;

import viewutil.ViewFinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.ui.binding.ErrorViewBinding;

public final class FragmentConfigurationBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance holds.
    public final int classId;
    /**
     * getRoot returns this field for classId 3, 14 and 15 directly, for 7 through
     * getNestedScrollView, and for 12 through getConstraintLayout.
     */
    public final View animator;
    public final Object content;
    /**
     * For classId 14 this is the ErrorViewBinding. Other constructors put a Button, LinearLayout,
     * ConstraintLayout, input layout or RecyclerView here.
     */
    public final Object errorBinding;
    public final Object progressBar;
    public final ViewGroup root;
    public final View scrollContent;
    /**
     * getRoot returns this field for classId 8 directly and for 9 through getNestedScrollView.
     */
    public final Object scrollView;
    public final Object titleSelector;

    /**
     * Stores classId unchecked, so the caller must choose an id whose getRoot branch matches the
     * objects passed. For example, 0 or 1 returns the FrameLayout given as root, while 7 would
     * cast the ViewAnimator in animator to NestedScrollView and throw ClassCastException.
     */
    public FragmentConfigurationBinding(NestedScrollView nestedScrollView, ViewAnimator viewAnimator, Object obj, FrameLayout frameLayout, Object obj2, ProgressBar progressBar, NestedScrollView nestedScrollView2, CheckoutTypeSelectorView checkoutTypeSelectorView, int i) {
        this.classId = i;
        this.scrollView = nestedScrollView;
        this.animator = viewAnimator;
        this.errorBinding = obj;
        this.root = frameLayout;
        this.content = obj2;
        this.progressBar = progressBar;
        this.scrollContent = nestedScrollView2;
        this.titleSelector = checkoutTypeSelectorView;
    }

    /**
     * Expects view to be the ViewAnimator at the top of the layout; any other type throws
     * ClassCastException before a child is looked up.
     */
    public static FragmentConfigurationBinding bind(View view) {
        ViewAnimator viewAnimator = (ViewAnimator) view;
        // i always holds the id of the lookup in progress, so when a lookup returns null, control
        // falls through to the throw below with that id still in i.
        int i = R.id.data_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.error;
            View errorView = ViewFinder.findChildViewById(view, i);
            if (errorView != null) {
                // The error child is wrapped by its own binding as soon as it is found, before the
                // remaining lookups run.
                ErrorViewBinding bind = ErrorViewBinding.bind(errorView);
                i = R.id.progress;
                MaterialProgressBar materialProgressBar = (MaterialProgressBar) ViewFinder.findChildViewById(view, i);
                if (materialProgressBar != null) {
                    i = R.id.recycler;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.search;
                        EditText editText = (EditText) ViewFinder.findChildViewById(view, i);
                        if (editText != null) {
                            i = R.id.title;
                            TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                            if (textView != null) {
                                // The same ViewAnimator fills both animator and root, and this
                                // constructor sets classId 14, so getRoot later returns it as a
                                // ViewAnimator.
                                return new FragmentConfigurationBinding(viewAnimator, viewAnimator, constraintLayout, bind, materialProgressBar, recyclerView, editText, textView);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the search field lookup fails, i is still R.id.search and the message
        // ends with that id's resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentConfigurationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters, and the caller must
        // add the root view to a parent itself.
        View view = layoutInflater.inflate(R.layout.fragment_configuration, viewGroup, false);
        int i = R.id.animator;
        ViewAnimator viewAnimator = (ViewAnimator) ViewFinder.findChildViewById(view, i);
        if (viewAnimator != null) {
            i = R.id.error;
            View errorView = ViewFinder.findChildViewById(view, i);
            if (errorView != null) {
                ErrorViewBinding bind = ErrorViewBinding.bind(errorView);
                i = R.id.placeholder;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.placeholderImage;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.placeholderSubtitle;
                        TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.placeholderTitle;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.recycler;
                                by.dorrinix.catalog.ui.view.recyclerview.RecyclerView recyclerView = (by.dorrinix.catalog.ui.view.recyclerview.RecyclerView) ViewFinder.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    // The inflated view must be a FrameLayout; the constructor
                                    // sets classId 10, which getRoot maps to getFrameLayout.
                                    return new FragmentConfigurationBinding((FrameLayout) view, viewAnimator, bind, constraintLayout, imageView, textView, textView2, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * All branches cast root identically, so the result does not depend on classId.
     */
    public final FrameLayout getFrameLayout() {
        switch (this.classId) {
            case 0:
                return (FrameLayout) this.root;
            case 1:
                return (FrameLayout) this.root;
            case 10:
                return (FrameLayout) this.root;
            default:
                return (FrameLayout) this.root;
        }
    }

    /**
     * classId 2 and 5 take root, and every other id takes animator, including the 12 that getRoot
     * sends here.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (this.classId) {
            case 2:
                return (ConstraintLayout) this.root;
            case 5:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.animator;
        }
    }

    /**
     * classId 7 reads animator because the classId 7 constructor keeps its NestedScrollView there;
     * other ids read scrollView.
     */
    public final NestedScrollView getNestedScrollView() {
        switch (this.classId) {
            case 7:
                return (NestedScrollView) this.animator;
            default:
                return (NestedScrollView) this.scrollView;
        }
    }

    public final HaulerView getHaulerView() {
        switch (this.classId) {
            case 4:
                return (HaulerView) this.root;
            case 6:
                return (HaulerView) this.root;
            default:
                return (HaulerView) this.root;
        }
    }

    @Override // ViewBinding
    public final View getRoot() {
        // Example: an instance from the classId 7 constructor goes through getNestedScrollView and
        // returns the NestedScrollView passed first, which is stored in animator.
        View view = this.animator;
        switch (this.classId) {
            case 0:
                return getFrameLayout();
            case 1:
                return getFrameLayout();
            case 2:
                return getConstraintLayout();
            case 3:
                return (LinearLayout) view;
            case 4:
                return getHaulerView();
            case 5:
                return getConstraintLayout();
            case 6:
                return getHaulerView();
            case 7:
                return getNestedScrollView();
            case 8:
                // classId 8 casts scrollView to NestedScrollViewWithRecycler directly, while 9
                // reads the same field through getNestedScrollView.
                return (NestedScrollViewWithRecycler) this.scrollView;
            case 9:
                return getNestedScrollView();
            case 10:
                return getFrameLayout();
            case 11:
                return getFrameLayout();
            case 12:
                return getConstraintLayout();
            case 13:
                return getHaulerView();
            case 14:
                return (ViewAnimator) view;
            case 15:
                return (RelativeLayout) view;
            // Ids 16 and above land here, including the 16 set by the ConstraintLayout
            // constructor.
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Puts the outer RelativeLayout in animator, which getRoot returns for classId 15. The rest go
     * by position: the first ImageView to scrollView, the second to progressBar, and the TextViews
     * to content and scrollContent.
     */
    public FragmentConfigurationBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout2, ImageView imageView2, TextView textView, TextView textView2) {
        this.classId = 15;
        this.animator = relativeLayout;
        this.scrollView = imageView;
        this.errorBinding = linearLayout;
        this.root = frameLayout;
        this.titleSelector = relativeLayout2;
        this.progressBar = imageView2;
        this.content = textView;
        this.scrollContent = textView2;
    }

    /**
     * getRoot sends classId 16 to its default branch, which returns root, this ConstraintLayout;
     * the androidx RecyclerView is kept in errorBinding.
     */
    public FragmentConfigurationBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, LinearLayout linearLayout, TextView textView2, RecyclerView recyclerView, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.classId = 16;
        this.root = constraintLayout;
        this.content = textView;
        this.animator = imageView;
        this.scrollView = linearLayout;
        this.scrollContent = textView2;
        this.errorBinding = recyclerView;
        this.titleSelector = linearLayout2;
        this.progressBar = linearLayout3;
    }

    /**
     * classId 0 makes getRoot return root, this FrameLayout, through getFrameLayout.
     */
    public FragmentConfigurationBinding(FrameLayout frameLayout, ViewAnimator viewAnimator, ScrollView scrollView, Button button, TextView textView, TextView textView2, ProgressBar progressBar, TextView textView3) {
        this.classId = 0;
        this.root = frameLayout;
        this.animator = viewAnimator;
        this.scrollView = scrollView;
        this.errorBinding = button;
        this.content = textView;
        this.scrollContent = textView2;
        this.progressBar = progressBar;
        this.titleSelector = textView3;
    }

    /**
     * Used by bind: the progress bar, recycler, search field and title are stored in
     * scrollContent, titleSelector, progressBar and content respectively.
     */
    public FragmentConfigurationBinding(ViewAnimator viewAnimator, ViewAnimator viewAnimator2, ConstraintLayout constraintLayout, ErrorViewBinding errorViewBinding, MaterialProgressBar materialProgressBar, RecyclerView recyclerView, EditText editText, TextView textView) {
        this.classId = 14;
        this.animator = viewAnimator;
        this.root = viewAnimator2;
        this.scrollView = constraintLayout;
        this.errorBinding = errorViewBinding;
        this.scrollContent = materialProgressBar;
        this.titleSelector = recyclerView;
        this.progressBar = editText;
        this.content = textView;
    }

    /**
     * Used by inflate: the ErrorViewBinding is stored in scrollView and the placeholder
     * ConstraintLayout in errorBinding.
     */
    public FragmentConfigurationBinding(FrameLayout frameLayout, ViewAnimator viewAnimator, ErrorViewBinding errorViewBinding, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, by.dorrinix.catalog.ui.view.recyclerview.RecyclerView recyclerView) {
        this.classId = 10;
        this.root = frameLayout;
        this.animator = viewAnimator;
        this.scrollView = errorViewBinding;
        this.errorBinding = constraintLayout;
        this.titleSelector = imageView;
        this.content = textView;
        this.scrollContent = textView2;
        this.progressBar = recyclerView;
    }

    /**
     * The ContentBinding object is kept in scrollView, and the NestedScrollView in animator is
     * what getRoot returns for classId 7.
     */
    public FragmentConfigurationBinding(NestedScrollView nestedScrollView, ContentBinding contentBinding, FrameLayout frameLayout, TextView textView, OnlinerInputLayout onlinerInputLayout, TextInputEditTextAutofill textInputEditTextAutofill, CheckBox checkBox, LinearLayout linearLayout) {
        this.classId = 7;
        this.animator = nestedScrollView;
        this.scrollView = contentBinding;
        this.root = frameLayout;
        this.content = textView;
        this.errorBinding = onlinerInputLayout;
        this.scrollContent = textInputEditTextAutofill;
        this.titleSelector = checkBox;
        this.progressBar = linearLayout;
    }
}
