/*
 * Holds typed references to the views of the select_order_volume_fragment layout, so callers reach
 * the buttons, detail fields, quantity controls and total-price texts without repeated lookups.
 * Both inflate overloads end in bind, which finds each required child by id in a fixed order. It
 * also wraps the header, snackbar container and toolbar in their own binding classes and passes
 * everything to the private constructor. The first lookup that returns null ends bind with a
 * NullPointerException naming that id, so no instance is ever built with a null view. getRoot
 * hands back the RelativeLayout at the top of the tree.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.DetailField;

public final class SelectOrderVolumeFragmentBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it receives to RelativeLayout, so the layout's root must
   * be one or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton addToCardButton;

  @NonNull
  public final MButton checkOutButton;

  @NonNull
  public final AppCompatImageView fabAddAction;

  @NonNull
  public final AppCompatImageView fabMinusAction;

  /**
   * A nested binding rather than a view: bind passes the view found under the headerTextView id to
   * HeaderBinding.bind, and the header's own children are reached through this object.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField nameDetailField;

  @NonNull
  public final DetailField priceDetailField;

  /**
   * Also a nested binding; SnackbarContainerLayoutBinding.bind only casts the found view to
   * CoordinatorLayout, so that view must be one.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNumberOfProduct;

  @NonNull
  public final MTextView tvNumberOfProductTitle;

  @NonNull
  public final MTextView tvTotalPrice;

  @NonNull
  public final MTextView tvTotalPriceTitle;

  @NonNull
  public final MTextView tvVatTitle;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has succeeded.
   */
  private SelectOrderVolumeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton addToCardButton, @NonNull MButton checkOutButton,
      @NonNull AppCompatImageView fabAddAction, @NonNull AppCompatImageView fabMinusAction,
      @NonNull HeaderBinding headerTextView, @NonNull DetailField nameDetailField,
      @NonNull DetailField priceDetailField, @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvNumberOfProduct,
      @NonNull MTextView tvNumberOfProductTitle, @NonNull MTextView tvTotalPrice,
      @NonNull MTextView tvTotalPriceTitle, @NonNull MTextView tvVatTitle) {
    this.rootView = rootView;
    this.addToCardButton = addToCardButton;
    this.checkOutButton = checkOutButton;
    this.fabAddAction = fabAddAction;
    this.fabMinusAction = fabMinusAction;
    this.headerTextView = headerTextView;
    this.nameDetailField = nameDetailField;
    this.priceDetailField = priceDetailField;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
    this.tvNumberOfProduct = tvNumberOfProduct;
    this.tvNumberOfProductTitle = tvNumberOfProductTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvVatTitle = tvVatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching is done by hand below; passing the parent
    // still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.select_order_volume_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a layout missing a child fails here
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss; if both checkOutButton and
      // tvVatTitle were absent, the exception would name checkOutButton only.
      id = R.id.addToCardButton;
      MButton addToCardButton = rootView.findViewById(id);
      if (addToCardButton == null) {
        break missingId;
      }

      id = R.id.checkOutButton;
      MButton checkOutButton = rootView.findViewById(id);
      if (checkOutButton == null) {
        break missingId;
      }

      id = R.id.fabAddAction;
      AppCompatImageView fabAddAction = rootView.findViewById(id);
      if (fabAddAction == null) {
        break missingId;
      }

      id = R.id.fabMinusAction;
      AppCompatImageView fabMinusAction = rootView.findViewById(id);
      if (fabMinusAction == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Kept as a plain View because HeaderBinding.bind does its own lookups and may throw for a
      // child missing inside the header.
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.nameDetailField;
      DetailField nameDetailField = rootView.findViewById(id);
      if (nameDetailField == null) {
        break missingId;
      }

      id = R.id.priceDetailField;
      DetailField priceDetailField = rootView.findViewById(id);
      if (priceDetailField == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvNumberOfProduct;
      MTextView tvNumberOfProduct = rootView.findViewById(id);
      if (tvNumberOfProduct == null) {
        break missingId;
      }

      id = R.id.tvNumberOfProductTitle;
      MTextView tvNumberOfProductTitle = rootView.findViewById(id);
      if (tvNumberOfProductTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      MTextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceTitle;
      MTextView tvTotalPriceTitle = rootView.findViewById(id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvVatTitle;
      MTextView tvVatTitle = rootView.findViewById(id);
      if (tvVatTitle == null) {
        break missingId;
      }

      return new SelectOrderVolumeFragmentBinding((RelativeLayout) rootView, addToCardButton,
          checkOutButton, fabAddAction, fabMinusAction, binding_headerTextView, nameDetailField,
          priceDetailField, binding_snackbarContainer, binding_toolbar, tvNumberOfProduct,
          tvNumberOfProductTitle, tvTotalPrice, tvTotalPriceTitle, tvVatTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; this
    // line is reached only after a break, so id holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
