/*
 * Binds the additional_info_details_ticket_transit layout, a ConstraintLayout holding four info
 * text views, four additional-info text views, a guideline and a divider. inflate builds the tree
 * and hands it to bind. bind looks up each child by id in a fixed order and creates the instance
 * only when every child is present. Otherwise it stops at the first missing id and throws with
 * that id's resource name. Each field is set once in the constructor and never reassigned.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AdditionalInfoDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView additionalInfoFirst;

  @NonNull
  public final MTextView additionalInfoFourth;

  @NonNull
  public final MTextView additionalInfoSecond;

  @NonNull
  public final MTextView additionalInfoThird;

  /**
   * This is not a child view: bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout additionalParamsRoot;

  /**
   * A constraint guideline, which draws nothing but is still required by bind like any other
   * child.
   */
  @NonNull
  public final Guideline guidelineCommon;

  @NonNull
  public final MTextView infoFirst;

  @NonNull
  public final MTextView infoFourth;

  @NonNull
  public final MTextView infoSecond;

  @NonNull
  public final MTextView infoThird;

  /**
   * Typed as a plain View, so bind accepts any view class under information_divider.
   */
  @NonNull
  public final View informationDivider;

  private AdditionalInfoDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView additionalInfoFirst, @NonNull MTextView additionalInfoFourth,
      @NonNull MTextView additionalInfoSecond, @NonNull MTextView additionalInfoThird,
      @NonNull ConstraintLayout additionalParamsRoot, @NonNull Guideline guidelineCommon,
      @NonNull MTextView infoFirst, @NonNull MTextView infoFourth, @NonNull MTextView infoSecond,
      @NonNull MTextView infoThird, @NonNull View informationDivider) {
    this.rootView = rootView;
    this.additionalInfoFirst = additionalInfoFirst;
    this.additionalInfoFourth = additionalInfoFourth;
    this.additionalInfoSecond = additionalInfoSecond;
    this.additionalInfoThird = additionalInfoThird;
    this.additionalParamsRoot = additionalParamsRoot;
    this.guidelineCommon = guidelineCommon;
    this.infoFirst = infoFirst;
    this.infoFourth = infoFourth;
    this.infoSecond = infoSecond;
    this.infoThird = infoThird;
    this.informationDivider = informationDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is left detached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. addView below does the attaching when asked,
    // and a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.additional_info_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view in the list is reported. For
      // example, with info_first and information_divider both absent, the message names info_first
      // and the divider is never searched for.
      id = R.id.additional_info_first;
      MTextView additionalInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoFirst == null) {
        break missingId;
      }

      id = R.id.additional_info_fourth;
      MTextView additionalInfoFourth = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoFourth == null) {
        break missingId;
      }

      id = R.id.additional_info_second;
      MTextView additionalInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoSecond == null) {
        break missingId;
      }

      id = R.id.additional_info_third;
      MTextView additionalInfoThird = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoThird == null) {
        break missingId;
      }

      // There is no id check here. The root is cast rather than searched for, so this step cannot
      // break out, and a root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout additionalParamsRoot = (ConstraintLayout) rootView;

      id = R.id.guideline_common;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.info_first;
      MTextView infoFirst = ViewBindings.findChildViewById(rootView, id);
      if (infoFirst == null) {
        break missingId;
      }

      id = R.id.info_fourth;
      MTextView infoFourth = ViewBindings.findChildViewById(rootView, id);
      if (infoFourth == null) {
        break missingId;
      }

      id = R.id.info_second;
      MTextView infoSecond = ViewBindings.findChildViewById(rootView, id);
      if (infoSecond == null) {
        break missingId;
      }

      id = R.id.info_third;
      MTextView infoThird = ViewBindings.findChildViewById(rootView, id);
      if (infoThird == null) {
        break missingId;
      }

      id = R.id.information_divider;
      View informationDivider = ViewBindings.findChildViewById(rootView, id);
      if (informationDivider == null) {
        break missingId;
      }

      return new AdditionalInfoDetailsTicketTransitBinding((ConstraintLayout) rootView,
          additionalInfoFirst, additionalInfoFourth, additionalInfoSecond, additionalInfoThird,
          additionalParamsRoot, guidelineCommon, infoFirst, infoFourth, infoSecond, infoThird,
          informationDivider);
    }
    // This is reached only through a break, so id holds the lookup that returned null.
    // getResourceName turns it into the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
