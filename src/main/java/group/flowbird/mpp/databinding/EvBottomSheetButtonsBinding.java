/*
 * Binds the ev_bottom_sheet_buttons layout: a ConstraintLayout root with a buttons LinearLayout,
 * two MButton controls, and a route button made of a LinearLayout with its image and label.
 * inflate creates the tree and calls bind, which fetches six views by id in declaration order.
 * bind either returns a binding with all fields set or throws a NullPointerException naming the
 * first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvBottomSheetButtonsBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to ConstraintLayout and reachable through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final MButton parkAndChargeButton;

  @NonNull
  public final MButton parkOnlyButton;

  /**
   * The route container is held separately from routeButtonImage and routeButtonLabel, which are
   * looked up from rootView on their own rather than through this view.
   */
  @NonNull
  public final LinearLayout routeButton;

  @NonNull
  public final AppCompatImageView routeButtonImage;

  @NonNull
  public final MTextView routeButtonLabel;

  private EvBottomSheetButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttons, @NonNull MButton parkAndChargeButton,
      @NonNull MButton parkOnlyButton, @NonNull LinearLayout routeButton,
      @NonNull AppCompatImageView routeButtonImage, @NonNull MTextView routeButtonLabel) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.parkAndChargeButton = parkAndChargeButton;
    this.parkOnlyButton = parkOnlyButton;
    this.routeButton = routeButton;
    this.routeButtonImage = routeButtonImage;
    this.routeButtonLabel = routeButtonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional attach happens through addView, so a true flag
    // with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.ev_bottom_sheet_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Every lookup searches below rootView, so these views are found wherever they sit under the
    // root; only their presence and class matter. If the first three are found and route_button is
    // not, id equals R.id.route_button at the break and that resource name is reported.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.park_and_charge_button;
      MButton parkAndChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (parkAndChargeButton == null) {
        break missingId;
      }

      id = R.id.park_only_button;
      MButton parkOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (parkOnlyButton == null) {
        break missingId;
      }

      id = R.id.route_button;
      LinearLayout routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.route_button_image;
      AppCompatImageView routeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonImage == null) {
        break missingId;
      }

      id = R.id.route_button_label;
      MTextView routeButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLabel == null) {
        break missingId;
      }

      return new EvBottomSheetButtonsBinding((ConstraintLayout) rootView, buttons,
          parkAndChargeButton, parkOnlyButton, routeButton, routeButtonImage, routeButtonLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
