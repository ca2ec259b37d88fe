/*
 * Binds the dot loading view layout: inflate creates it and bind looks up a Guideline, a
 * RecyclerView named dotsView and the title MTextView inside the FrameLayout root, failing on the
 * first one missing. Callers get the three children as final fields and the root from getRoot.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * ViewBinding for R.layout.dot_loading_view
 */
public final class DotLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline centerHorizontal;

  @NonNull
  public final RecyclerView dotsView;

  @NonNull
  public final MTextView tvTitle;

  private DotLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline centerHorizontal, @NonNull RecyclerView dotsView,
      @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.centerHorizontal = centerHorizontal;
    this.dotsView = dotsView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dot_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order centerHorizontal, dotsView, tvTitle, and id is updated before each,
    // so the break leaves id on the first absent view.
    missingId: {
      id = R.id.centerHorizontal;
      Guideline centerHorizontal = rootView.findViewById(id);
      if (centerHorizontal == null) {
        break missingId;
      }

      id = R.id.dotsView;
      // findViewById returns the view typed by the assignment, so a view with this ID but another
      // class fails with ClassCastException rather than reaching the null check.
      RecyclerView dotsView = rootView.findViewById(id);
      if (dotsView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DotLoadingViewBinding((FrameLayout) rootView, centerHorizontal, dotsView,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
