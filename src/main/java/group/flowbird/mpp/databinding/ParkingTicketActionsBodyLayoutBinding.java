/*
 * Wraps the parking_ticket_actions_body_layout layout. inflate builds the view tree from that
 * layout resource and hands its root to bind. bind looks up nine required child views by ID and
 * stores them in final fields next to the root LinearLayout. Callers can inflate a fresh tree or
 * bind one that is already inflated. On both paths, a missing child stops construction with a
 * NullPointerException that names its resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.views.MMaterialButton;

public final class ParkingTicketActionsBodyLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind has already cast it to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View autoRenewDivider;

  @NonNull
  public final MSwitch autoRenewSwitch;

  @NonNull
  public final LinearLayout buttonsActionLl;

  @NonNull
  public final MButton extendButton;

  @NonNull
  public final View firstSpace;

  @NonNull
  public final MMaterialButton pedestrianDoor;

  @NonNull
  public final View secondSpace;

  @NonNull
  public final MButton stopButton;

  @NonNull
  public final MButton updatePlateButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null once an
   * instance exists.
   */
  private ParkingTicketActionsBodyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View autoRenewDivider, @NonNull MSwitch autoRenewSwitch,
      @NonNull LinearLayout buttonsActionLl, @NonNull MButton extendButton,
      @NonNull View firstSpace, @NonNull MMaterialButton pedestrianDoor, @NonNull View secondSpace,
      @NonNull MButton stopButton, @NonNull MButton updatePlateButton) {
    this.rootView = rootView;
    this.autoRenewDivider = autoRenewDivider;
    this.autoRenewSwitch = autoRenewSwitch;
    this.buttonsActionLl = buttonsActionLl;
    this.extendButton = extendButton;
    this.firstSpace = firstSpace;
    this.pedestrianDoor = pedestrianDoor;
    this.secondSpace = secondSpace;
    this.stopButton = stopButton;
    this.updatePlateButton = updatePlateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTicketActionsBodyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTicketActionsBodyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the root rather than the parent. A
    // non-null parent only supplies the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.parking_ticket_actions_body_layout, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTicketActionsBodyLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each lookup sets id first and breaks out of the block on null. The first missing view in
    // this order (divider, switch, button row, extend, first space, door, second space, stop,
    // update plate) is the one reported, and later views are not searched.
    missingId: {
      id = R.id.autoRenewDivider;
      View autoRenewDivider = rootView.findViewById(id);
      if (autoRenewDivider == null) {
        break missingId;
      }

      id = R.id.autoRenewSwitch;
      MSwitch autoRenewSwitch = rootView.findViewById(id);
      if (autoRenewSwitch == null) {
        break missingId;
      }

      id = R.id.buttonsActionLl;
      LinearLayout buttonsActionLl = rootView.findViewById(id);
      if (buttonsActionLl == null) {
        break missingId;
      }

      id = R.id.extendButton;
      MButton extendButton = rootView.findViewById(id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.firstSpace;
      View firstSpace = rootView.findViewById(id);
      if (firstSpace == null) {
        break missingId;
      }

      id = R.id.pedestrianDoor;
      MMaterialButton pedestrianDoor = rootView.findViewById(id);
      if (pedestrianDoor == null) {
        break missingId;
      }

      id = R.id.secondSpace;
      View secondSpace = rootView.findViewById(id);
      if (secondSpace == null) {
        break missingId;
      }

      id = R.id.stopButton;
      MButton stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.updatePlateButton;
      MButton updatePlateButton = rootView.findViewById(id);
      if (updatePlateButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ParkingTicketActionsBodyLayoutBinding((LinearLayout) rootView, autoRenewDivider,
          autoRenewSwitch, buttonsActionLl, extendButton, firstSpace, pedestrianDoor, secondSpace,
          stopButton, updatePlateButton);
    }
    // getResourceName turns the int ID of the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
