/*
 * Binds the tutorial_text layout, whose root is itself a single MTextView with no child views to
 * look up. getRoot is the only access to that text view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialTextBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private TutorialTextBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTextBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is what rejects a null root with a named
    // exception instead of letting it pass into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an MTextView; any other view type throws a ClassCastException here.
    return new TutorialTextBinding((MTextView) rootView);
  }
}
