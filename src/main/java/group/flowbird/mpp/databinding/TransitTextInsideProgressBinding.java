/*
 * Binds the transit_text_inside_progress layout: a FrameLayout root holding a ProgressBar and two
 * MTextView children. Both inflate overloads go through bind, so they share the same id checks,
 * done in the order progress, progress_text, progress_view_info. The first id that cannot be found
 * among the root's children ends binding with a NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTextInsideProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MTextView progressText;

  @NonNull
  public final MTextView progressViewInfo;

  private TransitTextInsideProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull MTextView progressText,
      @NonNull MTextView progressViewInfo) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressText = progressText;
    this.progressViewInfo = progressViewInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTextInsideProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTextInsideProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than
    // parent. Attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.transit_text_inside_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTextInsideProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      MTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_view_info;
      MTextView progressViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressViewInfo == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type makes this cast throw
      // ClassCastException, after all three children were already found.
      return new TransitTextInsideProgressBinding((FrameLayout) rootView, progress, progressText,
          progressViewInfo);
    }
    // Reached only through break, with id set to the last id assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
