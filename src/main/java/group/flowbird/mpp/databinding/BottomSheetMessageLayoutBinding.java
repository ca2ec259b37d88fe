/*
 * Binds the bottom_sheet_message_layout layout, a FrameLayout root with one text view. inflate
 * builds the tree and passes it to bind. bind finds that single child by id and either returns the
 * binding or throws naming the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView notMobileGarageInfoMessage;

  /**
   * The constructor is private, so instances come only from bind, after the child has been found.
   */
  private BottomSheetMessageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView notMobileGarageInfoMessage) {
    this.rootView = rootView;
    this.notMobileGarageInfoMessage = notMobileGarageInfoMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the only required child. If it is absent, the block breaks straight to the throw
      // and the message names notMobileGarageInfoMessage.
      id = R.id.notMobileGarageInfoMessage;
      MTextView notMobileGarageInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (notMobileGarageInfoMessage == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a FrameLayout throws
      // ClassCastException here even after the child was found.
      return new BottomSheetMessageLayoutBinding((FrameLayout) rootView,
          notMobileGarageInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
