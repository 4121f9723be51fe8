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

    private SmartbarSongInfoBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.songArtist = textView;
        this.songName = textView2;
    }

    /**
     * song_artist is checked before song_name, so if both are missing the message names
     * song_artist. The root must be a LinearLayout.
     */
    public static SmartbarSongInfoBinding bind(View view) {
        int i = R.id.song_artist;
        TextView textView = (TextView) StringUtils.findChildViewById(i, view);
        if (textView != null) {
            i = R.id.song_name;
            TextView textView2 = (TextView) StringUtils.findChildViewById(i, view);
            if (textView2 != null) {
                return new SmartbarSongInfoBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SmartbarSongInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The one-argument overload passes a null parent and false. Calling this with z true and a
     * null viewGroup throws NullPointerException at addView.
     */
    public static SmartbarSongInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.smartbar_song_info, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
