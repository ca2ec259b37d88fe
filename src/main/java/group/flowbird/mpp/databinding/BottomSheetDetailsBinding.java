/*
 * Binds the detail panel of a bottom sheet: a NestedScrollView whose content holds an extension
 * row with icon and label, an amenities RecyclerView, and label/value text pairs for general info,
 * height, width, hours, space availability and tariff. Callers inflate through the overloads or
 * pass an existing root to bind. bind performs seventeen lookups in a fixed order, each checked
 * before the next, and stops at the first absent view with a NullPointerException naming it. Only
 * when all are found does it cast the root and call the private constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as LinearLayout, so the view carrying allows_extension must be that class; the icon and
   * label below are looked up from the root separately rather than through this row.
   */
  @NonNull
  public final LinearLayout allowsExtension;

  @NonNull
  public final MTextView amenitiesLabel;

  /**
   * Only the widget reference is held; bind attaches no adapter or layout manager, so the caller
   * must supply both before items can show.
   */
  @NonNull
  public final RecyclerView amenitiesRecyclerView;

  @NonNull
  public final MTextView generalInfo;

  @NonNull
  public final MTextView generalInfoLabel;

  @NonNull
  public final MTextView heightSizeLabel;

  @NonNull
  public final MTextView heightSizeValue;

  @NonNull
  public final MTextView hoursOfOperationLabel;

  @NonNull
  public final MTextView hoursOfOperationValue;

  @NonNull
  public final AppCompatImageView iconExtension;

  @NonNull
  public final MTextView labelExtension;

  @NonNull
  public final MTextView spaceAvailabilityLabel;

  @NonNull
  public final MTextView spaceAvailabilityValue;

  @NonNull
  public final MTextView tariffInfoLabel;

  @NonNull
  public final MTextView tariffInfoValue;

  @NonNull
  public final MTextView widthSizeLabel;

  @NonNull
  public final MTextView widthSizeValue;

  /**
   * All seventeen views arrive positionally and fourteen of them share the MTextView type, so a
   * reordered argument list in bind still compiles but silently puts a label into a value field or
   * the reverse.
   */
  private BottomSheetDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout allowsExtension, @NonNull MTextView amenitiesLabel,
      @NonNull RecyclerView amenitiesRecyclerView, @NonNull MTextView generalInfo,
      @NonNull MTextView generalInfoLabel, @NonNull MTextView heightSizeLabel,
      @NonNull MTextView heightSizeValue, @NonNull MTextView hoursOfOperationLabel,
      @NonNull MTextView hoursOfOperationValue, @NonNull AppCompatImageView iconExtension,
      @NonNull MTextView labelExtension, @NonNull MTextView spaceAvailabilityLabel,
      @NonNull MTextView spaceAvailabilityValue, @NonNull MTextView tariffInfoLabel,
      @NonNull MTextView tariffInfoValue, @NonNull MTextView widthSizeLabel,
      @NonNull MTextView widthSizeValue) {
    this.rootView = rootView;
    this.allowsExtension = allowsExtension;
    this.amenitiesLabel = amenitiesLabel;
    this.amenitiesRecyclerView = amenitiesRecyclerView;
    this.generalInfo = generalInfo;
    this.generalInfoLabel = generalInfoLabel;
    this.heightSizeLabel = heightSizeLabel;
    this.heightSizeValue = heightSizeValue;
    this.hoursOfOperationLabel = hoursOfOperationLabel;
    this.hoursOfOperationValue = hoursOfOperationValue;
    this.iconExtension = iconExtension;
    this.labelExtension = labelExtension;
    this.spaceAvailabilityLabel = spaceAvailabilityLabel;
    this.spaceAvailabilityValue = spaceAvailabilityValue;
    this.tariffInfoLabel = tariffInfoLabel;
    this.tariffInfoValue = tariffInfoValue;
    this.widthSizeLabel = widthSizeLabel;
    this.widthSizeValue = widthSizeValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // container; attachToParent true then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups run in field order. For example, if general_info is absent while the three views
      // before it exist, id still holds R.id.general_info at the break, so the message names that
      // entry and the thirteen lookups after it never run.
      id = R.id.allows_extension;
      LinearLayout allowsExtension = rootView.findViewById(id);
      if (allowsExtension == null) {
        break missingId;
      }

      id = R.id.amenities_label;
      MTextView amenitiesLabel = rootView.findViewById(id);
      if (amenitiesLabel == null) {
        break missingId;
      }

      id = R.id.amenities_recycler_view;
      RecyclerView amenitiesRecyclerView = rootView.findViewById(id);
      if (amenitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.general_info;
      MTextView generalInfo = rootView.findViewById(id);
      if (generalInfo == null) {
        break missingId;
      }

      id = R.id.general_info_label;
      MTextView generalInfoLabel = rootView.findViewById(id);
      if (generalInfoLabel == null) {
        break missingId;
      }

      id = R.id.height_size_label;
      MTextView heightSizeLabel = rootView.findViewById(id);
      if (heightSizeLabel == null) {
        break missingId;
      }

      id = R.id.height_size_value;
      MTextView heightSizeValue = rootView.findViewById(id);
      if (heightSizeValue == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_label;
      MTextView hoursOfOperationLabel = rootView.findViewById(id);
      if (hoursOfOperationLabel == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_value;
      MTextView hoursOfOperationValue = rootView.findViewById(id);
      if (hoursOfOperationValue == null) {
        break missingId;
      }

      id = R.id.icon_extension;
      AppCompatImageView iconExtension = rootView.findViewById(id);
      if (iconExtension == null) {
        break missingId;
      }

      id = R.id.label_extension;
      MTextView labelExtension = rootView.findViewById(id);
      if (labelExtension == null) {
        break missingId;
      }

      id = R.id.space_availability_label;
      MTextView spaceAvailabilityLabel = rootView.findViewById(id);
      if (spaceAvailabilityLabel == null) {
        break missingId;
      }

      id = R.id.space_availability_value;
      MTextView spaceAvailabilityValue = rootView.findViewById(id);
      if (spaceAvailabilityValue == null) {
        break missingId;
      }

      id = R.id.tariff_info_label;
      MTextView tariffInfoLabel = rootView.findViewById(id);
      if (tariffInfoLabel == null) {
        break missingId;
      }

      id = R.id.tariff_info_value;
      MTextView tariffInfoValue = rootView.findViewById(id);
      if (tariffInfoValue == null) {
        break missingId;
      }

      id = R.id.width_size_label;
      MTextView widthSizeLabel = rootView.findViewById(id);
      if (widthSizeLabel == null) {
        break missingId;
      }

      id = R.id.width_size_value;
      MTextView widthSizeValue = rootView.findViewById(id);
      if (widthSizeValue == null) {
        break missingId;
      }

      // The root cast is the last step, so a layout whose top element is not a NestedScrollView
      // passes every lookup and only then throws a ClassCastException.
      return new BottomSheetDetailsBinding((NestedScrollView) rootView, allowsExtension,
          amenitiesLabel, amenitiesRecyclerView, generalInfo, generalInfoLabel, heightSizeLabel,
          heightSizeValue, hoursOfOperationLabel, hoursOfOperationValue, iconExtension,
          labelExtension, spaceAvailabilityLabel, spaceAvailabilityValue, tariffInfoLabel,
          tariffInfoValue, widthSizeLabel, widthSizeValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // the layout's ID name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
