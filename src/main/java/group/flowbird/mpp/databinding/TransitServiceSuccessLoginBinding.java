/*
 * Wraps the transit_service_success_login layout, rooted at a LinearLayout, exposing three direct
 * child views and two nested bindings: a ServiceSuccessLoginInfoBinding for the card and a
 * DefaultToolbarBinding for the toolbar. inflate builds the tree and calls bind. bind finds each
 * id in order, turns the two included views into their own bindings as it reaches them, and throws
 * a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitServiceSuccessLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * A nested binding built from the view with id card_view_success, so the card's contents are
   * reached through this object rather than by looking them up again.
   */
  @NonNull
  public final ServiceSuccessLoginInfoBinding cardViewSuccess;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MButton transitThirdPartyOkButton;

  private TransitServiceSuccessLoginBinding(@NonNull LinearLayout rootLayout,
      @NonNull ServiceSuccessLoginInfoBinding cardViewSuccess, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull MButton transitThirdPartyOkButton) {
    this.rootLayout = rootLayout;
    this.cardViewSuccess = cardViewSuccess;
    this.toolbar = toolbar;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyOkButton = transitThirdPartyOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind gets the layout root; the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transit_service_success_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break keeps id set to the last id searched, and the return at the end is the only way
    // out of the block without a break.
    missingId: {
      id = R.id.card_view_success;
      View cardViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSuccess == null) {
        break missingId;
      }
      // Bound before the toolbar lookup, so any failure raised by this nested bind is seen before
      // toolbar and the later ids are checked.
      ServiceSuccessLoginInfoBinding binding_cardViewSuccess = ServiceSuccessLoginInfoBinding.bind(cardViewSuccess);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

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

      id = R.id.transit_third_party_ok_button;
      MButton transitThirdPartyOkButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyOkButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new TransitServiceSuccessLoginBinding((LinearLayout) rootView,
          binding_cardViewSuccess, binding_toolbar, transitThirdPartyDescription,
          transitThirdPartyImage, transitThirdPartyOkButton);
    }
    // For example, if card_view_success and toolbar are found but transit_third_party_description
    // is not, the message ends in ":id/transit_third_party_description".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
