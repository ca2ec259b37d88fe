/*
 * Binds the custom_snackbar_layout, whose root is a LinearLayout holding two text views. inflate
 * creates the layout and calls bind. bind looks up messageTextView and then secondTextView, and
 * builds an instance only if both are present. Otherwise it throws a NullPointerException naming
 * the first missing ID.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class CustomSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView messageTextView;

  @NonNull
  public final MTextView secondTextView;

  /**
   * Private so every instance comes from bind, which has already checked both text views.
   */
  private CustomSnackbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView messageTextView, @NonNull MTextView secondTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the view is added explicitly
    // afterwards, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, so the throw below
    // can name the missing view.
    missingId: {
      id = R.id.messageTextView;
      MTextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      MTextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root has to be a LinearLayout for this cast.
      return new CustomSnackbarLayoutBinding((LinearLayout) rootView, messageTextView,
          secondTextView);
    }
    // Resolves the missing ID to its resource name before it is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
