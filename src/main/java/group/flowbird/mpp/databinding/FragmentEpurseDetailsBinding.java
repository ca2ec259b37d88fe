/*
 * Binds the views of the fragment_epurse_details layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate builds the tree and delegates to bind. bind looks up each child by
 * id, wraps the included toolbar in a DefaultToolbarBinding, and builds the object only when all
 * lookups succeed; otherwise it throws naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentEpurseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout cardBackground;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final AppCompatImageView title;

  /**
   * A nested binding for the included toolbar layout rather than a view; the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvBalanceTitle;

  @NonNull
  public final MTextView tvBalanceValue;

  @NonNull
  public final MTextView tvVendorTitle;

  @NonNull
  public final MTextView tvVendorValue;

  @NonNull
  public final MTextView tvWallet;

  private FragmentEpurseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardBackground, @NonNull FrameLayout content,
      @NonNull ImageView ivSettings, @NonNull AppCompatImageView title,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvBalanceTitle,
      @NonNull MTextView tvBalanceValue, @NonNull MTextView tvVendorTitle,
      @NonNull MTextView tvVendorValue, @NonNull MTextView tvWallet) {
    this.constraintRoot = rootView;
    this.cardBackground = cardBackground;
    this.content = content;
    this.ivSettings = ivSettings;
    this.title = title;
    this.toolbar = toolbar;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvBalanceValue = tvBalanceValue;
    this.tvVendorTitle = tvVendorTitle;
    this.tvVendorValue = tvVendorValue;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return constraintRoot;
  }

  @NonNull
  public static FragmentEpurseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no parent layout params, and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpurseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps parent's layout params on the
    // root while making bind receive the layout root, not the parent. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_epurse_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpurseDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null jumps past this block with id set to that lookup, so the first
    // absent view in this order is the one reported. For example, if both ivSettings and tvWallet
    // were missing, the message would name ivSettings.
    missingId: {
      id = R.id.card_background;
      FrameLayout cardBackground = rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View because it is the root of the included toolbar; it is checked for
      // null before DefaultToolbarBinding.bind receives it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvBalanceTitle;
      MTextView tvBalanceTitle = rootView.findViewById(id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      MTextView tvBalanceValue = rootView.findViewById(id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvVendorTitle;
      MTextView tvVendorTitle = rootView.findViewById(id);
      if (tvVendorTitle == null) {
        break missingId;
      }

      id = R.id.tvVendorValue;
      MTextView tvVendorValue = rootView.findViewById(id);
      if (tvVendorValue == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      MTextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentEpurseDetailsBinding((ConstraintLayout) rootView, cardBackground, content,
          ivSettings, title, binding_toolbar, tvBalanceTitle, tvBalanceValue, tvVendorTitle,
          tvVendorValue, tvWallet);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
