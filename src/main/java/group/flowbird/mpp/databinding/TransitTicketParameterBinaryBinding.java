/*
 * Binds a layout with a ConstraintLayout root, an info text and an add-card view exposed as a
 * nested TransitAddIdCardBinding. inflate creates the tree from transit_ticket_parameter_binary
 * and gives its root to bind. bind finds add_card_view and wraps it, then finds text_info, and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class TransitTicketParameterBinaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the add-card view, whose children are reached through this object.
   */
  @NonNull
  public final TransitAddIdCardBinding addCardView;

  @NonNull
  public final MTextView textInfo;

  private TransitTicketParameterBinaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitAddIdCardBinding addCardView, @NonNull MTextView textInfo) {
    this.rootView = rootView;
    this.addCardView = addCardView;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_binary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_card_view;
      View addCardView = ViewBindings.findChildViewById(rootView, id);
      if (addCardView == null) {
        break missingId;
      }
      // Runs before text_info is looked up, so the nested bind happens even when text_info later
      // turns out to be absent.
      TransitAddIdCardBinding binding_addCardView = TransitAddIdCardBinding.bind(addCardView);

      id = R.id.text_info;
      MTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new TransitTicketParameterBinaryBinding((ConstraintLayout) rootView,
          binding_addCardView, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
