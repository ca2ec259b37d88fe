/*
 * Binds a layout with a RelativeLayout root holding a button, several images and text views, a
 * content container and an included bottom-button layout, each exposed as a typed field. inflate
 * builds the tree without attaching, adds it to the parent on request, then calls bind. bind
 * resolves eleven ids in a fixed order, wraps the included layout in FloatingBottomButtonBinding,
 * and throws naming the first missing id. The private constructor is reached only after every
 * lookup succeeds.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class MessageSentFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton btnOpenMailApp;

  /**
   * Unlike the other fields this holds a binding, not a view; the button's own views are reached
   * through it.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final AppCompatImageView ivBackHeader;

  @NonNull
  public final AppCompatImageView ivMessageSentLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MTextView tvBodyMessageBelow;

  @NonNull
  public final MTextView tvBodyMessageSent;

  @NonNull
  public final MTextView tvBottomMessageSent;

  @NonNull
  public final MTextView tvResendMessage;

  @NonNull
  public final MTextView tvTitleMessageSent;

  /**
   * Private, so instances come only from bind, after all eleven lookups returned non-null views.
   */
  private MessageSentFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnOpenMailApp, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull AppCompatImageView ivBackHeader, @NonNull AppCompatImageView ivMessageSentLogo,
      @NonNull LinearLayout lnlContent, @NonNull AppCompatImageView logo,
      @NonNull MTextView tvBodyMessageBelow, @NonNull MTextView tvBodyMessageSent,
      @NonNull MTextView tvBottomMessageSent, @NonNull MTextView tvResendMessage,
      @NonNull MTextView tvTitleMessageSent) {
    this.rootView = rootView;
    this.btnOpenMailApp = btnOpenMailApp;
    this.floatingBottomButton = floatingBottomButton;
    this.ivBackHeader = ivBackHeader;
    this.ivMessageSentLogo = ivMessageSentLogo;
    this.lnlContent = lnlContent;
    this.logo = logo;
    this.tvBodyMessageBelow = tvBodyMessageBelow;
    this.tvBodyMessageSent = tvBodyMessageSent;
    this.tvBottomMessageSent = tvBottomMessageSent;
    this.tvResendMessage = tvResendMessage;
    this.tvTitleMessageSent = tvTitleMessageSent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.message_sent_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order matters for error reporting: btnOpenMailApp is checked first, so if it and any later
    // view are absent, only btnOpenMailApp is named.
    missingId: {
      id = R.id.btnOpenMailApp;
      MButton btnOpenMailApp = rootView.findViewById(id);
      if (btnOpenMailApp == null) {
        break missingId;
      }

      // The included layout's id is floating_bottom_button while the field is
      // floatingBottomButton; search the layout by the id, not the field name.
      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Built before the remaining nine lookups, so it is created even when bind later throws.
      FloatingBottomButtonBinding floatingBottomButtonBinding = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.ivBackHeader;
      AppCompatImageView ivBackHeader = rootView.findViewById(id);
      if (ivBackHeader == null) {
        break missingId;
      }

      id = R.id.ivMessageSentLogo;
      AppCompatImageView ivMessageSentLogo = rootView.findViewById(id);
      if (ivMessageSentLogo == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      // findViewById searches the whole subtree under the root, so this container need not be a
      // direct child of the RelativeLayout.
      LinearLayout lnlContent = rootView.findViewById(id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tvBodyMessageBelow;
      MTextView tvBodyMessageBelow = rootView.findViewById(id);
      if (tvBodyMessageBelow == null) {
        break missingId;
      }

      id = R.id.tvBodyMessageSent;
      MTextView tvBodyMessageSent = rootView.findViewById(id);
      if (tvBodyMessageSent == null) {
        break missingId;
      }

      id = R.id.tvBottomMessageSent;
      MTextView tvBottomMessageSent = rootView.findViewById(id);
      if (tvBottomMessageSent == null) {
        break missingId;
      }

      id = R.id.tvResendMessage;
      MTextView tvResendMessage = rootView.findViewById(id);
      if (tvResendMessage == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every field is non-null and the constructor can run.
      id = R.id.tvTitleMessageSent;
      MTextView tvTitleMessageSent = rootView.findViewById(id);
      if (tvTitleMessageSent == null) {
        break missingId;
      }

      // The cast runs only after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view message.
      return new MessageSentFragmentLayoutBinding((RelativeLayout) rootView, btnOpenMailApp,
          floatingBottomButtonBinding, ivBackHeader, ivMessageSentLogo, lnlContent, logo,
          tvBodyMessageBelow, tvBodyMessageSent, tvBottomMessageSent, tvResendMessage,
          tvTitleMessageSent);
    }
    // For example, if only tvResendMessage is absent, the nine lookups before it succeed, id holds
    // R.id.tvResendMessage, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
