/*
 * Wraps the transit_service_info_login layout in an object with non-null references to its
 * LinearLayout root, eight direct child views and a nested DefaultToolbarBinding for the toolbar.
 * inflate builds the tree and hands it to bind. bind looks up each id in order, throws a
 * NullPointerException naming the first missing one, and wraps the toolbar view in its own binding
 * before it goes on to the remaining ids.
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

public final class TransitServiceInfoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MTextView descriptionForLoginBtn;

  @NonNull
  public final MTextView titleForLoginBtn;

  /**
   * Holds a binding object, not a View: bind passes the view found under R.id.toolbar to
   * DefaultToolbarBinding.bind, so the toolbar's children are reached through this field.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView transitThirdPartyActionTitle;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MButton transitThirdPartyLoginButton;

  @NonNull
  public final MButton transitThirdPartyLogoutButton;

  @NonNull
  public final MTextView yourAccount;

  /**
   * Only bind calls this, after it has found every argument non-null.
   */
  private TransitServiceInfoLoginBinding(@NonNull LinearLayout rootLayout,
      @NonNull MTextView descriptionForLoginBtn, @NonNull MTextView titleForLoginBtn,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView transitThirdPartyActionTitle,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull MButton transitThirdPartyLoginButton,
      @NonNull MButton transitThirdPartyLogoutButton, @NonNull MTextView yourAccount) {
    this.rootLayout = rootLayout;
    this.descriptionForLoginBtn = descriptionForLoginBtn;
    this.titleForLoginBtn = titleForLoginBtn;
    this.toolbar = toolbar;
    this.transitThirdPartyActionTitle = transitThirdPartyActionTitle;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLoginButton = transitThirdPartyLoginButton;
    this.transitThirdPartyLogoutButton = transitThirdPartyLogoutButton;
    this.yourAccount = yourAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TransitServiceInfoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceInfoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root even when the caller asks
    // to attach; the attach is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_service_info_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceInfoLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the last id searched, and the code after the block turns that id
    // into the error message.
    missingId: {
      id = R.id.description_for_login_btn;
      MTextView descriptionForLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (descriptionForLoginBtn == null) {
        break missingId;
      }

      id = R.id.title_for_login_btn;
      MTextView titleForLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleForLoginBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as plain View because it is only passed on to DefaultToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure raised inside this nested bind surfaces
      // before the ids below are checked.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_third_party_action_title;
      MTextView transitThirdPartyActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyActionTitle == null) {
        break missingId;
      }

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

      id = R.id.transit_third_party_login_button;
      MButton transitThirdPartyLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLoginButton == null) {
        break missingId;
      }

      id = R.id.transit_third_party_logout_button;
      MButton transitThirdPartyLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLogoutButton == null) {
        break missingId;
      }

      id = R.id.your_account;
      MTextView yourAccount = ViewBindings.findChildViewById(rootView, id);
      if (yourAccount == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; the constructor receives binding_toolbar, not the raw
      // toolbar view.
      return new TransitServiceInfoLoginBinding((LinearLayout) rootView, descriptionForLoginBtn,
          titleForLoginBtn, binding_toolbar, transitThirdPartyActionTitle,
          transitThirdPartyDescription, transitThirdPartyImage, transitThirdPartyLoginButton,
          transitThirdPartyLogoutButton, yourAccount);
    }
    // For example, if every view up to your_account is present but your_account is not, id is
    // R.id.your_account and the message ends in ":id/your_account".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
