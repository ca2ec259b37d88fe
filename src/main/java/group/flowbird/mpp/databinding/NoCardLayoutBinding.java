/*
 * Binds the no_card_layout layout. Its root LinearLayout is itself exposed as
 * emptyPaymentLinearLayout and holds a tvNoPaymentMethod text view. bind takes the root from
 * inflate or from a caller and looks up that one child by id. When the child is absent, bind
 * throws a NullPointerException with the child's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class NoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout emptyPaymentLinearLayout;

  @NonNull
  public final MTextView tvNoPaymentMethod;

  private NoCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyPaymentLinearLayout, @NonNull MTextView tvNoPaymentMethod) {
    this.rootView = rootView;
    this.emptyPaymentLinearLayout = emptyPaymentLinearLayout;
    this.tvNoPaymentMethod = tvNoPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.no_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCardLayoutBinding bind(@NonNull View rootView) {
    // No lookup is made for this field; the root itself is used. The cast therefore throws
    // ClassCastException when the root is not a LinearLayout, before any id is checked.
    LinearLayout emptyPaymentLinearLayout = (LinearLayout) rootView;

    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.tvNoPaymentMethod;
      MTextView tvNoPaymentMethod = rootView.findViewById(id);
      if (tvNoPaymentMethod == null) {
        break missingId;
      }

      return new NoCardLayoutBinding((LinearLayout) rootView, emptyPaymentLinearLayout,
          tvNoPaymentMethod);
    }
    // Reached only when tvNoPaymentMethod was not found, so id always equals
    // R.id.tvNoPaymentMethod here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
