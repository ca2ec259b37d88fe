/*
 * Gives typed access to the views of the web_details_alert_dialog layout: an AppCompatImageView
 * icon, an MTextView title and a HandleNoTouchWebView, all under a LinearLayout root. Callers
 * either inflate the layout through one of the inflate overloads, which then hand the tree to
 * bind, or pass an already inflated tree straight to bind. Either way, a binding is returned only
 * when all three views were found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.map.HandleNoTouchWebView;
import group.flowbird.mpp.translation.model.MTextView;

public final class WebDetailsAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView title;

  @NonNull
  public final HandleNoTouchWebView webView;

  private WebDetailsAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull MTextView title, @NonNull HandleNoTouchWebView webView) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebDetailsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebDetailsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only for layout parameters, and
    // attaching is done by hand below. Setting attachToParent with a null parent therefore fails
    // with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.web_details_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebDetailsAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a view is missing, the break leaves the
    // block with id naming that view, and the code after the block reports it. A view of the wrong
    // class fails at its cast instead.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = (MTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      HandleNoTouchWebView webView = (HandleNoTouchWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new WebDetailsAlertDialogBinding((LinearLayout) rootView, icon, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
