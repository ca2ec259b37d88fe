/*
 * Binds fingerprint_dialog_content, a LinearLayout holding a fingerprint icon and a status text.
 * The root also serves as fingerprintContainer, so getRoot() and fingerprintContainer return the
 * same object. bind casts the root, looks up the two children in order, and throws naming the
 * first missing id.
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

public final class FingerprintDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from a cast rather than from a lookup.
   */
  @NonNull
  public final LinearLayout fingerprintContainer;

  @NonNull
  public final AppCompatImageView fingerprintIcon;

  @NonNull
  public final MTextView fingerprintStatus;

  private FingerprintDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fingerprintContainer, @NonNull AppCompatImageView fingerprintIcon,
      @NonNull MTextView fingerprintStatus) {
    this.rootView = rootView;
    this.fingerprintContainer = fingerprintContainer;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintStatus = fingerprintStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fingerprint_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast instead of searched for, so this step never takes the missing-view path;
      // a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout fingerprintContainer = (LinearLayout) rootView;

      // Only the icon and the status text can trigger the missing-view exception, and the icon is
      // checked first.
      id = R.id.fingerprint_icon;
      AppCompatImageView fingerprintIcon = rootView.findViewById(id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      MTextView fingerprintStatus = rootView.findViewById(id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the container, so changes made
      // through either field affect the same view.
      return new FingerprintDialogContentBinding((LinearLayout) rootView, fingerprintContainer,
          fingerprintIcon, fingerprintStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
