/*
 * Gives typed access to the six child views of a location list row under a LinearLayout root: a
 * chevron, a bottom divider, an icon and three text views. Callers either inflate the row, which
 * then goes through bind, or bind an existing view. bind finds each child by ID in declaration
 * order and throws with the first missing ID. The fields are final, so the binding stays fixed to
 * the view tree passed to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class LocationElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * Kept as a plain View because only the reference is needed; bind does not cast it.
   */
  @NonNull
  public final View dividerBaseItemBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView posNumberText;

  @NonNull
  public final MTextView primaryText;

  @NonNull
  public final MTextView secondaryText;

  private LocationElementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull View dividerBaseItemBottom,
      @NonNull AppCompatImageView icon, @NonNull MTextView posNumberText,
      @NonNull MTextView primaryText, @NonNull MTextView secondaryText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dividerBaseItemBottom = dividerBaseItemBottom;
    this.icon = icon;
    this.posNumberText = posNumberText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout parameters without attaching; addView attaches only
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.location_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationElementBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is chevron, divider, icon, number text, primary text, secondary text. For
    // example, if both the icon and the secondary text are absent, id stops at R.id.icon and the
    // later lookups never run.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = (AppCompatImageView) rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dividerBaseItemBottom;
      View dividerBaseItemBottom = rootView.findViewById(id);
      if (dividerBaseItemBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pos_number_text;
      MTextView posNumberText = (MTextView) rootView.findViewById(id);
      if (posNumberText == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MTextView primaryText = (MTextView) rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      MTextView secondaryText = (MTextView) rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, which matches the
      // constructor's non-null parameters.
      return new LocationElementBinding((LinearLayout) rootView, chevron, dividerBaseItemBottom,
          icon, posNumberText, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
