/*
 * Binds the transit_transfolio_registration layout, a LinearLayout root, to four typed children: a
 * ContainerTitleParameterView, a nested header binding and two MButton instances. Creation always
 * flows from inflate to bind. bind checks the ids in a fixed order and either calls the private
 * constructor with every view found or throws with the first missing id's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitTransfolioRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContainerTitleParameterView containerParameters;

  @NonNull
  public final LoginHeaderServiceBinding header;

  @NonNull
  public final MButton transitThirdPartyRegisterButton;

  @NonNull
  public final MButton transitThirdPartySaveProfile;

  /**
   * Private; bind is the sole caller, so each argument is a non-null view found under the same
   * root.
   */
  private TransitTransfolioRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull ContainerTitleParameterView containerParameters,
      @NonNull LoginHeaderServiceBinding header,
      @NonNull MButton transitThirdPartyRegisterButton,
      @NonNull MButton transitThirdPartySaveProfile) {
    this.rootView = rootView;
    this.containerParameters = containerParameters;
    this.header = header;
    this.transitThirdPartyRegisterButton = transitThirdPartyRegisterButton;
    this.transitThirdPartySaveProfile = transitThirdPartySaveProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent, if given, only shaping layout parameters; attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.transit_transfolio_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.container_parameters;
      // findChildViewById is generic, so the variable fixes the type; a view under this id of
      // another class fails with ClassCastException rather than a null break.
      ContainerTitleParameterView containerParameters = ViewBindings.findChildViewById(rootView, id);
      if (containerParameters == null) {
        break missingId;
      }

      // header is first found as a View and only bound as LoginHeaderServiceBinding after the null
      // check.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LoginHeaderServiceBinding binding_header = LoginHeaderServiceBinding.bind(header);

      id = R.id.transit_third_party_register_button;
      MButton transitThirdPartyRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyRegisterButton == null) {
        break missingId;
      }

      id = R.id.transit_third_party_save_profile;
      MButton transitThirdPartySaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartySaveProfile == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout.
      return new TransitTransfolioRegistrationBinding((LinearLayout) rootView, containerParameters,
          binding_header, transitThirdPartyRegisterButton, transitThirdPartySaveProfile);
    }
    // Example: if both buttons are missing, the break happens at
    // transit_third_party_register_button and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
