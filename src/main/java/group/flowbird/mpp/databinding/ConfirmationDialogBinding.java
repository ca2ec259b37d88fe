/*
 * Gives typed access to the views of the confirmation_dialog layout, whose root is a ScrollView.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up nine
 * required children by ID, in a fixed order, and stops at the first one it cannot find. An
 * instance exists only when every lookup succeeds; otherwise bind throws a NullPointerException
 * that names the missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.TransactionNoteView;

public final class ConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addBookmarkButton;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final MTextView summaryDetailsText;

  @NonNull
  public final MTextView summaryFeedbackMessage;

  @NonNull
  public final MTextView summaryFeedbackThanks;

  @NonNull
  public final MTextView summaryFeedbackTitle;

  @NonNull
  public final MButton summaryFinishButton;

  @NonNull
  public final TransactionNoteView ticketNoteField;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ConfirmationDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addBookmarkButton, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatImageView logoView, @NonNull MTextView summaryDetailsText,
      @NonNull MTextView summaryFeedbackMessage, @NonNull MTextView summaryFeedbackThanks,
      @NonNull MTextView summaryFeedbackTitle, @NonNull MButton summaryFinishButton,
      @NonNull TransactionNoteView ticketNoteField) {
    this.rootView = rootView;
    this.addBookmarkButton = addBookmarkButton;
    this.iconImageView = iconImageView;
    this.logoView = logoView;
    this.summaryDetailsText = summaryDetailsText;
    this.summaryFeedbackMessage = summaryFeedbackMessage;
    this.summaryFeedbackThanks = summaryFeedbackThanks;
    this.summaryFeedbackTitle = summaryFeedbackTitle;
    this.summaryFinishButton = summaryFinishButton;
    this.ticketNoteField = ticketNoteField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching, so the parent still supplies
    // layout params while the attach happens explicitly below; bind then sees the same root either
    // way.
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView would otherwise throw
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below.
    missingId: {
      id = R.id.add_bookmark_button;
      LinearLayout addBookmarkButton = rootView.findViewById(id);
      if (addBookmarkButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.logoView;
      AppCompatImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.summary_details_text;
      MTextView summaryDetailsText = rootView.findViewById(id);
      if (summaryDetailsText == null) {
        break missingId;
      }

      id = R.id.summary_feedback_message;
      MTextView summaryFeedbackMessage = rootView.findViewById(id);
      if (summaryFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.summary_feedback_thanks;
      MTextView summaryFeedbackThanks = rootView.findViewById(id);
      if (summaryFeedbackThanks == null) {
        break missingId;
      }

      id = R.id.summary_feedback_title;
      MTextView summaryFeedbackTitle = rootView.findViewById(id);
      if (summaryFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.summary_finish_button;
      MButton summaryFinishButton = rootView.findViewById(id);
      if (summaryFinishButton == null) {
        break missingId;
      }

      id = R.id.ticketNoteField;
      TransactionNoteView ticketNoteField = rootView.findViewById(id);
      if (ticketNoteField == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ScrollView.
      return new ConfirmationDialogBinding((ScrollView) rootView, addBookmarkButton, iconImageView,
          logoView, summaryDetailsText, summaryFeedbackMessage, summaryFeedbackThanks,
          summaryFeedbackTitle, summaryFinishButton, ticketNoteField);
    }
    // getResourceName turns the numeric ID into its full resource name (package:id/entry), so a
    // missing summary_finish_button is reported by that entry name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
