/*
 * Gives typed access to the transit_ticket_parameter_grid_container layout: a ConstraintLayout
 * root holding one LinearLayout. The inflate overloads inflate the layout, optionally add it to a
 * parent, then call bind. bind resolves the LinearLayout by id and either returns a binding or
 * throws naming the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitTicketParameterGridContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout gridContainer;

  private TransitTicketParameterGridContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout gridContainer) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterGridContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no generated LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterGridContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_grid_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterGridContainerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.gridContainer;
      // The helper searches below rootView, so an id found only on the root itself does not count
      // as a match.
      LinearLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new TransitTicketParameterGridContainerBinding((ConstraintLayout) rootView, gridContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
