/*
 * Binds the bottom_sheet_scroll_layout layout, a LinearLayout root with a header section, a
 * ScrollView and a LinearLayout top bar container. The header is exposed as a nested
 * BottomSheetHeadBinding rather than a raw view. inflate builds the tree and hands it to bind.
 * bind checks the three children in order and either returns a full instance or throws naming the
 * first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BottomSheetScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by passing the view with id header to BottomSheetHeadBinding.bind, so its fields reach
   * the views inside that section.
   */
  @NonNull
  public final BottomSheetHeadBinding header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout topBarContainer;

  private BottomSheetScrollLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetHeadBinding header, @NonNull ScrollView scrollView,
      @NonNull LinearLayout topBarContainer) {
    this.rootView = rootView;
    this.header = header;
    this.scrollView = scrollView;
    this.topBarContainer = topBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below does the attaching and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header is found and before scrollView is searched for,
      // so a failure inside it ends this bind before the remaining checks.
      BottomSheetHeadBinding binding_header = BottomSheetHeadBinding.bind(header);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      return new BottomSheetScrollLayoutBinding((LinearLayout) rootView, binding_header, scrollView,
          topBarContainer);
    }
    // For example, if only top_bar_container is missing, header and scrollView are resolved first
    // and the message names top_bar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
