/*
 * Binds the parking_eligibility_fragment layout to typed fields, so callers reach its ten child
 * views without doing their own lookups. Callers either inflate the layout, which passes the new
 * root to bind, or pass a root they already inflated straight to bind. bind looks up each child by
 * id in a fixed order and wraps the three included layouts in their own binding classes. It builds
 * the instance only when every lookup succeeds. The first missing id ends the search with a
 * NullPointerException naming that resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingEligibilityFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included banner layout rather than a plain view, so the banner's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView;

  @NonNull
  public final MTextView btnEdit;

  @NonNull
  public final FloatingActionButton btnMinus;

  @NonNull
  public final FloatingActionButton btnPlus;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group grpEligibilityEdit;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNumberOfProduct;

  @NonNull
  public final MTextView tvProductTitle;

  private ParkingEligibilityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView,
      @NonNull MTextView btnEdit, @NonNull FloatingActionButton btnMinus,
      @NonNull FloatingActionButton btnPlus,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull Group grpEligibilityEdit, @NonNull MTextView headerTextView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvNumberOfProduct,
      @NonNull MTextView tvProductTitle) {
    this.rootView = rootView;
    this.accountNotCompletedBannerView = accountNotCompletedBannerView;
    this.btnEdit = btnEdit;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.floatingBottomButton = floatingBottomButton;
    this.grpEligibilityEdit = grpEligibilityEdit;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
    this.tvNumberOfProduct = tvNumberOfProduct;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to turn them into
   * params; suited to callers that attach the view themselves.
   */
  @NonNull
  public static ParkingEligibilityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingEligibilityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become params of the parent's type, while
    // attachToRoot stays false and addView below does the attaching. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.parking_eligibility_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingEligibilityFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose view was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return
    // means all ten views were found.
    missingId: {
      id = R.id.accountNotCompletedBannerView;
      View accountNotCompletedBannerView = ViewBindings.findChildViewById(rootView, id);
      if (accountNotCompletedBannerView == null) {
        break missingId;
      }
      // An included layout: the found view is handed to that layout's binding class, and the
      // result is stored instead of the raw view.
      AccountInvoiceSettingsBannerViewBinding binding_accountNotCompletedBannerView = AccountInvoiceSettingsBannerViewBinding.bind(accountNotCompletedBannerView);

      id = R.id.btn_edit;
      MTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      FloatingActionButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      FloatingActionButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.grp_eligibility_edit;
      Group grpEligibilityEdit = ViewBindings.findChildViewById(rootView, id);
      if (grpEligibilityEdit == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvNumberOfProduct;
      MTextView tvNumberOfProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfProduct == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      MTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a missing child is reported before
      // a root of the wrong type could raise ClassCastException.
      return new ParkingEligibilityFragmentBinding((ConstraintLayout) rootView,
          binding_accountNotCompletedBannerView, btnEdit, btnMinus, btnPlus,
          binding_floatingBottomButton, grpEligibilityEdit, headerTextView, binding_toolbar,
          tvNumberOfProduct, tvProductTitle);
    }
    // Example: if btn_minus is absent, the banner and btn_edit were found, id still holds
    // R.id.btn_minus, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
