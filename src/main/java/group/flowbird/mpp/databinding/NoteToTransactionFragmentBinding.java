/*
 * Binds note_to_transaction_fragment: a note text input field plus four included sub-layouts, each
 * held as its own binding class (a header, a toolbar and two bottom buttons). inflate creates the
 * tree and hands the root to bind. bind checks five ids in turn and converts each included view
 * through its binding's bind method as soon as that view is found. The binding is built only when
 * every id was found; otherwise a NullPointerException names the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class NoteToTransactionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * noteEditDeleteButton and noteEditDoneButton share the BottomButtonBinding type but are
   * separate instances, bound from different ids.
   */
  @NonNull
  public final BottomButtonBinding noteEditDeleteButton;

  @NonNull
  public final BottomButtonBinding noteEditDoneButton;

  @NonNull
  public final MTextInputLayout noteTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private NoteToTransactionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBinding headerTextView,
      @NonNull BottomButtonBinding noteEditDeleteButton,
      @NonNull BottomButtonBinding noteEditDoneButton,
      @NonNull MTextInputLayout noteTextInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.noteEditDeleteButton = noteEditDeleteButton;
    this.noteEditDoneButton = noteEditDoneButton;
    this.noteTextInputField = noteTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteToTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteToTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.note_to_transaction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteToTransactionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header binding is built before the button ids are looked up, so an exception from
      // HeaderBinding.bind surfaces ahead of any check on later views.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.note_edit_delete_button;
      View noteEditDeleteButton = rootView.findViewById(id);
      if (noteEditDeleteButton == null) {
        break missingId;
      }
      BottomButtonBinding binding_noteEditDeleteButton = BottomButtonBinding.bind(noteEditDeleteButton);

      id = R.id.note_edit_done_button;
      View noteEditDoneButton = rootView.findViewById(id);
      if (noteEditDoneButton == null) {
        break missingId;
      }
      // Same conversion as for the delete button, applied to a different view, so the two fields
      // never share one included layout.
      BottomButtonBinding binding_noteEditDoneButton = BottomButtonBinding.bind(noteEditDoneButton);

      id = R.id.noteTextInputField;
      MTextInputLayout noteTextInputField = rootView.findViewById(id);
      if (noteTextInputField == null) {
        break missingId;
      }

      // If several views under the root carried this id, findViewById would return the first one
      // met in its depth-first search.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a RelativeLayout, the type that getRoot returns.
      return new NoteToTransactionFragmentBinding((RelativeLayout) rootView,
          binding_headerTextView, binding_noteEditDeleteButton, binding_noteEditDoneButton,
          noteTextInputField, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
