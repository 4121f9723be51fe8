package com.jallatec.eas.sdk.mediacenter;

import android.net.Uri;

/**
 * Carrier of metadata for one media item. Every getter is abstract, so each subclass decides
 * whether absent values come back as null, zero or empty. Several yes/no properties are typed int
 * rather than boolean: VIP, support collect and collected. The units of duration and the base of
 * the index fields are not fixed here either. Check the implementation before comparing these
 * values.
 */
public abstract class AbstractMediaInfo {

    /**
     * Get the media description information
     *
     * @return description
     */
    public abstract String getDescription();

    /**
     * Returns the media duration
     *
     * @return duration
     */
    public abstract long getDuration();

    /**
     * Get media album information
     *
     * @return album
     */
    public abstract String getAlbum();

    /**
     * Gets the index of the current media in the album
     *
     * @return album index
     */
    public abstract int getAlbumIndex();

    /**
     * Get media artist information
     *
     * @return artist
     */
    public abstract String getArtist();

    /**
     * Get media titles
     *
     * @return title
     */
    public abstract String getTitle();

    /**
     * Get the media image or album uri
     *
     * @return artwork
     */
    public abstract Uri getArtwork();

    /**
     * Gets the media subtitle
     *
     * @return subtitle
     */
    public abstract String getSubtitle();

    /**
     * Get the media composer information
     *
     * @return composer
     */
    public abstract String getComposer();

    /**
     * Gets media author information
     *
     * @return author
     */
    public abstract String getAuthor();

    /**
     * Get the media lyrics uri
     *
     * @return lyric
     */
    public abstract Uri getLyric();

    /**
     * Get media file paths
     *
     * @return path
     */
    public abstract Uri getMediaPath();

    /**
     * Get the media id
     *
     * @return mediaId
     */
    public abstract String getMediaId();

    /**
     * Get the rating of media
     *
     * @return rating
     */
    public abstract String getRating();

    /**
     * Get the category of the media (e.g., music, radio, etc.)
     *
     * @return sourceType
     */
    public abstract int getSourceType();


    /**
     * Get the list id of the currently playing playlist
     *
     * @return playingMediaListId
     */
    public abstract String getPlayingMediaListId();

    /**
     * Gets the list type of the currently playing playlist
     *
     * @return playingMediaListType
     */
    public abstract int getPlayingMediaListType();

    /**
     * Gets the index of the currently playing media object
     *
     * @return playingItemPositionInQueue
     */
    public abstract int getPlayingItemPositionInQueue();

    /**
     * Get VIP information
     *
     * @return vip info
     */
    public abstract int getVip();

    /**
     * Whether collecting the media is supported
     *
     * @return support collect
     */
    public abstract int getSupportCollect();

    /**
     * Whether the media is collected
     *
     * @return collected
     */
    public abstract int getCollected();

    /**
     * Radio frequency information
     *
     * @return Radio Frequency
     */
    public abstract String getRadioFrequency();

    /**
     * Get Radio name information
     *
     * @return Radio Name
     */
    public abstract String getRadioStationName();

    /**
     * Gets the year
     *
     * @return year
     */
    public abstract String getYear();

    /**
     * Gets a unique media identifier
     *
     * @return uuid
     */
    public abstract String getUuid();

    /**
     * Gets the target type or category
     *
     * @return targetType
     */
    public abstract String getTargetType();

    /**
     * Gets the media content provider (CP)
     *
     * @return mediaCp
     */
    public abstract String getMediaCp();

    /**
     * Gets the classification of the media.
     *
     * @return categoryStr
     */
    public abstract String getCategoryStr();

    /**
     * Get sub-media classification
     *
     * @return subCategoryStr
     */
    public abstract String getSubCategoryStr();

    /**
     * Get lyrics content
     *
     * @return lyric content
     */
    public abstract String getLyricContent();
}
