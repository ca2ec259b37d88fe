/*
 * Wraps the QR-code detail layout in a typed holder: the one-argument inflate delegates to the
 * three-argument one, which inflates the layout and passes its root to bind. bind finds two
 * MTextView children and an AppCompatImageView by id and stores them, with the root, in final
 * fields that callers then use directly. A binding is built only when every required child is
 * found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitDetailsShowHideQrCodeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView enlargeHideQrBarCode;

  @NonNull
  public final MTextView passNo;

  @NonNull
  public final AppCompatImageView qrImage;

  private TransitDetailsShowHideQrCodeImageBinding(@NonNull AppCompatImageView qrImage,
      @NonNull ConstraintLayout rootView, @NonNull MTextView enlargeHideQrBarCode,
      @NonNull MTextView passNo) {
    this.rootView = rootView;
    this.enlargeHideQrBarCode = enlargeHideQrBarCode;
    this.passNo = passNo;
    this.qrImage = qrImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind, while parent still
    // supplies layout parameters; a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.transit_details_show_hide_qr_code_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if passNo is
    // absent, qrImage is never searched and the message carries the resource name of R.id.passNo.
    missingId: {
      id = R.id.enlargeHideQrBarCode;
      MTextView enlargeHideQrBarCode = ViewBindings.findChildViewById(rootView, id);
      if (enlargeHideQrBarCode == null) {
        break missingId;
      }

      id = R.id.passNo;
      MTextView passNo = ViewBindings.findChildViewById(rootView, id);
      if (passNo == null) {
        break missingId;
      }

      id = R.id.qrImage;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TransitDetailsShowHideQrCodeImageBinding(qrImage,
          (ConstraintLayout) rootView, enlargeHideQrBarCode, passNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
