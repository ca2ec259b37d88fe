/*
 * Binds the two text views of one country_cell row, whose root is a LinearLayout. inflate creates
 * the row and then calls bind, which looks up country_cell_firstText before
 * country_cell_secondText. The instance is built only if both are found; otherwise a
 * NullPointerException names the first missing ID.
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

public final class CountryCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView countryCellFirstText;

  @NonNull
  public final MTextView countryCellSecondText;

  private CountryCellBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView countryCellFirstText, @NonNull MTextView countryCellSecondText) {
    this.rootView = rootView;
    this.countryCellFirstText = countryCellFirstText;
    this.countryCellSecondText = countryCellSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent without attaching; it is added by hand only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.country_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCellBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means the lookup in id failed; falling out of the block leads
    // straight to the throw.
    missingId: {
      id = R.id.country_cell_firstText;
      MTextView countryCellFirstText = rootView.findViewById(id);
      if (countryCellFirstText == null) {
        break missingId;
      }

      id = R.id.country_cell_secondText;
      MTextView countryCellSecondText = rootView.findViewById(id);
      if (countryCellSecondText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws a ClassCastException
      // otherwise.
      return new CountryCellBinding((LinearLayout) rootView, countryCellFirstText,
          countryCellSecondText);
    }
    // Converts the failed numeric ID into its resource name so the exception states which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
