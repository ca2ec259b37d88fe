/*
 * Gives typed access to the nine required children of the event_item layout, which has a
 * LinearLayout at its root. inflate creates that layout and forwards the root to bind. bind
 * resolves each id in field order and throws a NullPointerException for the first one it cannot
 * find. Otherwise it returns an instance whose public final fields callers read directly. Two
 * dividers are kept as plain View, so their class in the layout can change without touching bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * Found by id beneath the root, so this is a separate LinearLayout from getRoot(). eventHeader
   * is another one.
   */
  @NonNull
  public final LinearLayout contentRoot;

  /**
   * divider and dividerVertical are looked up without a cast, so any view class under their ids is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final MTextView evenTime;

  @NonNull
  public final LinearLayout eventHeader;

  @NonNull
  public final MTextView eventName;

  @NonNull
  public final MTextView eventPlace;

  @NonNull
  public final MTextView headerText;

  private EventItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView chevron,
      @NonNull LinearLayout contentRoot, @NonNull View divider, @NonNull View dividerVertical,
      @NonNull MTextView evenTime, @NonNull LinearLayout eventHeader, @NonNull MTextView eventName,
      @NonNull MTextView eventPlace, @NonNull MTextView headerText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.contentRoot = contentRoot;
    this.divider = divider;
    this.dividerVertical = dividerVertical;
    this.evenTime = evenTime;
    this.eventHeader = eventHeader;
    this.eventName = eventName;
    this.eventPlace = eventPlace;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflated root, not the parent, is returned and handed to
    // bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findViewById searches the root and all its descendants. If a view exists under one of these
    // ids but has a different class, the cast throws ClassCastException rather than the named
    // NullPointerException below.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = (AppCompatImageView) rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      LinearLayout contentRoot = (LinearLayout) rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The id keeps its underscore, divider_vertical, while the field is dividerVertical.
      id = R.id.divider_vertical;
      View dividerVertical = rootView.findViewById(id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.evenTime;
      MTextView evenTime = (MTextView) rootView.findViewById(id);
      if (evenTime == null) {
        break missingId;
      }

      id = R.id.eventHeader;
      LinearLayout eventHeader = (LinearLayout) rootView.findViewById(id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.eventName;
      MTextView eventName = (MTextView) rootView.findViewById(id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventPlace;
      MTextView eventPlace = (MTextView) rootView.findViewById(id);
      if (eventPlace == null) {
        break missingId;
      }

      id = R.id.headerText;
      MTextView headerText = (MTextView) rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast fails after every child has been
      // found.
      return new EventItemBinding((LinearLayout) rootView, chevron, contentRoot, divider,
          dividerVertical, evenTime, eventHeader, eventName, eventPlace, headerText);
    }
    // If chevron is the first lookup to fail, id still holds R.id.chevron, and the message ends
    // with its name in package:id/chevron form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
