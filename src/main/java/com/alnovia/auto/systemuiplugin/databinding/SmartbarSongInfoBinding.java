/*
 * Binds smartbar_song_info, a LinearLayout with two required TextViews, song_artist and song_name.
 * bind looks them up in that order and builds the holder only when both are found; otherwise it
 * throws and names the one that was missing. Both inflate overloads end in bind.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class SmartbarSongInfoBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView songArtist;

    public final TextView songName;

    private SmartbarSongInfoBinding(LinearLayout rootView, TextView songArtist, TextView songName) {
        this.rootView = rootView;
        this.songArtist = songArtist;
        this.songName = songName;
    }

    public static SmartbarSongInfoBinding bind(View view) {
        // id is updated before each lookup, so the exception below names the one that failed. If
        // song_artist is missing, song_name is never looked up and the message names song_artist.
        int id = R.id.song_artist;
        TextView songArtist = (TextView) StringUtils.findChildViewById(id, view);
        if (songArtist != null) {
            id = R.id.song_name;
            TextView songName = (TextView) StringUtils.findChildViewById(id, view);
            if (songName != null) {
                // The root is cast to LinearLayout only after both lookups succeed, so a wrong
                // root type fails here with ClassCastException.
                return new SmartbarSongInfoBinding((LinearLayout) view, songArtist, songName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SmartbarSongInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The one-argument overload passes a null parent and false. Calling this with attachToParent true and a
     * null parent throws NullPointerException at addView.
     */
    public static SmartbarSongInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.smartbar_song_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
