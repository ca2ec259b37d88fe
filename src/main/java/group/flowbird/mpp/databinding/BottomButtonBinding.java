/*
 * Binds the bottom button layout: a FrameLayout root wrapping one MButton. bind looks up the
 * button, then reuses the root itself as buttonBackground. As a result buttonBackground and
 * getRoot() return the same object, and a change made through either one, such as background or
 * visibility, applies to that single view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class BottomButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MButton button;

  @NonNull
  public final FrameLayout buttonBackground;

  private BottomButtonBinding(@NonNull FrameLayout rootView, @NonNull MButton button,
      @NonNull FrameLayout buttonBackground) {
    this.rootView = rootView;
    this.button = button;
    this.buttonBackground = buttonBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.button;
      MButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // No lookup happens for the background: the root is cast directly, so this step cannot fail
      // on a missing ID, and only a root that is not a FrameLayout throws here, as a
      // ClassCastException.
      FrameLayout buttonBackground = (FrameLayout) rootView;

      return new BottomButtonBinding((FrameLayout) rootView, button, buttonBackground);
    }
    // Only the button lookup assigns id, so this message can only ever name the button resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
