/*
 * Holds the date and vehicle-plate text views of a ticket-details row whose root is a
 * LinearLayout. inflate builds the row and passes it to bind, which finds both children by ID and
 * returns a binding only when both exist.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemVehicleTicketDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView dateText;

  @NonNull
  public final MTextView vehiclePlateText;

  private ItemVehicleTicketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView dateText, @NonNull MTextView vehiclePlateText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.vehiclePlateText = vehiclePlateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout parameters without attaching; attachment happens once,
    // below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vehicle_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleTicketDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The date view is looked up first, so if both children are missing the exception reports
    // R.id.date_text.
    missingId: {
      id = R.id.date_text;
      MTextView dateText = (MTextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.vehicle_plate_text;
      MTextView vehiclePlateText = (MTextView) rootView.findViewById(id);
      if (vehiclePlateText == null) {
        break missingId;
      }

      return new ItemVehicleTicketDetailsBinding((LinearLayout) rootView, dateText,
          vehiclePlateText);
    }
    // This point is reached only by a break from the block above; getResourceName turns the
    // numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
