/*
 * Holds typed references to the views of the search screen layout: the search field with its
 * icons, the result list, the empty-result texts and a nested toolbar binding. inflate inflates
 * R.layout.search_fragment and passes the root to bind. bind looks up ten children by id in a
 * fixed order. It throws a NullPointerException naming the first missing one, and wraps the
 * toolbar view in its own DefaultToolbarBinding, so toolbar children are reached through that
 * object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearSearchButton;

  /**
   * Typed as a plain View, so any view type with this id passes the lookup without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MTextView noResultForRequest;

  @NonNull
  public final MTextView noResultText;

  @NonNull
  public final MTextView recentSearchesLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MEditText searchField;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final CardView searchParent;

  /**
   * Holds a nested binding rather than a view. The toolbar's root view is reached through this
   * object, not through a field of its own.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearSearchButton, @NonNull View divider,
      @NonNull MTextView noResultForRequest, @NonNull MTextView noResultText,
      @NonNull MTextView recentSearchesLabel, @NonNull RecyclerView recyclerView,
      @NonNull MEditText searchField, @NonNull AppCompatImageView searchIcon,
      @NonNull CardView searchParent, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clearSearchButton = clearSearchButton;
    this.divider = divider;
    this.noResultForRequest = noResultForRequest;
    this.noResultText = noResultText;
    this.recentSearchesLabel = recentSearchesLabel;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.searchIcon = searchIcon;
    this.searchParent = searchParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML layout params of the root are not applied until a caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view below when asked, so the value passed to bind
    // is the search_fragment root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each step stores the id it is about to search before calling findViewById. A break therefore
    // leaves that id in id, and the checks after a missing view never run.
    missingId: {
      id = R.id.clear_search_button;
      AppCompatImageView clearSearchButton = rootView.findViewById(id);
      if (clearSearchButton == null) {
        break missingId;
      }

      // This lookup accepts any View subclass, because the result is assigned to a plain View.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.noResultForRequest;
      MTextView noResultForRequest = rootView.findViewById(id);
      if (noResultForRequest == null) {
        break missingId;
      }

      id = R.id.noResultText;
      MTextView noResultText = rootView.findViewById(id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.recent_searches_label;
      MTextView recentSearchesLabel = rootView.findViewById(id);
      if (recentSearchesLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_field;
      MEditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchParent;
      CardView searchParent = rootView.findViewById(id);
      if (searchParent == null) {
        break missingId;
      }

      // The toolbar is first found as a plain View, so its presence is checked here by id before
      // its own children are bound.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the found toolbar view to DefaultToolbarBinding gives typed access to the
      // toolbar's inner views. Any failure there comes from DefaultToolbarBinding.bind, not from
      // the checks in this method.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new SearchFragmentBinding((LinearLayout) rootView, clearSearchButton, divider,
          noResultForRequest, noResultText, recentSearchesLabel, recyclerView, searchField,
          searchIcon, searchParent, binding_toolbar);
    }
    // Converts the failed id into its resource name for the message. For example, a missing search
    // field gives a name ending in id/search_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
