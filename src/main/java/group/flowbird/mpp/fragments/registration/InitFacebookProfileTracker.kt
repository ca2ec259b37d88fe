package group.flowbird.mpp.fragments.registration

import com.facebook.Profile
import com.facebook.ProfileTracker

/*
*
* Profile Tracker
* Stops tracking on the first profile change and stores the new profile as the current one.
* */

class InitFacebookProfileTracker : ProfileTracker() {
    /**
     * Stopping first means only the first change is handled; later changes are not tracked.
     */
    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
        stopTracking()
        Profile.setCurrentProfile(currentProfile)
    }
}
