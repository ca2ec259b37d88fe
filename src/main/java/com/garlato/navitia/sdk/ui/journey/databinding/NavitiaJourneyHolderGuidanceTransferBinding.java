/*
 * Binds the views of the transfer guidance layout to typed fields, in the same shape as the public
 * transport binding but with nine child views. inflate builds the layout, adds it to the parent
 * only when asked, and hands the root to bind. bind looks up each child by id in a fixed order and
 * either returns a binding holding all of them, with the root cast to LockableScrollView, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.engine.design.component.CircleIndicator;
import com.garlato.navitia.sdk.engine.design.component.LockableScrollView;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Instances are created only by bind, because the constructor is private; every field holds one
 * view of a single inflated tree.
 */
public final class NavitiaJourneyHolderGuidanceTransferBinding implements ViewBinding {
  /**
   * bind casts the root to LockableScrollView, so the layout's root must be that class or a
   * subclass.
   */
  @NonNull
  private final LockableScrollView rootView;

  @NonNull
  public final CircleIndicator circleIndicatorHolderGuidanceTransfer;

  @NonNull
  public final AppCompatImageView imageViewHolderGuidanceTransferArrivalNextDepartures;

  @NonNull
  public final AppCompatImageView imageViewHolderGuidanceTransferIcon;

  @NonNull
  public final LinearLayout linearLayoutGuidanceTransferNextDepartures;

  @NonNull
  public final LinearLayout linearLayoutHolderGuidanceTransferContent;

  @NonNull
  public final TextView textViewHolderGuidanceTransferArrivalNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidanceTransferChangeLine;

  @NonNull
  public final TextView textViewHolderGuidanceTransferConnection;

  @NonNull
  public final TextView textViewHolderGuidanceTransferDuration;

  /**
   * Copies each view into its field with no checks; bind only calls it after every lookup has
   * returned a non-null view.
   */
  private NavitiaJourneyHolderGuidanceTransferBinding(@NonNull LockableScrollView rootView,
      @NonNull CircleIndicator circleIndicatorHolderGuidanceTransfer,
      @NonNull AppCompatImageView imageViewHolderGuidanceTransferArrivalNextDepartures,
      @NonNull AppCompatImageView imageViewHolderGuidanceTransferIcon,
      @NonNull LinearLayout linearLayoutGuidanceTransferNextDepartures,
      @NonNull LinearLayout linearLayoutHolderGuidanceTransferContent,
      @NonNull TextView textViewHolderGuidanceTransferArrivalNextDepartures,
      @NonNull TextView textViewHolderGuidanceTransferChangeLine,
      @NonNull TextView textViewHolderGuidanceTransferConnection,
      @NonNull TextView textViewHolderGuidanceTransferDuration) {
    this.rootView = rootView;
    this.circleIndicatorHolderGuidanceTransfer = circleIndicatorHolderGuidanceTransfer;
    this.imageViewHolderGuidanceTransferArrivalNextDepartures = imageViewHolderGuidanceTransferArrivalNextDepartures;
    this.imageViewHolderGuidanceTransferIcon = imageViewHolderGuidanceTransferIcon;
    this.linearLayoutGuidanceTransferNextDepartures = linearLayoutGuidanceTransferNextDepartures;
    this.linearLayoutHolderGuidanceTransferContent = linearLayoutHolderGuidanceTransferContent;
    this.textViewHolderGuidanceTransferArrivalNextDepartures = textViewHolderGuidanceTransferArrivalNextDepartures;
    this.textViewHolderGuidanceTransferChangeLine = textViewHolderGuidanceTransferChangeLine;
    this.textViewHolderGuidanceTransferConnection = textViewHolderGuidanceTransferConnection;
    this.textViewHolderGuidanceTransferDuration = textViewHolderGuidanceTransferDuration;
  }

  /**
   * Returns the root the binding was built on; callers add this view to a hierarchy to display it.
   */
  @Override
  @NonNull
  public LockableScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied, so the caller must
   * give it parameters when adding it.
   */
  @NonNull
  public static NavitiaJourneyHolderGuidanceTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static NavitiaJourneyHolderGuidanceTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root without
    // attaching it, so attaching can happen afterwards.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, used for the error message.
    int id;
    // Setting id before each lookup means that after a break it names the first missing view; a
    // tree lacking both the icon and the duration text reports the icon, which is checked earlier.
    missingId: {
      id = R.id.circle_indicator_holder_guidance_transfer;
      // A view with this id but another class fails the generic cast here with ClassCastException
      // instead of the missing-id error.
      CircleIndicator circleIndicatorHolderGuidanceTransfer = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorHolderGuidanceTransfer == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_transfer_arrival_next_departures;
      AppCompatImageView imageViewHolderGuidanceTransferArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceTransferArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_transfer_icon;
      AppCompatImageView imageViewHolderGuidanceTransferIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceTransferIcon == null) {
        break missingId;
      }

      id = R.id.linear_layout_guidance_transfer_next_departures;
      LinearLayout linearLayoutGuidanceTransferNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGuidanceTransferNextDepartures == null) {
        break missingId;
      }

      id = R.id.linear_layout_holder_guidance_transfer_content;
      LinearLayout linearLayoutHolderGuidanceTransferContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderGuidanceTransferContent == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_transfer_arrival_next_departures;
      TextView textViewHolderGuidanceTransferArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceTransferArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_transfer_change_line;
      TextView textViewHolderGuidanceTransferChangeLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceTransferChangeLine == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_transfer_connection;
      TextView textViewHolderGuidanceTransferConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceTransferConnection == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_transfer_duration;
      TextView textViewHolderGuidanceTransferDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceTransferDuration == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the argument order must follow the
      // constructor, since neighbouring parameters share a type.
      return new NavitiaJourneyHolderGuidanceTransferBinding((LockableScrollView) rootView,
          circleIndicatorHolderGuidanceTransfer,
          imageViewHolderGuidanceTransferArrivalNextDepartures,
          imageViewHolderGuidanceTransferIcon, linearLayoutGuidanceTransferNextDepartures,
          linearLayoutHolderGuidanceTransferContent,
          textViewHolderGuidanceTransferArrivalNextDepartures,
          textViewHolderGuidanceTransferChangeLine, textViewHolderGuidanceTransferConnection,
          textViewHolderGuidanceTransferDuration);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view as
    // named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
