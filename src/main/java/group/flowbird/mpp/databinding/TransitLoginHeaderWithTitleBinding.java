/*
 * Binds the login header layout to typed fields: one AppCompatImageView and two MTextView children
 * under a ConstraintLayout root. Callers get an instance only through bind, either directly or
 * through one of the inflate overloads. bind resolves all three children before the private
 * constructor runs, so the public fields never need null checks.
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

public final class TransitLoginHeaderWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MTextView transitThirdPartyLabel;

  private TransitLoginHeaderWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull MTextView transitThirdPartyLabel) {
    this.rootView = rootView;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLabel = transitThirdPartyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without a parent and is not
   * attached.
   */
  @NonNull
  public static TransitLoginHeaderWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitLoginHeaderWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself. When
    // attaching is wanted, the root is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_login_header_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitLoginHeaderWithTitleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in declaration order (description, image, label), and the first failure breaks
    // out; if only the label is absent, id ends as R.id.transit_third_party_label.
    missingId: {
      id = R.id.transit_third_party_description;
      MTextView transitThirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyDescription == null) {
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

      return new TransitLoginHeaderWithTitleBinding((ConstraintLayout) rootView,
          transitThirdPartyDescription, transitThirdPartyImage, transitThirdPartyLabel);
    }
    // The message holds the resource name rather than the raw integer, so the failing id is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
