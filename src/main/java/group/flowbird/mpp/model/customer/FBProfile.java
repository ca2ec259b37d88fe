/*
 * Carries a Facebook SDK Profile together with an email, gender and access-mode string between
 * Android components as a Parcelable. writeToParcel writes the profile and then the three strings.
 * The protected Parcel constructor reads them back in that same order, and CREATOR calls it when
 * the platform rebuilds the object.
 */
package group.flowbird.mpp.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.Profile;

/**
 * Represent a facebook profile
 *
 */

public class FBProfile implements Parcelable{
    //Facebook profile
    private Profile profile;
    private String email;
    private String gender;
    //Access mode
    private String accessProfile;

    public FBProfile() {
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile( Profile profile ) {
        this.profile = profile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail( String email ) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender( String gender ) {
        this.gender = gender;
    }

    public String getAccessProfile() {
        return accessProfile;
    }

    public void setAccessProfile( String accessProfile ) {
        this.accessProfile = accessProfile;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // The order profile, email, gender, accessProfile must match the reads in the Parcel
        // constructor, because changing one side alone shifts every later field.
        dest.writeParcelable( this.profile, flags );
        dest.writeString( this.email );
        dest.writeString( this.gender );
        dest.writeString( this.accessProfile );

    }

    protected FBProfile(Parcel in) {
        // Profile's class loader is passed so the nested Parcelable class can be resolved on read.
        // A null profile that was written reads back as null.
        this.profile = in.readParcelable( Profile.class.getClassLoader() );
        this.email = in.readString();
        this.gender = in.readString();
        this.accessProfile = in.readString();
    }

    public static final Creator<FBProfile> CREATOR = new Creator<FBProfile>() {
        @Override
        public FBProfile createFromParcel(Parcel source) {
            return new FBProfile( source );
        }

        @Override
        public FBProfile[] newArray(int size) {
            // Only allocates the array, and its slots start as null.
            return new FBProfile[size];
        }
    };
}
