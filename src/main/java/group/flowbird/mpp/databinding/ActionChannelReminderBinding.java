/*
 * Wraps the channel reminder action layout, which consists of one MTextView that serves both as
 * the root and as tvAction. Inflation through either overload ends in bind, and bind only checks
 * and casts the root without searching for children by id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ActionChannelReminderBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView tvAction;

  private ActionChannelReminderBinding(@NonNull MTextView rootView, @NonNull MTextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionChannelReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionChannelReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_channel_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionChannelReminderBinding bind(@NonNull View rootView) {
    // A null root is refused here before the cast, and the message carries just the parameter name
    // because there is no resource id to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than MTextView makes this cast throw ClassCastException.
    MTextView tvAction = (MTextView) rootView;

    return new ActionChannelReminderBinding((MTextView) rootView, tvAction);
  }
}
