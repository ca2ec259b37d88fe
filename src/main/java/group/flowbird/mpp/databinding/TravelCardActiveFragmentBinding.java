/*
 * Binds the travel_card_active_fragment layout under a RelativeLayout root. It exposes a flag
 * input field, a scroll view, a message text, a text input layout and two included sections. bind
 * finds each child by id and wraps the floating_bottom_button and toolbar views in their own
 * FloatingBottomButtonBinding and DefaultToolbarBinding. The first missing id ends binding with a
 * NullPointerException that names it, and only a fully found set reaches the constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TravelCardActiveFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the view found at floating_bottom_button, not the view itself; that view
   * is reached through this object's getRoot.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Same arrangement as floatingBottomButton: the toolbar view is wrapped in a
   * DefaultToolbarBinding when bind runs.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView travelCardMessage;

  @NonNull
  public final MTextInputLayout travelCardNumberTextInputField;

  private TravelCardActiveFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull FlagInputLayout plateInputField, @NonNull ScrollView scrollView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView travelCardMessage,
      @NonNull MTextInputLayout travelCardNumberTextInputField) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.plateInputField = plateInputField;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.travelCardMessage = travelCardMessage;
    this.travelCardNumberTextInputField = travelCardNumberTextInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelCardActiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so the call returns the layout root rather than parent. A true flag adds
   * the root afterwards and then needs a non-null parent.
   */
  @NonNull
  public static TravelCardActiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.travel_card_active_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up floating_bottom_button, plateInputField, scrollView, toolbar, travelCardMessage and
   * travelCardNumberTextInputField in that order. For example, if toolbar is missing, only the
   * floating button has been wrapped and the message names toolbar.
   */
  @NonNull
  public static TravelCardActiveFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // This nested bind runs before plateInputField is looked up, so an error raised while
      // wrapping the button appears ahead of any later missing id.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.plateInputField;
      FlagInputLayout plateInputField = rootView.findViewById(id);
      if (plateInputField == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.travelCardMessage;
      MTextView travelCardMessage = rootView.findViewById(id);
      if (travelCardMessage == null) {
        break missingId;
      }

      id = R.id.travelCardNumberTextInputField;
      MTextInputLayout travelCardNumberTextInputField = rootView.findViewById(id);
      if (travelCardNumberTextInputField == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new TravelCardActiveFragmentBinding((RelativeLayout) rootView,
          binding_floatingBottomButton, plateInputField, scrollView, binding_toolbar,
          travelCardMessage, travelCardNumberTextInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
