/*
 * Binds the booking bottom panel layout, a LinearLayout root that holds a pass button, route and
 * detail image buttons, pass number and QR text views, a QR image and a nested LinearLayout.
 * inflate creates the tree from R.layout.booking_bottom_part and passes it to bind. bind resolves
 * the children by id one after another and stops with a NullPointerException that names the first
 * one it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingBottomPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton gPassButton;

  @NonNull
  public final ImageButton makeRoute;

  @NonNull
  public final MTextView passNumber;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final MTextView qrText;

  @NonNull
  public final ImageButton showDetail;

  /**
   * A container inside the root, found by id like the other children; it is not the root itself.
   */
  @NonNull
  public final LinearLayout showQrRoot;

  private BookingBottomPartBinding(@NonNull LinearLayout rootView, @NonNull MButton gPassButton,
      @NonNull ImageButton makeRoute, @NonNull MTextView passNumber,
      @NonNull AppCompatImageView qrImage, @NonNull MTextView qrText, @NonNull ImageButton showDetail,
      @NonNull LinearLayout showQrRoot) {
    this.rootView = rootView;
    this.gPassButton = gPassButton;
    this.makeRoute = makeRoute;
    this.passNumber = passNumber;
    this.qrImage = qrImage;
    this.qrText = qrText;
    this.showDetail = showDetail;
    this.showQrRoot = showQrRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingBottomPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingBottomPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the root view rather than the parent is returned; a
    // given parent only supplies layout params until addView below attaches the view.
    View root = inflater.inflate(R.layout.booking_bottom_part, parent, false);
    // Passing true with a null parent fails here, in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingBottomPartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if qrImage is absent, the lookups for gPassButton, makeRoute and passNumber
    // succeed, id is set to R.id.qrImage and the block is left; the error names qrImage, and
    // qrText and the later ids are never looked up.
    missingId: {
      id = R.id.gPassButton;
      MButton gPassButton = (MButton) rootView.findViewById(id);
      if (gPassButton == null) {
        break missingId;
      }

      id = R.id.makeRoute;
      ImageButton makeRoute = (ImageButton) rootView.findViewById(id);
      if (makeRoute == null) {
        break missingId;
      }

      id = R.id.passNumber;
      MTextView passNumber = (MTextView) rootView.findViewById(id);
      if (passNumber == null) {
        break missingId;
      }

      id = R.id.qrImage;
      AppCompatImageView qrImage = (AppCompatImageView) rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qrText;
      MTextView qrText = (MTextView) rootView.findViewById(id);
      if (qrText == null) {
        break missingId;
      }

      id = R.id.showDetail;
      ImageButton showDetail = (ImageButton) rootView.findViewById(id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.showQrRoot;
      LinearLayout showQrRoot = (LinearLayout) rootView.findViewById(id);
      if (showQrRoot == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout, after all
      // seven children have been found.
      return new BookingBottomPartBinding((LinearLayout) rootView, gPassButton, makeRoute,
          passNumber, qrImage, qrText, showDetail, showQrRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
