/*
 * Binds the views of the base_reminder_fragment layout to typed final fields, so callers avoid
 * repeated findViewById calls and casts. Either inflate overload creates the view tree and hands
 * it to bind. bind looks up fourteen child views by ID, wraps the two included layouts (header and
 * toolbar) in their own binding objects, and passes everything to the private constructor. A
 * missing view stops binding with a NullPointerException naming its ID, so an instance exists only
 * when every field is non-null. getRoot returns the LinearLayout the lookups started from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.DetailField;
import group.flowbird.mpp.views.viewFields.InfoCheckBox;

public final class BaseReminderFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the layout's top view, which bind casts
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoCheckBox cbRecurrentReminder;

  @NonNull
  public final InfoCheckBox cbReminderBeforeExpiry;

  @NonNull
  public final InfoCheckBox cbSummaryOfParking;

  /**
   * Holds the binding of an included layout rather than a single view, so the header's own child
   * views are reached through this nested object.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final LinearLayout parkingActionContainer;

  @NonNull
  public final DetailField recurrentHourlyField;

  @NonNull
  public final ScrollView reminderContainer;

  @NonNull
  public final DetailField reminderHourlyField;

  @NonNull
  public final DetailField reminderLongTermField;

  /**
   * Like headerTextView, this is a nested binding, and the toolbar's children are accessed through
   * it.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvAdditionalFee;

  @NonNull
  public final MTextView tvNoAccessGranted;

  @NonNull
  public final MTextView tvParkingActionConfirmation;

  @NonNull
  public final MTextView tvParkingActionReminder;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private BaseReminderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull InfoCheckBox cbRecurrentReminder, @NonNull InfoCheckBox cbReminderBeforeExpiry,
      @NonNull InfoCheckBox cbSummaryOfParking, @NonNull HeaderBinding headerTextView,
      @NonNull LinearLayout parkingActionContainer, @NonNull DetailField recurrentHourlyField,
      @NonNull ScrollView reminderContainer, @NonNull DetailField reminderHourlyField,
      @NonNull DetailField reminderLongTermField, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvAdditionalFee, @NonNull MTextView tvNoAccessGranted,
      @NonNull MTextView tvParkingActionConfirmation, @NonNull MTextView tvParkingActionReminder) {
    this.rootView = rootView;
    this.cbRecurrentReminder = cbRecurrentReminder;
    this.cbReminderBeforeExpiry = cbReminderBeforeExpiry;
    this.cbSummaryOfParking = cbSummaryOfParking;
    this.headerTextView = headerTextView;
    this.parkingActionContainer = parkingActionContainer;
    this.recurrentHourlyField = recurrentHourlyField;
    this.reminderContainer = reminderContainer;
    this.reminderHourlyField = reminderHourlyField;
    this.reminderLongTermField = reminderLongTermField;
    this.toolbar = toolbar;
    this.tvAdditionalFee = tvAdditionalFee;
    this.tvNoAccessGranted = tvNoAccessGranted;
    this.tvParkingActionConfirmation = tvParkingActionConfirmation;
    this.tvParkingActionReminder = tvParkingActionReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is the layout's own root rather than the parent. Attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.base_reminder_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseReminderFragmentBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so that after a break out of the labeled block the
    // error names exactly the view that was missing.
    int id;
    // Lookups run in this order and stop at the first null, so only the first missing view is
    // reported. For example, if cbSummaryOfParking is absent, id still equals
    // R.id.cbSummaryOfParking at the break, and the message ends in a name of the form
    // package:id/cbSummaryOfParking.
    missingId: {
      id = R.id.cbRecurrentReminder;
      InfoCheckBox cbRecurrentReminder = rootView.findViewById(id);
      if (cbRecurrentReminder == null) {
        break missingId;
      }

      id = R.id.cbReminderBeforeExpiry;
      InfoCheckBox cbReminderBeforeExpiry = rootView.findViewById(id);
      if (cbReminderBeforeExpiry == null) {
        break missingId;
      }

      id = R.id.cbSummaryOfParking;
      InfoCheckBox cbSummaryOfParking = rootView.findViewById(id);
      if (cbSummaryOfParking == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      // Binding the include checks its own required children and can throw for one of those
      // instead of for a view of this layout.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.parkingActionContainer;
      LinearLayout parkingActionContainer = rootView.findViewById(id);
      if (parkingActionContainer == null) {
        break missingId;
      }

      id = R.id.recurrentHourlyField;
      DetailField recurrentHourlyField = rootView.findViewById(id);
      if (recurrentHourlyField == null) {
        break missingId;
      }

      id = R.id.reminderContainer;
      ScrollView reminderContainer = rootView.findViewById(id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.reminderHourlyField;
      DetailField reminderHourlyField = rootView.findViewById(id);
      if (reminderHourlyField == null) {
        break missingId;
      }

      id = R.id.reminderLongTermField;
      DetailField reminderLongTermField = rootView.findViewById(id);
      if (reminderLongTermField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvAdditionalFee;
      MTextView tvAdditionalFee = rootView.findViewById(id);
      if (tvAdditionalFee == null) {
        break missingId;
      }

      id = R.id.tvNoAccessGranted;
      MTextView tvNoAccessGranted = rootView.findViewById(id);
      if (tvNoAccessGranted == null) {
        break missingId;
      }

      id = R.id.tvParkingActionConfirmation;
      MTextView tvParkingActionConfirmation = rootView.findViewById(id);
      if (tvParkingActionConfirmation == null) {
        break missingId;
      }

      id = R.id.tvParkingActionReminder;
      MTextView tvParkingActionReminder = rootView.findViewById(id);
      if (tvParkingActionReminder == null) {
        break missingId;
      }

      // bind requires a root that is a LinearLayout; any other type fails here with
      // ClassCastException, even after every lookup has succeeded.
      return new BaseReminderFragmentBinding((LinearLayout) rootView, cbRecurrentReminder,
          cbReminderBeforeExpiry, cbSummaryOfParking, binding_headerTextView, parkingActionContainer,
          recurrentHourlyField, reminderContainer, reminderHourlyField, reminderLongTermField,
          binding_toolbar, tvAdditionalFee, tvNoAccessGranted, tvParkingActionConfirmation,
          tvParkingActionReminder);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
