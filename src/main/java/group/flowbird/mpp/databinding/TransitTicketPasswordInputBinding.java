/*
 * Gives typed access to the transit_ticket_password_input layout: a ConstraintLayout root holding
 * one MTextInputLayout. The inflate overloads inflate the layout, attach it when asked, then call
 * bind. bind finds the input layout by id and throws, naming the id, if it is absent.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TransitTicketPasswordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextInputLayout titleDescription;

  private TransitTicketPasswordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextInputLayout titleDescription) {
    this.rootView = rootView;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transit_ticket_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketPasswordInputBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.title_description;
      MTextInputLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new TransitTicketPasswordInputBinding((ConstraintLayout) rootView, titleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // title_description is the only required child, so it is the only name this message can carry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
