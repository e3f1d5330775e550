/*
 * Inflates the country search activity layout and gathers its views into one binding: an animator,
 * choose and clear buttons, nested empty and error states, a progress bar, a list, the search
 * field with its hint and icon, and a title. Each child is looked up in a fixed order, and the
 * first one missing ends inflation with a NullPointerException naming it. The empty state is built
 * inline from children found under the empty view, while the error state is bound through
 * ErrorViewBinding.bindRetry. The divider must be present but is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;
import by.dorrinix.core.common.widget.OnlinerEditText;

import views.ViewFinder;

public final class CountrySearchBinding implements ViewBinding {
  public final FrameLayout root;
  public final ViewAnimator animator;
  public final TextView chooseButton;
  public final ImageView clearButton;
  public final EmptyViewBinding emptyState;
  public final ErrorViewBinding errorState;
  public final ProgressBar progress;
  public final RecyclerView recycler;
  /**
   * Filled from the view with id search_city.
   */
  public final OnlinerEditText searchInput;
  public final TextView searchHint;
  public final ImageView searchIcon;
  public final TextView title;

  public CountrySearchBinding(FrameLayout root, ViewAnimator animator, TextView chooseButton,
                              ImageView clearButton, EmptyViewBinding emptyState,
                              ErrorViewBinding errorState, ProgressBar progress,
                              RecyclerView recycler, OnlinerEditText searchInput, TextView searchHint,
                              ImageView searchIcon, TextView title) {
    this.root = root;
    this.animator = animator;
    this.chooseButton = chooseButton;
    this.clearButton = clearButton;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.progress = progress;
    this.recycler = recycler;
    this.searchInput = searchInput;
    this.searchHint = searchHint;
    this.searchIcon = searchIcon;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static CountrySearchBinding inflate(LayoutInflater inflater) {
    int id;
    // No parent is passed and nothing is attached, so the caller places getRoot() itself.
    View view = inflater.inflate(R.layout.activity_tellenix_search_country, null, false);
    // Every lookup stores its id before searching, so on a break id names the missing view for the
    // message after the block.
    missingId: {
      id = R.id.animator;
      ViewAnimator animator = ViewFinder.findChildViewById(view, id);
      if (animator == null) {
        break missingId;
      }

      id = R.id.choose_button;
      TextView chooseButton = ViewFinder.findChildViewById(view, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clearButton = ViewFinder.findChildViewById(view, id);
      if (clearButton == null) {
        break missingId;
      }

      // Only checked for presence; the binding keeps no field for it.
      id = R.id.divider;
      View divider = ViewFinder.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewFinder.findChildViewById(view, id);
      if (empty == null) {
        break missingId;
      }
      // The empty view must be a LinearLayout; this cast runs before its own children are checked.
      LinearLayout empty1 = (LinearLayout) empty;

      // These two lookups search from the empty view, not the layout root, so the image and text
      // must sit under empty.
      id = R.id.empty_image;
      ImageView emptyImage = ViewFinder.findChildViewById(empty, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewFinder.findChildViewById(empty, id);
      if (emptyText == null) {
        break missingId;
      }
      // empty1 fills both root and container, and the three-argument constructor gives the nested
      // binding variant 0; the image found above is not kept.
      EmptyViewBinding emptyState = new EmptyViewBinding(empty1, empty1, emptyText);

      id = R.id.error;
      View error = ViewFinder.findChildViewById(view, id);
      if (error == null) {
        break missingId;
      }
      // bindRetry requires button_retry, image_error, messageErrorView and titleErrorView under
      // the error view and throws its own NullPointerException if one is missing, before the later
      // lookups here run.
      ErrorViewBinding errorState = ErrorViewBinding.bindRetry(error);

      id = R.id.progress;
      ProgressBar progress = ViewFinder.findChildViewById(view, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewFinder.findChildViewById(view, id);
      if (recycler == null) {
        break missingId;
      }

      // The field that holds this view is named searchInput.
      id = R.id.search_city;
      OnlinerEditText searchCity = ViewFinder.findChildViewById(view, id);
      if (searchCity == null) {
        break missingId;
      }

      id = R.id.search_hint;
      TextView searchHint = ViewFinder.findChildViewById(view, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewFinder.findChildViewById(view, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; this cast runs only after all children were found.
      return new CountrySearchBinding((FrameLayout) view, animator, chooseButton, clearButton,
          emptyState, errorState, progress, recycler, searchCity, searchHint, searchIcon, title);
    }
    // getResourceName turns the id into its full name, so a missing title yields a message ending
    // in package:id/title form.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
