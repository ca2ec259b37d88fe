/*
 * Binds one row of the tutorial_benefits_row layout: a TableRow holding two MTextViews, benefitDot
 * and tutorialFeaturesText. inflate builds the row and passes it to bind. bind requires both
 * children and throws a NullPointerException naming the first absent id; only when both are found
 * is the binding constructed.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialBenefitsRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final MTextView benefitDot;

  @NonNull
  public final MTextView tutorialFeaturesText;

  private TutorialBenefitsRowBinding(@NonNull TableRow rootView, @NonNull MTextView benefitDot,
      @NonNull MTextView tutorialFeaturesText) {
    this.rootView = rootView;
    this.benefitDot = benefitDot;
    this.tutorialFeaturesText = tutorialFeaturesText;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBenefitsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that the TableRow itself is returned and bound. With a true flag it is
   * then added to parent, which must be non-null.
   */
  @NonNull
  public static TutorialBenefitsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_benefits_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * benefitDot is looked up before tutorial_features_text, so a row missing both reports
   * benefitDot.
   */
  @NonNull
  public static TutorialBenefitsRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.benefitDot;
      MTextView benefitDot = rootView.findViewById(id);
      if (benefitDot == null) {
        break missingId;
      }

      id = R.id.tutorial_features_text;
      MTextView tutorialFeaturesText = rootView.findViewById(id);
      if (tutorialFeaturesText == null) {
        break missingId;
      }

      // The root must be a TableRow for this cast to succeed.
      return new TutorialBenefitsRowBinding((TableRow) rootView, benefitDot, tutorialFeaturesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
