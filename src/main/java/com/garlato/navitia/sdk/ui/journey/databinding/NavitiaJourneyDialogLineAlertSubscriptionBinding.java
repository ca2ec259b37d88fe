/*
 * Binds the line alert subscription dialog layout to typed fields: a flexbox container for
 * sections, cancel and validate buttons, and title, description and subtext labels. Callers
 * inflate through either inflate overload or pass an existing view to bind; every path ends in
 * bind, which resolves the six children by id and throws if any is absent. getRoot returns the top
 * LinearLayout.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyDialogLineAlertSubscriptionBinding implements ViewBinding {
  /**
   * Root kept private; bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for section views; this binding only references it and adds nothing to it.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutDialogLineAlertSubscriptionSections;

  @NonNull
  public final MaterialButton materialButtonDialogLineAlertSubscriptionCancel;

  @NonNull
  public final MaterialButton materialButtonDialogLineAlertSubscriptionValidate;

  @NonNull
  public final TextView textViewDialogLineAlertSubscriptionDescription;

  @NonNull
  public final TextView textViewDialogLineAlertSubscriptionSubtext;

  @NonNull
  public final TextView textViewDialogLineAlertSubscriptionTitle;

  /**
   * Reachable only from bind, after each of the six lookups has returned a non-null view.
   */
  private NavitiaJourneyDialogLineAlertSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutDialogLineAlertSubscriptionSections,
      @NonNull MaterialButton materialButtonDialogLineAlertSubscriptionCancel,
      @NonNull MaterialButton materialButtonDialogLineAlertSubscriptionValidate,
      @NonNull TextView textViewDialogLineAlertSubscriptionDescription,
      @NonNull TextView textViewDialogLineAlertSubscriptionSubtext,
      @NonNull TextView textViewDialogLineAlertSubscriptionTitle) {
    this.rootView = rootView;
    this.flexboxLayoutDialogLineAlertSubscriptionSections = flexboxLayoutDialogLineAlertSubscriptionSections;
    this.materialButtonDialogLineAlertSubscriptionCancel = materialButtonDialogLineAlertSubscriptionCancel;
    this.materialButtonDialogLineAlertSubscriptionValidate = materialButtonDialogLineAlertSubscriptionValidate;
    this.textViewDialogLineAlertSubscriptionDescription = textViewDialogLineAlertSubscriptionDescription;
    this.textViewDialogLineAlertSubscriptionSubtext = textViewDialogLineAlertSubscriptionSubtext;
    this.textViewDialogLineAlertSubscriptionTitle = textViewDialogLineAlertSubscriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // instead of parent; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.navitia_journey_dialog_line_alert_subscription, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order, title last; the first missing one ends the search, so a layout
   * lacking both the validate button and the title reports only the validate button.
   */
  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor call and leaves id set to the id that
    // failed.
    missingId: {
      id = R.id.flexbox_layout_dialog_line_alert_subscription_sections;
      FlexboxLayout flexboxLayoutDialogLineAlertSubscriptionSections = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutDialogLineAlertSubscriptionSections == null) {
        break missingId;
      }

      id = R.id.material_button_dialog_line_alert_subscription_cancel;
      MaterialButton materialButtonDialogLineAlertSubscriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDialogLineAlertSubscriptionCancel == null) {
        break missingId;
      }

      id = R.id.material_button_dialog_line_alert_subscription_validate;
      MaterialButton materialButtonDialogLineAlertSubscriptionValidate = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDialogLineAlertSubscriptionValidate == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_line_alert_subscription_description;
      TextView textViewDialogLineAlertSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogLineAlertSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_line_alert_subscription_subtext;
      TextView textViewDialogLineAlertSubscriptionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogLineAlertSubscriptionSubtext == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_line_alert_subscription_title;
      TextView textViewDialogLineAlertSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogLineAlertSubscriptionTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view error.
      return new NavitiaJourneyDialogLineAlertSubscriptionBinding((LinearLayout) rootView,
          flexboxLayoutDialogLineAlertSubscriptionSections,
          materialButtonDialogLineAlertSubscriptionCancel,
          materialButtonDialogLineAlertSubscriptionValidate,
          textViewDialogLineAlertSubscriptionDescription,
          textViewDialogLineAlertSubscriptionSubtext, textViewDialogLineAlertSubscriptionTitle);
    }
    // Converts the failing numeric id into its resource name so the exception message names the
    // view plainly.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with that name appended, failing at bind time instead of
    // leaving a null field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
