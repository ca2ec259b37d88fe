/*
 * Wraps the inflated line-alert subscription result layout and exposes its icon, OK button and
 * description text as typed fields. Callers get an instance in one of two ways: an inflate
 * overload builds the layout and hands its root to bind, or they call bind directly on a view that
 * already holds this layout. bind resolves every child by id before it builds the object, so a
 * returned binding never holds a null view. If a child is missing, bind throws and names the first
 * missing id.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyDialogLineAlertSubscriptionResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewDialogLineAlertSubscriptionIcon;

  @NonNull
  public final MaterialButton materialButtonDialogLineAlertSubscriptionOk;

  @NonNull
  public final TextView textViewDialogLineAlertSubscriptionDescription;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private NavitiaJourneyDialogLineAlertSubscriptionResultBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewDialogLineAlertSubscriptionIcon,
      @NonNull MaterialButton materialButtonDialogLineAlertSubscriptionOk,
      @NonNull TextView textViewDialogLineAlertSubscriptionDescription) {
    this.rootView = rootView;
    this.imageViewDialogLineAlertSubscriptionIcon = imageViewDialogLineAlertSubscriptionIcon;
    this.materialButtonDialogLineAlertSubscriptionOk = materialButtonDialogLineAlertSubscriptionOk;
    this.textViewDialogLineAlertSubscriptionDescription = textViewDialogLineAlertSubscriptionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. The parent still
    // supplies layout parameters, and bind receives the inflated root rather than the parent. A
    // true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.navitia_journey_dialog_line_alert_subscription_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionResultBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this labelled
    // block to the throw below. If the icon is found but the OK button is not, id still holds the
    // button's id and the message names the button.
    missingId: {
      id = R.id.image_view_dialog_line_alert_subscription_icon;
      AppCompatImageView imageViewDialogLineAlertSubscriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogLineAlertSubscriptionIcon == null) {
        break missingId;
      }

      id = R.id.material_button_dialog_line_alert_subscription_ok;
      MaterialButton materialButtonDialogLineAlertSubscriptionOk = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDialogLineAlertSubscriptionOk == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_line_alert_subscription_description;
      TextView textViewDialogLineAlertSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogLineAlertSubscriptionDescription == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and it runs only once all three
      // children have been found.
      return new NavitiaJourneyDialogLineAlertSubscriptionResultBinding((ConstraintLayout) rootView,
          imageViewDialogLineAlertSubscriptionIcon, materialButtonDialogLineAlertSubscriptionOk,
          textViewDialogLineAlertSubscriptionDescription);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
