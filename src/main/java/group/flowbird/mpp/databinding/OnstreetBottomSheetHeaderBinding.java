/*
 * Binds the three views of the onstreet_bottom_sheet_header layout, which sits under a
 * RelativeLayout root. OnstreetBottomSheetFillBinding uses it for its header. inflate builds the
 * tree and calls bind. bind finds each view by ID, and the private constructor stores them. If one
 * is absent, bind throws instead of returning a binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetHeaderBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView handle;

  @NonNull
  public final MTextView primaryText;

  private OnstreetBottomSheetHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView handle,
      @NonNull MTextView primaryText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.handle = handle;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout_ parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; when attachment is
    // asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks here with id set to the failing ID; for example, an absent handle
    // leaves id equal to R.id.handle.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.handle;
      AppCompatImageView handle = rootView.findViewById(id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MTextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new OnstreetBottomSheetHeaderBinding((RelativeLayout) rootView, closeButton, handle,
          primaryText);
    }
    // Builds the message from the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
