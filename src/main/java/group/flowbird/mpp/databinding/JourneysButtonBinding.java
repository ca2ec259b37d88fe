/*
 * Binds the journeys button: a LinearLayout root holding a text label and an icon, with the root
 * itself exposed as journeysButton. bind looks up the label and icon by ID, reuses the root for
 * journeysButton and constructs the binding; inflate creates the view and defers to bind.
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
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class JourneysButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView journeyButtonText;

  /**
   * Same object as the root returned by getRoot, exposed under its own name.
   */
  @NonNull
  public final LinearLayout journeysButton;

  @NonNull
  public final AppCompatImageView journeysButtonIcon;

  private JourneysButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView journeyButtonText, @NonNull LinearLayout journeysButton,
      @NonNull AppCompatImageView journeysButtonIcon) {
    this.rootView = rootView;
    this.journeyButtonText = journeyButtonText;
    this.journeysButton = journeysButton;
    this.journeysButtonIcon = journeysButtonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneysButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneysButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; addView attaches separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.journeys_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneysButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.journey_button_text;
      MTextView journeyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (journeyButtonText == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never be missing; id stays
      // R.id.journey_button_text across this step.
      LinearLayout journeysButton = (LinearLayout) rootView;

      id = R.id.journeys_button_icon;
      AppCompatImageView journeysButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (journeysButtonIcon == null) {
        break missingId;
      }

      return new JourneysButtonBinding((LinearLayout) rootView, journeyButtonText, journeysButton,
          journeysButtonIcon);
    }
    // Reports whichever of journey_button_text or journeys_button_icon was absent, checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
