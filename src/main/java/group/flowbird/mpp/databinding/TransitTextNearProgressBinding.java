/*
 * Binds the transit_text_near_progress layout: a ConstraintLayout root with a Guideline, a
 * ProgressBar and two MTextView children. The inflate overloads build the view tree and pass its
 * root to bind. bind resolves the four ids one by one and constructs the binding only when all are
 * found. Because the Guideline is one of the required ids, a layout without it fails to bind even
 * when the other three views exist.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTextNearProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MTextView progressText;

  @NonNull
  public final MTextView progressViewInfo;

  private TransitTextNearProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ProgressBar progress, @NonNull MTextView progressText,
      @NonNull MTextView progressViewInfo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.progress = progress;
    this.progressText = progressText;
    this.progressViewInfo = progressViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTextNearProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTextNearProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false, as in the one-argument overload. The
    // inflated root then gets no layout parameters derived from a parent.
    View root = inflater.inflate(R.layout.transit_text_near_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTextNearProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in declaration order, so if both guideline and progress are missing, only
    // guideline is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      return new TransitTextNearProgressBinding((ConstraintLayout) rootView, guideline, progress,
          progressText, progressViewInfo);
    }
    // The message joins the fixed prefix with the full resource name of the missing id. For
    // example, the name ends in id/progress_text when only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
