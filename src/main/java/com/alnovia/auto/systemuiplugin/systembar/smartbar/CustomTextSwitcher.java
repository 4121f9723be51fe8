/*
 * A ViewSwitcher that holds two copies of one inflated layout and fills several TextViews inside
 * them, found by ids registered through setTextIds. setLayoutResourceId has to run first so the
 * factory can create both children. setText then writes into the hidden child and flips to it,
 * while setCurrentText rewrites the visible child in place. A text count that differs from the id
 * count is ignored.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alnovia.auto.systemuiplugin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomTextSwitcher extends ViewSwitcher {
    private static final String TAG = "CustomTextSwitcher";
    private List<Integer> mTextIds = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public CustomTextSwitcher(Context context) {
        super(context);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Index 0 gets the music title dimension and every later index gets the artist dimension, both
     * applied as raw pixels so no further scaling is done.
     */
    private void setTextSize(TextView textView,int i){
        if (i == 0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.system_bar_alive_media_music_size));
        }else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.system_bar_alive_media_music_artist_size));
        }
    }

    public void setCurrentText(CharSequence... texts) {
        ViewGroup viewGroup = (ViewGroup) getCurrentView();
        // A count mismatch, including texts passed before any ids are set, leaves the view
        // unchanged without any log.
        if (texts.length == mTextIds.size()) {
            for (int i = 0; i < texts.length; i++) {
                CharSequence text = texts[i];
                TextView textView = viewGroup.findViewById(mTextIds.get(i));
                setTextSize(textView,i);
                // Turning selection off and then on restarts selection-driven behaviour such as
                // marquee scrolling for the current text.
                textView.setSelected(false);
                textView.setSelected(true);
                // Text is replaced only when it differs, so an identical value causes no setText
                // call.
                if (!Objects.equals(text, textView.getText())) {
                    textView.setText(text);
                }
            }
        }
    }

    public void setLayoutResourceId(int layoutResourceId) {
        removeAllViews();
        // removeAllViews clears the old children because setFactory inflates and adds the two
        // children itself. The inflated root is not attached here, since the switcher adds it.
        setFactory(() -> mLayoutInflater.inflate(layoutResourceId, CustomTextSwitcher.this, false));
    }

    public void setText(CharSequence... texts) {
        // getNextView is the child that is not showing. Filling it before showNext makes the
        // switch move from the old text to the new.
        ViewGroup viewGroup = (ViewGroup) getNextView();
        if (viewGroup == null) {
            Log.e(TAG, "setText: viewGroup is NULL!");
            return;
        }
        if (texts.length == mTextIds.size()) {
            for (int i = 0; i < texts.length; i++) {
                CharSequence text = texts[i];
                TextView textView = viewGroup.findViewById(mTextIds.get(i));
                setTextSize(textView,i);
                textView.setSelected(false);
                textView.setSelected(true);
                if (!Objects.equals(text, textView.getText())) {
                    textView.setText(text);
                }
            }
            // Runs only when the counts matched, so a rejected update never flips the display.
            showNext();
        }
    }

    public void setTextIds(int... ids) {
        // Replaces any earlier ids. Their order decides which text argument goes to which TextView
        // and which size each one gets.
        mTextIds.clear();
        for (int id : ids) {
            mTextIds.add(id);
        }
    }
}
