/*
 * Gives typed access to the views of the eula layout. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up each required child by id and stops at the
 * first one that is missing, throwing a NullPointerException that names it. If every child is
 * found, it returns an instance whose final fields never change. bind can also be called directly
 * on a tree inflated elsewhere, provided its root is a LinearLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.HeaderToolbar;

public final class EulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton acceptButton;

  @NonNull
  public final WebView cguWebView;

  /**
   * Not looked up by id: bind passes the root view itself here, so this field and getRoot() are
   * the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderToolbar headerToolbar;

  @NonNull
  public final ProgressBar progressBar;

  private EulaBinding(@NonNull LinearLayout rootView, @NonNull MButton acceptButton,
      @NonNull WebView cguWebView, @NonNull LinearLayout container,
      @NonNull HeaderToolbar headerToolbar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cguWebView = cguWebView;
    this.container = container;
    this.headerToolbar = headerToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EulaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the call returns the inflated root rather than the parent. A
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.eula, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.acceptButton;
      MButton acceptButton = (MButton) rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cguWebView;
      WebView cguWebView = (WebView) rootView.findViewById(id);
      if (cguWebView == null) {
        break missingId;
      }

      // The root doubles as container, so this cast throws ClassCastException when the root is not
      // a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerToolbar;
      HeaderToolbar headerToolbar = (HeaderToolbar) rootView.findViewById(id);
      if (headerToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new EulaBinding((LinearLayout) rootView, acceptButton, cguWebView, container,
          headerToolbar, progressBar);
    }
    // id still holds the lookup that failed. If progressBar is absent, for example, the message
    // ends with its resource name in package:id/progressBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
