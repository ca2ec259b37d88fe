/*
 * Binds the bookmark_action_view layout, a FrameLayout root holding an icon and a text view. The
 * inflate overloads build the tree and pass it to bind. bind finds the two children by id and
 * either returns an instance or throws naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookmarkActionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a separate child: bind assigns the root FrameLayout itself here, so
   * backgroundColor and getRoot() are the same view.
   */
  @NonNull
  public final FrameLayout backgroundColor;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView text;

  private BookmarkActionViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundColor, @NonNull AppCompatImageView icon,
      @NonNull MTextView text) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens in addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bookmark_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkActionViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root by a cast, so it needs no id and cannot cause a break. A root of
      // another type throws ClassCastException before any lookup.
      FrameLayout backgroundColor = (FrameLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      MTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BookmarkActionViewBinding((FrameLayout) rootView, backgroundColor, icon, text);
    }
    // Checks run icon first, then text: if icon is missing, text is never searched for and the
    // message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
