/*
 * Binds the views of several screens into one view-binding type with five payload fields and an
 * int classId that getRoot switches on. Those screens are a checkout fragment, a configuration
 * activity, the activity_3ds_secure web view screen and form-like layouts. The three static
 * factories inflate their layout, look up each required child by id in turn, and wrap the toolbar,
 * error and accept children in their own bindings. They throw NullPointerException naming the
 * first id not found. classId decides the cast getRoot applies, and every branch returns root
 * except classId 14, which returns contentBinding.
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
import by.dorrinix.catalog.ui.view.webview.LollipopFixedWebView;
import by.dorrinix.core.common.widget.TextInputEditTextAutofill;
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout;

import androidx.viewbinding.ViewBinding;

import lookup.ViewFinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.ui.binding.ErrorViewBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.ToolbarBinding;

public final class WebViewBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance holds.
    public final int classId;
    /**
     * The field names do not fix the contents: bindCheckout stores the ErrorViewBinding here,
     * bindConfiguration the recycler, and bindThreeDsSecure the toolbar progress bar.
     */
    public final Object contentBinding;
    public final ViewGroup root;
    public final Object toolbarBinding;
    public final Object webView;
    public final Object webViewProgress;

    /**
     * General constructor used by the factories; i becomes classId unchecked, so it must select a
     * getRoot branch whose cast matches viewGroup.
     */
    public WebViewBinding(ViewGroup viewGroup, Object obj, Object obj2, View view, Object obj3, int i) {
        this.classId = i;
        this.root = viewGroup;
        this.toolbarBinding = obj;
        this.contentBinding = obj2;
        this.webView = view;
        this.webViewProgress = obj3;
    }

    public static WebViewBinding bindCheckout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_checkout, viewGroup, false);
        // i tracks the id currently being looked up, so the throw below can name whichever lookup
        // came back null.
        int i = R.id.animator;
        ViewAnimator viewAnimator = (ViewAnimator) ViewFinder.findChildViewById(view, i);
        if (viewAnimator != null) {
            i = R.id.error;
            View errorView = ViewFinder.findChildViewById(view, i);
            if (errorView != null) {
                ErrorViewBinding bind = ErrorViewBinding.bind(errorView);
                i = R.id.progress;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, i);
                if (progressBar != null) {
                    i = R.id.recycler;
                    // This is the androidx RecyclerView, unlike the project's own RecyclerView
                    // class imported for bindConfiguration.
                    androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) ViewFinder.findChildViewById(view, i);
                    if (recyclerView != null) {
                        // classId 9 makes getRoot return the inflated FrameLayout through
                        // getFrameLayout; the animator, error binding, progress bar and recycler
                        // fill the other fields in that order.
                        return new WebViewBinding((FrameLayout) view, viewAnimator, bind, progressBar, recyclerView, 9);
                    }
                }
            }
        }
        // Example: if R.id.progress is absent, i still equals it here and the message ends with
        // its resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WebViewBinding bindConfiguration(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root gets no layout parameters from one and stays
        // detached until the caller adds it.
        View view = layoutInflater.inflate(R.layout.activity_configuration, (ViewGroup) null, false);
        int i = R.id.accept;
        View acceptView = ViewFinder.findChildViewById(view, i);
        if (acceptView != null) {
            // The accept view is cast before it is wrapped, so a view of another type there throws
            // ClassCastException rather than the missing-view exception. It is passed to
            // FrameBinding twice, along with the int 1.
            FrameLayout frameLayout = (FrameLayout) acceptView;
            FrameBinding frameBinding = new FrameBinding(frameLayout, frameLayout, 1);
            i = R.id.recycler;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.recyclerContainer;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.toolbar;
                    View toolbarView = ViewFinder.findChildViewById(view, i);
                    if (toolbarView != null) {
                        // ToolbarBinding.bind runs only after all lookups succeed, and classId 3
                        // sends getRoot to getLinearLayout.
                        return new WebViewBinding((LinearLayout) view, frameBinding, recyclerView, linearLayout, ToolbarBinding.bind(toolbarView), 3);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WebViewBinding bindThreeDsSecure(LayoutInflater layoutInflater) {
        // Inflated with no parent, as in bindConfiguration; the top view must be a LinearLayout
        // for the cast in the return below.
        View view = layoutInflater.inflate(R.layout.activity_3ds_secure, (ViewGroup) null, false);
        int i = R.id.toolbar;
        View toolbarView = ViewFinder.findChildViewById(view, i);
        if (toolbarView != null) {
            ToolbarBinding bind = ToolbarBinding.bind(toolbarView);
            i = R.id.toolbarProgress;
            MaterialProgressBar materialProgressBar = (MaterialProgressBar) ViewFinder.findChildViewById(view, i);
            if (materialProgressBar != null) {
                i = R.id.webview;
                LollipopFixedWebView lollipopFixedWebView = (LollipopFixedWebView) ViewFinder.findChildViewById(view, i);
                if (lollipopFixedWebView != null) {
                    i = R.id.webview_progress;
                    MaterialProgressBar materialProgressBar2 = (MaterialProgressBar) ViewFinder.findChildViewById(view, i);
                    if (materialProgressBar2 != null) {
                        // classId 2 returns the LinearLayout root through getLinearLayout; the web
                        // view goes into webView, and the two progress bars into contentBinding
                        // and webViewProgress.
                        return new WebViewBinding((LinearLayout) view, bind, materialProgressBar, lollipopFixedWebView, materialProgressBar2, 2);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch casts root the same way, so classId does not change the result.
     */
    public final FrameLayout getFrameLayout() {
        switch (this.classId) {
            case 6:
                return (FrameLayout) this.root;
            case 9:
                return (FrameLayout) this.root;
            default:
                return (FrameLayout) this.root;
        }
    }

    /**
     * Same as getFrameLayout: root for any id, throwing ClassCastException if it is not a
     * LinearLayout.
     */
    public final LinearLayout getLinearLayout() {
        switch (this.classId) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    public final ConstraintLayout getConstraintLayout() {
        switch (this.classId) {
            case 7:
                return (ConstraintLayout) this.root;
            case 8:
                return (ConstraintLayout) this.root;
            case 11:
                return (ConstraintLayout) this.root;
            case 12:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    @Override // ViewBinding
    public final View getRoot() {
        ViewGroup viewGroup = this.root;
        switch (this.classId) {
            case 0:
                return getLinearLayout();
            case 1:
                return getLinearLayout();
            case 2:
                return getLinearLayout();
            case 3:
                return getLinearLayout();
            // Both nested switches cast root to HaulerView on every path, so classId 4 and 5
            // return root as a HaulerView.
            case 4: {
                HaulerView haulerView;
                switch (this.classId) {
                    case 4:
                        haulerView = (HaulerView) viewGroup;
                        break;
                    default:
                        haulerView = (HaulerView) viewGroup;
                        break;
                }
                return haulerView;
            }
            case 5: {
                HaulerView haulerView;
                switch (this.classId) {
                    case 4:
                        haulerView = (HaulerView) viewGroup;
                        break;
                    default:
                        haulerView = (HaulerView) viewGroup;
                        break;
                }
                return haulerView;
            }
            case 6:
                return getFrameLayout();
            case 7:
                return getConstraintLayout();
            case 8:
                return getConstraintLayout();
            case 9:
                return getFrameLayout();
            case 10:
                return getFrameLayout();
            case 11:
                return getConstraintLayout();
            case 12:
                return getConstraintLayout();
            case 13:
                return getConstraintLayout();
            case 14:
                // The classId 14 constructor stores the top NestedScrollView in contentBinding and
                // an inner LinearLayout in root, so this branch reads contentBinding.
                return (NestedScrollView) this.contentBinding;
            case 15:
                return getLinearLayout();
            // Ids 16 and above return root as a LinearLayout.
            default:
                return (LinearLayout) viewGroup;
        }
    }

    /**
     * classId 1: getRoot returns the LinearLayout root, and the nested binding passed as
     * sectionBinding is kept in contentBinding.
     */
    public WebViewBinding(LinearLayout linearLayout, TextInputEditTextAutofill textInputEditTextAutofill, OnlinerInputLayout onlinerInputLayout, ViewBinding sectionBinding, Button button) {
        this.classId = 1;
        this.root = linearLayout;
        this.webView = textInputEditTextAutofill;
        this.webViewProgress = onlinerInputLayout;
        this.contentBinding = sectionBinding;
        this.toolbarBinding = button;
    }

    public WebViewBinding(NestedScrollView nestedScrollView, Button button, LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.classId = 14;
        this.contentBinding = nestedScrollView;
        this.toolbarBinding = button;
        this.root = linearLayout;
        this.webView = imageView;
        this.webViewProgress = textView;
    }
}
