/*
 * Binds the transit_third_party_registration layout: a LinearLayout root with a FrameLayout
 * container, an included toolbar, an MButton and an MTextView title. Callers inflate through the
 * overloads or pass an existing root to bind, which checks ids in the order
 * parameters_child_fragment, toolbar, transit_third_party_button, transit_third_party_title. The
 * toolbar is the only include, so it is wrapped in a DefaultToolbarBinding while the other views
 * are stored as found. The first missing id ends binding with a NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitThirdPartyRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that this id exists and stores the FrameLayout; its children are not
   * inspected.
   */
  @NonNull
  public final FrameLayout parametersChildFragment;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MButton transitThirdPartyButton;

  @NonNull
  public final MTextView transitThirdPartyTitle;

  private TransitThirdPartyRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout parametersChildFragment, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MButton transitThirdPartyButton, @NonNull MTextView transitThirdPartyTitle) {
    this.rootView = rootView;
    this.parametersChildFragment = parametersChildFragment;
    this.toolbar = toolbar;
    this.transitThirdPartyButton = transitThirdPartyButton;
    this.transitThirdPartyTitle = transitThirdPartyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root comes back detached and without layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_third_party_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.parameters_child_fragment;
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the id belongs to an included layout, which
      // DefaultToolbarBinding.bind then wraps.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_third_party_button;
      MButton transitThirdPartyButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyButton == null) {
        break missingId;
      }

      id = R.id.transit_third_party_title;
      MTextView transitThirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even after all
      // four children were found.
      return new TransitThirdPartyRegistrationBinding((LinearLayout) rootView,
          parametersChildFragment, binding_toolbar, transitThirdPartyButton,
          transitThirdPartyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
