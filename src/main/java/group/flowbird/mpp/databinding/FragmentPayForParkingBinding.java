/*
 * Binds the fragment_pay_for_parking layout to a ViewBinding whose fields give typed access to the
 * price rows, add-ons row, current-car row, cancellation policy texts and four included
 * sub-layouts. Both inflate overloads inflate the layout and pass its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up every required ID under that root in
 * a fixed order and only constructs the binding when all are present, so every public field is
 * non-null for the life of the object. The first ID that cannot be found aborts construction with
 * a NullPointerException naming that ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Immutable holder: all fields are final and set once by the private constructor, which only bind
 * calls.
 */
public final class FragmentPayForParkingBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addOnChevron;

  @NonNull
  public final AppCompatImageView addOnIcon;

  @NonNull
  public final LinearLayout addOnsButton;

  @NonNull
  public final MTextView addOnsLabel;

  @NonNull
  public final MTextView addOnsPrice;

  @NonNull
  public final LinearLayout addonsLayout;

  /**
   * Unlike FragmentPaymentStepBinding's container, this ScrollView is found by ID rather than
   * taken from the root.
   */
  @NonNull
  public final ScrollView background;

  /**
   * A ConstraintLayout Barrier is a helper view, so it is found by ID and checked for null the
   * same way as visible views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MTextView basePrice;

  @NonNull
  public final MTextView basePriceLabel;

  @NonNull
  public final LinearLayout cancellationPolicyBackground;

  @NonNull
  public final MTextView cancellationPolicyText;

  @NonNull
  public final MTextView cancellationPolicyTitle;

  @NonNull
  public final AppCompatImageView carChevron;

  @NonNull
  public final MTextView currentAddons;

  @NonNull
  public final MTextView currentCar;

  @NonNull
  public final LinearLayout currentCarButton;

  @NonNull
  public final AppCompatImageView currentCarIcon;

  @NonNull
  public final LinearLayout currentCarRoot;

  /**
   * This field, offstreetPayTopPartView, purchaseLayout and toolbar hold nested bindings built
   * from included layouts rather than raw views.
   */
  @NonNull
  public final OffstreetHeaderBinding offstreetHeader;

  @NonNull
  public final OffstreetPayTopPartViewBinding offstreetPayTopPartView;

  @NonNull
  public final MTextView parkingFeeLabel;

  @NonNull
  public final MTextView parkingFeePrice;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView totalPriceLabel;

  /**
   * Parameters follow the field order and the lookup order in bind, and bind passes them
   * positionally. Any reordering in one place must be matched in the others, or views of the same
   * type, such as the many MTextView arguments, would be swapped without a compile error.
   */
  private FragmentPayForParkingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addOnChevron, @NonNull AppCompatImageView addOnIcon,
      @NonNull LinearLayout addOnsButton, @NonNull MTextView addOnsLabel,
      @NonNull MTextView addOnsPrice, @NonNull LinearLayout addonsLayout,
      @NonNull ScrollView background, @NonNull Barrier barrier, @NonNull MTextView basePrice,
      @NonNull MTextView basePriceLabel, @NonNull LinearLayout cancellationPolicyBackground,
      @NonNull MTextView cancellationPolicyText, @NonNull MTextView cancellationPolicyTitle,
      @NonNull AppCompatImageView carChevron, @NonNull MTextView currentAddons,
      @NonNull MTextView currentCar, @NonNull LinearLayout currentCarButton,
      @NonNull AppCompatImageView currentCarIcon, @NonNull LinearLayout currentCarRoot,
      @NonNull OffstreetHeaderBinding offstreetHeader,
      @NonNull OffstreetPayTopPartViewBinding offstreetPayTopPartView,
      @NonNull MTextView parkingFeeLabel, @NonNull MTextView parkingFeePrice,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice,
      @NonNull MTextView totalPriceLabel) {
    this.rootView = rootView;
    this.addOnChevron = addOnChevron;
    this.addOnIcon = addOnIcon;
    this.addOnsButton = addOnsButton;
    this.addOnsLabel = addOnsLabel;
    this.addOnsPrice = addOnsPrice;
    this.addonsLayout = addonsLayout;
    this.background = background;
    this.barrier = barrier;
    this.basePrice = basePrice;
    this.basePriceLabel = basePriceLabel;
    this.cancellationPolicyBackground = cancellationPolicyBackground;
    this.cancellationPolicyText = cancellationPolicyText;
    this.cancellationPolicyTitle = cancellationPolicyTitle;
    this.carChevron = carChevron;
    this.currentAddons = currentAddons;
    this.currentCar = currentCar;
    this.currentCarButton = currentCarButton;
    this.currentCarIcon = currentCarIcon;
    this.currentCarRoot = currentCarRoot;
    this.offstreetHeader = offstreetHeader;
    this.offstreetPayTopPartView = offstreetPayTopPartView;
    this.parkingFeeLabel = parkingFeeLabel;
    this.parkingFeePrice = parkingFeePrice;
    this.purchaseLayout = purchaseLayout;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPayForParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root carries no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayForParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: with false the inflater uses parent only to build layout
    // params and returns the inflated root itself, which is what bind needs; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_pay_for_parking, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayForParkingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Leaving this block by break is the only way to reach the error below; the success path
    // returns from inside it.
    missingId: {
      // The first null lookup in this sequence decides which ID the error names; for example, if
      // both add_on_icon and total_price are absent, only add_on_icon is reported because checking
      // stops there.
      id = R.id.add_on_chevron;
      AppCompatImageView addOnChevron = rootView.findViewById(id);
      if (addOnChevron == null) {
        break missingId;
      }

      id = R.id.add_on_icon;
      AppCompatImageView addOnIcon = rootView.findViewById(id);
      if (addOnIcon == null) {
        break missingId;
      }

      id = R.id.add_ons_button;
      LinearLayout addOnsButton = rootView.findViewById(id);
      if (addOnsButton == null) {
        break missingId;
      }

      id = R.id.add_ons_label;
      MTextView addOnsLabel = rootView.findViewById(id);
      if (addOnsLabel == null) {
        break missingId;
      }

      id = R.id.add_ons_price;
      MTextView addOnsPrice = rootView.findViewById(id);
      if (addOnsPrice == null) {
        break missingId;
      }

      id = R.id.addons_layout;
      LinearLayout addonsLayout = rootView.findViewById(id);
      if (addonsLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ScrollView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.base_price;
      MTextView basePrice = rootView.findViewById(id);
      if (basePrice == null) {
        break missingId;
      }

      id = R.id.base_price_label;
      MTextView basePriceLabel = rootView.findViewById(id);
      if (basePriceLabel == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_background;
      LinearLayout cancellationPolicyBackground = rootView.findViewById(id);
      if (cancellationPolicyBackground == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_text;
      MTextView cancellationPolicyText = rootView.findViewById(id);
      if (cancellationPolicyText == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_title;
      MTextView cancellationPolicyTitle = rootView.findViewById(id);
      if (cancellationPolicyTitle == null) {
        break missingId;
      }

      id = R.id.car_chevron;
      AppCompatImageView carChevron = rootView.findViewById(id);
      if (carChevron == null) {
        break missingId;
      }

      id = R.id.current_addons;
      MTextView currentAddons = rootView.findViewById(id);
      if (currentAddons == null) {
        break missingId;
      }

      id = R.id.current_car;
      MTextView currentCar = rootView.findViewById(id);
      if (currentCar == null) {
        break missingId;
      }

      id = R.id.current_car_button;
      LinearLayout currentCarButton = rootView.findViewById(id);
      if (currentCarButton == null) {
        break missingId;
      }

      id = R.id.current_car_icon;
      AppCompatImageView currentCarIcon = rootView.findViewById(id);
      if (currentCarIcon == null) {
        break missingId;
      }

      // This ID is camelCase while its neighbours use underscores; the R.id name must match the
      // layout's ID exactly for this lookup to succeed.
      id = R.id.currentCarRoot;
      LinearLayout currentCarRoot = rootView.findViewById(id);
      if (currentCarRoot == null) {
        break missingId;
      }

      id = R.id.offstreet_header;
      View offstreetHeader = rootView.findViewById(id);
      if (offstreetHeader == null) {
        break missingId;
      }
      // Binds the included header; the field stores this binding, so callers reach its views
      // through offstreetHeader rather than through this class.
      OffstreetHeaderBinding binding_offstreetHeader = OffstreetHeaderBinding.bind(offstreetHeader);

      id = R.id.offstreet_pay_top_part_view;
      View offstreetPayTopPartView = rootView.findViewById(id);
      if (offstreetPayTopPartView == null) {
        break missingId;
      }
      OffstreetPayTopPartViewBinding binding_offstreetPayTopPartView = OffstreetPayTopPartViewBinding.bind(offstreetPayTopPartView);

      id = R.id.parking_fee_label;
      MTextView parkingFeeLabel = rootView.findViewById(id);
      if (parkingFeeLabel == null) {
        break missingId;
      }

      id = R.id.parking_fee_price;
      MTextView parkingFeePrice = rootView.findViewById(id);
      if (parkingFeePrice == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      View purchaseLayout = rootView.findViewById(id);
      if (purchaseLayout == null) {
        break missingId;
      }
      // The included purchase layout is wrapped in its own binding type, whose name differs from
      // the ID purchase_layout.
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      MTextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      MTextView totalPriceLabel = rootView.findViewById(id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, even after every
      // lookup has succeeded.
      return new FragmentPayForParkingBinding((LinearLayout) rootView, addOnChevron, addOnIcon,
          addOnsButton, addOnsLabel, addOnsPrice, addonsLayout, background, barrier, basePrice,
          basePriceLabel, cancellationPolicyBackground, cancellationPolicyText,
          cancellationPolicyTitle, carChevron, currentAddons, currentCar, currentCarButton,
          currentCarIcon, currentCarRoot, binding_offstreetHeader, binding_offstreetPayTopPartView,
          parkingFeeLabel, parkingFeePrice, binding_purchaseLayout, binding_toolbar, totalPrice,
          totalPriceLabel);
    }
    // id still holds the value that failed, so getResourceName yields that view's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
