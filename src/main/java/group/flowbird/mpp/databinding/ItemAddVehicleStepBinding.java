/*
 * Binds the item_add_vehicle_step layout, whose root is a ScrollView, so the constructor and
 * getRoot use that type. It exposes a continue button, an info label group (container, title,
 * body) and vehicle views: a LinearLayout, car and check icons, and label and plate text. Both
 * inflate overloads end in bind, which resolves the nine child views in order and builds the
 * binding only when all of them exist.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemAddVehicleStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MButton btVehicleContinue;

  @NonNull
  public final MTextView infoLabelBody;

  @NonNull
  public final LinearLayout infoLabelContainer;

  @NonNull
  public final MTextView infoLabelTitle;

  @NonNull
  public final LinearLayout itemVehicle;

  @NonNull
  public final AppCompatImageView ivVehicleCar;

  @NonNull
  public final AppCompatImageView ivVehicleCheck;

  @NonNull
  public final MTextView tvVehicleLabel;

  @NonNull
  public final MTextView tvVehiclePlate;

  private ItemAddVehicleStepBinding(@NonNull ScrollView rootView,
      @NonNull MButton btVehicleContinue, @NonNull MTextView infoLabelBody,
      @NonNull LinearLayout infoLabelContainer, @NonNull MTextView infoLabelTitle,
      @NonNull LinearLayout itemVehicle, @NonNull AppCompatImageView ivVehicleCar,
      @NonNull AppCompatImageView ivVehicleCheck, @NonNull MTextView tvVehicleLabel,
      @NonNull MTextView tvVehiclePlate) {
    this.rootView = rootView;
    this.btVehicleContinue = btVehicleContinue;
    this.infoLabelBody = infoLabelBody;
    this.infoLabelContainer = infoLabelContainer;
    this.infoLabelTitle = infoLabelTitle;
    this.itemVehicle = itemVehicle;
    this.ivVehicleCar = ivVehicleCar;
    this.ivVehicleCheck = ivVehicleCheck;
    this.tvVehicleLabel = tvVehicleLabel;
    this.tvVehiclePlate = tvVehiclePlate;
  }

  /**
   * Returns ScrollView rather than the plain View declared by ViewBinding, so callers get the
   * scrolling root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned root is the ScrollView itself, which bind casts;
    // attaching afterwards by addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_vehicle_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddVehicleStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, and any null breaks out of this block, leaving id on the
    // first missing view; with btVehicleContinue present but infoLabelBody absent, the message
    // names infoLabelBody.
    missingId: {
      id = R.id.btVehicleContinue;
      MButton btVehicleContinue = rootView.findViewById(id);
      if (btVehicleContinue == null) {
        break missingId;
      }

      id = R.id.infoLabelBody;
      MTextView infoLabelBody = rootView.findViewById(id);
      if (infoLabelBody == null) {
        break missingId;
      }

      id = R.id.infoLabelContainer;
      // Looked up by id like the other children, so this LinearLayout is a different view from the
      // ScrollView root.
      LinearLayout infoLabelContainer = rootView.findViewById(id);
      if (infoLabelContainer == null) {
        break missingId;
      }

      id = R.id.infoLabelTitle;
      MTextView infoLabelTitle = rootView.findViewById(id);
      if (infoLabelTitle == null) {
        break missingId;
      }

      id = R.id.itemVehicle;
      LinearLayout itemVehicle = rootView.findViewById(id);
      if (itemVehicle == null) {
        break missingId;
      }

      id = R.id.ivVehicleCar;
      AppCompatImageView ivVehicleCar = rootView.findViewById(id);
      if (ivVehicleCar == null) {
        break missingId;
      }

      id = R.id.ivVehicleCheck;
      AppCompatImageView ivVehicleCheck = rootView.findViewById(id);
      if (ivVehicleCheck == null) {
        break missingId;
      }

      id = R.id.tvVehicleLabel;
      MTextView tvVehicleLabel = rootView.findViewById(id);
      if (tvVehicleLabel == null) {
        break missingId;
      }

      id = R.id.tvVehiclePlate;
      MTextView tvVehiclePlate = rootView.findViewById(id);
      if (tvVehiclePlate == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all nine lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new ItemAddVehicleStepBinding((ScrollView) rootView, btVehicleContinue, infoLabelBody,
          infoLabelContainer, infoLabelTitle, itemVehicle, ivVehicleCar, ivVehicleCheck,
          tvVehicleLabel, tvVehiclePlate);
    }
    // Reached only via a break; converts id to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
