/*
 * Binds the album container layout to typed fields. inflate creates the layout without attaching
 * it, optionally adds it to the parent, and passes the root to bind. bind looks up three required
 * children in a fixed order and throws a NullPointerException naming the first one not found. The
 * root FrameLayout also serves as the albumContainer field.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class AlbumContainerBinding implements ViewBinding {
    public final ImageView albumArtNormal;
    public final FrameLayout albumContainer;
    public final CardView imgItemCard;
    public final ImageView mediaAppMiniIcon;
    private final FrameLayout rootView;

    private AlbumContainerBinding(FrameLayout rootView, ImageView albumArtNormal, FrameLayout albumContainer, CardView imgItemCard, ImageView mediaAppMiniIcon) {
        this.rootView = rootView;
        this.albumArtNormal = albumArtNormal;
        this.albumContainer = albumContainer;
        this.imgItemCard = imgItemCard;
        this.mediaAppMiniIcon = mediaAppMiniIcon;
    }

    @Override // binding.CarControlManager
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static AlbumContainerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no container to turn the root's XML layout params
        // into LayoutParams. Since attachToParent is false, no addView is attempted.
        return inflate(inflater, null, false);
    }

    public static AlbumContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params. Attaching
        // is done by addView below, which throws a NullPointerException if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.album_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlbumContainerBinding bind(View rootView) {
        // id always holds the resource of the lookup in progress, so the exception below names the
        // child that was missing. For example, if img_item_card is not found, id was set to it
        // just before the check.
        int id = R.id.album_art_normal;
        ImageView imageView = (ImageView) StringUtils.findChildViewById(R.id.album_art_normal, rootView);
        if (imageView != null) {
            // The cast runs only after the first child is found. A root that is not a FrameLayout
            // then fails with a ClassCastException.
            FrameLayout frameLayout = (FrameLayout) rootView;
            id = R.id.img_item_card;
            CardView cardView = (CardView) StringUtils.findChildViewById(R.id.img_item_card, rootView);
            if (cardView != null) {
                id = R.id.media_app_mini_icon;
                ImageView mediaAppMiniIcon = (ImageView) StringUtils.findChildViewById(R.id.media_app_mini_icon, rootView);
                if (mediaAppMiniIcon != null) {
                    // frameLayout is passed twice, filling both rootView and albumContainer.
                    return new AlbumContainerBinding(frameLayout, imageView, frameLayout, cardView, mediaAppMiniIcon);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
