/*
 * Holds direct references to the views of the product fragment layout, so callers avoid repeated
 * id lookups. inflate builds the view tree from the layout and hands it to bind. bind finds each
 * required child by id, wraps the two included sub-layouts in their own binding objects, and
 * passes everything to the private constructor. An instance is only obtained through bind or
 * inflate, and its references stay fixed for its lifetime.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for an included sub-layout rather than a raw view; bind builds it from the view found
   * under this id, and that layout's own children are reached through it.
   */
  @NonNull
  public final PayByAdvanceLayoutBinding incPayByAdvance;

  @NonNull
  public final FrameLayout nestedFragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentProductBinding(@NonNull LinearLayout rootView,
      @NonNull PayByAdvanceLayoutBinding incPayByAdvance,
      @NonNull FrameLayout nestedFragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.incPayByAdvance = incPayByAdvance;
    this.nestedFragmentContainer = nestedFragmentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout parameters suited to it;
   * attaching is done separately below. When attachToParent is true, parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a LinearLayout; any other
   * root type fails with a ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.incPayByAdvance;
      View incPayByAdvance = rootView.findViewById(id);
      if (incPayByAdvance == null) {
        break missingId;
      }
      PayByAdvanceLayoutBinding binding_incPayByAdvance = PayByAdvanceLayoutBinding.bind(incPayByAdvance);

      id = R.id.nested_fragment_container;
      FrameLayout nestedFragmentContainer = rootView.findViewById(id);
      if (nestedFragmentContainer == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if tab_layout and toolbar are both absent, the exception
      // names only tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new FragmentProductBinding((LinearLayout) rootView, binding_incPayByAdvance,
          nestedFragmentContainer, tabLayout, binding_toolbar);
    }
    // Turns the numeric id into its resource name, so the message points to the layout entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
