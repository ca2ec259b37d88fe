/*
 * Binds the transaction_note_view layout, giving typed access to its two MTextViews, tvNote and
 * tvNoteAction, under a LinearLayout root. Either inflate overload builds the view tree and passes
 * its root to bind. bind requires both children and throws a NullPointerException naming the first
 * one it fails to find.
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

public final class TransactionNoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView tvNote;

  @NonNull
  public final MTextView tvNoteAction;

  private TransactionNoteViewBinding(@NonNull LinearLayout rootView, @NonNull MTextView tvNote,
      @NonNull MTextView tvNoteAction) {
    this.rootView = rootView;
    this.tvNote = tvNote;
    this.tvNoteAction = tvNoteAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so LayoutInflater returns the layout root rather than parent. With
   * attachToParent true, parent must be non-null, because the root is added to it directly.
   */
  @NonNull
  public static TransactionNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvNote is checked before tvNoteAction, so when both are absent the message names only tvNote.
   */
  @NonNull
  public static TransactionNoteViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvNote;
      MTextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteAction;
      MTextView tvNoteAction = rootView.findViewById(id);
      if (tvNoteAction == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TransactionNoteViewBinding((LinearLayout) rootView, tvNote, tvNoteAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
