/*
 * Wraps the transit_qr_scanner_activity layout in an object that holds typed, non-null references
 * to its seventeen named child views plus the ConstraintLayout root. Callers get an instance
 * either through inflate, which builds the view tree and then hands it to bind, or by calling bind
 * directly on a tree that is already inflated. bind checks each child id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a constructed binding never
 * holds a null view.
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

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.fragment.scanner.TransitQrScannerAreaView;

public final class TransitQrScannerActivityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object bind received as rootView,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView flashlightBtn;

  @NonNull
  public final MButton generateKioskCodeBtn;

  @NonNull
  public final AppCompatImageView imageBike;

  @NonNull
  public final AppCompatImageView imageCurvedArrow;

  @NonNull
  public final AppCompatImageView imageMonabike;

  @NonNull
  public final MTextView instructionCode;

  @NonNull
  public final MTextView instructionScan;

  @NonNull
  public final MTextView textLargeOr;

  @NonNull
  public final FloatingActionButton transitCloseQrScannerBtn;

  @NonNull
  public final TransitQrScannerAreaView transitQrScanArea;

  /**
   * Reader view from the qrcodereaderview library; the binding only stores the reference, so
   * starting or stopping decoding is left to whoever holds the binding.
   */
  @NonNull
  public final QRCodeReaderView transitQrScannerView;

  @NonNull
  public final View transitScannerBottomBaseView;

  @NonNull
  public final View transitScannerLeftControlView;

  @NonNull
  public final View transitScannerRightControlView;

  @NonNull
  public final View transitScannerTopBaseView;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  private TransitQrScannerActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView flashlightBtn, @NonNull MButton generateKioskCodeBtn,
      @NonNull AppCompatImageView imageBike, @NonNull AppCompatImageView imageCurvedArrow,
      @NonNull AppCompatImageView imageMonabike, @NonNull MTextView instructionCode,
      @NonNull MTextView instructionScan, @NonNull MTextView textLargeOr,
      @NonNull FloatingActionButton transitCloseQrScannerBtn,
      @NonNull TransitQrScannerAreaView transitQrScanArea,
      @NonNull QRCodeReaderView transitQrScannerView,
      @NonNull View transitScannerBottomBaseView, @NonNull View transitScannerLeftControlView,
      @NonNull View transitScannerRightControlView, @NonNull View transitScannerTopBaseView,
      @NonNull View view2, @NonNull View view4) {
    this.rootLayout = rootLayout;
    this.flashlightBtn = flashlightBtn;
    this.generateKioskCodeBtn = generateKioskCodeBtn;
    this.imageBike = imageBike;
    this.imageCurvedArrow = imageCurvedArrow;
    this.imageMonabike = imageMonabike;
    this.instructionCode = instructionCode;
    this.instructionScan = instructionScan;
    this.textLargeOr = textLargeOr;
    this.transitCloseQrScannerBtn = transitCloseQrScannerBtn;
    this.transitQrScanArea = transitQrScanArea;
    this.transitQrScannerView = transitQrScannerView;
    this.transitScannerBottomBaseView = transitScannerBottomBaseView;
    this.transitScannerLeftControlView = transitScannerLeftControlView;
    this.transitScannerRightControlView = transitScannerRightControlView;
    this.transitScannerTopBaseView = transitScannerTopBaseView;
    this.view2 = view2;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TransitQrScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitQrScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach. Passing parent still lets the
    // inflater build LayoutParams for the parent's type, and attaching by hand below means bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.transit_qr_scanner_activity, parent, false);
    // parent is @Nullable but must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitQrScannerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just searched for, so
    // the code after the block can report which view was missing, while the success path returns
    // from inside the block and never reaches the throw.
    missingId: {
      // id is assigned before each lookup so its value survives a break; because lookups run in
      // this order, only the first missing view in the sequence is reported.
      id = R.id.flashlight_btn;
      // The result type is inferred from the assignment, so a view with this id but of another
      // class fails here with a ClassCastException instead of the missing-view error.
      AppCompatImageView flashlightBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashlightBtn == null) {
        break missingId;
      }

      id = R.id.generate_kiosk_code_btn;
      MButton generateKioskCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateKioskCodeBtn == null) {
        break missingId;
      }

      id = R.id.image_bike;
      AppCompatImageView imageBike = ViewBindings.findChildViewById(rootView, id);
      if (imageBike == null) {
        break missingId;
      }

      id = R.id.image_curved_arrow;
      AppCompatImageView imageCurvedArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageCurvedArrow == null) {
        break missingId;
      }

      id = R.id.image_monabike;
      AppCompatImageView imageMonabike = ViewBindings.findChildViewById(rootView, id);
      if (imageMonabike == null) {
        break missingId;
      }

      id = R.id.instruction_code;
      MTextView instructionCode = ViewBindings.findChildViewById(rootView, id);
      if (instructionCode == null) {
        break missingId;
      }

      id = R.id.instruction_scan;
      MTextView instructionScan = ViewBindings.findChildViewById(rootView, id);
      if (instructionScan == null) {
        break missingId;
      }

      id = R.id.text_large_or;
      MTextView textLargeOr = ViewBindings.findChildViewById(rootView, id);
      if (textLargeOr == null) {
        break missingId;
      }

      id = R.id.transit_close_qr_scanner_btn;
      FloatingActionButton transitCloseQrScannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitCloseQrScannerBtn == null) {
        break missingId;
      }

      id = R.id.transit_qr_scan_area;
      TransitQrScannerAreaView transitQrScanArea = ViewBindings.findChildViewById(rootView, id);
      if (transitQrScanArea == null) {
        break missingId;
      }

      id = R.id.transit_qr_scanner_view;
      QRCodeReaderView transitQrScannerView = ViewBindings.findChildViewById(rootView, id);
      if (transitQrScannerView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_bottom_base_view;
      View transitScannerBottomBaseView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerBottomBaseView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_left_control_view;
      View transitScannerLeftControlView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerLeftControlView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_right_control_view;
      View transitScannerRightControlView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerRightControlView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_top_base_view;
      View transitScannerTopBaseView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerTopBaseView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a layout with a root of another type would throw
      // ClassCastException here, after all the children were found.
      return new TransitQrScannerActivityBinding((ConstraintLayout) rootView, flashlightBtn,
          generateKioskCodeBtn, imageBike, imageCurvedArrow, imageMonabike, instructionCode,
          instructionScan, textLargeOr, transitCloseQrScannerBtn, transitQrScanArea,
          transitQrScannerView, transitScannerBottomBaseView, transitScannerLeftControlView,
          transitScannerRightControlView, transitScannerTopBaseView, view2, view4);
    }
    // Reached only through a break. getResourceName turns the int id back into its
    // "package:id/name" form: if flashlight_btn is found but generate_kiosk_code_btn is not, id
    // still holds R.id.generate_kiosk_code_btn and the message ends in
    // ":id/generate_kiosk_code_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Binding a tree that comes from a different layout therefore fails here, when bind is called,
    // rather than later on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
