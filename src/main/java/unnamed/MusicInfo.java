/*
 * Holds one track's data behind plain getters and setters. The no-argument constructor leaves the
 * resource 0 and the strings null for the setters to fill. musicUrl has a getter but no setter, so
 * only direct field access sets it.
 */
package unnamed;

/** One track: raw resource id (0 = none), title, artist, year and an optional stream URL. */
public final class MusicInfo {
    public int musicResource;
    public String musicTitle;
    public String musicArtist;
    public String musicDate;
    /** Null for the bundled tracks. */
    public String musicUrl;

    public MusicInfo() {
    }

    /**
     * Takes title before resource, unlike the field order, and leaves musicUrl null.
     */
    public MusicInfo(String title, int resource, String artist, String date) {
        this.musicTitle = title;
        this.musicResource = resource;
        this.musicArtist = artist;
        this.musicDate = date;
    }

    public final int getMusicResource() {
        return musicResource;
    }

    public final void setMusicResource(int resource) {
        this.musicResource = resource;
    }

    public final String getMusicTitle() {
        return musicTitle;
    }

    public final void setMusicTitle(String title) {
        this.musicTitle = title;
    }

    public final String getMusicArtist() {
        return musicArtist;
    }

    public final void setMusicArtist(String artist) {
        this.musicArtist = artist;
    }

    public final String getMusicDate() {
        return musicDate;
    }

    public final void setMusicDate(String date) {
        this.musicDate = date;
    }

    public final String getMusicUrl() {
        return musicUrl;
    }
}
