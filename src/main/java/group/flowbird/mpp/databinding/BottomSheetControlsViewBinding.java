/*
 * Binds the bottom_sheet_controls_view layout: a FrameLayout root with four buttons, a card
 * surface, an arrow image, a constraint Group and five text views, including start-time and
 * end-time title and value pairs. inflate builds the tree and hands it to bind, which looks up all
 * twelve children by id in a fixed order. Either every field is filled and the instance is
 * returned, or bind stops at the first missing id and throws with its resource name. Callers
 * therefore never receive a partly filled binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetControlsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MButton btnExitMode;

  @NonNull
  public final MButton btnPark;

  @NonNull
  public final MButton btnReserv;

  @NonNull
  public final MButton btnReservMode;

  @NonNull
  public final MaterialCardView cvSurface;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to every view it references by id.
   */
  @NonNull
  public final Group groupReservationTime;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final MTextView tvEndTimeTitle;

  @NonNull
  public final MTextView tvEndTimeValue;

  @NonNull
  public final MTextView tvParkSuspended;

  @NonNull
  public final MTextView tvStartTimeTitle;

  @NonNull
  public final MTextView tvStartTimeValue;

  private BottomSheetControlsViewBinding(@NonNull FrameLayout rootView,
      @NonNull MButton btnExitMode, @NonNull MButton btnPark, @NonNull MButton btnReserv,
      @NonNull MButton btnReservMode, @NonNull MaterialCardView cvSurface,
      @NonNull Group groupReservationTime, @NonNull ImageView imgArrow,
      @NonNull MTextView tvEndTimeTitle, @NonNull MTextView tvEndTimeValue,
      @NonNull MTextView tvParkSuspended, @NonNull MTextView tvStartTimeTitle,
      @NonNull MTextView tvStartTimeValue) {
    this.rootView = rootView;
    this.btnExitMode = btnExitMode;
    this.btnPark = btnPark;
    this.btnReserv = btnReserv;
    this.btnReservMode = btnReservMode;
    this.cvSurface = cvSurface;
    this.groupReservationTime = groupReservationTime;
    this.imgArrow = imgArrow;
    this.tvEndTimeTitle = tvEndTimeTitle;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvParkSuspended = tvParkSuspended;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvStartTimeValue = tvStartTimeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetControlsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, even when a parent is given; the parent only supplies
    // layout params. addView below attaches the root once and requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_controls_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetControlsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow this fixed order, which is also the constructor's argument order. If
      // btn_park is missing, btn_exit_mode is found first, then bind breaks with id set to
      // btn_park and no later view is searched for.
      id = R.id.btn_exit_mode;
      MButton btnExitMode = ViewBindings.findChildViewById(rootView, id);
      if (btnExitMode == null) {
        break missingId;
      }

      id = R.id.btn_park;
      MButton btnPark = ViewBindings.findChildViewById(rootView, id);
      if (btnPark == null) {
        break missingId;
      }

      id = R.id.btn_reserv;
      MButton btnReserv = ViewBindings.findChildViewById(rootView, id);
      if (btnReserv == null) {
        break missingId;
      }

      id = R.id.btn_reserv_mode;
      MButton btnReservMode = ViewBindings.findChildViewById(rootView, id);
      if (btnReservMode == null) {
        break missingId;
      }

      id = R.id.cv_surface;
      // The result type is taken from the variable. A view under cv_surface that is not a
      // MaterialCardView therefore fails with ClassCastException, not with the missing-view
      // message.
      MaterialCardView cvSurface = ViewBindings.findChildViewById(rootView, id);
      if (cvSurface == null) {
        break missingId;
      }

      id = R.id.group_reservation_time;
      Group groupReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (groupReservationTime == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_endTime_title;
      MTextView tvEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_endTime_value;
      MTextView tvEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_park_suspended;
      MTextView tvParkSuspended = ViewBindings.findChildViewById(rootView, id);
      if (tvParkSuspended == null) {
        break missingId;
      }

      id = R.id.tv_startTime_title;
      MTextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_startTime_value;
      MTextView tvStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeed. The root is cast to FrameLayout, so
      // a root of another type throws ClassCastException here.
      return new BottomSheetControlsViewBinding((FrameLayout) rootView, btnExitMode, btnPark,
          btnReserv, btnReservMode, cvSurface, groupReservationTime, imgArrow, tvEndTimeTitle,
          tvEndTimeValue, tvParkSuspended, tvStartTimeTitle, tvStartTimeValue);
    }
    // id holds the failing lookup's id, because each break follows its assignment. getResourceName
    // gives the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
