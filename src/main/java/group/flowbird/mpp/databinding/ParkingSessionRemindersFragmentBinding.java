/*
 * Binds the parking_session_reminders_fragment layout: a tab strip, a toolbar held as a nested
 * DefaultToolbarBinding, and a ViewPager2, all inside a LinearLayout root. Callers inflate the
 * layout or pass an existing view to bind, which resolves tabLayout, toolbar and viewPager in that
 * order and throws on the first one missing. Any later pairing of tabs and pager pages happens
 * outside this binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;

/**
 * A view binding class for the parking_session_reminders_fragment layout.
 */
public final class ParkingSessionRemindersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ParkingSessionRemindersFragmentBinding(@NonNull LinearLayout root,
      @NonNull TabLayout tabLayout, @NonNull DefaultToolbarBinding toolbar,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParkingSessionRemindersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingSessionRemindersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parking_session_reminders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingSessionRemindersFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run tabLayout, toolbar, viewPager, so when several views are missing, the
      // exception names the earliest in this order.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is exposed as its own binding built from the found view, so callers reach its
      // children through toolbar rather than through this class.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView assumes a LinearLayout root; a different root type throws
      // ClassCastException rather than the missing-view exception.
      return new ParkingSessionRemindersFragmentBinding((LinearLayout) rootView, tabLayout,
          binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
