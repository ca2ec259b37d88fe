/*
 * Describes one navigation drawer entry: icon and text resource ids, an analytics key, and a
 * target. The target is given either as a canonical class name string or as an activity class.
 * Each public constructor chains to the private one for the three final fields, then sets one
 * target and leaves the other null.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.activities.AuthenticatedActivity;

public class DrawerItem {

    public Class<? extends AuthenticatedActivity> getAssociatedActivity() {
        return mAssociatedActivity;
    }

    public String getCanonicalClass() {
        return mCanonicalClass;
    }

    public int getResIcon() {
        return mResIcon;
    }

    public int getResText() {
        return mResText;
    }

    private final int mResIcon;
    private final int mResText;
    private final int mAnalyticsKey;


    private String mCanonicalClass;
    private Class<? extends AuthenticatedActivity> mAssociatedActivity;

    public DrawerItem(int resIcon, int resText, int analyticsKey, String canonicalClass) {
        this(resIcon, resText, analyticsKey);
        mCanonicalClass = canonicalClass;
    }

    public DrawerItem(int resIcon, int resText, int analyticsKey, Class< ? extends AuthenticatedActivity> associatedActivity) {
        this(resIcon, resText, analyticsKey);
        mAssociatedActivity = associatedActivity;
    }

    public DrawerItem(int resIcon, int resText, Class< ? extends AuthenticatedActivity> associatedActivity) {
        // Entries built without an analytics key get 0.
        this(resIcon, resText,0, associatedActivity);
    }

    private DrawerItem(int resIcon, int resText, int analyticsKey) {
        mResIcon  = resIcon;
        mResText = resText;
        mAnalyticsKey = analyticsKey;
    }

    public int getAnalyticsKey() {
        return mAnalyticsKey;
    }
}
