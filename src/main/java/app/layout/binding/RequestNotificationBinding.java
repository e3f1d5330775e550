/*
 * Wraps one of several layouts behind the ViewBinding interface, with kind recording which one and
 * selecting the cast getRoot applies. Four constructors each fix a kind (0, 8, 9 and 10) and fill
 * the shared fields with different view types, so a field's content follows the constructor used
 * rather than its name. inflate builds the kind 8 layout: it looks up seven required children one
 * after another and throws naming the first one that is missing. For kind 10 getRoot returns the
 * content FrameLayout instead of rootGroup.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.futured.hauler.HaulerView;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView;
import by.dorrinix.catalog.ui.view.OnlinerSpinner;
import by.dorrinix.core.common.widget.TextInputEditTextAutofill;
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout;

import ju.s_2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.ui.binding.ErrorViewBinding;

public final class RequestNotificationBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout this instance binds and with it the type of the root view.
    public final int kind;
    /**
     * The root for most kinds; for kind 10 it holds a ViewAnimator, while getRoot returns content
     * instead.
     */
    public final ViewGroup rootGroup;
    /**
     * Typed View because every constructor stores a view here, a Button in kinds 0 and 8 and a
     * LinearLayout in kind 9.
     */
    public final View acceptButton;
    /**
     * Object-typed fields like this one take unrelated types: kind 0 keeps a DividerShadowBinding
     * in rules, and kind 10 keeps an ErrorViewBinding in snackbar and an IncludedBinding in
     * decline.
     */
    public final Object content;
    public final Object decline;
    public final Object title;
    public final View frame;
    public final Object snackbar;
    public final View icon;
    public final Object rules;

    /**
     * Kind 0 goes through getLinearRoot, which casts rootGroup to LinearLayout, the type this
     * parameter already has.
     */
    public RequestNotificationBinding(LinearLayout rootGroup,
                                      Button acceptButton,
                                      FrameLayout content,
                                      DividerShadowBinding rules,
                                      TextView decline,
                                      TextInputEditTextAutofill icon,
                                      OnlinerInputLayout snackbar,
                                      TextView frame,
                                      TextView title) {
        this.kind = 0;
        this.rootGroup = rootGroup;
        this.acceptButton = acceptButton;
        this.content = content;
        this.rules = rules;
        this.decline = decline;
        this.icon = icon;
        this.snackbar = snackbar;
        this.frame = frame;
        this.title = title;
    }

    /**
     * Kind 8 is the one built by inflate, which passes the same HaulerView as rootGroup and rules;
     * getRoot returns it under a HaulerView cast.
     */
    public RequestNotificationBinding(HaulerView rootGroup,
                                      Button acceptButton,
                                      ConstraintLayout content,
                                      TextView decline,
                                      HaulerView rules,
                                      ImageView icon,
                                      TextView frame,
                                      CoordinatorLayout snackbar,
                                      TextView title) {
        this.kind = 8;
        this.rootGroup = rootGroup;
        this.acceptButton = acceptButton;
        this.content = content;
        this.decline = decline;
        this.rules = rules;
        this.icon = icon;
        this.frame = frame;
        this.snackbar = snackbar;
        this.title = title;
    }

    /**
     * Kind 9 also routes through getLinearRoot; content takes an input layout from a different
     * package than the imported one, hence the full name.
     */
    public RequestNotificationBinding(LinearLayout rootGroup,
                                      LinearLayout acceptButton,
                                      by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout content,
                                      OnlinerAutoCompleteTextView rules,
                                      MaterialProgressBar frame,
                                      TextView decline,
                                      OnlinerSpinner title,
                                      LinearLayout icon,
                                      CheckBox snackbar) {
        this.kind = 9;
        this.rootGroup = rootGroup;
        this.acceptButton = acceptButton;
        this.content = content;
        this.rules = rules;
        this.frame = frame;
        this.decline = decline;
        this.title = title;
        this.icon = icon;
        this.snackbar = snackbar;
    }

    /**
     * Kind 10 is the only kind whose root is content, the first parameter, while the ViewAnimator
     * goes to rootGroup.
     */
    public RequestNotificationBinding(FrameLayout content,
                                      ViewAnimator rootGroup,
                                      View acceptButton,
                                      ConstraintLayout rules,
                                      IncludedBinding decline,
                                      FrameLayout frame,
                                      ProgressBar title,
                                      RecyclerView icon,
                                      ErrorViewBinding snackbar) {
        this.kind = 10;
        this.content = content;
        this.rootGroup = rootGroup;
        this.acceptButton = acceptButton;
        this.rules = rules;
        this.decline = decline;
        this.frame = frame;
        this.title = title;
        this.icon = icon;
        this.snackbar = snackbar;
    }

    /**
     * Inflates request_notification_activity with no parent, so the view stays detached and its
     * root layout params are not applied.
     */
    public static RequestNotificationBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.request_notification_activity, null, false);
        // id is reassigned before each s_2.u call so that a null result leaves the failing id for
        // the message, e.g. a missing icon reports icon even though the three views before it were
        // found.
        int id = R.id.accept_button;
        Button acceptButton = (Button) s_2.u(rootView, id);
        if (acceptButton != null) {
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) s_2.u(rootView, id);
            if (content != null) {
                id = R.id.decline_button;
                TextView declineButton = (TextView) s_2.u(rootView, id);
                if (declineButton != null) {
                    // The root cast comes after decline_button is found, so a root of another type
                    // fails here with ClassCastException rather than with the missing-view
                    // message.
                    HaulerView hauler = (HaulerView) rootView;
                    id = R.id.icon;
                    ImageView icon = (ImageView) s_2.u(rootView, id);
                    if (icon != null) {
                        id = R.id.message;
                        TextView message = (TextView) s_2.u(rootView, id);
                        if (message != null) {
                            id = R.id.snackbarContent;
                            CoordinatorLayout snackbarContent = (CoordinatorLayout) s_2.u(rootView, id);
                            if (snackbarContent != null) {
                                id = R.id.title;
                                TextView title = (TextView) s_2.u(rootView, id);
                                if (title != null) {
                                    // message lands in frame and snackbarContent in snackbar, and
                                    // the hauler root fills both rootGroup and rules.
                                    return new RequestNotificationBinding(hauler, acceptButton, content, declineButton, hauler, icon, message, snackbarContent, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName renders the id as
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Kinds 0, 2, 3, 9 and any unlisted value go through getLinearRoot; kind 10 is the only
        // one that returns content instead of rootGroup.
        switch (kind) {
            case 0:
                return getLinearRoot();
            case 1:
                return (ViewAnimator) rootGroup;
            case 2:
                return getLinearRoot();
            case 3:
                return getLinearRoot();
            case 4:
                return (CoordinatorLayout) rootGroup;
            case 5:
                return (CoordinatorLayout) rootGroup;
            case 6:
                return (ConstraintLayout) rootGroup;
            case 7:
                return (ScrollView) rootGroup;
            case 8:
                return (HaulerView) rootGroup;
            case 9:
                return getLinearRoot();
            case 10:
                return (FrameLayout) content;
            case 11:
                return (ConstraintLayout) rootGroup;
            default:
                return getLinearRoot();
        }
    }

    /**
     * Every branch casts rootGroup to LinearLayout, so the result is the same for all kinds, and a
     * root of any other type throws ClassCastException.
     */
    public LinearLayout getLinearRoot() {
        switch (kind) {
            case 0:
                return (LinearLayout) rootGroup;
            case 2:
                return (LinearLayout) rootGroup;
            case 3:
                return (LinearLayout) rootGroup;
            case 9:
                return (LinearLayout) rootGroup;
            default:
                return (LinearLayout) rootGroup;
        }
    }
}
