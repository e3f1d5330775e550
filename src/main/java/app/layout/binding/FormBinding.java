/*
 * Groups the views of a form layout behind one view-binding type selected by classId: an icon,
 * text views, a button, an autofill text input inside its input layout, and two nested ItemBinding
 * helpers. getRoot and getCoordinatorLayout switch on classId to decide whether root or iconView
 * is the top view and what type it has. The one constructor fixes classId at 0, so getRoot returns
 * root as a ConstraintLayout.
 */
package app.layout.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.futured.hauler.HaulerView;

import by.dorrinix.core.common.widget.TextInputEditTextAutofill;
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance holds.
    public final int classId;
    public final Object button;
    public final Object caption;
    public final View hintView;
    /**
     * getCoordinatorLayout reads this for classId 1 and getRoot reads it for classId 2, where it
     * stands for the top view instead of root.
     */
    public final View iconView;
    public final Object input;
    public final View label;
    public final View layout;
    public final Object listContainer;
    public final Object primaryHelper;
    public final ViewGroup root;
    public final Object secondaryHelper;
    public final Object subtitleView;
    public final View titleView;

    public FormBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, Button button, TextView textView4, TextInputEditTextAutofill textInputEditTextAutofill, OnlinerInputLayout onlinerInputLayout, TextView textView5, ItemBinding itemBinding, ItemBinding itemBinding2) {
        this.classId = 0;
        this.root = constraintLayout;
        this.iconView = appCompatImageView;
        this.titleView = textView;
        this.hintView = textView2;
        this.listContainer = linearLayout;
        this.subtitleView = textView3;
        this.button = button;
        this.caption = textView4;
        this.input = textInputEditTextAutofill;
        this.layout = onlinerInputLayout;
        this.label = textView5;
        // These two fields hold nested ItemBinding objects rather than views, which is why they
        // are typed Object.
        this.primaryHelper = itemBinding;
        this.secondaryHelper = itemBinding2;
    }

    /**
     * classId 1 takes the top view from iconView, and every other id casts root; a mismatched type
     * throws ClassCastException.
     */
    public final CoordinatorLayout getCoordinatorLayout() {
        CoordinatorLayout coordinatorLayout;
        int i = this.classId;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 1:
                coordinatorLayout = (CoordinatorLayout) this.iconView;
                break;
            case 3:
                coordinatorLayout = (CoordinatorLayout) viewGroup;
                break;
            default:
                coordinatorLayout = (CoordinatorLayout) viewGroup;
                break;
        }
        return coordinatorLayout;
    }

    @Override // ViewBinding
    public final View getRoot() {
        // For example, classId 2 returns iconView as a HaulerView, while 3 and above go through
        // getCoordinatorLayout and return root.
        switch (this.classId) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return getCoordinatorLayout();
            case 2:
                return (HaulerView) this.iconView;
            case 3:
                return getCoordinatorLayout();
            default:
                return getCoordinatorLayout();
        }
    }
}
