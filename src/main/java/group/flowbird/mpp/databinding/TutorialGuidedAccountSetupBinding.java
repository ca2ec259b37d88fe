/*
 * Binds the tutorial_guided_account_setup layout, rooted in a ConstraintLayout, to four typed
 * child views. inflate creates the tree from the layout and passes it to bind. bind checks each
 * required id in turn and either returns a holder with all four fields set or throws with the name
 * of the first missing id. getRoot hands back the root view so the caller can place it on screen.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialGuidedAccountSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView text;

  @NonNull
  public final MTextView titleGas;

  private TutorialGuidedAccountSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull FrameLayout mapChoosersContainer,
      @NonNull MTextView text, @NonNull MTextView titleGas) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.text = text;
    this.titleGas = titleGas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the returned root is not
    // attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tutorial_guided_account_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A null result from any lookup breaks to the throw below, skipping the return; id then still
    // holds the id that failed.
    missingId: {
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

      // findViewById searches the root and all of its descendants, so a plain id like text matches
      // the first view with that id anywhere in this tree.
      id = R.id.text;
      MTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_gas;
      MTextView titleGas = rootView.findViewById(id);
      if (titleGas == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new TutorialGuidedAccountSetupBinding((ConstraintLayout) rootView, indicatorContainer,
          mapChoosersContainer, text, titleGas);
    }
    // The resource name is looked up only on failure, to name the missing view in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
