/*
 * Wraps the recycler text separator layout, whose root is itself an MTextView. The binding
 * therefore holds no child views, only the root. inflate inflates the layout and passes it to
 * bind, which checks for null and casts.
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

public final class RecyclerTextSeparatorBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private RecyclerTextSeparatorBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTextSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTextSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_text_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextSeparatorBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a null root. This check throws NullPointerException
    // with the message "rootView" instead, so getRoot never returns null.
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the layout's root is not an MTextView.
    return new RecyclerTextSeparatorBinding((MTextView) rootView);
  }
}
