package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirelin.nocturne.entity.MainEntity;

/** Parcel creators; mode 4 reads MainEntity back in the order writeToParcel wrote it. */
public final class ParcelCreatorFactory implements Parcelable.Creator<MainEntity> {
    public final int mode;

    public ParcelCreatorFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final MainEntity createFromParcel(Parcel parcel) {
        MainEntity entity = new MainEntity();
        entity.mapImage = parcel.readInt();
        entity.miniMapImage = parcel.readInt();
        entity.title = parcel.readString();
        entity.musicResource = parcel.readInt();
        entity.musicTitle = parcel.readString();
        // The byte is 1 for Dracula's Castle and 0 otherwise; 0 reads back as the inverted
        // castle's flag 2.
        entity.flags = parcel.readByte() == 1 ? 1 : 2;
        return entity;
    }

    @Override
    public final MainEntity[] newArray(int size) {
        return new MainEntity[size];
    }
}
