/*
 * Gives typed access to the views of the transit_ticket_parameter_check layout: a checkbox, its
 * conditions text, and the ConstraintLayout root. Both inflate overloads end in bind, which looks
 * up each child by id and passes the results to the private constructor. bind can also be called
 * directly on a view that was inflated elsewhere. If a required child is absent, bind throws
 * rather than returning a partly filled binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MCheckBox checkbox;

  @NonNull
  public final MTextView conditionsText;

  @NonNull
  public final ConstraintLayout termsConditionsCheckboxLayout;

  private TransitTicketParameterCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MCheckBox checkbox, @NonNull MTextView conditionsText,
      @NonNull ConstraintLayout termsConditionsCheckboxLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.conditionsText = conditionsText;
    this.termsConditionsCheckboxLayout = termsConditionsCheckboxLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no LayoutParams until some container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies LayoutParams; the
    // view is added on the next line when requested.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterCheckBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.checkbox;
      MCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.conditions_text;
      MTextView conditionsText = ViewBindings.findChildViewById(rootView, id);
      if (conditionsText == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so the layout's top element must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout termsConditionsCheckboxLayout = (ConstraintLayout) rootView;

      return new TransitTicketParameterCheckBinding((ConstraintLayout) rootView, checkbox,
          conditionsText, termsConditionsCheckboxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw int, so a missing checkbox is reported by
    // its id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
