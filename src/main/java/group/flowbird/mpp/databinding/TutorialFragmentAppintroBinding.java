/*
 * Binds the tutorial_fragment_appintro layout, whose outermost view is a NestedScrollView, to
 * typed fields, one of which is a nested holder for the included logo layout. inflate builds the
 * tree and hands it to bind. bind resolves the included logo view and passes it to
 * BahnParkIntroLayoutLogoBinding.bind, then checks each of this layout's own required ids. It
 * throws with the missing id's name as soon as a lookup returns null. getRoot yields the scroll
 * view, whereas the public rootView field is an inner LinearLayout with the id root_view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialFragmentAppintroBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final BahnParkIntroLayoutLogoBinding bahnParkIntroLayoutLogo;

  @NonNull
  public final TableLayout benefitsTableLayout;

  /**
   * This is an inner LinearLayout found by R.id.root_view, not the root of the binding; callers
   * who need the outermost view should use getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tutorialBenefitsLayout;

  @NonNull
  public final MTextView tutorialBenefitsText;

  @NonNull
  public final MButton tutorialExternalButton;

  @NonNull
  public final MTextView tutorialHeaderText;

  private TutorialFragmentAppintroBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull BahnParkIntroLayoutLogoBinding bahnParkIntroLayoutLogo,
      @NonNull TableLayout benefitsTableLayout, @NonNull LinearLayout rootView,
      @NonNull LinearLayout tutorialBenefitsLayout, @NonNull MTextView tutorialBenefitsText,
      @NonNull MButton tutorialExternalButton, @NonNull MTextView tutorialHeaderText) {
    this.rootScrollView = rootScrollView;
    this.bahnParkIntroLayoutLogo = bahnParkIntroLayoutLogo;
    this.benefitsTableLayout = benefitsTableLayout;
    this.rootView = rootView;
    this.tutorialBenefitsLayout = tutorialBenefitsLayout;
    this.tutorialBenefitsText = tutorialBenefitsText;
    this.tutorialExternalButton = tutorialExternalButton;
    this.tutorialHeaderText = tutorialHeaderText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static TutorialFragmentAppintroBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the scroll view gets no parent-derived layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialFragmentAppintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps attaching under the control of attachToParent; when that
    // flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.tutorial_fragment_appintro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFragmentAppintroBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Control reaches the throw below only by a break, with id set to the first lookup that failed
    // in this order.
    missingId: {
      // The included layout is found by its own id first. Its children are bound by the nested
      // holder's bind before any of this layout's own views are checked, so a failure inside the
      // logo layout comes from that call rather than from the throw here.
      id = R.id.bahn_park_intro_layout_logo;
      View bahnParkIntroLayoutLogo = rootView.findViewById(id);
      if (bahnParkIntroLayoutLogo == null) {
        break missingId;
      }
      BahnParkIntroLayoutLogoBinding binding_bahnParkIntroLayoutLogo = BahnParkIntroLayoutLogoBinding.bind(bahnParkIntroLayoutLogo);

      id = R.id.benefits_table_layout;
      TableLayout benefitsTableLayout = rootView.findViewById(id);
      if (benefitsTableLayout == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local is named rootView1 because the parameter rootView already holds the outer view
      // that was passed in.
      LinearLayout rootView1 = rootView.findViewById(id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tutorial_benefits_layout;
      LinearLayout tutorialBenefitsLayout = rootView.findViewById(id);
      if (tutorialBenefitsLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_benefits_text;
      MTextView tutorialBenefitsText = rootView.findViewById(id);
      if (tutorialBenefitsText == null) {
        break missingId;
      }

      id = R.id.tutorial_external_button;
      MButton tutorialExternalButton = rootView.findViewById(id);
      if (tutorialExternalButton == null) {
        break missingId;
      }

      id = R.id.tutorial_header_text;
      MTextView tutorialHeaderText = rootView.findViewById(id);
      if (tutorialHeaderText == null) {
        break missingId;
      }

      // The parameter rootView must be the NestedScrollView from the layout, or the cast fails;
      // rootView1 fills the public rootView field.
      return new TutorialFragmentAppintroBinding((NestedScrollView) rootView,
          binding_bahnParkIntroLayoutLogo, benefitsTableLayout, rootView1, tutorialBenefitsLayout,
          tutorialBenefitsText, tutorialExternalButton, tutorialHeaderText);
    }
    // The integer id is resolved to its resource name so the exception message identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
