/*
 * Binds a settings layout with a `ConstraintLayout` root to typed fields. Its children are three
 * text views, two buttons, an image, a chevron image and a `FrameLayout` container. `inflate`
 * builds the tree from `R.layout.epurse_settings_layout` and passes the root to `bind`. `bind`
 * finds eight required children in field order and stops at the first absent one with a
 * `NullPointerException` naming it. Otherwise it builds the binding with the root cast to
 * `ConstraintLayout`. Instances never change once built.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * All eight view fields are final and non-null after `bind`, so callers can use them without null
 * checks.
 */
public final class EpurseSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView autoRechargeLabel;

  @NonNull
  public final MTextView autoRechargeSettings;

  @NonNull
  public final MButton btnTopUp;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MButton deleteEpurse;

  /**
   * Typed as `FrameLayout`, so the layout must declare this ID on a `FrameLayout` or a subclass.
   * `findViewById`'s generic result is cast on assignment in `bind`, and any other type fails
   * there with `ClassCastException`.
   */
  @NonNull
  public final FrameLayout epurseAutoRechargeSettings;

  @NonNull
  public final AppCompatImageView epurseTopUpPaymentImage;

  @NonNull
  public final MTextView isEnabled;

  private EpurseSettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView autoRechargeLabel, @NonNull MTextView autoRechargeSettings,
      @NonNull MButton btnTopUp, @NonNull AppCompatImageView chevron,
      @NonNull MButton deleteEpurse, @NonNull FrameLayout epurseAutoRechargeSettings,
      @NonNull AppCompatImageView epurseTopUpPaymentImage, @NonNull MTextView isEnabled) {
    this.rootView = rootView;
    this.autoRechargeLabel = autoRechargeLabel;
    this.autoRechargeSettings = autoRechargeSettings;
    this.btnTopUp = btnTopUp;
    this.chevron = chevron;
    this.deleteEpurse = deleteEpurse;
    this.epurseAutoRechargeSettings = epurseAutoRechargeSettings;
    this.epurseTopUpPaymentImage = epurseTopUpPaymentImage;
    this.isEnabled = isEnabled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `parent` is passed only for layout params, and attachment happens below only when requested.
    // So a null `parent` is fine when `attachToParent` is false.
    View root = inflater.inflate(R.layout.epurse_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseSettingsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order. If both `autoRechargeLabel` and `deleteEpurse` are missing,
      // only `autoRechargeLabel` is reported, since the first break skips the rest.
      id = R.id.autoRechargeLabel;
      MTextView autoRechargeLabel = rootView.findViewById(id);
      if (autoRechargeLabel == null) {
        break missingId;
      }

      id = R.id.autoRechargeSettings;
      MTextView autoRechargeSettings = rootView.findViewById(id);
      if (autoRechargeSettings == null) {
        break missingId;
      }

      id = R.id.btnTopUp;
      MButton btnTopUp = rootView.findViewById(id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.deleteEpurse;
      MButton deleteEpurse = rootView.findViewById(id);
      if (deleteEpurse == null) {
        break missingId;
      }

      id = R.id.epurseAutoRechargeSettings;
      FrameLayout epurseAutoRechargeSettings = rootView.findViewById(id);
      if (epurseAutoRechargeSettings == null) {
        break missingId;
      }

      id = R.id.epurseTopUpPaymentImage;
      AppCompatImageView epurseTopUpPaymentImage = rootView.findViewById(id);
      if (epurseTopUpPaymentImage == null) {
        break missingId;
      }

      id = R.id.is_enabled;
      MTextView isEnabled = rootView.findViewById(id);
      if (isEnabled == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null.
      return new EpurseSettingsLayoutBinding((ConstraintLayout) rootView, autoRechargeLabel,
          autoRechargeSettings, btnTopUp, chevron, deleteEpurse, epurseAutoRechargeSettings,
          epurseTopUpPaymentImage, isEnabled);
    }
    // `getResourceName` maps the numeric `id` back to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
