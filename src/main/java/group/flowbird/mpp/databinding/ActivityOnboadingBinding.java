/*
 * Binds the activity_onboading layout: a ConstraintLayout root with a close button, a tab layout,
 * a plain view and a view pager. inflate creates the tree and hands it to bind. bind collects the
 * four children by id and constructs the binding only once each one is found. The first missing
 * child ends the labelled block and becomes a NullPointerException carrying that child's resource
 * name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;

public final class ActivityOnboadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed only as View, so widget-specific calls on it need a cast by the caller.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewpager;

  private ActivityOnboadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TabLayout tabLayout, @NonNull View view,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.view = view;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before searching, so the failure path reports the right view. For
      // example, with closeButton found and tabLayout absent, the break happens with id equal to
      // R.id.tabLayout, the message names tabLayout, and view and viewpager are never searched.
      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // findViewById casts to the assigned type, so a view with this id that is not a ViewPager
      // throws ClassCastException here instead of taking the missing-id path.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed.
      return new ActivityOnboadingBinding((ConstraintLayout) rootView, closeButton, tabLayout,
          view, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
