/*
 * Binds the toolbar_and_compose_view_layout layout: a LinearLayout root holding a ComposeView and
 * an included toolbar. bind finds the ComposeView, then finds the toolbar view and wraps it in its
 * own DefaultToolbarBinding, so callers reach the toolbar's children through that nested binding.
 * A missing compose_content or toolbar id ends in a NullPointerException that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

@SuppressWarnings("all")
public final class ToolbarAndComposeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ComposeView composeContent;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ToolbarAndComposeViewLayoutBinding(@NonNull LinearLayout root,
      @NonNull ComposeView composeContent, @NonNull DefaultToolbarBinding toolbar) {
    this.root = root;
    this.composeContent = composeContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarAndComposeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAndComposeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root for bind; a requested attachment
    // is done afterwards with parent.addView.
    View root = inflater.inflate(R.layout.toolbar_and_compose_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAndComposeViewLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.compose_content;
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only DefaultToolbarBinding.bind needs its concrete type.
      // This null check covers the included toolbar itself, and the checks on views inside it are
      // delegated to that bind call.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after both ids were found, so a missing compose_content is reported before the
      // toolbar is ever bound.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ToolbarAndComposeViewLayoutBinding((LinearLayout) rootView, composeContent,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
