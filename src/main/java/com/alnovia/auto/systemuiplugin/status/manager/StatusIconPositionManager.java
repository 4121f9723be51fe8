/*
 * Assigns status icons to numbered slots along one side of the status bar, then works out each
 * icon's slot position and horizontal offset. Icons come in through insertAndArrangePosition. A
 * ranked icon is first checked for overlap with the other ranked icons, while an unranked one
 * needs a free run of slots. When a slot is found, the icon is dropped into it and updatePosition
 * rebuilds the whole map. That rebuild pins ranked icons at their rank and fills unranked ones, in
 * creation-time order, into the first free runs. It then closes the gaps, writes position and
 * tranX, and parks hidden icons at the end with position -1.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.content.Context;
import android.util.Log;

import com.android.systemui.car.Dumpable;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.status.StatusContentLayout;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import app.dump.DumpManager;

public class StatusIconPositionManager implements Dumpable {
    private static final String TAG = "FlymeAutoStatusIconPositionManager";

    private Context mContext;
    /**
     * Starting x for the first visible icon's tranX in updatePosition.
     */
    private int mEdgeSize;
    /**
     * Gap added after each icon's width when advancing x in updatePosition.
     */
    private int mIntervalSize;
    private String mTagHeader;
    private StatusContentLayout.FlymeAutoStatusBarContentDirection mDirection;

    /**
     * Upper bound on slot keys that the empty-run search will return; a run must end below it.
     */
    private int mMaxLength;

    /**
     * Slot index to icon. An icon with spaceX above 1 fills that many consecutive keys with the
     * same instance. Keys set to null by recyclePosition count as empty, just like absent keys.
     */
    private final LinkedHashMap<Integer, StatusIconInfo> mPositionMap;

    public StatusIconPositionManager(Context context) {
        this.mContext = context;
        mPositionMap = new LinkedHashMap<>();
    }

    /**
     * 从空间横坐标中找出符合条件的，存放在新icon的空余位置
     *
     * @param spaceX 这个空间可以存放几个空格
     */
    private int findNearestEmptyIndexFromSpaceX(int spaceX) {
        // Returns the first free slot i below mMaxLength where slots i to i+spaceX-1 are also
        // free. For example, with mMaxLength 5, slots 0, 1 and 3 taken and spaceX 2, i=2 fails at
        // slot 3 and i=4 fails because 5 is out of range, so the result is -1. A spaceX of 0 or 1
        // skips the inner check and returns the first free slot.
        int index = -1;
        for (int i = 0; i < mMaxLength; i++) {
            if (mPositionMap.get(i) != null) {
                continue;
            }
            int j = i + 1;
            index = i;
            while (j < i + spaceX) {
                if (j >= mMaxLength || mPositionMap.get(j) != null) {
                    index = -1;
                    break;
                }
                j++;
            }
            if (index != -1) {
                break;
            }
        }
        return index;
    }

    /**
     * 是否允许可插入
     *
     * @param newRank 新图标的排序序号
     * @param spaceX  新图标占据的空格
     */
    public boolean allowToInsert(int spaceX, int newRank) {
        // Tests the span [newRank, newRank+spaceX-1] against the span of every stored ranked icon;
        // unranked icons (rank -1) are ignored. For example, new rank 2 with spaceX 2 is [2,3],
        // and old rank 3 with spaceX 1 is [3,3]. Since 3 >= 3 and 3 >= 2, the spans overlap and
        // the result is false. A multi-slot icon sits under several keys, so it is checked more
        // than once, with the same outcome.
        for (int oldRank : mPositionMap.keySet()) {
            StatusIconInfo oldStatusIcon = mPositionMap.get(oldRank);
            if (null == oldStatusIcon || oldStatusIcon.getRank() == -1) {
                continue;
            }
            // The map key is only used for the lookup; the overlap test uses the icon's own rank,
            // not its slot.
            oldRank = oldStatusIcon.getRank();
            int oldSpaceX = oldStatusIcon.getSpaceX();
            int newEnd = newRank + spaceX - 1;
            int oldEnd = oldRank + oldSpaceX - 1;
            if (newEnd >= oldRank && oldEnd >= newRank) {
                Log.i(TAG, "Rank -> " + newRank + " , SpaceX -> " + spaceX + " has exist status icon -> Id:"
                        + oldStatusIcon.getId() + " , Describe:" + oldStatusIcon.getDescribe() + " , Rank:" + oldStatusIcon.getRank()
                        + " , SpaceX:" + oldStatusIcon.getSpaceX());
                return false;
            }
        }
        return true;
    }

    @Override
    public void dump(PrintWriter pw, String[] args) {
        // Prints nothing unless at least one argument is given. The first argument is echoed as
        // the action, and a second argument equal to "detail" adds a line of layout fields for
        // each entry.
        if (args.length >= 1) {
            String mode = args[0];
            boolean detail = args.length > 1 && args[1].equals("detail");
            pw.println("StatusIconPositionManager -> action:" + mode + "\n");
            for (Integer k : mPositionMap.keySet()) {
                StatusIconInfo v = mPositionMap.get(k);
                String info = "";
                if (null == v) {
                    info = k + " is null";
                } else {
                    pw.println(k + " : Id->" + v.getId() + ", Describe->" + v.getDescribe() + ", Position->" + v.getPosition() + ", Rank->" + v.getRank() + ", IsHide->" + v.isHide() + ", SpaceX->" + v.getSpaceX());
                    if (detail) {
                        pw.println("Width->" + v.getWidth() + ", TranX->" + v.getTranX() + ", CreateTime->" + v.getCreateTime() + ", Icon->" + v.getIcon() + ", IsRemoteViews->" + (null != v.getRemoteViews()) + ", HasEntry->" + (null != v.getEntry()));
                    }
                }
                // For a non-null entry, info stays empty, so this prints a blank separator line
                // after its details.
                pw.println(info);
            }
        }
    }

    /**
     * 根据位置规则插入新的实例到预排位置中 <br/>
     * 返回true表示当前位置可以排到， false表示当前空间被已存在icon占据
     *
     * @param statusIconInfo 新增的icon实例
     */
    public boolean insertAndArrangePosition(StatusIconInfo statusIconInfo) {
        Log.i(TAG, "Insert and arrange -> " + statusIconInfo);
        // Rank -1 marks an unranked icon, which is always reported as accepted even if no free run
        // is found.
        if (statusIconInfo.getRank() == -1) {
            addToEnd(statusIconInfo);
            return true;
        } else {
            return addToRank(statusIconInfo);
        }
    }

    //插入序号排序后的图标
    private boolean addToRank(StatusIconInfo statusIconInfo) {
        Log.i(TAG, "AddToRank：" + mTagHeader);
        // Only an overlap with another ranked icon makes this method return false; a missing free
        // slot is logged but still returns true.
        if (!allowToInsert(statusIconInfo.getSpaceX(), statusIconInfo.getRank())) {
            return false;
        }
        int spaceX = statusIconInfo.getSpaceX();
        // With spaceX 0 this is simply the first free slot. The icon only needs some key in the
        // map here, because updatePosition moves it to its rank keys.
        int index = findNearestEmptyIndexFromSpaceX(0);
        if (index == -1) {
            Log.i(TAG, "Space is not enough -> id:" + statusIconInfo.getId() + ", describe:" + statusIconInfo.getDescribe() + ", spaceX:" + spaceX);
        } else {
            mPositionMap.put(index, statusIconInfo);
            updatePosition();
        }
        return true;
    }

    //插入未排序的图标
    private void addToEnd(StatusIconInfo statusIconInfo) {
        Log.i(TAG, "AndToEnd：" + mTagHeader);
        int spaceX = statusIconInfo.getSpaceX();
        // Needs a whole free run of spaceX slots, but only the first slot is written here;
        // updatePosition spreads the icon over the run.
        int index = findNearestEmptyIndexFromSpaceX(spaceX);
        if (index == -1) {
            Log.i(TAG, "Space is not enough -> id:" + statusIconInfo.getId() + ", describe:" + statusIconInfo.getDescribe() + ", spaceX:" + spaceX);
        } else {
            mPositionMap.put(index, statusIconInfo);
            updatePosition();
        }
    }

    /**
     * 回收已有的坑位
     */
    public void recyclePosition(StatusIconInfo statusIconInfo) {
        // Sets every slot holding an icon with the same id to null instead of removing the key.
        // Replacing the value of an existing key is not a structural change to a LinkedHashMap, so
        // iterating keySet stays valid. The map is not rebuilt here.
        StringBuilder sb = new StringBuilder();
        for (int i : mPositionMap.keySet()) {
            if (mPositionMap.get(i) == null) {
                continue;
            }
            if (mPositionMap.get(i).getId() == statusIconInfo.getId()) {
                mPositionMap.put(i, null);
                sb.append(i).append(" . ");
            }
        }
        Log.i(TAG, "Recycle position -> " + sb);
    }

    public void setEdgeSize(int edgeSize) {
        this.mEdgeSize = edgeSize;
    }

    public void setIntervalSize(int intervalSize) {
        this.mIntervalSize = intervalSize;
    }

    public void setMaxLength(int maxLength) {
        this.mMaxLength = maxLength;
    }

    public void setTagHeader(StatusContentLayout.FlymeAutoStatusBarContentDirection header) {
        // mDirection also decides, in updatePosition, whether the icons shift toward the 40% mark
        // of the screen.
        mTagHeader = header.name();
        mDirection = header;
        String name = TAG + "_" + mDirection;
        DumpManager dumpManager = Dependency.get(DumpManager.class);
        // Drops any earlier registration under the same direction-based name before registering
        // again, so repeat calls leave one entry per direction.
        synchronized (dumpManager) {
            dumpManager.dumpables.remove(name);
        }
        Dependency.get(DumpManager.class).registerDumpable(name, this);
    }

    /**
     * 更新当前的排列，先根据状态刷选后，依据左右方向有序安排
     */
    public void updatePosition() {
        Log.i(TAG, "Update position for " + mTagHeader);
        ArrayList<StatusIconInfo> rankIconList = new ArrayList<>();
        ArrayList<StatusIconInfo> normalIconList = new ArrayList<>();
        ArrayList<StatusIconInfo> hideIconList = new ArrayList<>();

        int startEdge;
        if (mDirection == StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT) {
            startEdge = 0;
        } else {
            // For any direction other than LEFT, the target edge is 40% of the display width; for
            // example, a width of 1000 gives 400.
            startEdge = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.4f);
        }

        int count = mPositionMap.size();

        StringBuilder hideNames = new StringBuilder();
        StringBuilder rankNames = new StringBuilder();
        StringBuilder normalNames = new StringBuilder();

        // Walks keys 0 to size-1. Each non-null icon goes into a hidden, ranked or normal list,
        // with the hide flag checked first, and every visited key is removed. The contains checks
        // keep multi-slot icons from being listed once per slot.
        for (int i = 0; i < count; i++) {
            StatusIconInfo statusIconInfo = mPositionMap.get(i);
            if (statusIconInfo != null) {
                if (statusIconInfo.isHide()) {
                    if (!hideIconList.contains(statusIconInfo)) {
                        hideIconList.add(statusIconInfo);
                        hideNames.append(statusIconInfo.getId()).append("(").append(statusIconInfo.getDescribe()).append(") , ");
                    }
                } else if (statusIconInfo.getRank() != -1) {
                    if (!rankIconList.contains(statusIconInfo)) {
                        rankIconList.add(statusIconInfo);
                        rankNames.append(statusIconInfo.getId()).append("(").append(statusIconInfo.getRank()).append("-").append(statusIconInfo.getDescribe()).append(") , ");
                    }
                } else {
                    if (!normalIconList.contains(statusIconInfo)) {
                        normalIconList.add(statusIconInfo);
                        normalNames.append(statusIconInfo.getId()).append("(").append(statusIconInfo.getDescribe()).append(") , ");
                    }
                }

            }
            mPositionMap.remove(i);
        }

        Log.i(TAG, "Find hide status icon -> " + hideIconList.size() + " , ids -> " + hideNames);
        Log.i(TAG, "Find special rank status icon -> " + rankIconList.size() + " , ids -> " + rankNames);
        Log.i(TAG, "Find normal status icon -> " + normalIconList.size() + " , ids -> " + normalNames);
        // Both sorts are stable, so icons with equal rank or equal createTime keep the order in
        // which they were found.
        rankIconList.sort(new RankComparator());
        normalIconList.sort(new CreateTimeComparator());
        for (StatusIconInfo icon : rankIconList) {
            int spaceX = icon.getSpaceX();
            for (int i = 0; i < spaceX; i++) {
                // A ranked icon fills keys rank to rank+spaceX-1 with no mMaxLength check. Where
                // two spans meet, the icon placed later in rank order overwrites the earlier one.
                mPositionMap.put(icon.getRank() + i, icon);
            }
        }

        for (StatusIconInfo icon : normalIconList) {
            int spaceX = icon.getSpaceX();
            // Normal icons take the first free run in creation-time order, so older icons get
            // lower slots.
            int index = findNearestEmptyIndexFromSpaceX(spaceX);
            if (index != -1) {
                for (int i = 0; i < spaceX; i++) {
                    mPositionMap.put(index + i, icon);
                }
            } else {
                // An icon with no run left is not written back, so it is gone from the map after
                // this rebuild.
                Log.i(TAG, "Can not add normal status icon -> " + icon.getId() + " - " + icon.getSpaceX());
            }
        }

        // Re-keys the slots to 0..n-1 in slot order, so gaps between rank slots close up.
        ArrayList<StatusIconInfo> resortList = new ArrayList<>();
        for (int key : new TreeSet<>(mPositionMap.keySet())) {
            resortList.add(mPositionMap.get(key));
        }
        mPositionMap.clear();
        for (int i = 0; i < resortList.size(); i++) {
            mPositionMap.put(i, resortList.get(i));
        }

        StatusIconInfo last = null;
        // Gives each icon the first re-keyed slot it occupies. For example, if A fills 0-1 and B
        // fills 2, A's position is 0 and B's is 2.
        for (int i = 0; i < mPositionMap.size(); i++) {
            StatusIconInfo current = mPositionMap.get(i);
            if (null == current) {
                continue;
            }
            if (last == current) {
                current.setPosition(last.getPosition());
            } else {
                current.setPosition(i);
                last = current;
            }
        }

        last = null;
        // Lays out the distinct visible icons left to right. For example, with edge 10, interval 5
        // and widths 40 and 30, tranX becomes 10 and 55, and x ends at 90.
        int x = mEdgeSize;

        for (int i = 0; i < mPositionMap.size(); i++) {
            StatusIconInfo info = mPositionMap.get(i);
            // The check against last only skips consecutive repeats, which is how a multi-slot
            // icon's extra slots appear after re-keying.
            if (info == null || info == last) {
                continue;
            }
            last = info;

            info.setTranX(x);
            x += (info.getWidth() + mIntervalSize);
        }
        if (StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT == mDirection) {
            // On the right side, the block is shifted so that its end x lines up with startEdge.
            // With startEdge 400 and x 90, the offset is 310 and tranX becomes 320 and 365. If the
            // icons already reach past startEdge, they are left in place.
            if (startEdge > x) {
                int offset = startEdge - x;
                last = null;
                for (int i = 0; i < mPositionMap.size(); i++) {
                    StatusIconInfo info = mPositionMap.get(i);
                    if (info == null || info == last) {
                        continue;
                    }
                    last = info;
                    info.setTranX(info.getTranX() + offset);
                }
            }
        }

        // Hidden icons take consecutive keys from the first free slot, or from the map size when
        // nothing below mMaxLength is free. Their position is -1 so that they are not laid out as
        // visible.
        int hideIndex = findNearestEmptyIndexFromSpaceX(1);
        if (hideIndex == -1) {
            hideIndex = mPositionMap.size();
        }
        for (int i = 0; i < hideIconList.size(); i++) {
            mPositionMap.put(hideIndex + i, hideIconList.get(i));
            hideIconList.get(i).setPosition(-1);
        }
    }

    /**
     * 根据创建时间从小到大排序
     */
    public static class CreateTimeComparator implements Comparator<StatusIconInfo> {
        /**
         * The private constructor means only StatusIconPositionManager can create these
         * comparators.
         */
        private CreateTimeComparator() {
        }

        @Override
        public int compare(StatusIconInfo o1, StatusIconInfo o2) {
            return Long.compare(o1.getCreateTime(), o2.getCreateTime());
        }
    }

    /**
     * 根据排列序号从小到大排序
     */
    public static class RankComparator implements Comparator<StatusIconInfo> {
        private RankComparator() {
        }

        @Override
        public int compare(StatusIconInfo o1, StatusIconInfo o2) {
            // Ascending rank, so lower ranks are placed first and higher ranks overwrite them
            // where spans overlap.
            return Integer.compare(o1.getRank(), o2.getRank());
        }
    }
}
