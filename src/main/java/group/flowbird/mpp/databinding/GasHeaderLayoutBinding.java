/*
 * Gives typed access to the views of the gas_header_layout layout: the root LinearLayout and two
 * MTextView children. Both inflate overloads inflate the layout and pass the new view to bind.
 * Callers can also call bind directly on a view that is already inflated. bind looks up each child
 * by id and builds the instance only when both are found. The private rootView field and the
 * public headerLinearLayout field hold the same object, because bind casts the root instead of
 * searching for it.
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

public final class GasHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final MTextView headerMessageTextView;

  @NonNull
  public final MTextView headerText;

  private GasHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLinearLayout, @NonNull MTextView headerMessageTextView,
      @NonNull MTextView headerText) {
    this.rootView = rootView;
    this.headerLinearLayout = headerLinearLayout;
    this.headerMessageTextView = headerMessageTextView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without adding the view. The view is added afterwards by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.gas_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The root itself serves as headerLinearLayout. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout headerLinearLayout = (LinearLayout) rootView;

      id = R.id.headerMessageTextView;
      MTextView headerMessageTextView = rootView.findViewById(id);
      if (headerMessageTextView == null) {
        break missingId;
      }

      id = R.id.headerText;
      MTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      return new GasHeaderLayoutBinding((LinearLayout) rootView, headerLinearLayout,
          headerMessageTextView, headerText);
    }
    // id still holds the lookup that failed. For example, a missing headerText puts a name of the
    // form package:id/headerText into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
