/*
 * Binds the scanner screen: a QR code reader view, close and flashlight buttons, a hint text and
 * two further views, all under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind. bind looks up each child by id and stops at the first absent one with an exception;
 * otherwise it passes the found views to the private constructor. The parent field is the root
 * itself, so it and getRoot return the same object.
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

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QRCodeReaderView cameraView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView flashlightButton;

  /**
   * Same object as the root, obtained by a cast instead of a lookup by id.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final MTextView qrCodeHint;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View view2;

  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull QRCodeReaderView cameraView, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView flashlightButton, @NonNull ConstraintLayout parent,
      @NonNull MTextView qrCodeHint, @NonNull View qrWindow, @NonNull View view2) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.closeButton = closeButton;
    this.flashlightButton = flashlightButton;
    this.parent = parent;
    this.qrCodeHint = qrCodeHint;
    this.qrWindow = qrWindow;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Asking to attach with a null parent throws at addView. Passing a parent without attaching
   * still gives the root layout parameters suited to that parent.
   */
  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.camera_view;
      // The variable type makes the cast implicit, so a view of another class under camera_view
      // throws ClassCastException.
      QRCodeReaderView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flashlight_button;
      AppCompatImageView flashlightButton = rootView.findViewById(id);
      if (flashlightButton == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type is reported only if camera_view,
      // close_button and flashlight_button were all found, and qrCodeHint and the later ids are
      // checked only after it succeeds.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.qrCodeHint;
      MTextView qrCodeHint = rootView.findViewById(id);
      if (qrCodeHint == null) {
        break missingId;
      }

      id = R.id.qr_window;
      View qrWindow = rootView.findViewById(id);
      if (qrWindow == null) {
        break missingId;
      }

      // Last check, so its absence is reported only once every earlier view has been found.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentScannerBinding((ConstraintLayout) rootView, cameraView, closeButton,
          flashlightButton, parent, qrCodeHint, qrWindow, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
