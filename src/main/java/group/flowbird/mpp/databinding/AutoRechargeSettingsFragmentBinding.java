/*
 * Holds typed references to the views of the auto-recharge settings layout, so callers can reach
 * them without repeated lookups. Callers get an instance from an inflate overload, which inflates
 * the layout and hands the tree to bind, or by calling bind on a tree that is already inflated.
 * bind finds every required child by ID and wraps included sub-layouts in their own binding
 * objects. It then returns a fully populated instance or throws if any view is absent. All fields
 * are final and set once in the private constructor, so an instance does not change after
 * creation.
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
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

public final class AutoRechargeSettingsFragmentBinding implements ViewBinding {
  /**
   * The top-level view of the tree is kept private and exposed only through getRoot, which narrows
   * the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView amountTopUpLabel;

  /**
   * amountTopUpPicker and minThresholdPicker share one nested binding type, but each wraps a
   * separate included picker found under its own ID.
   */
  @NonNull
  public final EpurseBalancePickerBinding amountTopUpPicker;

  @NonNull
  public final MSwitch autoRechargeSwitch;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MTextView descriptionAutoRecharge;

  @NonNull
  public final MTextView enableAutoRechargeLabel;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final LinearLayout minThresholdLL;

  @NonNull
  public final MTextView minThresholdLabel;

  @NonNull
  public final EpurseBalancePickerBinding minThresholdPicker;

  @NonNull
  public final FrameLayout paymentMethodContainer;

  @NonNull
  public final FloatingBottomButtonBinding saveButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView topUpLabel;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private AutoRechargeSettingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView amountTopUpLabel, @NonNull EpurseBalancePickerBinding amountTopUpPicker,
      @NonNull MSwitch autoRechargeSwitch, @NonNull LinearLayout contentLayout,
      @NonNull MTextView descriptionAutoRecharge, @NonNull MTextView enableAutoRechargeLabel,
      @NonNull HeaderBinding header, @NonNull LinearLayout llValues,
      @NonNull LinearLayout minThresholdLL, @NonNull MTextView minThresholdLabel,
      @NonNull EpurseBalancePickerBinding minThresholdPicker,
      @NonNull FrameLayout paymentMethodContainer, @NonNull FloatingBottomButtonBinding saveButton,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView topUpLabel) {
    this.rootView = rootView;
    this.amountTopUpLabel = amountTopUpLabel;
    this.amountTopUpPicker = amountTopUpPicker;
    this.autoRechargeSwitch = autoRechargeSwitch;
    this.contentLayout = contentLayout;
    this.descriptionAutoRecharge = descriptionAutoRecharge;
    this.enableAutoRechargeLabel = enableAutoRechargeLabel;
    this.header = header;
    this.llValues = llValues;
    this.minThresholdLL = minThresholdLL;
    this.minThresholdLabel = minThresholdLabel;
    this.minThresholdPicker = minThresholdPicker;
    this.paymentMethodContainer = paymentMethodContainer;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.topUpLabel = topUpLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated root stays detached and gets
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the new root itself is returned rather than the parent.
    // When attachToParent is true the view is added by hand just below, and parent must then be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.auto_recharge_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, id still holds the ID whose
    // lookup failed and the message below can name it.
    int id;
    // Each step assigns id first and breaks out on null, so only the first missing view in this
    // order is reported; if both header and toolbar are absent, the exception names header.
    missingId: {
      id = R.id.amountTopUpLabel;
      MTextView amountTopUpLabel = rootView.findViewById(id);
      if (amountTopUpLabel == null) {
        break missingId;
      }

      id = R.id.amountTopUpPicker;
      View amountTopUpPicker = rootView.findViewById(id);
      if (amountTopUpPicker == null) {
        break missingId;
      }
      // The included view is found first and then wrapped; its own bind checks that sub-layout's
      // children and may throw for a view inside it rather than in this layout.
      EpurseBalancePickerBinding binding_amountTopUpPicker = EpurseBalancePickerBinding.bind(amountTopUpPicker);

      id = R.id.auto_recharge_switch;
      MSwitch autoRechargeSwitch = rootView.findViewById(id);
      if (autoRechargeSwitch == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descriptionAutoRecharge;
      MTextView descriptionAutoRecharge = rootView.findViewById(id);
      if (descriptionAutoRecharge == null) {
        break missingId;
      }

      id = R.id.enableAutoRechargeLabel;
      MTextView enableAutoRechargeLabel = rootView.findViewById(id);
      if (enableAutoRechargeLabel == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.llValues;
      LinearLayout llValues = rootView.findViewById(id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.minThresholdLL;
      LinearLayout minThresholdLL = rootView.findViewById(id);
      if (minThresholdLL == null) {
        break missingId;
      }

      id = R.id.minThresholdLabel;
      MTextView minThresholdLabel = rootView.findViewById(id);
      if (minThresholdLabel == null) {
        break missingId;
      }

      id = R.id.minThresholdPicker;
      View minThresholdPicker = rootView.findViewById(id);
      if (minThresholdPicker == null) {
        break missingId;
      }
      EpurseBalancePickerBinding binding_minThresholdPicker = EpurseBalancePickerBinding.bind(minThresholdPicker);

      id = R.id.payment_method_container;
      FrameLayout paymentMethodContainer = rootView.findViewById(id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      View saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_saveButton = FloatingBottomButtonBinding.bind(saveButton);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.topUpLabel;
      MTextView topUpLabel = rootView.findViewById(id);
      if (topUpLabel == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new AutoRechargeSettingsFragmentBinding((RelativeLayout) rootView, amountTopUpLabel,
          binding_amountTopUpPicker, autoRechargeSwitch, contentLayout, descriptionAutoRecharge,
          enableAutoRechargeLabel, binding_header, llValues, minThresholdLL, minThresholdLabel,
          binding_minThresholdPicker, paymentMethodContainer, binding_saveButton, binding_toolbar,
          topUpLabel);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
