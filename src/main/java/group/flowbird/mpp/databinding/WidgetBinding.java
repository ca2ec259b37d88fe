/*
 * Holds typed references to the widget layout: a FrameLayout root containing buttons, images, text
 * views and the LinearLayout and RelativeLayout groups around them, seventeen views in all. The
 * inflate overloads inflate R.layout.widget detached, optionally add it to a parent, and pass the
 * tree to bind. bind resolves every view by id and builds the binding only when all are present.
 * Fields are final and set once by the private constructor, so a binding keeps pointing at the
 * tree it was built from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class WidgetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnGoToCar;

  @NonNull
  public final ImageButton btnShowQr;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carPlate;

  @NonNull
  public final TextView expirationTime;

  @NonNull
  public final Button extendButton;

  @NonNull
  public final ImageView flowbirdLogo;

  @NonNull
  public final ImageButton imgBtnArrBackward;

  @NonNull
  public final ImageButton imgBtnArrForward;

  @NonNull
  public final LinearLayout llExpirationTime;

  @NonNull
  public final LinearLayout llTicketDetails;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final ImageView posImage;

  @NonNull
  public final TextView posPlate;

  @NonNull
  public final ImageView timeImage;

  @NonNull
  public final RelativeLayout widgetLayout;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null; the parameter order matches the order of the lookups in bind.
   */
  private WidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnGoToCar,
      @NonNull ImageButton btnShowQr, @NonNull ImageView carImage, @NonNull TextView carPlate,
      @NonNull TextView expirationTime, @NonNull Button extendButton,
      @NonNull ImageView flowbirdLogo, @NonNull ImageButton imgBtnArrBackward,
      @NonNull ImageButton imgBtnArrForward, @NonNull LinearLayout llExpirationTime,
      @NonNull LinearLayout llTicketDetails, @NonNull TextView message,
      @NonNull RelativeLayout messageLayout, @NonNull ImageView posImage,
      @NonNull TextView posPlate, @NonNull ImageView timeImage,
      @NonNull RelativeLayout widgetLayout) {
    this.rootView = rootView;
    this.btnGoToCar = btnGoToCar;
    this.btnShowQr = btnShowQr;
    this.carImage = carImage;
    this.carPlate = carPlate;
    this.expirationTime = expirationTime;
    this.extendButton = extendButton;
    this.flowbirdLogo = flowbirdLogo;
    this.imgBtnArrBackward = imgBtnArrBackward;
    this.imgBtnArrForward = imgBtnArrForward;
    this.llExpirationTime = llExpirationTime;
    this.llTicketDetails = llTicketDetails;
    this.message = message;
    this.messageLayout = messageLayout;
    this.posImage = posImage;
    this.posPlate = posPlate;
    this.timeImage = timeImage;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the returned view is always the layout's own FrameLayout root, then
    // attaches it only on request. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Lookups
    // run in field order, so the first missing id wins. For example, a tree lacking both carPlate
    // and message reports only carPlate.
    missingId: {
      id = R.id.btn_goToCar;
      // Each cast assumes the layout declares the view with this class or a subclass. Otherwise a
      // ClassCastException is thrown here rather than the missing-view error.
      ImageButton btnGoToCar = (ImageButton) rootView.findViewById(id);
      if (btnGoToCar == null) {
        break missingId;
      }

      id = R.id.btn_showQr;
      ImageButton btnShowQr = (ImageButton) rootView.findViewById(id);
      if (btnShowQr == null) {
        break missingId;
      }

      id = R.id.carImage;
      ImageView carImage = (ImageView) rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.carPlate;
      TextView carPlate = (TextView) rootView.findViewById(id);
      if (carPlate == null) {
        break missingId;
      }

      id = R.id.expirationTime;
      TextView expirationTime = (TextView) rootView.findViewById(id);
      if (expirationTime == null) {
        break missingId;
      }

      id = R.id.extendButton;
      Button extendButton = (Button) rootView.findViewById(id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.flowbirdLogo;
      ImageView flowbirdLogo = (ImageView) rootView.findViewById(id);
      if (flowbirdLogo == null) {
        break missingId;
      }

      id = R.id.imgBtnArrBackward;
      ImageButton imgBtnArrBackward = (ImageButton) rootView.findViewById(id);
      if (imgBtnArrBackward == null) {
        break missingId;
      }

      id = R.id.imgBtnArrForward;
      ImageButton imgBtnArrForward = (ImageButton) rootView.findViewById(id);
      if (imgBtnArrForward == null) {
        break missingId;
      }

      id = R.id.llExpirationTime;
      LinearLayout llExpirationTime = (LinearLayout) rootView.findViewById(id);
      if (llExpirationTime == null) {
        break missingId;
      }

      id = R.id.llTicketDetails;
      LinearLayout llTicketDetails = (LinearLayout) rootView.findViewById(id);
      if (llTicketDetails == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = (RelativeLayout) rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.posImage;
      ImageView posImage = (ImageView) rootView.findViewById(id);
      if (posImage == null) {
        break missingId;
      }

      id = R.id.posPlate;
      TextView posPlate = (TextView) rootView.findViewById(id);
      if (posPlate == null) {
        break missingId;
      }

      id = R.id.timeImage;
      ImageView timeImage = (ImageView) rootView.findViewById(id);
      if (timeImage == null) {
        break missingId;
      }

      id = R.id.widgetLayout;
      RelativeLayout widgetLayout = (RelativeLayout) rootView.findViewById(id);
      if (widgetLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root itself is cast, so bind also
      // requires the passed view to be a FrameLayout.
      return new WidgetBinding((FrameLayout) rootView, btnGoToCar, btnShowQr, carImage, carPlate,
          expirationTime, extendButton, flowbirdLogo, imgBtnArrBackward, imgBtnArrForward,
          llExpirationTime, llTicketDetails, message, messageLayout, posImage, posPlate, timeImage,
          widgetLayout);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName turns it
    // into the package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
