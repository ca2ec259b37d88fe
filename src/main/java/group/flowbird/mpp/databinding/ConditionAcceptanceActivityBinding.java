/*
 * Binds the condition_acceptance_activity layout. Its fields cover a continue button, two
 * checkboxes with matching text views, a logo, a message and two guidelines. inflate always routes
 * through bind. bind checks each child by id in a fixed order and builds the binding only when all
 * nine are found. The first missing child stops the search and is reported by resource name in a
 * NullPointerException. Fields are final and set once in the private constructor, so a binding
 * always stays tied to the view tree it was built from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class ConditionAcceptanceActivityBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, and must be a ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton btnContinue;

  @NonNull
  public final MCheckBox checkboxPrivatePolicy;

  @NonNull
  public final MCheckBox checkboxTerms;

  /**
   * Both guidelines are required children even though they only position other views, so removing
   * either from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final MTextView tvMessage;

  @NonNull
  public final MTextView tvPp;

  @NonNull
  public final MTextView tvTerms;

  /**
   * Private, so instances come only from bind once every view is found; the constructor performs
   * no checks.
   */
  private ConditionAcceptanceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton btnContinue, @NonNull MCheckBox checkboxPrivatePolicy,
      @NonNull MCheckBox checkboxTerms, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull AppCompatImageView imgLogo, @NonNull MTextView tvMessage, @NonNull MTextView tvPp,
      @NonNull MTextView tvTerms) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkboxPrivatePolicy = checkboxPrivatePolicy;
    this.checkboxTerms = checkboxTerms;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imgLogo = imgLogo;
    this.tvMessage = tvMessage;
    this.tvPp = tvPp;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only supplies layout params. It is added by hand below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.condition_acceptance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and fail below.
    int id;
    missingId: {
      // btn_continue is checked first, so when several views are missing, the error names it
      // before any later one.
      id = R.id.btn_continue;
      // The declared type decides the cast made by the generic lookup; a view with this id but
      // another class throws ClassCastException, not the missing-view error.
      MButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkbox_private_policy;
      MCheckBox checkboxPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.checkbox_terms;
      MCheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Example: if tv_pp is absent, every earlier lookup has succeeded, id holds R.id.tv_pp, and
      // the break skips the tv_terms check entirely.
      id = R.id.tv_pp;
      MTextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      MTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast to ConstraintLayout here.
      return new ConditionAcceptanceActivityBinding((ConstraintLayout) rootView, btnContinue,
          checkboxPrivatePolicy, checkboxTerms, guideEnd, guideStart, imgLogo, tvMessage, tvPp,
          tvTerms);
    }
    // Converts the id left from the failed lookup into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
