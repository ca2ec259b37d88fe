/*
 * Binds the bottom sheet head layout to typed references for its close button, swipe handle and
 * text view. Both inflate overloads load the layout without attaching it, add it to the parent
 * only on request, and hand the root to bind. bind looks up the three children by ID and builds an
 * immutable holder. The root must be a RelativeLayout, since bind casts it without checking, and
 * the first child not found ends binding with a NullPointerException naming that resource.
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

public final class BottomSheetHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView swipeHandle;

  @NonNull
  public final MTextView textHandle;

  private BottomSheetHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView swipeHandle,
      @NonNull MTextView textHandle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.swipeHandle = swipeHandle;
    this.textHandle = textHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, so the XML
    // layout attributes of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself and not the parent;
    // attaching is done separately, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id holding the first ID that was not found.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.swipe_handle;
      AppCompatImageView swipeHandle = rootView.findViewById(id);
      if (swipeHandle == null) {
        break missingId;
      }

      id = R.id.text_handle;
      MTextView textHandle = rootView.findViewById(id);
      if (textHandle == null) {
        break missingId;
      }

      return new BottomSheetHeadBinding((RelativeLayout) rootView, closeButton, swipeHandle,
          textHandle);
    }
    // getResourceName turns the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
