/*
 * Gives typed access to the views of the car replacement dialog layout, whose root is a
 * ScrollView. It holds an icon and two MTextView labels each for the new and the old car, plus a
 * subtitle. inflate creates the view tree and hands it to bind. bind checks the seven ids in order
 * and either returns a filled binding or throws a NullPointerException naming the first id it did
 * not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Immutable holder: every field is set once in the constructor, and none is null once bind
 * returns.
 */
public final class CarReplaceDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * New-car entries come first in the lookup order, then the old-car entries, then the subtitle.
   */
  @NonNull
  public final AppCompatImageView carReplaceNewCarIcon;

  @NonNull
  public final MTextView carReplaceNewCarName;

  @NonNull
  public final MTextView carReplaceNewCarPlate;

  @NonNull
  public final AppCompatImageView carReplaceOldCarIcon;

  @NonNull
  public final MTextView carReplaceOldCarName;

  @NonNull
  public final MTextView carReplaceOldCarPlate;

  @NonNull
  public final MTextView carReplaceTextSubtitle;

  /**
   * Only called from bind, after each argument has passed its null check.
   */
  private CarReplaceDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView carReplaceNewCarIcon, @NonNull MTextView carReplaceNewCarName,
      @NonNull MTextView carReplaceNewCarPlate, @NonNull AppCompatImageView carReplaceOldCarIcon,
      @NonNull MTextView carReplaceOldCarName, @NonNull MTextView carReplaceOldCarPlate,
      @NonNull MTextView carReplaceTextSubtitle) {
    this.rootView = rootView;
    this.carReplaceNewCarIcon = carReplaceNewCarIcon;
    this.carReplaceNewCarName = carReplaceNewCarName;
    this.carReplaceNewCarPlate = carReplaceNewCarPlate;
    this.carReplaceOldCarIcon = carReplaceOldCarIcon;
    this.carReplaceOldCarName = carReplaceOldCarName;
    this.carReplaceOldCarPlate = carReplaceOldCarPlate;
    this.carReplaceTextSubtitle = carReplaceTextSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent; the caller attaches getRoot later.
   */
  @NonNull
  public static CarReplaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView rather than by the inflater. With attachToRoot true, the
   * inflater would return the parent, so this way bind always receives the inflated ScrollView
   * itself.
   */
  @NonNull
  public static CarReplaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_replace_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarReplaceDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: any missing view jumps past the return to the error path, with id still set
    // to that view's id. For example, if car_replace_old_car_name is missing, the three new-car
    // views and the old car icon are found first, then the break leaves id as
    // R.id.car_replace_old_car_name.
    missingId: {
      id = R.id.car_replace_new_car_icon;
      AppCompatImageView carReplaceNewCarIcon = rootView.findViewById(id);
      if (carReplaceNewCarIcon == null) {
        break missingId;
      }

      id = R.id.car_replace_new_car_name;
      MTextView carReplaceNewCarName = rootView.findViewById(id);
      if (carReplaceNewCarName == null) {
        break missingId;
      }

      id = R.id.car_replace_new_car_plate;
      MTextView carReplaceNewCarPlate = rootView.findViewById(id);
      if (carReplaceNewCarPlate == null) {
        break missingId;
      }

      id = R.id.car_replace_old_car_icon;
      AppCompatImageView carReplaceOldCarIcon = rootView.findViewById(id);
      if (carReplaceOldCarIcon == null) {
        break missingId;
      }

      id = R.id.car_replace_old_car_name;
      MTextView carReplaceOldCarName = rootView.findViewById(id);
      if (carReplaceOldCarName == null) {
        break missingId;
      }

      id = R.id.car_replace_old_car_plate;
      MTextView carReplaceOldCarPlate = rootView.findViewById(id);
      if (carReplaceOldCarPlate == null) {
        break missingId;
      }

      id = R.id.car_replace_text_subtitle;
      MTextView carReplaceTextSubtitle = rootView.findViewById(id);
      if (carReplaceTextSubtitle == null) {
        break missingId;
      }

      // Casts the root to ScrollView, which requires the layout's top element to be one.
      return new CarReplaceDialogBinding((ScrollView) rootView, carReplaceNewCarIcon,
          carReplaceNewCarName, carReplaceNewCarPlate, carReplaceOldCarIcon, carReplaceOldCarName,
          carReplaceOldCarPlate, carReplaceTextSubtitle);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
