/*
 * Binds the tutorial_my_sessions_page layout, rooted in a ConstraintLayout, to seven typed child
 * views, including an MButton and an AppCompatImageView. inflate builds the view tree from the
 * layout and calls bind. bind resolves each required id in a fixed order and, when all seven are
 * present, stores them through the private constructor. If any lookup returns null, bind throws
 * instead, naming that id. getRoot returns the ConstraintLayout that was handed to bind.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialMySessionsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final MButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView textMySessions;

  @NonNull
  public final MTextView titleMySessions;

  /**
   * This constructor is reached only from bind, after every argument has been checked against
   * null.
   */
  private TutorialMySessionsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull MButton button,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout indicatorContainer,
      @NonNull FrameLayout mapChoosersContainer, @NonNull MTextView textMySessions,
      @NonNull MTextView titleMySessions) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.button = button;
    this.icon = icon;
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
  public static TutorialMySessionsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root's layout parameters are not resolved
    // against a container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialMySessionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the attachToParent flag; attaching by hand below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tutorial_my_sessions_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialMySessionsPageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Breaking out of this block is the only way to reach the throw. Because lookups stop at the
    // first null, a layout missing both button and icon reports button, which is checked earlier.
    missingId: {
      id = R.id.bottom_navigation_container;
      FrameLayout bottomNavigationContainer = rootView.findViewById(id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      // The generic findViewById infers MButton from the declared type; if a view with this id
      // exists but has another class, the assignment fails with a ClassCastException rather than a
      // null.
      id = R.id.button;
      MButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.map_choosers_container;
      FrameLayout mapChoosersContainer = rootView.findViewById(id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.text_my_sessions;
      MTextView textMySessions = rootView.findViewById(id);
      if (textMySessions == null) {
        break missingId;
      }

      id = R.id.title_my_sessions;
      MTextView titleMySessions = rootView.findViewById(id);
      if (titleMySessions == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's outermost element must be one.
      return new TutorialMySessionsPageBinding((ConstraintLayout) rootView,
          bottomNavigationContainer, button, icon, indicatorContainer, mapChoosersContainer,
          textMySessions, titleMySessions);
    }
    // The failing integer id is converted to its full resource name so the exception identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
