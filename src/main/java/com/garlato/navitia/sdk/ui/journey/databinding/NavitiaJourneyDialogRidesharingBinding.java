/*
 * Gives typed access to the ridesharing dialog's views: cancel and proceed buttons, a check box, a
 * title image and a message text. Either inflate overload inflates the dialog layout and passes
 * the root to bind; bind can also be called alone on a view that already holds that layout. bind
 * looks up all five children by id before it builds the object and throws on the first one it
 * cannot find. An instance therefore either carries all five views or is never created.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyDialogRidesharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDialogRidesharingCancel;

  @NonNull
  public final MaterialButton buttonDialogRidesharingProceed;

  @NonNull
  public final CheckBox checkBoxDialogRidesharing;

  @NonNull
  public final ImageView imageViewDialogRidesharingTitle;

  @NonNull
  public final TextView textViewDialogRidesharingMessage;

  /**
   * Only bind calls this constructor, after each argument has passed its null check, which is what
   * lets every field be marked NonNull.
   */
  private NavitiaJourneyDialogRidesharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDialogRidesharingCancel,
      @NonNull MaterialButton buttonDialogRidesharingProceed,
      @NonNull CheckBox checkBoxDialogRidesharing, @NonNull ImageView imageViewDialogRidesharingTitle,
      @NonNull TextView textViewDialogRidesharingMessage) {
    this.rootView = rootView;
    this.buttonDialogRidesharingCancel = buttonDialogRidesharingCancel;
    this.buttonDialogRidesharingProceed = buttonDialogRidesharingProceed;
    this.checkBoxDialogRidesharing = checkBoxDialogRidesharing;
    this.imageViewDialogRidesharingTitle = imageViewDialogRidesharingTitle;
    this.textViewDialogRidesharingMessage = textViewDialogRidesharingMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyDialogRidesharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the result is detached and its root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDialogRidesharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater stays false, so the call returns the inflated root
    // rather than the parent. The parent still shapes the layout parameters. Attaching then
    // happens by hand, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navitia_journey_dialog_ridesharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyDialogRidesharingBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: cancel, proceed, check box, title image, message. Each sets id
    // first, so when one fails, the break leaves id pointing at that view. For example, if only
    // the check box is absent, the first two lookups succeed and the exception names the check box
    // id.
    missingId: {
      id = R.id.button_dialog_ridesharing_cancel;
      MaterialButton buttonDialogRidesharingCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogRidesharingCancel == null) {
        break missingId;
      }

      id = R.id.button_dialog_ridesharing_proceed;
      MaterialButton buttonDialogRidesharingProceed = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogRidesharingProceed == null) {
        break missingId;
      }

      id = R.id.check_box_dialog_ridesharing;
      CheckBox checkBoxDialogRidesharing = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDialogRidesharing == null) {
        break missingId;
      }

      id = R.id.image_view_dialog_ridesharing_title;
      ImageView imageViewDialogRidesharingTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogRidesharingTitle == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_ridesharing_message;
      TextView textViewDialogRidesharingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogRidesharingMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails here with a
      // ClassCastException, after all five children have been found.
      return new NavitiaJourneyDialogRidesharingBinding((ConstraintLayout) rootView,
          buttonDialogRidesharingCancel, buttonDialogRidesharingProceed, checkBoxDialogRidesharing,
          imageViewDialogRidesharingTitle, textViewDialogRidesharingMessage);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null;
    // getResourceName gives it a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
