/*
 * Binds the tutorial_fragment_options layout, rooted in a FrameLayout, to seven typed child views:
 * three framing containers, two ConstraintLayout option rows and three MTextView labels. inflate
 * builds the tree from the layout and calls bind. bind looks up every child by a camelCase
 * resource id such as R.id.masterCard and builds the holder only when all seven exist; otherwise
 * it throws, naming the first missing id. getRoot returns the FrameLayout that bind received.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialFragmentOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout masterCard;

  @NonNull
  public final ConstraintLayout optionPcard;

  @NonNull
  public final ConstraintLayout optionVisa;

  @NonNull
  public final MTextView pCardLabel;

  @NonNull
  public final MTextView tutorialSubLogo;

  @NonNull
  public final FrameLayout visaCard;

  @NonNull
  public final MTextView visaLabel;

  /**
   * This constructor is private, so bind is the only way a holder is created, and it is reached
   * only once every view has been found.
   */
  private TutorialFragmentOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout masterCard, @NonNull ConstraintLayout optionPcard,
      @NonNull ConstraintLayout optionVisa, @NonNull MTextView pCardLabel,
      @NonNull MTextView tutorialSubLogo, @NonNull FrameLayout visaCard,
      @NonNull MTextView visaLabel) {
    this.rootView = rootView;
    this.masterCard = masterCard;
    this.optionPcard = optionPcard;
    this.optionVisa = optionVisa;
    this.pCardLabel = pCardLabel;
    this.tutorialSubLogo = tutorialSubLogo;
    this.visaCard = visaCard;
    this.visaLabel = visaLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shorthand for inflating with no parent and no attaching; the result still has to
    // be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent only supplies layout
    // parameters here. Adding the view happens afterwards by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.tutorial_fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFragmentOptionsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each null lookup breaks out to the throw, so the first missing id in this order is the one
    // reported. For example, if both optionVisa and visaLabel were absent, optionVisa would be
    // named.
    missingId: {
      id = R.id.masterCard;
      FrameLayout masterCard = rootView.findViewById(id);
      if (masterCard == null) {
        break missingId;
      }

      id = R.id.optionPcard;
      ConstraintLayout optionPcard = rootView.findViewById(id);
      if (optionPcard == null) {
        break missingId;
      }

      id = R.id.optionVisa;
      ConstraintLayout optionVisa = rootView.findViewById(id);
      if (optionVisa == null) {
        break missingId;
      }

      id = R.id.pCardLabel;
      MTextView pCardLabel = rootView.findViewById(id);
      if (pCardLabel == null) {
        break missingId;
      }

      id = R.id.tutorialSubLogo;
      MTextView tutorialSubLogo = rootView.findViewById(id);
      if (tutorialSubLogo == null) {
        break missingId;
      }

      id = R.id.visaCard;
      FrameLayout visaCard = rootView.findViewById(id);
      if (visaCard == null) {
        break missingId;
      }

      id = R.id.visaLabel;
      MTextView visaLabel = rootView.findViewById(id);
      if (visaLabel == null) {
        break missingId;
      }

      // The outer view must be a FrameLayout for the cast to succeed; a layout whose root is of
      // another type fails here with a ClassCastException.
      return new TutorialFragmentOptionsBinding((FrameLayout) rootView, masterCard, optionPcard,
          optionVisa, pCardLabel, tutorialSubLogo, visaCard, visaLabel);
    }
    // The integer held in id is turned into its package:type/entry resource name for a readable
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
