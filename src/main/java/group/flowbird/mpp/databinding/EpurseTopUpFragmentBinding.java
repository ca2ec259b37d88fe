/*
 * Binds a layout with a `RelativeLayout` root, eight directly typed children and three included
 * layouts (header, toolbar, transfer_button) wrapped in their own binding classes. `inflate`
 * builds the tree from `R.layout.epurse_top_up_fragment` and passes the root to `bind`. `bind`
 * resolves the children in field order and hands each include's view to that include's own `bind`.
 * It throws naming the first view it cannot find. Nested bindings are built as they are reached,
 * so an exception from one aborts this `bind` as well.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class EpurseTopUpFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final MTextView enterCustomAmountLabel;

  @NonNull
  public final MTextView epurseTopUpAmountTextView;

  @NonNull
  public final MTextView epurseTopUpLabelTextView;

  /**
   * A nested binding, not a view: reach the included layout's views through its own fields.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final FrameLayout paymentMethodContainer;

  /**
   * Only located here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView stepsGridView;

  @NonNull
  public final MTextInputLayout tilCustomAmount;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final FloatingBottomButtonBinding transferButton;

  @NonNull
  public final MTextView tvFee;

  private EpurseTopUpFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentView, @NonNull MTextView enterCustomAmountLabel,
      @NonNull MTextView epurseTopUpAmountTextView, @NonNull MTextView epurseTopUpLabelTextView,
      @NonNull HeaderBinding header, @NonNull FrameLayout paymentMethodContainer,
      @NonNull RecyclerView stepsGridView, @NonNull MTextInputLayout tilCustomAmount,
      @NonNull DefaultToolbarBinding toolbar, @NonNull FloatingBottomButtonBinding transferButton,
      @NonNull MTextView tvFee) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.enterCustomAmountLabel = enterCustomAmountLabel;
    this.epurseTopUpAmountTextView = epurseTopUpAmountTextView;
    this.epurseTopUpLabelTextView = epurseTopUpLabelTextView;
    this.header = header;
    this.paymentMethodContainer = paymentMethodContainer;
    this.stepsGridView = stepsGridView;
    this.tilCustomAmount = tilCustomAmount;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
    this.tvFee = tvFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with `parent` used only for layout params. `attachToParent` true needs a
    // non-null `parent` for the `addView` below.
    View root = inflater.inflate(R.layout.epurse_top_up_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseTopUpFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.enter_custom_amount_label;
      MTextView enterCustomAmountLabel = rootView.findViewById(id);
      if (enterCustomAmountLabel == null) {
        break missingId;
      }

      id = R.id.epurseTopUpAmountTextView;
      MTextView epurseTopUpAmountTextView = rootView.findViewById(id);
      if (epurseTopUpAmountTextView == null) {
        break missingId;
      }

      id = R.id.epurseTopUpLabelTextView;
      MTextView epurseTopUpLabelTextView = rootView.findViewById(id);
      if (epurseTopUpLabelTextView == null) {
        break missingId;
      }

      // Looked up as a plain `View`, then handed to `HeaderBinding.bind`. The null check comes
      // first, so a missing include is reported here under `R.id.header` rather than failing
      // inside the nested `bind`.
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested `bind` propagates
      // unchanged and pre-empts any report for `payment_method_container` and later views.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.payment_method_container;
      FrameLayout paymentMethodContainer = rootView.findViewById(id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.steps_grid_view;
      RecyclerView stepsGridView = rootView.findViewById(id);
      if (stepsGridView == null) {
        break missingId;
      }

      id = R.id.tilCustomAmount;
      MTextInputLayout tilCustomAmount = rootView.findViewById(id);
      if (tilCustomAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the header: the nested binding is built immediately, before
      // `transfer_button` is looked up.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transfer_button;
      View transferButton = rootView.findViewById(id);
      if (transferButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_transferButton = FloatingBottomButtonBinding.bind(transferButton);

      // Last lookup. When only `tvFee` is absent, the three nested bindings have already been
      // built and are dropped by the throw.
      id = R.id.tvFee;
      MTextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      // The local `View` variables for the includes are not stored; only their bindings go into
      // the fields.
      return new EpurseTopUpFragmentBinding((RelativeLayout) rootView, contentView,
          enterCustomAmountLabel, epurseTopUpAmountTextView, epurseTopUpLabelTextView,
          binding_header, paymentMethodContainer, stepsGridView, tilCustomAmount, binding_toolbar,
          binding_transferButton, tvFee);
    }
    // `id` still holds the failed lookup, for example `R.id.toolbar` when that include is absent
    // but everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
