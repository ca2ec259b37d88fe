/*
 * Binds the main-button bottom sheet layout, whose only required child is a button, to a typed
 * holder. inflate loads the layout detached, adds it to the parent only on request, and delegates
 * to bind. bind needs the root to be a FrameLayout and throws a NullPointerException naming the
 * resource if the button ID is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.MMaterialButton;

public final class BottomSheetMainButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MMaterialButton bottomSheetButton;

  private BottomSheetMainButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MMaterialButton bottomSheetButton) {
    this.rootView = rootView;
    this.bottomSheetButton = bottomSheetButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_main_button_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding bind(@NonNull View rootView) {
    // With a single required view, the absent-ID check is done inline instead of through a labeled
    // block.
    int id = R.id.bottom_sheet_button;
    MMaterialButton bottomSheetButton = rootView.findViewById(id);
    if (bottomSheetButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BottomSheetMainButtonLayoutBinding((FrameLayout) rootView, bottomSheetButton);
  }
}
