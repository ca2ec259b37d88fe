/*
 * Wraps the optional action layout, made of a single MTextView that bind stores twice, as rootView
 * and as tvAction. Both inflate overloads inflate the layout and pass its root to bind, which does
 * no id lookup.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ActionOptionalBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView tvAction;

  private ActionOptionalBinding(@NonNull MTextView rootView, @NonNull MTextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionOptionalBinding bind(@NonNull View rootView) {
    // A null root is caught here with the parameter name as the message, since no resource id
    // exists to name in an error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is some other view type, this cast throws ClassCastException.
    MTextView tvAction = (MTextView) rootView;

    return new ActionOptionalBinding((MTextView) rootView, tvAction);
  }
}
