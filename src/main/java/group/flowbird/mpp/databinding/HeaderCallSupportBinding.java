/*
 * Binds the header_call_support layout: a LinearLayout root that doubles as the header field, a
 * nested divider wrapped in DividerBinding, and an MTextView title. inflate inflates the layout
 * and calls bind. bind finds the divider and the text view by id and builds the instance. If
 * either is missing, bind throws with that view's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HeaderCallSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DividerBinding dividerTop;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final MTextView headerTextView;

  private HeaderCallSupportBinding(@NonNull LinearLayout rootView, @NonNull DividerBinding dividerTop,
      @NonNull LinearLayout header, @NonNull MTextView headerTextView) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.header = header;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCallSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCallSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.header_call_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCallSupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The divider is searched for first. If it and headerTextView are both absent, only
      // dividerTop is reported.
      id = R.id.dividerTop;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }
      // The found divider view is wrapped by DividerBinding.bind. Any exception from that call
      // passes straight out instead of the missing-id message.
      DividerBinding binding_dividerTop = DividerBinding.bind(dividerTop);

      // The root is used as header without a lookup. It throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.headerTextView;
      MTextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      return new HeaderCallSupportBinding((LinearLayout) rootView, binding_dividerTop, header,
          headerTextView);
    }
    // For example, a missing headerTextView gives a message ending in id/headerTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
