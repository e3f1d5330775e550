// Written by hand in the form build/resources.py generates, from the layout activity_review_shop, which
// is left out of binding generation (tools:viewBindingIgnore) while by.dorrinix.catalog.ui.view.RatingBar is
// out of the build; generated bindings can only name built classes.
package by.dorrinix.catalog.databinding;

import by.dorrinix.catalog.R;

/**
 * Holds the views of the activity_review_shop layout, found by id once in bind(); every field is
 * final and set in the constructor, so a binding stays tied to the view tree it was built from and
 * cannot be pointed at another.
 */
public final class ActivityReviewShopBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed through getRoot(), typed as LinearLayout because bind casts the root
   * to that class.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;
  /**
   * An included layout, held as its own binding built from the view with id toolbar_layout; the
   * views inside it are reached through this object, not through fields here.
   */
  @androidx.annotation.NonNull
  public final ToolbarProgressContainerCheckoutBinding toolbarLayout;
  @androidx.annotation.NonNull
  public final android.widget.ViewAnimator animatorContent;
  @androidx.annotation.NonNull
  public final me.zhanghai.android.materialprogressbar.MaterialProgressBar progress;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout content;
  @androidx.annotation.NonNull
  public final android.widget.TextView shopNameTitle;
  /**
   * Typed as the app's own RatingBar class, not the platform one; the lookup in bind() casts to
   * this class.
   */
  @androidx.annotation.NonNull
  public final by.dorrinix.catalog.ui.view.RatingBar rating;
  @androidx.annotation.NonNull
  public final android.widget.TextView textRating;
  @androidx.annotation.NonNull
  public final by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editTitleContainer;
  @androidx.annotation.NonNull
  public final by.dorrinix.core.common.widget.TextInputEditTextAutofill editTitle;
  @androidx.annotation.NonNull
  public final by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editBodyContainer;
  @androidx.annotation.NonNull
  public final by.dorrinix.core.common.widget.TextInputEditTextAutofill editBody;
  @androidx.annotation.NonNull
  public final by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editPersonNameContainer;
  @androidx.annotation.NonNull
  public final by.dorrinix.core.common.widget.TextInputEditTextAutofill editPersonName;
  @androidx.annotation.NonNull
  public final by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editPersonPhoneContainer;
  @androidx.annotation.NonNull
  public final by.dorrinix.core.common.widget.TextInputEditTextAutofill editPersonPhone;
  @androidx.annotation.NonNull
  public final android.widget.CheckBox checkboxPersonPhoneCall;
  @androidx.annotation.NonNull
  public final android.widget.TextView textPersonPhoneCall;
  @androidx.annotation.NonNull
  public final android.widget.TextView terms;
  @androidx.annotation.NonNull
  public final android.widget.Button buttonSend;
  /**
   * Like toolbarLayout, error and viewReviewSuccess are bindings of included layouts rather than
   * views.
   */
  @androidx.annotation.NonNull
  public final ErrorViewReviewShopBinding error;
  @androidx.annotation.NonNull
  public final ViewReviewSuccessShopBinding viewReviewSuccess;
  /**
   * Private: only bind() calls it, and only after every lookup succeeded, so none of the fields is
   * ever null.
   */
  private ActivityReviewShopBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull ToolbarProgressContainerCheckoutBinding toolbarLayout,
      @androidx.annotation.NonNull android.widget.ViewAnimator animatorContent,
      @androidx.annotation.NonNull me.zhanghai.android.materialprogressbar.MaterialProgressBar progress,
      @androidx.annotation.NonNull android.widget.LinearLayout content,
      @androidx.annotation.NonNull android.widget.TextView shopNameTitle,
      @androidx.annotation.NonNull by.dorrinix.catalog.ui.view.RatingBar rating,
      @androidx.annotation.NonNull android.widget.TextView textRating,
      @androidx.annotation.NonNull by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editTitleContainer,
      @androidx.annotation.NonNull by.dorrinix.core.common.widget.TextInputEditTextAutofill editTitle,
      @androidx.annotation.NonNull by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editBodyContainer,
      @androidx.annotation.NonNull by.dorrinix.core.common.widget.TextInputEditTextAutofill editBody,
      @androidx.annotation.NonNull by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editPersonNameContainer,
      @androidx.annotation.NonNull by.dorrinix.core.common.widget.TextInputEditTextAutofill editPersonName,
      @androidx.annotation.NonNull by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editPersonPhoneContainer,
      @androidx.annotation.NonNull by.dorrinix.core.common.widget.TextInputEditTextAutofill editPersonPhone,
      @androidx.annotation.NonNull android.widget.CheckBox checkboxPersonPhoneCall,
      @androidx.annotation.NonNull android.widget.TextView textPersonPhoneCall,
      @androidx.annotation.NonNull android.widget.TextView terms,
      @androidx.annotation.NonNull android.widget.Button buttonSend,
      @androidx.annotation.NonNull ErrorViewReviewShopBinding error,
      @androidx.annotation.NonNull ViewReviewSuccessShopBinding viewReviewSuccess) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.animatorContent = animatorContent;
    this.progress = progress;
    this.content = content;
    this.shopNameTitle = shopNameTitle;
    this.rating = rating;
    this.textRating = textRating;
    this.editTitleContainer = editTitleContainer;
    this.editTitle = editTitle;
    this.editBodyContainer = editBodyContainer;
    this.editBody = editBody;
    this.editPersonNameContainer = editPersonNameContainer;
    this.editPersonName = editPersonName;
    this.editPersonPhoneContainer = editPersonPhoneContainer;
    this.editPersonPhone = editPersonPhone;
    this.checkboxPersonPhoneCall = checkboxPersonPhoneCall;
    this.textPersonPhoneCall = textPersonPhoneCall;
    this.terms = terms;
    this.buttonSend = buttonSend;
    this.error = error;
    this.viewReviewSuccess = viewReviewSuccess;
  }

  /**
   * Returns the same LinearLayout each time; it is the view passed to bind() or the one inflated
   * by inflate().
   */
  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
   * result is not attached anywhere.
   */
  @androidx.annotation.NonNull
  public static ActivityReviewShopBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityReviewShopBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind() would then search and cast the wrong view. Passing
    // parent still lets the root's layout_ attributes become LayoutParams for it.
    android.view.View root = inflater.inflate(R.layout.activity_review_shop, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() does the lookups, so inflate fails the same way bind does when the layout lacks a
    // required id.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityReviewShopBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, which the message below reports.
    int id;
    // Every failed lookup breaks out of this labeled block; the only way out without an exception
    // is the return at its end. Lookups run in layout order and the first missing view wins: if
    // both rating and terms are absent, the error names rating.
    missingId: {
      id = R.id.toolbar_layout;
      // The include's root is looked up as a plain View, because its binding is built from it
      // right after.
      android.view.View toolbarLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Building the nested binding here runs its own bind, which may throw for views missing
      // inside the include before the remaining lookups run.
      ToolbarProgressContainerCheckoutBinding toolbarLayout = ToolbarProgressContainerCheckoutBinding.bind(toolbarLayoutView);

      id = R.id.animator_content;
      // findChildViewById is generic and returns the type of the variable it is assigned to; a
      // view with this id but another class fails with ClassCastException here, not with the
      // missing-id error.
      android.widget.ViewAnimator animatorContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animatorContent == null) {
        break missingId;
      }

      id = R.id.progress;
      me.zhanghai.android.materialprogressbar.MaterialProgressBar progress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.content;
      android.widget.LinearLayout content = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.shop_name_title;
      android.widget.TextView shopNameTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shopNameTitle == null) {
        break missingId;
      }

      // The lookup below casts to the app's RatingBar; a layout that uses any other class for this
      // id throws ClassCastException here rather than breaking out.
      id = R.id.rating;
      by.dorrinix.catalog.ui.view.RatingBar rating = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.text_rating;
      android.widget.TextView textRating = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      // Each input field is looked up together with its container, container first; both are
      // required.
      id = R.id.edit_title_container;
      by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editTitleContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTitleContainer == null) {
        break missingId;
      }

      id = R.id.edit_title;
      by.dorrinix.core.common.widget.TextInputEditTextAutofill editTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.edit_body_container;
      by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editBodyContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editBodyContainer == null) {
        break missingId;
      }

      id = R.id.edit_body;
      by.dorrinix.core.common.widget.TextInputEditTextAutofill editBody = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editBody == null) {
        break missingId;
      }

      id = R.id.edit_person_name_container;
      by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editPersonNameContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPersonNameContainer == null) {
        break missingId;
      }

      id = R.id.edit_person_name;
      by.dorrinix.core.common.widget.TextInputEditTextAutofill editPersonName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPersonName == null) {
        break missingId;
      }

      id = R.id.edit_person_phone_container;
      by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout editPersonPhoneContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPersonPhoneContainer == null) {
        break missingId;
      }

      id = R.id.edit_person_phone;
      by.dorrinix.core.common.widget.TextInputEditTextAutofill editPersonPhone = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPersonPhone == null) {
        break missingId;
      }

      // The checkbox and its caption are separate views with their own ids, each required.
      id = R.id.checkbox_person_phone_call;
      android.widget.CheckBox checkboxPersonPhoneCall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkboxPersonPhoneCall == null) {
        break missingId;
      }

      id = R.id.text_person_phone_call;
      android.widget.TextView textPersonPhoneCall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textPersonPhoneCall == null) {
        break missingId;
      }

      id = R.id.terms;
      android.widget.TextView terms = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.button_send;
      android.widget.Button buttonSend = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.error;
      // Same pattern as toolbar_layout: found as a View, then wrapped in its include binding.
      android.view.View errorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewReviewShopBinding error = ErrorViewReviewShopBinding.bind(errorView);

      id = R.id.view_review_success;
      // The last required view; once it is found every local above is non-null.
      android.view.View viewReviewSuccessView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewReviewSuccessView == null) {
        break missingId;
      }
      ViewReviewSuccessShopBinding viewReviewSuccess = ViewReviewSuccessShopBinding.bind(viewReviewSuccessView);

      // rootView is cast to LinearLayout here, so binding a root of any other class throws
      // ClassCastException even when all ids are present.
      return new ActivityReviewShopBinding((android.widget.LinearLayout) rootView, toolbarLayout, animatorContent, progress, content, shopNameTitle, rating, textRating, editTitleContainer, editTitle, editBodyContainer, editBody, editPersonNameContainer, editPersonName, editPersonPhoneContainer, editPersonPhone, checkboxPersonPhoneCall, textPersonPhoneCall, terms, buttonSend, error, viewReviewSuccess);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form, so a
    // missing rating yields "Missing required view with ID: <package>:id/rating".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is unchecked, so inflate and bind declare nothing and
    // callers see it at the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
