/*
 * Keeps direct references to the eleven views of the offstreet_pay_top_part_view layout, whose
 * root is a LinearLayout, so callers can reach them without repeated lookups. Both inflate
 * overloads build the view tree from that layout and pass its root to bind, which finds each view
 * by ID and then calls the private constructor, which only stores them. A binding object therefore
 * exists only after every listed view was found. If any one is absent, bind throws instead of
 * returning a partial object.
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

public final class OffstreetPayTopPartViewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; it stays private and is exposed through
   * getRoot, which returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, final and set once in the constructor; bind has already checked
   * it for null.
   */
  @NonNull
  public final MTextView address;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MTextView dateAndVenueText;

  @NonNull
  public final MTextView endTime;

  @NonNull
  public final MTextView freeTimeLabel;

  @NonNull
  public final MTextView parkingEventName;

  @NonNull
  public final MTextView startTime;

  @NonNull
  public final AppCompatImageView ticketIcon;

  @NonNull
  public final LinearLayout ticketRoot;

  @NonNull
  public final AppCompatImageView timeFrameIcon;

  @NonNull
  public final MTextView title;

  /**
   * Private, so bind is the only way to build a binding, and bind has already null-checked every
   * argument it passes.
   */
  private OffstreetPayTopPartViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView address, @NonNull AppCompatImageView arrow,
      @NonNull MTextView dateAndVenueText, @NonNull MTextView endTime,
      @NonNull MTextView freeTimeLabel, @NonNull MTextView parkingEventName,
      @NonNull MTextView startTime, @NonNull AppCompatImageView ticketIcon,
      @NonNull LinearLayout ticketRoot, @NonNull AppCompatImageView timeFrameIcon,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.arrow = arrow;
    this.dateAndVenueText = dateAndVenueText;
    this.endTime = endTime;
    this.freeTimeLabel = freeTimeLabel;
    this.parkingEventName = parkingEventName;
    this.startTime = startTime;
    this.ticketIcon = ticketIcon;
    this.ticketRoot = ticketRoot;
    this.timeFrameIcon = timeFrameIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffstreetPayTopPartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies none of the root's layout_ parameters and attaches
    // nothing; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffstreetPayTopPartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent still supplies layout params for
    // the root, and inflate then returns the layout's own root instead of the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.offstreet_pay_top_part_view, parent, false);
    // Attaching is done by hand after inflation, and only when the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffstreetPayTopPartViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID just tried, so
    // the return is skipped; for example, if arrow is absent, id equals R.id.arrow when the
    // message below is built.
    missingId: {
      id = R.id.address;
      // findViewById checks rootView and all of its descendants, so a view with this ID anywhere
      // in the tree passes the check.
      MTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dateAndVenueText;
      MTextView dateAndVenueText = rootView.findViewById(id);
      if (dateAndVenueText == null) {
        break missingId;
      }

      id = R.id.end_time;
      MTextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.freeTimeLabel;
      MTextView freeTimeLabel = rootView.findViewById(id);
      if (freeTimeLabel == null) {
        break missingId;
      }

      id = R.id.parkingEventName;
      MTextView parkingEventName = rootView.findViewById(id);
      if (parkingEventName == null) {
        break missingId;
      }

      id = R.id.start_time;
      MTextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.ticketIcon;
      AppCompatImageView ticketIcon = rootView.findViewById(id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.ticketRoot;
      LinearLayout ticketRoot = rootView.findViewById(id);
      if (ticketRoot == null) {
        break missingId;
      }

      id = R.id.time_frame_icon;
      AppCompatImageView timeFrameIcon = rootView.findViewById(id);
      if (timeFrameIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new OffstreetPayTopPartViewBinding((LinearLayout) rootView, address, arrow,
          dateAndVenueText, endTime, freeTimeLabel, parkingEventName, startTime, ticketIcon,
          ticketRoot, timeFrameIcon, title);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view,
    // for example one ending in id/arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
