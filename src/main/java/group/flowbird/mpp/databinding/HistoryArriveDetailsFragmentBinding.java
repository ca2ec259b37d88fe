/*
 * Binds the history_arrive_details_fragment layout: a LinearLayout root with booking details
 * included as a BookingDetailsBinding, a cancel section made of a LinearLayout and two MTextView
 * children, and a toolbar included as a DefaultToolbarBinding. inflate inflates the layout and
 * calls bind. bind finds the five children by id in a fixed order, wraps the two included ones
 * with their own bind methods, and returns the instance. The first id that cannot be found ends
 * the search and is named in a NullPointerException.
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

public final class HistoryArriveDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookingDetailsBinding bookingDetails;

  @NonNull
  public final MTextView cancelDate;

  @NonNull
  public final LinearLayout cancelRoot;

  @NonNull
  public final MTextView cancelTitle;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private HistoryArriveDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BookingDetailsBinding bookingDetails, @NonNull MTextView cancelDate,
      @NonNull LinearLayout cancelRoot, @NonNull MTextView cancelTitle,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.cancelDate = cancelDate;
    this.cancelRoot = cancelRoot;
    this.cancelTitle = cancelTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.history_arrive_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryArriveDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The layout id is booking_details while the field is bookingDetails. A missing view is
      // reported under the layout id, giving a message ending in id/booking_details.
      id = R.id.booking_details;
      View bookingDetails = rootView.findViewById(id);
      if (bookingDetails == null) {
        break missingId;
      }
      // BookingDetailsBinding.bind receives the found view. Any exception it throws propagates
      // directly rather than through the missing-id path.
      BookingDetailsBinding binding_bookingDetails = BookingDetailsBinding.bind(bookingDetails);

      id = R.id.cancelDate;
      MTextView cancelDate = rootView.findViewById(id);
      if (cancelDate == null) {
        break missingId;
      }

      id = R.id.cancelRoot;
      // The cancel section is bound like the other children. A layout without cancelRoot fails the
      // whole bind even if every other view is present.
      LinearLayout cancelRoot = rootView.findViewById(id);
      if (cancelRoot == null) {
        break missingId;
      }

      id = R.id.cancelTitle;
      MTextView cancelTitle = rootView.findViewById(id);
      if (cancelTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last child looked up, so it is reported only when all earlier ones
      // exist.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new HistoryArriveDetailsFragmentBinding((LinearLayout) rootView,
          binding_bookingDetails, cancelDate, cancelRoot, cancelTitle, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
