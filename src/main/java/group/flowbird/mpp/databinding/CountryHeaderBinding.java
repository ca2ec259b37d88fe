/*
 * Binds the single separator text view of the country_header layout, whose root is a LinearLayout.
 * inflate creates the header and calls bind. bind requires country_cell_separator to be present,
 * and throws a NullPointerException with its resource name if it is not.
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

public final class CountryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView countryCellSeparator;

  private CountryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView countryCellSeparator) {
    this.rootView = rootView;
    this.countryCellSeparator = countryCellSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false; attaching happens only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.country_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup, so if this fails, id names the separator in the error below.
      id = R.id.country_cell_separator;
      MTextView countryCellSeparator = rootView.findViewById(id);
      if (countryCellSeparator == null) {
        break missingId;
      }

      // Reached only after the separator was found; the root must be a LinearLayout for the cast
      // to succeed.
      return new CountryHeaderBinding((LinearLayout) rootView, countryCellSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
