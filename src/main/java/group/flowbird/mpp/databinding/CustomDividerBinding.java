/*
 * Binds the custom_divider layout: a LinearLayout root that wraps one divider view. inflate always
 * ends in bind. bind exposes the root under both getRoot and dividerLl, and requires the divider
 * child. If the child is missing, bind throws with its resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class CustomDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, since bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout dividerLl;

  @NonNull
  public final View dividerView;

  private CustomDividerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dividerLl,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerLl = dividerLl;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only supplies layout params. The root is added below only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDividerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and fail below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before the divider lookup runs.
      LinearLayout dividerLl = (LinearLayout) rootView;

      id = R.id.divider_view;
      // divider_view is the only lookup, so any missing-view error names it.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new CustomDividerBinding((LinearLayout) rootView, dividerLl, dividerView);
    }
    // Turns the failed id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
