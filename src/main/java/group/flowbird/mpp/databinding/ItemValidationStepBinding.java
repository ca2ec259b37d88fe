/*
 * Gives typed access to the icon, label and text views of one validation-step row rooted in a
 * LinearLayout. Callers either inflate the row, which then goes through bind, or bind an existing
 * view. bind resolves the three children by ID in the order icon, label, text, and stops at the
 * first one missing.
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

public final class ItemValidationStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView stepIcon;

  @NonNull
  public final MTextView stepLabel;

  @NonNull
  public final MTextView stepText;

  private ItemValidationStepBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView stepIcon, @NonNull MTextView stepLabel,
      @NonNull MTextView stepText) {
    this.rootView = rootView;
    this.stepIcon = stepIcon;
    this.stepLabel = stepLabel;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValidationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValidationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the false flag defers attaching to the
    // addView call, so a null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_validation_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValidationStepBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the exception names
    // exactly the missing child. For example, it reports R.id.step_label when the label is absent,
    // even though the icon was found.
    missingId: {
      id = R.id.step_icon;
      AppCompatImageView stepIcon = (AppCompatImageView) rootView.findViewById(id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.step_label;
      MTextView stepLabel = (MTextView) rootView.findViewById(id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.step_text;
      MTextView stepText = (MTextView) rootView.findViewById(id);
      if (stepText == null) {
        break missingId;
      }

      return new ItemValidationStepBinding((LinearLayout) rootView, stepIcon, stepLabel, stepText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
