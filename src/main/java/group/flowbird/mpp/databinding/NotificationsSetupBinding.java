/*
 * Wraps the notifications_setup layout so callers reach its named views through typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up every required id under the root in a fixed order and constructs the binding only
 * when all are found; otherwise it throws, naming the first missing id. Three entries are included
 * sub-layouts, which bind passes to the bind methods of FloatingBottomButtonBinding, HeaderBinding
 * and DefaultToolbarBinding, storing those nested bindings. getRoot hands back the outermost
 * RelativeLayout so it can be attached to a screen.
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
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Every field is final and set once by the private constructor, and bind is that constructor's
 * only caller, so no binding object ever exists with a null view.
 */
public final class NotificationsSetupBinding implements ViewBinding {
    /**
     * The outermost view that bind received, exposed through getRoot with its RelativeLayout type;
     * bind casts to this type, so a root of another class fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MCheckBox ackAfterPaymentsSMSCheckBox;

    @NonNull
    public final MCheckBox confirmationEmailCheckBox;

    @NonNull
    public final MTextView delayHeaderText;

    @NonNull
    public final MTextView emailNotificationsTextView;

    @NonNull
    public final MCheckBox emailReminderCheckBox;

    /**
     * A nested binding, not a view: bind found the included layout with id floating_bottom_button
     * and bound it, so that layout's child views are reached through this object's fields.
     */
    @NonNull
    public final FloatingBottomButtonBinding floatingBottomButton;

    @NonNull
    public final LinearLayout flowbirdSettingsContainer;

    @NonNull
    public final MTextView footerTextView;

    /**
     * Holds a HeaderBinding for the included view with id headerTextView, not a text view; the
     * header's children are reached one level down through it.
     */
    @NonNull
    public final HeaderBinding headerTextView;

    @NonNull
    public final LinearLayout hkSettingsContainer;

    @NonNull
    public final LinearLayout hourlyDelayReminderLinearLayout;

    @NonNull
    public final MTextView hourlyDelayReminderTextView;

    @NonNull
    public final AppCompatImageView iconRightArrowHourly;

    @NonNull
    public final AppCompatImageView iconRightArrowLongTerm;

    @NonNull
    public final MTextView itemHourlyText;

    @NonNull
    public final LinearLayout longTermDelayReminderLinearLayout;

    @NonNull
    public final MTextView longTermDelayReminderTextView;

    @NonNull
    public final MTextView pushNotificationsTextView;

    @NonNull
    public final MCheckBox pushReminderCheckBox;

    @NonNull
    public final View reminderDivider;

    @NonNull
    public final LinearLayout reminderRoot;

    @NonNull
    public final LinearLayout smsNotificationLayout;

    @NonNull
    public final MCheckBox smsReminderCheckBox;

    @NonNull
    public final MTextView timeFromLabel;

    /**
     * Nested DefaultToolbarBinding built from the view with id toolbar, so toolbar widgets are
     * reached through it rather than directly on this class.
     */
    @NonNull
    public final DefaultToolbarBinding toolbar;

    @NonNull
    public final MSwitch turnOnNotificationSwitch;

    /**
     * Takes views that bind has already found and checked for null, in the same order as the
     * fields. Several parameters share a type, so swapping two arguments would still compile but
     * would bind the wrong views.
     */
    private NotificationsSetupBinding(@NonNull RelativeLayout rootView,
                                      @NonNull MCheckBox ackAfterPaymentsSMSCheckBox,
                                      @NonNull MCheckBox confirmationEmailCheckBox,
                                      @NonNull MTextView delayHeaderText,
                                      @NonNull MTextView emailNotificationsTextView,
                                      @NonNull MCheckBox emailReminderCheckBox,
                                      @NonNull FloatingBottomButtonBinding floatingBottomButton,
                                      @NonNull LinearLayout flowbirdSettingsContainer,
                                      @NonNull MTextView footerTextView,
                                      @NonNull HeaderBinding headerTextView,
                                      @NonNull LinearLayout hkSettingsContainer,
                                      @NonNull LinearLayout hourlyDelayReminderLinearLayout,
                                      @NonNull MTextView hourlyDelayReminderTextView,
                                      @NonNull AppCompatImageView iconRightArrowHourly,
                                      @NonNull AppCompatImageView iconRightArrowLongTerm,
                                      @NonNull MTextView itemHourlyText,
                                      @NonNull LinearLayout longTermDelayReminderLinearLayout,
                                      @NonNull MTextView longTermDelayReminderTextView,
                                      @NonNull MTextView pushNotificationsTextView,
                                      @NonNull MCheckBox pushReminderCheckBox,
                                      @NonNull View reminderDivider,
                                      @NonNull LinearLayout reminderRoot,
                                      @NonNull LinearLayout smsNotificationLayout,
                                      @NonNull MCheckBox smsReminderCheckBox,
                                      @NonNull MTextView timeFromLabel,
                                      @NonNull DefaultToolbarBinding toolbar,
                                      @NonNull MSwitch turnOnNotificationSwitch) {
        this.rootView = rootView;
        this.ackAfterPaymentsSMSCheckBox = ackAfterPaymentsSMSCheckBox;
        this.confirmationEmailCheckBox = confirmationEmailCheckBox;
        this.delayHeaderText = delayHeaderText;
        this.emailNotificationsTextView = emailNotificationsTextView;
        this.emailReminderCheckBox = emailReminderCheckBox;
        this.floatingBottomButton = floatingBottomButton;
        this.flowbirdSettingsContainer = flowbirdSettingsContainer;
        this.footerTextView = footerTextView;
        this.headerTextView = headerTextView;
        this.hkSettingsContainer = hkSettingsContainer;
        this.hourlyDelayReminderLinearLayout = hourlyDelayReminderLinearLayout;
        this.hourlyDelayReminderTextView = hourlyDelayReminderTextView;
        this.iconRightArrowHourly = iconRightArrowHourly;
        this.iconRightArrowLongTerm = iconRightArrowLongTerm;
        this.itemHourlyText = itemHourlyText;
        this.longTermDelayReminderLinearLayout = longTermDelayReminderLinearLayout;
        this.longTermDelayReminderTextView = longTermDelayReminderTextView;
        this.pushNotificationsTextView = pushNotificationsTextView;
        this.pushReminderCheckBox = pushReminderCheckBox;
        this.reminderDivider = reminderDivider;
        this.reminderRoot = reminderRoot;
        this.smsNotificationLayout = smsNotificationLayout;
        this.smsReminderCheckBox = smsReminderCheckBox;
        this.timeFromLabel = timeFromLabel;
        this.toolbar = toolbar;
        this.turnOnNotificationSwitch = turnOnNotificationSwitch;
    }

    /**
     * Returns the same RelativeLayout that was passed to bind, narrowing ViewBinding's View return
     * type so callers need no cast when adding it to a container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the root element of notifications_setup have no
     * parent to be resolved against, and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static NotificationsSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsSetupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when attaching, so inflate returns the new layout
        // root rather than the parent; a non-null parent still turns the root's layout_ attributes
        // into LayoutParams suited to it.
        View root = inflater.inflate(R.layout.notifications_setup, parent, false);
        // The root is added by hand, and before bind runs. When attachToParent is true, parent
        // must be non-null. If bind then throws for a missing id, the root has already been added
        // to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches under rootView with findViewById and checks each result for null at once, so the
     * first absence stops the search. rootView can be any view whose subtree holds these ids, but
     * it must itself be a RelativeLayout for the final cast.
     */
    @NonNull
    public static NotificationsSetupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block gives every missing-view case one exit: a break skips the constructor
        // call and falls through to the throw below, while success returns from inside the block.
        missingId: {
            // id is reassigned before every lookup, so at any break it names exactly the view that
            // came back null.
            id = R.id.ackAfterPaymentsSMSCheckBox;
            // findViewById is generic, so the result is cast to MCheckBox on assignment; a view
            // with this id but an unrelated class fails here with ClassCastException rather than
            // yielding null.
            MCheckBox ackAfterPaymentsSMSCheckBox = rootView.findViewById(id);
            if (ackAfterPaymentsSMSCheckBox == null) {
                break missingId;
            }

            id = R.id.confirmationEmailCheckBox;
            MCheckBox confirmationEmailCheckBox = rootView.findViewById(id);
            if (confirmationEmailCheckBox == null) {
                break missingId;
            }

            // If the first two lookups succeed and this one returns null, id holds
            // R.id.delay_header_text at the break, so the exception names that view and none of
            // the later ids are looked up.
            id = R.id.delay_header_text;
            MTextView delayHeaderText = rootView.findViewById(id);
            if (delayHeaderText == null) {
                break missingId;
            }

            id = R.id.emailNotificationsTextView;
            MTextView emailNotificationsTextView = rootView.findViewById(id);
            if (emailNotificationsTextView == null) {
                break missingId;
            }

            id = R.id.emailReminderCheckBox;
            MCheckBox emailReminderCheckBox = rootView.findViewById(id);
            if (emailReminderCheckBox == null) {
                break missingId;
            }

            // Included layouts are first fetched as plain View, since only their presence is
            // checked here; their typed children come from the nested bind call.
            id = R.id.floating_bottom_button;
            View floatingBottomButton = rootView.findViewById(id);
            if (floatingBottomButton == null) {
                break missingId;
            }
            // The nested bind runs at once, before the remaining ids here are checked, so any
            // failure it raises comes ahead of a later missing view in this layout.
            FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

            id = R.id.flowbirdSettingsContainer;
            LinearLayout flowbirdSettingsContainer = rootView.findViewById(id);
            if (flowbirdSettingsContainer == null) {
                break missingId;
            }

            id = R.id.footerTextView;
            MTextView footerTextView = rootView.findViewById(id);
            if (footerTextView == null) {
                break missingId;
            }

            id = R.id.headerTextView;
            View headerTextView = rootView.findViewById(id);
            if (headerTextView == null) {
                break missingId;
            }
            // Same nested pattern: the view found under headerTextView goes to HeaderBinding.bind,
            // and the constructor receives the returned binding, not the view.
            HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

            id = R.id.hkSettingsContainer;
            LinearLayout hkSettingsContainer = rootView.findViewById(id);
            if (hkSettingsContainer == null) {
                break missingId;
            }

            id = R.id.hourlyDelayReminderLinearLayout;
            LinearLayout hourlyDelayReminderLinearLayout = rootView.findViewById(id);
            if (hourlyDelayReminderLinearLayout == null) {
                break missingId;
            }

            id = R.id.hourlyDelayReminderTextView;
            MTextView hourlyDelayReminderTextView = rootView.findViewById(id);
            if (hourlyDelayReminderTextView == null) {
                break missingId;
            }

            id = R.id.iconRightArrowHourly;
            AppCompatImageView iconRightArrowHourly = rootView.findViewById(id);
            if (iconRightArrowHourly == null) {
                break missingId;
            }

            id = R.id.iconRightArrowLongTerm;
            AppCompatImageView iconRightArrowLongTerm = rootView.findViewById(id);
            if (iconRightArrowLongTerm == null) {
                break missingId;
            }

            id = R.id.item_hourly_text;
            MTextView itemHourlyText = rootView.findViewById(id);
            if (itemHourlyText == null) {
                break missingId;
            }

            id = R.id.longTermDelayReminderLinearLayout;
            LinearLayout longTermDelayReminderLinearLayout = rootView.findViewById(id);
            if (longTermDelayReminderLinearLayout == null) {
                break missingId;
            }

            id = R.id.longTermDelayReminderTextView;
            MTextView longTermDelayReminderTextView = rootView.findViewById(id);
            if (longTermDelayReminderTextView == null) {
                break missingId;
            }

            id = R.id.pushNotificationsTextView;
            MTextView pushNotificationsTextView = rootView.findViewById(id);
            if (pushNotificationsTextView == null) {
                break missingId;
            }

            id = R.id.pushReminderCheckBox;
            MCheckBox pushReminderCheckBox = rootView.findViewById(id);
            if (pushReminderCheckBox == null) {
                break missingId;
            }

            id = R.id.reminderDivider;
            View reminderDivider = rootView.findViewById(id);
            if (reminderDivider == null) {
                break missingId;
            }

            id = R.id.reminderRoot;
            LinearLayout reminderRoot = rootView.findViewById(id);
            if (reminderRoot == null) {
                break missingId;
            }

            id = R.id.smsNotificationLayout;
            LinearLayout smsNotificationLayout = rootView.findViewById(id);
            if (smsNotificationLayout == null) {
                break missingId;
            }

            id = R.id.smsReminderCheckBox;
            MCheckBox smsReminderCheckBox = rootView.findViewById(id);
            if (smsReminderCheckBox == null) {
                break missingId;
            }

            id = R.id.time_from_label;
            MTextView timeFromLabel = rootView.findViewById(id);
            if (timeFromLabel == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is bound through DefaultToolbarBinding in the same way, before the final
            // switch lookup.
            DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

            id = R.id.turnOnNotificationSwitch;
            MSwitch turnOnNotificationSwitch = rootView.findViewById(id);
            if (turnOnNotificationSwitch == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The RelativeLayout cast
            // comes after all lookups, so a wrong root type is reported only once every id was
            // found.
            return new NotificationsSetupBinding((RelativeLayout) rootView, ackAfterPaymentsSMSCheckBox,
                    confirmationEmailCheckBox, delayHeaderText, emailNotificationsTextView,
                    emailReminderCheckBox, binding_floatingBottomButton, flowbirdSettingsContainer,
                    footerTextView, binding_headerTextView, hkSettingsContainer,
                    hourlyDelayReminderLinearLayout, hourlyDelayReminderTextView, iconRightArrowHourly,
                    iconRightArrowLongTerm, itemHourlyText, longTermDelayReminderLinearLayout,
                    longTermDelayReminderTextView, pushNotificationsTextView, pushReminderCheckBox,
                    reminderDivider, reminderRoot, smsNotificationLayout, smsReminderCheckBox,
                    timeFromLabel, binding_toolbar, turnOnNotificationSwitch);
        }
        // getResourceName turns the int id into its package:type/entry name, ending for example in
        // id/delay_header_text, so the message shows the layout id rather than a raw integer. An
        // id unknown to these resources raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message is the fixed prefix
        // joined by concat to that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
