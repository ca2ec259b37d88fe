/*
 * Binds the upcoming_arrive_details_fragment layout, whose ScrollView root holds an included
 * booking-details section, a cancel button and a navigate row with its icon and text. The included
 * section is exposed as a nested BookingDetailsBinding, created from the found view before any
 * other lookup runs. inflate and bind both end in the same sequence of lookups, and the binding is
 * built only when all five views are present.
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

public final class UpcomingArriveDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BookingDetailsBinding bookingDetails;

  @NonNull
  public final MButton cancelButton;

  @NonNull
  public final LinearLayout navigateButton;

  @NonNull
  public final AppCompatImageView navigateIcon;

  @NonNull
  public final MTextView navigateText;

  private UpcomingArriveDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BookingDetailsBinding bookingDetails, @NonNull MButton cancelButton,
      @NonNull LinearLayout navigateButton, @NonNull AppCompatImageView navigateIcon,
      @NonNull MTextView navigateText) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.cancelButton = cancelButton;
    this.navigateButton = navigateButton;
    this.navigateIcon = navigateIcon;
    this.navigateText = navigateText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.upcoming_arrive_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.booking_details;
      // The include is fetched as a plain View because its type is resolved by the nested binding.
      View bookingDetails = rootView.findViewById(id);
      if (bookingDetails == null) {
        break missingId;
      }
      // The nested bind runs before cancelButton is checked, so an exception from it propagates
      // first and the later views are never looked up.
      BookingDetailsBinding binding_bookingDetails = BookingDetailsBinding.bind(bookingDetails);

      // These ids use camelCase resource names, so the error would read, for example,
      // group.flowbird.mpp:id/cancelButton.
      id = R.id.cancelButton;
      MButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.navigateButton;
      // The navigate button is a LinearLayout, not a Button; the icon and text below are looked up
      // separately, although findViewById searches the whole tree from the root.
      LinearLayout navigateButton = rootView.findViewById(id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.navigateIcon;
      AppCompatImageView navigateIcon = rootView.findViewById(id);
      if (navigateIcon == null) {
        break missingId;
      }

      id = R.id.navigateText;
      MTextView navigateText = rootView.findViewById(id);
      if (navigateText == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws a ClassCastException.
      return new UpcomingArriveDetailsFragmentBinding((ScrollView) rootView, binding_bookingDetails,
          cancelButton, navigateButton, navigateIcon, navigateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
