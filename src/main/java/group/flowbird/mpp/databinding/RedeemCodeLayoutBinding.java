/*
 * Holds typed references to the icon and label of the redeem code layout, plus the root
 * LinearLayout. inflate inflates R.layout.redeem_code_layout without attaching it and passes it to
 * bind. bind finds the two children by id and throws a NullPointerException naming the first one
 * that is missing. redeemCodeLayout is not looked up: it is the root view, cast and stored in both
 * rootView and redeemCodeLayout.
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

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class RedeemCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView redeemCodeIcon;

  @NonNull
  public final MTextView redeemCodeLabel;

  @NonNull
  public final LinearLayout redeemCodeLayout;

  private RedeemCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView redeemCodeIcon, @NonNull MTextView redeemCodeLabel,
      @NonNull LinearLayout redeemCodeLayout) {
    this.rootView = rootView;
    this.redeemCodeIcon = redeemCodeIcon;
    this.redeemCodeLabel = redeemCodeLabel;
    this.redeemCodeLayout = redeemCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to the parent happens below, so that
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.redeem_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemCodeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The lookups run in a fixed order, icon first and then label. If both are missing, the error
    // names only the icon's id.
    missingId: {
      id = R.id.redeem_code_icon;
      AppCompatImageView redeemCodeIcon = rootView.findViewById(id);
      if (redeemCodeIcon == null) {
        break missingId;
      }

      id = R.id.redeem_code_label;
      MTextView redeemCodeLabel = rootView.findViewById(id);
      if (redeemCodeLabel == null) {
        break missingId;
      }

      // Reuses the root instead of searching, because the root view itself carries this role. The
      // cast throws ClassCastException for a root of another type.
      LinearLayout redeemCodeLayout = (LinearLayout) rootView;

      return new RedeemCodeLayoutBinding((LinearLayout) rootView, redeemCodeIcon, redeemCodeLabel,
          redeemCodeLayout);
    }
    // Builds the message from the resource name of the id that was last set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
