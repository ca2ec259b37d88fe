/*
 * Wraps the transfolio_body_services layout, a ConstraintLayout with a button, a description and a
 * title, in typed fields. bind looks the three children up by id and breaks to a
 * NullPointerException carrying the resource name of the first absent id; otherwise it constructs
 * the binding. inflate also goes through bind. TransfolioAuthorizationFragmentBinding calls bind
 * on its included body view, so this class serves both a standalone layout and a nested section.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class TransfolioBodyServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MButton transfolioButton;

  @NonNull
  public final MTextView transfolioDescription;

  @NonNull
  public final MTextView transfolioTitle;

  private TransfolioBodyServicesBinding(@NonNull ConstraintLayout root,
      @NonNull MButton transfolioButton, @NonNull MTextView transfolioDescription,
      @NonNull MTextView transfolioTitle) {
    this.root = root;
    this.transfolioButton = transfolioButton;
    this.transfolioDescription = transfolioDescription;
    this.transfolioTitle = transfolioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransfolioBodyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfolioBodyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes the inflater return the ConstraintLayout root itself, which bind casts;
    // parent.addView attaches it afterwards if asked.
    View root = inflater.inflate(R.layout.transfolio_body_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfolioBodyServicesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // transfolio_button is checked before transfolio_description and transfolio_title, so a layout
    // lacking both the button and the title reports transfolio_button.
    missingId: {
      id = R.id.transfolio_button;
      MButton transfolioButton = ViewBindings.findChildViewById(rootView, id);
      if (transfolioButton == null) {
        break missingId;
      }

      id = R.id.transfolio_description;
      MTextView transfolioDescription = ViewBindings.findChildViewById(rootView, id);
      if (transfolioDescription == null) {
        break missingId;
      }

      id = R.id.transfolio_title;
      MTextView transfolioTitle = ViewBindings.findChildViewById(rootView, id);
      if (transfolioTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException for any other root type.
      return new TransfolioBodyServicesBinding((ConstraintLayout) rootView, transfolioButton,
          transfolioDescription, transfolioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
