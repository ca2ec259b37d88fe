/*
 * Exposes the button row of the onstreet_bottom_sheet_buttons layout as typed fields. bind checks
 * five IDs and treats the root view itself as the buttons container. The inflate overloads create
 * that layout and pass its root to bind. The private constructor stores what bind found. If a
 * lookup comes back null, bind throws with that view's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetButtonsBinding implements ViewBinding {
  /**
   * The root passed to bind; the buttons field refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnContinue;

  /**
   * Not looked up by ID; bind sets it to the root view itself, so it can never be reported as
   * missing.
   */
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout routeButton;

  @NonNull
  public final FrameLayout routeButtonBg;

  @NonNull
  public final AppCompatImageView routeButtonImage;

  @NonNull
  public final MTextView routeButtonLabel;

  private OnstreetBottomSheetButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnContinue, @NonNull LinearLayout buttons,
      @NonNull LinearLayout routeButton, @NonNull FrameLayout routeButtonBg,
      @NonNull AppCompatImageView routeButtonImage, @NonNull MTextView routeButtonLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.buttons = buttons;
    this.routeButton = routeButton;
    this.routeButtonBg = routeButtonBg;
    this.routeButtonImage = routeButtonImage;
    this.routeButtonLabel = routeButtonLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects; adding it
    // to parent is a separate, optional step.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id naming the view that failed; for example, an
    // absent route_button_bg leaves id equal to R.id.route_button_bg.
    missingId: {
      id = R.id.btn_continue;
      MButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this happens after
      // btn_continue was already found.
      LinearLayout buttons = (LinearLayout) rootView;

      id = R.id.route_button;
      LinearLayout routeButton = rootView.findViewById(id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.route_button_bg;
      FrameLayout routeButtonBg = rootView.findViewById(id);
      if (routeButtonBg == null) {
        break missingId;
      }

      id = R.id.route_button_image;
      AppCompatImageView routeButtonImage = rootView.findViewById(id);
      if (routeButtonImage == null) {
        break missingId;
      }

      id = R.id.route_button_label;
      MTextView routeButtonLabel = rootView.findViewById(id);
      if (routeButtonLabel == null) {
        break missingId;
      }

      // rootView and buttons are passed as the same instance, so getRoot and buttons return one
      // view.
      return new OnstreetBottomSheetButtonsBinding((LinearLayout) rootView, btnContinue, buttons,
          routeButton, routeButtonBg, routeButtonImage, routeButtonLabel);
    }
    // The numeric ID is converted to its full resource name so that the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
