/*
 * Inflates or wraps a layout whose root is a Toolbar holding one image view, imageToolbar. bind
 * finds that image by ID, throws a NullPointerException naming the ID if it is absent, and casts
 * the root to Toolbar.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class DefaultToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView imageToolbar;

  private DefaultToolbarBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageView imageToolbar) {
    this.rootView = rootView;
    this.imageToolbar = imageToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it happens below when
    // attachToParent is true, so a null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.default_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageToolbar;
      AppCompatImageView imageToolbar = rootView.findViewById(id);
      if (imageToolbar == null) {
        break missingId;
      }

      return new DefaultToolbarBinding((Toolbar) rootView, imageToolbar);
    }
    // Reached only through the break above; getResourceName turns the integer ID into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
