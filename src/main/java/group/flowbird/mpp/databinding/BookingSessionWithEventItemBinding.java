/*
 * Gives typed access to the root LinearLayout of a session item layout and to its three text
 * views. Inflation goes through bind, which checks the ids in field order and reports the first
 * absent one through a NullPointerException.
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

public final class BookingSessionWithEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView eventStartDate;

  @NonNull
  public final MTextView eventSubTitle;

  @NonNull
  public final MTextView eventTitle;

  /**
   * Private, so only bind, after verifying each lookup, can create an instance.
   */
  private BookingSessionWithEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView eventStartDate, @NonNull MTextView eventSubTitle,
      @NonNull MTextView eventTitle) {
    this.rootView = rootView;
    this.eventStartDate = eventStartDate;
    this.eventSubTitle = eventSubTitle;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSessionWithEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingSessionWithEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_session_with_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSessionWithEventItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id so it can be reported.
    int id;
    // Lookups run in the order eventStartDate, eventSubTitle, eventTitle. If the first two resolve
    // but eventTitle does not, id holds R.id.eventTitle when control reaches the throw below.
    missingId: {
      id = R.id.eventStartDate;
      MTextView eventStartDate = rootView.findViewById(id);
      if (eventStartDate == null) {
        break missingId;
      }

      id = R.id.eventSubTitle;
      MTextView eventSubTitle = rootView.findViewById(id);
      if (eventSubTitle == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      MTextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      return new BookingSessionWithEventItemBinding((LinearLayout) rootView, eventStartDate,
          eventSubTitle, eventTitle);
    }
    // getResourceName turns the stored integer id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
