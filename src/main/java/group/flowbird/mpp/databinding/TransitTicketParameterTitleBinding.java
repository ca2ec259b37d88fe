/*
 * Gives typed access to the transit_ticket_parameter_title layout: a label text view inside a
 * FrameLayout root. The inflate overloads inflate the layout, add it to a parent if asked, then
 * delegate to bind. bind resolves the label by id and throws, naming the id, when it is missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView label;

  private TransitTicketParameterTitleBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the explicit addView below does so, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.label;
      MTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root throws
      // ClassCastException.
      return new TransitTicketParameterTitleBinding((FrameLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the label resource, the only child this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
