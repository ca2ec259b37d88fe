/*
 * Binds the info message layout, whose ConstraintLayout root holds a checkbox, a button, a text
 * view and a NestedScrollView, exposing each as a final field. inflate creates the tree and passes
 * it to bind. bind checks the four child IDs one by one and builds the binding only when all of
 * them resolve. The root itself is exposed twice, through getRoot and rootMessageLinear.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class InfoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MCheckBox dontShowAgainCheckbox;

  @NonNull
  public final MButton gotItButton;

  @NonNull
  public final MTextView messageText;

  @NonNull
  public final ConstraintLayout rootMessageLinear;

  @NonNull
  public final NestedScrollView scrollMessage;

  private InfoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MCheckBox dontShowAgainCheckbox, @NonNull MButton gotItButton,
      @NonNull MTextView messageText, @NonNull ConstraintLayout rootMessageLinear,
      @NonNull NestedScrollView scrollMessage) {
    this.rootView = rootView;
    this.dontShowAgainCheckbox = dontShowAgainCheckbox;
    this.gotItButton = gotItButton;
    this.messageText = messageText;
    this.rootMessageLinear = rootMessageLinear;
    this.scrollMessage = scrollMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false to the inflater and attaches afterwards, so the parent only supplies
    // layout parameters; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: checkbox, button, text, then scroll view. With everything
      // but scroll_message present, the first three pass, id ends as R.id.scroll_message, and that
      // name goes into the exception.
      id = R.id.dont_show_again_checkbox;
      MCheckBox dontShowAgainCheckbox = rootView.findViewById(id);
      if (dontShowAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      MButton gotItButton = rootView.findViewById(id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      MTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // No lookup here: rootMessageLinear is the root view itself, cast to ConstraintLayout, so it
      // and getRoot() return the same object. A root of another type fails with ClassCastException
      // before the scroll view is checked.
      ConstraintLayout rootMessageLinear = (ConstraintLayout) rootView;

      id = R.id.scroll_message;
      NestedScrollView scrollMessage = rootView.findViewById(id);
      if (scrollMessage == null) {
        break missingId;
      }

      return new InfoMessageBinding((ConstraintLayout) rootView, dontShowAgainCheckbox, gotItButton,
          messageText, rootMessageLinear, scrollMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
