/*
 * Binds the login_header_service layout: an AppCompatImageView and two MTextView children, a label
 * and a small description, under a ConstraintLayout root. The inflate overloads produce the root
 * view and delegate to bind. bind finds each child by id and constructs the binding only when all
 * three exist. The first absent child ends binding with a NullPointerException that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class LoginHeaderServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView transitThirdPartyDescriptionSmall;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MTextView transitThirdPartyLabel;

  /**
   * Takes the image view before the root, unlike the field order, and bind passes its arguments in
   * this same order. Swapping the first two arguments would not compile because their types
   * differ, but the two MTextView parameters could be swapped without any error.
   */
  private LoginHeaderServiceBinding(@NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull ConstraintLayout rootView,
      @NonNull MTextView transitThirdPartyDescriptionSmall,
      @NonNull MTextView transitThirdPartyLabel) {
    this.rootView = rootView;
    this.transitThirdPartyDescriptionSmall = transitThirdPartyDescriptionSmall;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLabel = transitThirdPartyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHeaderServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHeaderServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied after inflation so the returned view is always the layout root that
    // bind expects; a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.login_header_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHeaderServiceBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the order description, image, label; when several are missing, only the
    // earliest in this order appears in the message.
    missingId: {
      id = R.id.transit_third_party_description_small;
      MTextView transitThirdPartyDescriptionSmall = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyDescriptionSmall == null) {
        break missingId;
      }

      id = R.id.transit_third_party_image;
      AppCompatImageView transitThirdPartyImage = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyImage == null) {
        break missingId;
      }

      id = R.id.transit_third_party_label;
      MTextView transitThirdPartyLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, image first. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LoginHeaderServiceBinding(transitThirdPartyImage,
          (ConstraintLayout) rootView, transitThirdPartyDescriptionSmall, transitThirdPartyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
