/*
 * Gives typed access to the transit_ticket_parameter_toggle layout. A FrameLayout root wraps an
 * inner ConstraintLayout that contains a material switch and a text view. The inflate overloads
 * inflate the layout, optionally add it to a parent, then call bind. bind looks up all three
 * children by id in a fixed order and builds the binding through the private constructor. The
 * first child found missing stops the lookup and is named in the thrown exception.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterToggleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout transitToggleParameterRoot;

  @NonNull
  public final SwitchMaterial transitToggleParameterSwitcher;

  @NonNull
  public final MTextView transitToggleParameterText;

  private TransitTicketParameterToggleBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout transitToggleParameterRoot,
      @NonNull SwitchMaterial transitToggleParameterSwitcher,
      @NonNull MTextView transitToggleParameterText) {
    this.rootView = rootView;
    this.transitToggleParameterRoot = transitToggleParameterRoot;
    this.transitToggleParameterSwitcher = transitToggleParameterSwitcher;
    this.transitToggleParameterText = transitToggleParameterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching happens only through the addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterToggleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The ids are checked in the order root, switcher, text. If both the switcher and the text
      // are missing, the exception names transit_toggle_parameter_switcher, because the block
      // exits at the first null.
      id = R.id.transit_toggle_parameter_root;
      ConstraintLayout transitToggleParameterRoot = ViewBindings.findChildViewById(rootView, id);
      if (transitToggleParameterRoot == null) {
        break missingId;
      }

      id = R.id.transit_toggle_parameter_switcher;
      SwitchMaterial transitToggleParameterSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (transitToggleParameterSwitcher == null) {
        break missingId;
      }

      id = R.id.transit_toggle_parameter_text;
      MTextView transitToggleParameterText = ViewBindings.findChildViewById(rootView, id);
      if (transitToggleParameterText == null) {
        break missingId;
      }

      // Only the outer root is cast; it must be a FrameLayout or ClassCastException is thrown.
      return new TransitTicketParameterToggleBinding((FrameLayout) rootView,
          transitToggleParameterRoot, transitToggleParameterSwitcher, transitToggleParameterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id variable holds whichever lookup failed last before the break, so the message names
    // exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
