/*
 * Wraps the tutorial_post_payment_my_sessions_page layout and exposes its root and seven child
 * views, including an image view and the frame that holds it, as final fields. Inflating creates
 * the tree and passes it to bind. bind looks up each ID in turn and only builds an instance once
 * all seven are present. A missing ID ends in an exception naming it, so users of the fields never
 * need null checks.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialPostPaymentMySessionsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  /**
   * Looked up by its own ID from the root, independent of iconContainer; only the lookups in bind
   * and the layout determine how the two relate.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView textMySessions;

  @NonNull
  public final MTextView titleMySessions;

  /**
   * Private: bind is the only caller, and it passes views it has already found and cast, in the
   * same order as the parameters.
   */
  private TutorialPostPaymentMySessionsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull AppCompatImageView icon,
      @NonNull FrameLayout iconContainer, @NonNull LinearLayout indicatorContainer,
      @NonNull FrameLayout mapChoosersContainer, @NonNull MTextView textMySessions,
      @NonNull MTextView titleMySessions) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.textMySessions = textMySessions;
    this.titleMySessions = titleMySessions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPostPaymentMySessionsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPostPaymentMySessionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if any, supplies layout parameters, and
    // the attach is done by hand when the flag is set.
    View root = inflater.inflate(R.layout.tutorial_post_payment_my_sessions_page, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPostPaymentMySessionsPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with this ID, and each later one, is cast to the declared field type, so a view
      // of another class under the ID throws a ClassCastException instead of being reported as
      // missing.
      id = R.id.bottom_navigation_container;
      FrameLayout bottomNavigationContainer = (FrameLayout) rootView.findViewById(id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = (FrameLayout) rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.map_choosers_container;
      FrameLayout mapChoosersContainer = (FrameLayout) rootView.findViewById(id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.text_my_sessions;
      MTextView textMySessions = (MTextView) rootView.findViewById(id);
      if (textMySessions == null) {
        break missingId;
      }

      id = R.id.title_my_sessions;
      MTextView titleMySessions = (MTextView) rootView.findViewById(id);
      if (titleMySessions == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view; casting rootView here throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new TutorialPostPaymentMySessionsPageBinding((ConstraintLayout) rootView,
          bottomNavigationContainer, icon, iconContainer, indicatorContainer, mapChoosersContainer,
          textMySessions, titleMySessions);
    }
    // For example, if icon_container is missing, the bottom navigation and icon lookups succeed,
    // id then holds icon_container, and the message ends in that ID's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
