/*
 * Wraps a framework RemoteAnimationTarget as a flat object of public final fields and prints it
 * for debugging. The constructor copies the framework fields one by one. toString writes them in a
 * fixed order and fills in constant values for entries this class does not hold.
 */
package com.android.systemui.shared.system;

import android.app.WindowConfiguration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.RemoteAnimationTarget;
import android.view.SurfaceControl;

public final class RemoteAnimationTargetCompat {

    public final int mode;
    public final int prefixOrderIndex;
    public final int taskId;
    public final int activityType;
    public final SurfaceControl leash;
    public final Rect clipRect;
    public final Rect contentInsets;
    public final Point position;
    public final Rect sourceContainerBounds;
    public final WindowConfiguration windowConfiguration;
    public final boolean isNotInRecents;
    public final boolean isTranslucent;

    /**
     * Stores references, not copies. leash, clipRect, position, sourceContainerBounds,
     * contentInsets and windowConfiguration are the same objects the source target holds, so
     * changes to them show through here. A null windowConfiguration throws NullPointerException,
     * since activityType is read from it.
     */
    public RemoteAnimationTargetCompat(RemoteAnimationTarget remoteAnimationTarget) {
        this.taskId = remoteAnimationTarget.taskId;
        this.mode = remoteAnimationTarget.mode;
        this.leash = remoteAnimationTarget.leash;
        this.isTranslucent = remoteAnimationTarget.isTranslucent;
        this.clipRect = remoteAnimationTarget.clipRect;
        this.position = remoteAnimationTarget.position;
        this.sourceContainerBounds = remoteAnimationTarget.sourceContainerBounds;
        this.prefixOrderIndex = remoteAnimationTarget.prefixOrderIndex;
        this.isNotInRecents = remoteAnimationTarget.isNotInRecents;
        this.contentInsets = remoteAnimationTarget.contentInsets;
        this.activityType = remoteAnimationTarget.windowConfiguration.getActivityType();
        this.windowConfiguration = remoteAnimationTarget.windowConfiguration;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RemoteAnimationTargetCompat{mode=");
        String opening = "OPENING";
        String modeName;
        // Mode 0 prints as OPENING and mode 1 as CLOSING. Any other mode prints as its number; for
        // example, mode 2 prints as "2".
        int i = this.mode;
        if (i == 0) {
            modeName = opening;
        } else if (i == 1) {
            modeName = "CLOSING";
        } else {
            modeName = String.valueOf(i);
        }
        builder.append(modeName);
        // Each entry after the first starts on a new line indented by a tab, so the output spans
        // many lines.
        builder.append(", \n\tactivityType=");
        // The activity type is printed through WindowConfiguration's name lookup rather than as a
        // raw number.
        builder.append(WindowConfiguration.activityTypeToString(this.activityType));
        builder.append(", \n\ttaskId=");
        builder.append(this.taskId);
        builder.append(", \n\tleash=");
        builder.append(this.leash);
        builder.append(", \n\tisTranslucent=");
        builder.append(this.isTranslucent);
        // No field here holds the following entries, so they print constants: hasWallpaper,
        // keepTaskHistory and taskTranslucent print false; rotationChange prints 0; rootAffinity,
        // localBounds, screenSpaceBounds, taskInfo, taskDescription, mStartLeash and startBounds
        // print null.
        builder.append(", \n\thasWallpaper=");
        builder.append(false);
        builder.append(", \n\tkeepTaskHistory=");
        builder.append(false);
        builder.append(", \n\ttaskTranslucent=");
        builder.append(false);
        builder.append(", \n\trootAffinity=");
        builder.append((Object) null);
        builder.append(", \n\tclipRect=");
        builder.append(this.clipRect);
        builder.append(", \n\tprefixOrderIndex=");
        builder.append(this.prefixOrderIndex);
        builder.append(", \n\tposition=");
        builder.append(this.position);
        builder.append(", \n\tlocalBounds=");
        builder.append((Object) null);
        builder.append(", \n\tsourceContainerBounds=");
        builder.append(this.sourceContainerBounds);
        builder.append(", \n\tscreenSpaceBounds=");
        builder.append((Object) null);
        builder.append(", \n\tisNotInRecents=");
        builder.append(this.isNotInRecents);
        builder.append(", \n\tcontentInsets=");
        builder.append(this.contentInsets);
        builder.append(", \n\ttaskInfo=");
        builder.append((Object) null);
        builder.append(", \n\ttaskDescription=");
        builder.append((Object) null);
        builder.append(", \n\trotationChange=");
        builder.append(0);
        builder.append(", \n\twindowConfiguration=");
        builder.append(this.windowConfiguration);
        builder.append(", \n\tmStartLeash=");
        builder.append((Object) null);
        builder.append(", \n\tstartBounds=");
        builder.append((Object) null);
        builder.append('}');
        return builder.toString();
    }
}
