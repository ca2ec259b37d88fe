/*
 * Binds the fragment_addons layout: a LinearLayout root holding a recycler view plus three
 * included sub-layouts for the bottom button, header and toolbar. inflate builds the tree and
 * hands its root to bind. bind resolves the IDs in a fixed order, wraps each include in its nested
 * binding and fails on the first missing view. Callers that already hold the inflated root can
 * call bind directly.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class FragmentAddonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentAddonsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull HeaderBinding headerTextView,
      @NonNull RecyclerView recyclerView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonWithBackground = buttonWithBackground;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_addons, parent, false);
    // The inflater never attaches, so the returned view is this layout's root, which bind expects.
    // Attaching here with a null parent would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so the code after this block can name the one that failed. The
    // recycler view is stored directly, while the other three are wrapped in nested bindings.
    missingId: {
      id = R.id.button_with_background;
      View buttonWithBackground = rootView.findViewById(id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new FragmentAddonsBinding((LinearLayout) rootView, binding_buttonWithBackground,
          binding_headerTextView, recyclerView, binding_toolbar);
    }
    // Only reached by a break out of the block above; turns the failing ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
