/*
 * Binds a ConstraintLayout whose one required child is a LinearLayout with the id
 * buttonsContainer. inflate builds the tree from transit_ticket_parameter_buttons_picker and hands
 * its root to bind. bind either wraps the root and container or throws a NullPointerException
 * naming buttonsContainer.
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

public final class TransitTicketParameterButtonsPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this class binds; any other views under the root have no field.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  private TransitTicketParameterButtonsPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterButtonsPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterButtonsPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; a true attachToParent adds the view below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_buttons_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterButtonsPickerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as buttonsContainer, so that is the only name
    // the exception can report.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      return new TransitTicketParameterButtonsPickerBinding((ConstraintLayout) rootView,
          buttonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
