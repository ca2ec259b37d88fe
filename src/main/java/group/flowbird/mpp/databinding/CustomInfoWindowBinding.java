/*
 * Binds the custom_info_window layout: a LinearLayout root holding an arrow icon and a title text
 * view. inflate creates the layout and calls bind. bind looks up infoWindowArrowIcon first and
 * then titleTextView. Both must exist, or a NullPointerException names the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView infoWindowArrowIcon;

  @NonNull
  public final MTextView titleTextView;

  /**
   * Private, so instances are made only by bind once both child views have been found.
   */
  private CustomInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView infoWindowArrowIcon, @NonNull MTextView titleTextView) {
    this.rootView = rootView;
    this.infoWindowArrowIcon = infoWindowArrowIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still provide layout params; the optional
    // attach follows, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor; id is left pointing at the view that
    // was not found.
    missingId: {
      id = R.id.infoWindowArrowIcon;
      AppCompatImageView infoWindowArrowIcon = rootView.findViewById(id);
      if (infoWindowArrowIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException otherwise.
      return new CustomInfoWindowBinding((LinearLayout) rootView, infoWindowArrowIcon,
          titleTextView);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
