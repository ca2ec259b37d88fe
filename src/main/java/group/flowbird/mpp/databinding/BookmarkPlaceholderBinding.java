/*
 * Wraps the bookmark placeholder layout, a FrameLayout holding the single newSession button. It is
 * reached through its inflate overloads, or from the bookmark list binding, which passes in its
 * included placeholder root. bind finds the button under the root and builds the instance, or
 * throws a NullPointerException naming newSession when the button is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class BookmarkPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MButton newSession;

  private BookmarkPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull MButton newSession) {
    this.rootView = rootView;
    this.newSession = newSession;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookmark_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkPlaceholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.newSession;
      // Only one lookup exists, so when the block is left the id variable can only hold
      // R.id.newSession and the error always names it.
      MButton newSession = rootView.findViewById(id);
      if (newSession == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; the list screen passes its included placeholder view
      // here, so that include must keep a FrameLayout as its top element.
      return new BookmarkPlaceholderBinding((FrameLayout) rootView, newSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
