/*
 * Binds the code-entry widget layout: a FrameLayout root holding a LinearLayout wrapper, a
 * HorizontalScrollView and an EditText named editCodeReal. inflate produces the view tree and
 * delegates to bind, which resolves the three children by ID in a fixed order and throws, naming
 * the first one not found. All references are final and set once, so a binding stays tied to the
 * view tree it was built from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class LayoutCodeEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout codeWrapperLayout;

  @NonNull
  public final HorizontalScrollView codeWrapperScrollView;

  @NonNull
  public final EditText editCodeReal;

  private LayoutCodeEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout codeWrapperLayout,
      @NonNull HorizontalScrollView codeWrapperScrollView, @NonNull EditText editCodeReal) {
    this.rootView = rootView;
    this.codeWrapperLayout = codeWrapperLayout;
    this.codeWrapperScrollView = codeWrapperScrollView;
    this.editCodeReal = editCodeReal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Passing false here and attaching with addView
    // keeps the view from being added twice, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_code_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is wrapper layout, then scroll view, then edit text; a break leaves id on the
    // failing ID, so the message after the block names it.
    missingId: {
      id = R.id.code_wrapper_layout;
      LinearLayout codeWrapperLayout = (LinearLayout) rootView.findViewById(id);
      if (codeWrapperLayout == null) {
        break missingId;
      }

      id = R.id.code_wrapper_scroll_view;
      HorizontalScrollView codeWrapperScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (codeWrapperScrollView == null) {
        break missingId;
      }

      id = R.id.editCodeReal;
      EditText editCodeReal = (EditText) rootView.findViewById(id);
      if (editCodeReal == null) {
        break missingId;
      }

      return new LayoutCodeEditTextBinding((FrameLayout) rootView, codeWrapperLayout,
          codeWrapperScrollView, editCodeReal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
