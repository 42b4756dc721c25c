/*
 * Holds two image resource ids, a title, a music resource id with its title and a flag field, and
 * flattens them into a Parcel; CREATOR comes from ParcelCreatorFactory(4).
 */
package com.prirelin.nocturne.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MathUtils;
import unnamed.ParcelCreatorFactory;

public class MainEntity implements Parcelable {

    public static final Parcelable.Creator<MainEntity> CREATOR =
        new ParcelCreatorFactory(4);
    public String musicTitle;
    public int miniMapImage;
    public int mapImage;
    public String title;
    public int flags;
    public int musicResource;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // Readers must take fields in this same order; flags shrinks to one byte, 1 when
        // MathUtils.same(flags, 1) holds and 0 otherwise.
        parcel.writeInt(this.mapImage);
        parcel.writeInt(this.miniMapImage);
        parcel.writeString(this.title);
        parcel.writeInt(this.musicResource);
        parcel.writeString(this.musicTitle);
        parcel.writeByte((byte) (MathUtils.same(this.flags, 1) ? 1 : 0));

    }

}
