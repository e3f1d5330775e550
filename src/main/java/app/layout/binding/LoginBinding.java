/*
 * Holds login-form views in one view-binding type whose classId chooses the top view: email and
 * password inputs with their input layouts, a submit button, text views and several nested
 * bindings. Each constructor fixes its own classId (1, 2 or 0) and stores its arguments into the
 * Object fields in its own order, so a field's contents depend on the constructor used. getRoot
 * uses getLinearLayout and getConstraintLayout, each of which reads only classId and one field, to
 * return that top view.
 */
package app.layout.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import by.dorrinix.core.common.widget.OnlinerPasswordView;
import by.dorrinix.core.common.widget.TextInputEditTextAutofill;
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ProgressBinding;
import app.ui.binding.SingleViewBinding;

public final class LoginBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance holds.
    public final int classId;
    /**
     * For classId 2 this holds the ConstraintLayout that getRoot returns; the other constructors
     * put a FrameLayout or a SingleViewBinding here.
     */
    public final Object container;
    public final Object emailInput;
    public final Object emailLayout;
    public final Object helperText;
    public final Object labelView;
    public final Object passwordInput;
    public final Object passwordLayout;
    public final Object passwordView;
    public final ViewGroup root;
    /**
     * Holds a TextView for classId 1 and 2, and a NestedScrollView for classId 0.
     */
    public final View scrollView;
    public final Object submitButton;

    /**
     * classId 1: getRoot returns root, this LinearLayout, and the nested SectionBinding and
     * ProgressBinding go into passwordView and helperText.
     */
    public LoginBinding(LinearLayout linearLayout, Button button, FrameLayout frameLayout, SectionBinding sectionBinding, ProgressBinding progressBinding, TextView textView, TextInputEditTextAutofill textInputEditTextAutofill, LinearLayout linearLayout2, OnlinerInputLayout onlinerInputLayout, TextInputEditTextAutofill textInputEditTextAutofill2, OnlinerInputLayout onlinerInputLayout2) {
        this.classId = 1;
        this.root = linearLayout;
        this.container = frameLayout;
        this.passwordView = sectionBinding;
        this.submitButton = button;
        this.helperText = progressBinding;
        this.scrollView = textView;
        this.emailInput = textInputEditTextAutofill;
        this.labelView = linearLayout2;
        this.emailLayout = onlinerInputLayout;
        this.passwordInput = textInputEditTextAutofill2;
        this.passwordLayout = onlinerInputLayout2;
    }

    /**
     * All branches cast root the same way, so the result is root for any classId; it throws
     * ClassCastException if root is not a LinearLayout.
     */
    public final LinearLayout getLinearLayout() {
        LinearLayout linearLayout;
        int i = this.classId;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 0:
                linearLayout = (LinearLayout) viewGroup;
                break;
            case 1:
                linearLayout = (LinearLayout) viewGroup;
                break;
            default:
                linearLayout = (LinearLayout) viewGroup;
                break;
        }
        return linearLayout;
    }

    /**
     * classId 2 keeps its top ConstraintLayout in container, because that constructor uses root
     * for an inner LinearLayout.
     */
    public final ConstraintLayout getConstraintLayout() {
        ConstraintLayout constraintLayout;
        switch (this.classId) {
            case 2:
                constraintLayout = (ConstraintLayout) this.container;
                break;
            default:
                constraintLayout = (ConstraintLayout) this.root;
                break;
        }
        return constraintLayout;
    }

    @Override // ViewBinding
    public final View getRoot() {
        // Example: an instance from the classId 2 constructor goes through getConstraintLayout and
        // returns container, while ids 0, 1 and 5 return root through getLinearLayout.
        ViewGroup viewGroup = this.root;
        switch (this.classId) {
            case 0:
                return getLinearLayout();
            case 1:
                return getLinearLayout();
            case 2:
                return getConstraintLayout();
            case 3:
                return (CoordinatorLayout) viewGroup;
            case 4:
                return (FrameLayout) viewGroup;
            case 5:
                return getLinearLayout();
            // Ids 6 and above return root cast to ConstraintLayout.
            default:
                return getConstraintLayout();
        }
    }

    /**
     * Here root is an inner LinearLayout, not the top view; getRoot reaches the ConstraintLayout
     * through container instead.
     */
    public LoginBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextInputEditTextAutofill textInputEditTextAutofill, OnlinerInputLayout onlinerInputLayout, SectionBinding sectionBinding, LinearLayout linearLayout, TextView textView, TextView textView2, Button button, ItemBinding itemBinding, ItemBinding itemBinding2) {
        this.classId = 2;
        this.container = constraintLayout;
        this.passwordInput = appCompatImageView;
        this.emailInput = textInputEditTextAutofill;
        this.emailLayout = onlinerInputLayout;
        this.passwordLayout = sectionBinding;
        this.root = linearLayout;
        this.passwordView = textView;
        this.scrollView = textView2;
        this.submitButton = button;
        this.helperText = itemBinding;
        this.labelView = itemBinding2;
    }

    /**
     * classId 0: getRoot returns root, this LinearLayout, and the SingleViewBinding goes into
     * container.
     */
    public LoginBinding(LinearLayout linearLayout, SingleViewBinding singleViewBinding, TextInputEditTextAutofill textInputEditTextAutofill, OnlinerInputLayout onlinerInputLayout, OnlinerPasswordView onlinerPasswordView, TextInputEditTextAutofill textInputEditTextAutofill2, OnlinerInputLayout onlinerInputLayout2, Button button, ItemBinding itemBinding, NestedScrollView nestedScrollView, ItemBinding itemBinding2) {
        this.classId = 0;
        this.root = linearLayout;
        this.container = singleViewBinding;
        this.emailInput = textInputEditTextAutofill;
        this.emailLayout = onlinerInputLayout;
        this.passwordView = onlinerPasswordView;
        this.passwordInput = textInputEditTextAutofill2;
        this.passwordLayout = onlinerInputLayout2;
        this.submitButton = button;
        this.helperText = itemBinding;
        this.scrollView = nestedScrollView;
        this.labelView = itemBinding2;
    }
}
