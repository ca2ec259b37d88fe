/*
 * Gives typed access to the views of the header_recycler_view_search layout, a search bar with its
 * icon, text field and clear button. Unlike the fragment bindings it has no included layouts, so
 * bind only looks up four plain views. It throws for the first missing one and otherwise passes
 * them to the private constructor. The inflate overloads inflate the layout detached and then call
 * bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class HeaderRecyclerViewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearSearchButton;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final MEditText searchField;

  @NonNull
  public final AppCompatImageView searchIcon;

  private HeaderRecyclerViewSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearSearchButton, @NonNull RelativeLayout searchBar,
      @NonNull MEditText searchField, @NonNull AppCompatImageView searchIcon) {
    this.rootView = rootView;
    this.clearSearchButton = clearSearchButton;
    this.searchBar = searchBar;
    this.searchField = searchField;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.header_recycler_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerViewSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in a fixed order, so a layout lacking both searchBar and searchIcon reports
      // searchBar.
      AppCompatImageView clearSearchButton = ViewBindings.findChildViewById(rootView, R.id.clearSearchButton);
      if (clearSearchButton == null) {
        id = R.id.clearSearchButton;
        break missingId;
      }

      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, R.id.searchBar);
      if (searchBar == null) {
        id = R.id.searchBar;
        break missingId;
      }

      // Typed by the assignment; a view with this ID that is not an MEditText throws
      // ClassCastException instead of being reported as missing.
      MEditText searchField = ViewBindings.findChildViewById(rootView, R.id.searchField);
      if (searchField == null) {
        id = R.id.searchField;
        break missingId;
      }

      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.searchIcon);
      if (searchIcon == null) {
        id = R.id.searchIcon;
        break missingId;
      }

      // Root must be a ConstraintLayout, matching getRoot's return type.
      return new HeaderRecyclerViewSearchBinding((ConstraintLayout) rootView, clearSearchButton,
          searchBar, searchField, searchIcon);
    }
    // Turns the numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
