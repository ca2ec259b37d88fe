/*
 * Wraps the account setup activity layout, a RelativeLayout root holding a step bar, a header
 * toolbar, a content frame, a bottom area, a setup account link text and an included snackbar
 * container. Inflation goes through the inflate overloads into bind, which resolves each part by
 * id and hands the included snackbar container to SnackbarContainerLayoutBinding.bind. The
 * instance exists only after every lookup succeeds, so its fields are never null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.AccountSetupStepBar;
import group.flowbird.mpp.views.HeaderToolbar;

public final class ActivityAccountSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccountSetupStepBar accountSetupStepBar;

  @NonNull
  public final LinearLayout bottomGAS;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HeaderToolbar headerToolbar;

  @NonNull
  public final MTextView setupAccountLink;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  private ActivityAccountSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountSetupStepBar accountSetupStepBar, @NonNull LinearLayout bottomGAS,
      @NonNull RelativeLayout container, @NonNull FrameLayout contentFrame,
      @NonNull HeaderToolbar headerToolbar, @NonNull MTextView setupAccountLink,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer) {
    this.rootView = rootView;
    this.accountSetupStepBar = accountSetupStepBar;
    this.bottomGAS = bottomGAS;
    this.container = container;
    this.contentFrame = contentFrame;
    this.headerToolbar = headerToolbar;
    this.setupAccountLink = setupAccountLink;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout parameters, and attaching is done by the
    // addView below, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_account_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetupBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountSetupStepBar;
      AccountSetupStepBar accountSetupStepBar = rootView.findViewById(id);
      if (accountSetupStepBar == null) {
        break missingId;
      }

      id = R.id.bottomGAS;
      LinearLayout bottomGAS = rootView.findViewById(id);
      if (bottomGAS == null) {
        break missingId;
      }

      // container is the root view itself, so it needs no lookup and does not change id. A missing
      // view can therefore be reported for every field except this one, and container and getRoot
      // return the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.headerToolbar;
      HeaderToolbar headerToolbar = rootView.findViewById(id);
      if (headerToolbar == null) {
        break missingId;
      }

      id = R.id.setupAccountLink;
      MTextView setupAccountLink = rootView.findViewById(id);
      if (setupAccountLink == null) {
        break missingId;
      }

      // The snackbar container is found as a plain view and then wrapped. If it is absent, id
      // holds R.id.snackbarContainer and the error names that entry rather than anything inside
      // the included layout.
      id = R.id.snackbarContainer;
      View snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding bindingSnackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      // The RelativeLayout cast on the root must succeed here as well as for container above. A
      // root of another type fails at that earlier cast first.
      return new ActivityAccountSetupBinding((RelativeLayout) rootView, accountSetupStepBar,
          bottomGAS, container, contentFrame, headerToolbar, setupAccountLink,
          bindingSnackbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
