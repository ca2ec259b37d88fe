/*
 * Inflates or wraps the bookmark list screen layout and exposes its views as typed final fields,
 * so callers reach them without repeated lookups. Either inflate overload ends in bind. bind
 * resolves each child by ID beneath the given root and hands the placeholder, header and toolbar
 * roots to their own binding classes for nested lookups. Only then does it call the private
 * constructor. A missing child aborts with a NullPointerException naming that ID, so a returned
 * instance holds every view it declares.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class BookmarkListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookmarkPlaceholderBinding bookmarksPlaceholder;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private BookmarkListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BookmarkPlaceholderBinding bookmarksPlaceholder,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView rvBookmarks,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bookmarksPlaceholder = bookmarksPlaceholder;
    this.headerTextView = headerTextView;
    this.rvBookmarks = rvBookmarks;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes have no container to turn them into
    // layout params, so the returned view carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it while
    // leaving attachment to the next step; attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.bookmark_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bookmarksPlaceholder;
      View bookmarksPlaceholder = rootView.findViewById(id);
      if (bookmarksPlaceholder == null) {
        break missingId;
      }
      // The placeholder's root is passed to its own bind, which expects a FrameLayout holding
      // newSession; a failure there reports that inner ID, not one from this layout.
      BookmarkPlaceholderBinding binding_bookmarksPlaceholder = BookmarkPlaceholderBinding.bind(bookmarksPlaceholder);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.rvBookmarks;
      RecyclerView rvBookmarks = rootView.findViewById(id);
      if (rvBookmarks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root cast needs the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown even after every lookup has succeeded.
      return new BookmarkListFragmentBinding((LinearLayout) rootView, binding_bookmarksPlaceholder,
          binding_headerTextView, rvBookmarks, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
