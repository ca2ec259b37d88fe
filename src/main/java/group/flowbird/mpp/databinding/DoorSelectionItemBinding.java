/*
 * Binds the door selection item layout, whose root is a single MMaterialButtonToggle; mbDoor and
 * getRoot return that same button, so callers can use either name for the one view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.MMaterialButtonToggle;

/**
 * ViewBinding for R.layout.door_selection_item
 */
public final class DoorSelectionItemBinding implements ViewBinding {
  @NonNull
  private final MMaterialButtonToggle rootView;

  @NonNull
  public final MMaterialButtonToggle mbDoor;

  private DoorSelectionItemBinding(@NonNull MMaterialButtonToggle rootView,
      @NonNull MMaterialButtonToggle mbDoor) {
    this.rootView = rootView;
    this.mbDoor = mbDoor;
  }

  @Override
  @NonNull
  public MMaterialButtonToggle getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching so the return value is the toggle itself;
    // attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.door_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorSelectionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be an MMaterialButtonToggle; anything else throws
    // ClassCastException.
    MMaterialButtonToggle mbDoor = (MMaterialButtonToggle) rootView;

    return new DoorSelectionItemBinding((MMaterialButtonToggle) rootView, mbDoor);
  }
}
