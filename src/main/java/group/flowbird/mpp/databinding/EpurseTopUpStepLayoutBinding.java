/*
 * Wraps a layout whose root is itself a single `MTextView`, with no children looked up. `inflate`
 * builds it from `R.layout.epurse_top_up_step_layout`, and `bind` only checks and casts the root.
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

import java.util.Objects;

public final class EpurseTopUpStepLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private EpurseTopUpStepLayoutBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation still resolves the root's layout params against `parent` when one is
    // given.
    View root = inflater.inflate(R.layout.epurse_top_up_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding bind(@NonNull View rootView) {
    // A null root throws `NullPointerException` with message "rootView". A root of any other type
    // fails the cast on the next line.
    Objects.requireNonNull(rootView, "rootView");

    return new EpurseTopUpStepLayoutBinding((MTextView) rootView);
  }
}
