/*
 * Binds a layout that exposes only its root LinearLayout. With no child views to resolve, bind
 * does no lookups and just wraps the given view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class BookingSessionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BookingSessionItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSessionItemBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is the parameter name,
    // which is the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root of the tree to be a LinearLayout; any other view type throws
    // ClassCastException.
    return new BookingSessionItemBinding((LinearLayout) rootView);
  }
}
