/*
 * Binds service_success_login_info, whose CardView root holds a checkmark image and three text
 * views, to typed fields. inflate creates the card and hands it to bind, and bind also accepts a
 * card inflated elsewhere. bind looks up the checkmark, email, name and title in that order and
 * returns a new instance only if all four are found. Otherwise the first missing id is turned into
 * its resource name for a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ServiceSuccessLoginInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView checkmark;

  @NonNull
  public final MTextView transitServiceInfoEmail;

  @NonNull
  public final MTextView transitServiceInfoName;

  @NonNull
  public final MTextView transitServiceInfoTitle;

  /**
   * Private and called only from bind, which has null-checked every argument before passing it
   * here.
   */
  private ServiceSuccessLoginInfoBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView checkmark, @NonNull MTextView transitServiceInfoEmail,
      @NonNull MTextView transitServiceInfoName, @NonNull MTextView transitServiceInfoTitle) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.transitServiceInfoEmail = transitServiceInfoEmail;
    this.transitServiceInfoName = transitServiceInfoName;
    this.transitServiceInfoTitle = transitServiceInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card itself is returned. When attachToParent is true it is
    // attached with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.service_success_login_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each null check jump to the shared error path with one break instead of
    // repeating the throw.
    missingId: {
      id = R.id.checkmark;
      AppCompatImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.transit_service_info_email;
      MTextView transitServiceInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoEmail == null) {
        break missingId;
      }

      id = R.id.transit_service_info_name;
      MTextView transitServiceInfoName = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoName == null) {
        break missingId;
      }

      id = R.id.transit_service_info_title;
      MTextView transitServiceInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoTitle == null) {
        break missingId;
      }

      // The root must be a CardView; this cast is its only type check and throws
      // ClassCastException for any other type.
      return new ServiceSuccessLoginInfoBinding((CardView) rootView, checkmark,
          transitServiceInfoEmail, transitServiceInfoName, transitServiceInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
