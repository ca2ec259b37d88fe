/*
 * Gives typed access to the transit_ticket_parameter_static layout: a ConstraintLayout root and a
 * single label text view. The inflate overloads inflate the layout, add it to a parent when asked,
 * then call bind. bind finds the label by id and throws, naming that id, if the label is absent.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterStaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView label;

  private TransitTicketParameterStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without generated LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and the addView below handles attachment, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterStaticBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.label;
      MTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This works only if the layout's top element is a ConstraintLayout; otherwise the cast
      // throws ClassCastException.
      return new TransitTicketParameterStaticBinding((ConstraintLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The only id checked is label, so this is the sole name that can appear in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
