/*
 * Binds the booking date layout, a RelativeLayout root with title and date text views for the from
 * and to ends and an arrow image. inflate builds it from R.layout.booking_date, and bind fills the
 * fields. Once either method returns, every field refers to a view in that tree; an absent id
 * instead raises a NullPointerException that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final MTextView tvDateFrom;

  @NonNull
  public final MTextView tvDateTo;

  @NonNull
  public final MTextView tvTitleFrom;

  @NonNull
  public final MTextView tvTitleTo;

  private BookingDateBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgArrow,
      @NonNull MTextView tvDateFrom, @NonNull MTextView tvDateTo, @NonNull MTextView tvTitleFrom,
      @NonNull MTextView tvTitleTo) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvTitleFrom = tvTitleFrom;
    this.tvTitleTo = tvTitleTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens below
    // so the root view is what bind receives.
    View root = inflater.inflate(R.layout.booking_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order is imgArrow, tvDateFrom, tvDateTo, tvTitleFrom, tvTitleTo; with tvDateTo
    // and tvTitleTo both missing, the message names tvDateTo.
    missingId: {
      id = R.id.imgArrow;
      AppCompatImageView imgArrow = (AppCompatImageView) rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tvDateFrom;
      MTextView tvDateFrom = (MTextView) rootView.findViewById(id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tvDateTo;
      MTextView tvDateTo = (MTextView) rootView.findViewById(id);
      if (tvDateTo == null) {
        break missingId;
      }

      id = R.id.tvTitleFrom;
      MTextView tvTitleFrom = (MTextView) rootView.findViewById(id);
      if (tvTitleFrom == null) {
        break missingId;
      }

      id = R.id.tvTitleTo;
      MTextView tvTitleTo = (MTextView) rootView.findViewById(id);
      if (tvTitleTo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five children are found, so a
      // wrong root type fails with ClassCastException at this point.
      return new BookingDateBinding((RelativeLayout) rootView, imgArrow, tvDateFrom, tvDateTo,
          tvTitleFrom, tvTitleTo);
    }
    // getResourceName gives the package, type and entry of the id, so the message names the
    // layout's id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
