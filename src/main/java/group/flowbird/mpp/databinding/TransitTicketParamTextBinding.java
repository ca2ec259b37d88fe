/*
 * Gives typed access to a text-entry layout: a ConstraintLayout root with a confirm button, an
 * edit text and a CardView around the input. inflate builds the tree from
 * transit_ticket_param_text and passes the root to bind. bind looks up the three children in order
 * and builds the holder only if all exist, else it throws a NullPointerException naming the first
 * absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitTicketParamTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here btn_confirm is an AppCompatButton, while TransitTicketParamListBinding binds the same id
   * as an MButton; each class looks the id up only within its own layout.
   */
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText inputTextParam;

  @NonNull
  public final CardView rootInputText;

  private TransitTicketParamTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText inputTextParam,
      @NonNull CardView rootInputText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.inputTextParam = inputTextParam;
    this.rootInputText = rootInputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParamTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParamTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens through addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_param_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParamTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the child that failed, e.g.
    // input_text_param when the edit text is absent.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.input_text_param;
      AppCompatEditText inputTextParam = ViewBindings.findChildViewById(rootView, id);
      if (inputTextParam == null) {
        break missingId;
      }

      id = R.id.root_input_text;
      CardView rootInputText = ViewBindings.findChildViewById(rootView, id);
      if (rootInputText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast.
      return new TransitTicketParamTextBinding((ConstraintLayout) rootView, btnConfirm,
          inputTextParam, rootInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
