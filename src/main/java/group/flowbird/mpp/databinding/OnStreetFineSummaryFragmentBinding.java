/*
 * Binds the on_street_fine_summary_fragment layout, whose root is a LinearLayout, to typed
 * references. Most of these are plain views. Four are nested binding objects built from included
 * sub-layouts, namely the fps amount block, the minorization block, the purchase block and the
 * toolbar. The inflate overloads create the tree and pass its root to bind. bind looks up each ID
 * in a fixed order and, for an included layout, hands the found view to that layout's own bind.
 * The private constructor is reached only when every lookup has returned a view. The first ID that
 * finds nothing is reported through a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnStreetFineSummaryFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView acceptTextView;

  /**
   * Holds a binding object rather than a view; the included layout's root is inside it, not here.
   */
  @NonNull
  public final FpsAmountLayoutBinding fpsAmountLayout;

  @NonNull
  public final AppCompatImageView imgExplanation;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final MinorizationForQuickPaymentLayoutBinding minorizationForQuickPaymentLayout;

  @NonNull
  public final MTextView newFineDateTextView;

  @NonNull
  public final MTextView paidAmountTextView;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MCheckBox rulesAgreeCheckBox;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Takes nested bindings for the four included blocks, so their inner views are reached through
   * these fields, for example toolbar.
   */
  private OnStreetFineSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView acceptTextView, @NonNull FpsAmountLayoutBinding fpsAmountLayout,
      @NonNull AppCompatImageView imgExplanation, @NonNull LinearLayout llAmount,
      @NonNull MinorizationForQuickPaymentLayoutBinding minorizationForQuickPaymentLayout,
      @NonNull MTextView newFineDateTextView, @NonNull MTextView paidAmountTextView,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout, @NonNull RecyclerView recyclerView,
      @NonNull MCheckBox rulesAgreeCheckBox, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.fpsAmountLayout = fpsAmountLayout;
    this.imgExplanation = imgExplanation;
    this.llAmount = llAmount;
    this.minorizationForQuickPaymentLayout = minorizationForQuickPaymentLayout;
    this.newFineDateTextView = newFineDateTextView;
    this.paidAmountTextView = paidAmountTextView;
    this.purchaseLayout = purchaseLayout;
    this.recyclerView = recyclerView;
    this.rulesAgreeCheckBox = rulesAgreeCheckBox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnStreetFineSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout_ parameters are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnStreetFineSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the layout's own root, not the
    // parent; attachment, if requested, follows as a separate addView.
    View root = inflater.inflate(R.layout.on_street_fine_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnStreetFineSummaryFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup leaves this block with id set to the ID that was just tried, skipping the
    // constructor call.
    missingId: {
      id = R.id.acceptTextView;
      MTextView acceptTextView = rootView.findViewById(id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.fps_amount_layout;
      // Found as a plain View because only the included layout's root is needed here; its children
      // are resolved by the nested binding.
      View fpsAmountLayout = rootView.findViewById(id);
      if (fpsAmountLayout == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind never receives null; it runs
      // before the later lookups, so anything it raises surfaces before those views are checked.
      FpsAmountLayoutBinding binding_fpsAmountLayout = FpsAmountLayoutBinding.bind(fpsAmountLayout);

      id = R.id.imgExplanation;
      AppCompatImageView imgExplanation = rootView.findViewById(id);
      if (imgExplanation == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.minorization_for_quick_payment_layout;
      View minorizationForQuickPaymentLayout = rootView.findViewById(id);
      if (minorizationForQuickPaymentLayout == null) {
        break missingId;
      }
      // The same pattern as above: the view is found first, then handed to the nested binding's
      // bind, and the binding object is kept.
      MinorizationForQuickPaymentLayoutBinding binding_minorizationForQuickPaymentLayout = MinorizationForQuickPaymentLayoutBinding.bind(minorizationForQuickPaymentLayout);

      id = R.id.newFineDateTextView;
      MTextView newFineDateTextView = rootView.findViewById(id);
      if (newFineDateTextView == null) {
        break missingId;
      }

      id = R.id.paidAmountTextView;
      MTextView paidAmountTextView = rootView.findViewById(id);
      if (paidAmountTextView == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      View purchaseLayout = rootView.findViewById(id);
      if (purchaseLayout == null) {
        break missingId;
      }
      // Only the resulting binding goes into the constructor, not the raw view found for
      // purchase_layout.
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rulesAgreeCheckBox;
      MCheckBox rulesAgreeCheckBox = rootView.findViewById(id);
      if (rulesAgreeCheckBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so a missing toolbar is reported only when every earlier
      // view was present.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind must receive
      // the root of this layout.
      return new OnStreetFineSummaryFragmentBinding((LinearLayout) rootView, acceptTextView,
          binding_fpsAmountLayout, imgExplanation, llAmount, binding_minorizationForQuickPaymentLayout,
          newFineDateTextView, paidAmountTextView, binding_purchaseLayout, recyclerView,
          rulesAgreeCheckBox, binding_toolbar);
    }
    // Turns the failing numeric ID into its package:type/entry name, so that the exception says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
