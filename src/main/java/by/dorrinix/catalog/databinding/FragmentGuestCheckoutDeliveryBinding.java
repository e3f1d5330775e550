/*
 * Holds typed references to the views of the guest checkout delivery layout, so the fragment can
 * reach them without calling findViewById itself. inflate builds the layout and hands its root to
 * bind. bind looks up each child by id once and passes them to the private constructor. The nested
 * error block is wrapped in its own ErrorRetryCheckoutBinding.
 */
package by.dorrinix.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutTypeSelectorView;

/**
 * The views of fragment_guest_checkout_delivery, as CheckoutGuestDeliveryFragment binds them.
 * Written by hand (the layout is left to no generated binding) because the selector is a view of
 * the checkout screens that comes into the build with them.
 */
public final class FragmentGuestCheckoutDeliveryBinding implements ViewBinding {
  private final ViewAnimator rootView;
  public final ViewAnimator animator;
  public final ProgressBar progress;
  public final NestedScrollView content;
  public final CheckoutTypeSelectorView selector;
  public final FrameLayout deliveryFrame;
  public final ErrorRetryCheckoutBinding error;

  private FragmentGuestCheckoutDeliveryBinding(ViewAnimator rootView, ProgressBar progress,
      NestedScrollView content, CheckoutTypeSelectorView selector, FrameLayout deliveryFrame,
      ErrorRetryCheckoutBinding error) {
    this.rootView = rootView;
    // animator is the root itself, exposed publicly so callers can switch the displayed child;
    // getRoot returns the same object.
    this.animator = rootView;
    this.progress = progress;
    this.content = content;
    this.selector = selector;
    this.deliveryFrame = deliveryFrame;
    this.error = error;
  }

  @Override
  public ViewAnimator getRoot() {
    return rootView;
  }

  public static FragmentGuestCheckoutDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach false and added afterwards, so parent only
    // supplies layout params unless attachToParent is true. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_guest_checkout_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGuestCheckoutDeliveryBinding bind(View rootView) {
    // None of the lookups is checked, so a missing id gives null to that field or to
    // ErrorRetryCheckoutBinding.bind. A root that is not a ViewAnimator fails the cast.
    return new FragmentGuestCheckoutDeliveryBinding(
        (ViewAnimator) rootView,
        rootView.findViewById(R.id.progress),
        rootView.findViewById(R.id.content),
        rootView.findViewById(R.id.selector),
        rootView.findViewById(R.id.delivery_frame),
        ErrorRetryCheckoutBinding.bind(rootView.findViewById(R.id.error)));
  }
}
