/*
 * Wraps the active arrive details screen, a RelativeLayout whose bound parts are two included
 * sub-layouts, a cancel button, an extensions container and a navigate button with an icon and a
 * text. The inflate overloads build the tree and feed it to bind. bind finds each part by id in a
 * fixed order; the two included layouts are found as plain views and handed to their own binding
 * classes, and the resulting bindings are stored instead of the raw views. The instance is built
 * only after every lookup has succeeded.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ActiveArriveDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookingDetailsBinding bookingDetails;

  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final MButton cancelButton;

  @NonNull
  public final LinearLayout extensionsContainer;

  @NonNull
  public final LinearLayout navigateButton;

  @NonNull
  public final AppCompatImageView navigateIcon;

  @NonNull
  public final MTextView navigateText;

  private ActiveArriveDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BookingDetailsBinding bookingDetails,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull MButton cancelButton,
      @NonNull LinearLayout extensionsContainer, @NonNull LinearLayout navigateButton,
      @NonNull AppCompatImageView navigateIcon, @NonNull MTextView navigateText) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.buttonWithBackground = buttonWithBackground;
    this.cancelButton = cancelButton;
    this.extensionsContainer = extensionsContainer;
    this.navigateButton = navigateButton;
    this.navigateIcon = navigateIcon;
    this.navigateText = navigateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent only lends layout parameters
    // during inflation. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.active_arrive_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The included booking details layout is found by its include id and then wrapped by
      // BookingDetailsBinding.bind. id tracks only the ids looked up in this method, so the
      // message below can name booking_details but no id looked up by the nested bind.
      id = R.id.booking_details;
      View bookingDetails = rootView.findViewById(id);
      if (bookingDetails == null) {
        break missingId;
      }
      BookingDetailsBinding bindingBookingDetails = BookingDetailsBinding.bind(bookingDetails);

      id = R.id.button_with_background;
      View buttonWithBackground = rootView.findViewById(id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // The bottom button include is wrapped the same way, so the field exposes a
      // BottomButtonBinding rather than the raw view.
      BottomButtonBinding bindingButtonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.cancelButton;
      MButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.extensionsContainer;
      LinearLayout extensionsContainer = rootView.findViewById(id);
      if (extensionsContainer == null) {
        break missingId;
      }

      id = R.id.navigateButton;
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

      // The root must be a RelativeLayout for this cast to succeed. The nested bindings are passed
      // here in place of the views that were found for their ids.
      return new ActiveArriveDetailsFragmentBinding((RelativeLayout) rootView,
          bindingBookingDetails, bindingButtonWithBackground, cancelButton, extensionsContainer,
          navigateButton, navigateIcon, navigateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
