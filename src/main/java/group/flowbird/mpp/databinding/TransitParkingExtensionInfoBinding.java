/*
 * Gives typed access to the transit_parking_extension_info layout: a divider, a title text and an
 * included block bound through AdditionalInfoDetailsTicketTransitBinding. The inflate methods
 * inflate the layout and pass the root to bind. bind looks up the three children in order and
 * builds the instance only when all are present; otherwise it throws naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitParkingExtensionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerItem;

  /**
   * Nested binding of the included block; its own children are checked by its bind while this bind
   * runs.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding extensionInformation;

  @NonNull
  public final MTextView extensionTitle;

  private TransitParkingExtensionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerItem,
      @NonNull AdditionalInfoDetailsTicketTransitBinding extensionInformation,
      @NonNull MTextView extensionTitle) {
    this.rootView = rootView;
    this.dividerItem = dividerItem;
    this.extensionInformation = extensionInformation;
    this.extensionTitle = extensionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done below so that the inflated root, not
    // the parent, reaches bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_parking_extension_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If dividerItem is found but extension_information is not, id is left as
    // R.id.extension_information and that name appears in the exception.
    missingId: {
      id = R.id.dividerItem;
      View dividerItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerItem == null) {
        break missingId;
      }

      id = R.id.extension_information;
      View extensionInformation = ViewBindings.findChildViewById(rootView, id);
      if (extensionInformation == null) {
        break missingId;
      }
      AdditionalInfoDetailsTicketTransitBinding binding_extensionInformation = AdditionalInfoDetailsTicketTransitBinding.bind(extensionInformation);

      id = R.id.extensionTitle;
      MTextView extensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (extensionTitle == null) {
        break missingId;
      }

      return new TransitParkingExtensionInfoBinding((ConstraintLayout) rootView, dividerItem,
          binding_extensionInformation, extensionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
