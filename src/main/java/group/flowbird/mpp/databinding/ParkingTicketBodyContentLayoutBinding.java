/*
 * Wraps the parking_ticket_body_content_layout layout. It exposes thirteen child views (text views
 * for dates, times, time left, paid state, vehicle label and notes, plus four image views) beside
 * the root LinearLayout. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks each child up by ID in a fixed order and builds the binding only if all are
 * found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingTicketBodyContentLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree as returned by getRoot. bind casts it to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView categoryNoteText;

  @NonNull
  public final MTextView endDateTextView;

  @NonNull
  public final MTextView endTimeTextView;

  @NonNull
  public final AppCompatImageView noteCategoryIcon;

  @NonNull
  public final AppCompatImageView noteIcon;

  @NonNull
  public final AppCompatImageView paidIcon;

  @NonNull
  public final MTextView paidTextView;

  @NonNull
  public final MTextView startDateTextView;

  @NonNull
  public final MTextView startTimeTextView;

  @NonNull
  public final MTextView timeLeftTextView;

  @NonNull
  public final MTextView tvNote;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehicleLabelTextView;

  /**
   * Private, so every instance comes from bind, which passes only views whose lookups returned
   * non-null.
   */
  private ParkingTicketBodyContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView categoryNoteText, @NonNull MTextView endDateTextView,
      @NonNull MTextView endTimeTextView, @NonNull AppCompatImageView noteCategoryIcon,
      @NonNull AppCompatImageView noteIcon, @NonNull AppCompatImageView paidIcon,
      @NonNull MTextView paidTextView, @NonNull MTextView startDateTextView,
      @NonNull MTextView startTimeTextView, @NonNull MTextView timeLeftTextView,
      @NonNull MTextView tvNote, @NonNull AppCompatImageView vehicleIcon,
      @NonNull MTextView vehicleLabelTextView) {
    this.rootView = rootView;
    this.categoryNoteText = categoryNoteText;
    this.endDateTextView = endDateTextView;
    this.endTimeTextView = endTimeTextView;
    this.noteCategoryIcon = noteCategoryIcon;
    this.noteIcon = noteIcon;
    this.paidIcon = paidIcon;
    this.paidTextView = paidTextView;
    this.startDateTextView = startDateTextView;
    this.startTimeTextView = startTimeTextView;
    this.timeLeftTextView = timeLeftTextView;
    this.tvNote = tvNote;
    this.vehicleIcon = vehicleIcon;
    this.vehicleLabelTextView = vehicleLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTicketBodyContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTicketBodyContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the root itself. A non-null parent still
    // shapes the root's layout params, and the root is added to it by hand only when asked.
    View root = inflater.inflate(R.layout.parking_ticket_body_content_layout, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTicketBodyContentLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in alphabetical order of field name. The first one that returns null breaks out
    // with id still set to its ID, so if both noteIcon and tvNote are absent, only noteIcon is
    // reported. findViewById also matches the root itself, not only its descendants.
    missingId: {
      id = R.id.categoryNoteText;
      MTextView categoryNoteText = rootView.findViewById(id);
      if (categoryNoteText == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      MTextView endDateTextView = rootView.findViewById(id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.endTimeTextView;
      MTextView endTimeTextView = rootView.findViewById(id);
      if (endTimeTextView == null) {
        break missingId;
      }

      id = R.id.noteCategoryIcon;
      AppCompatImageView noteCategoryIcon = rootView.findViewById(id);
      if (noteCategoryIcon == null) {
        break missingId;
      }

      id = R.id.noteIcon;
      AppCompatImageView noteIcon = rootView.findViewById(id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.paidIcon;
      AppCompatImageView paidIcon = rootView.findViewById(id);
      if (paidIcon == null) {
        break missingId;
      }

      id = R.id.paidTextView;
      MTextView paidTextView = rootView.findViewById(id);
      if (paidTextView == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      MTextView startDateTextView = rootView.findViewById(id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      MTextView startTimeTextView = rootView.findViewById(id);
      if (startTimeTextView == null) {
        break missingId;
      }

      id = R.id.timeLeftTextView;
      MTextView timeLeftTextView = rootView.findViewById(id);
      if (timeLeftTextView == null) {
        break missingId;
      }

      id = R.id.tvNote;
      MTextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.vehicleIcon;
      AppCompatImageView vehicleIcon = rootView.findViewById(id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicleLabelTextView;
      MTextView vehicleLabelTextView = rootView.findViewById(id);
      if (vehicleLabelTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ParkingTicketBodyContentLayoutBinding((LinearLayout) rootView, categoryNoteText,
          endDateTextView, endTimeTextView, noteCategoryIcon, noteIcon, paidIcon, paidTextView,
          startDateTextView, startTimeTextView, timeLeftTextView, tvNote, vehicleIcon,
          vehicleLabelTextView);
    }
    // id is the ID of the failed lookup, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at binding time, rather than later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
