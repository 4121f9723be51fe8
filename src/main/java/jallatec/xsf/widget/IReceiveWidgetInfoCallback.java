package jallatec.xsf.widget;

import jallatec.eas.xsf.mediacenter.IMediaListsEx;
import jallatec.xsf.mediacenter.IContent;
import jallatec.xsf.mediacenter.IMedia;
import jallatec.xsf.mediacenter.IMusicPlaybackInfo;
import jallatec.xsf.mediacenter.IRecommend;

import java.util.List;

/**
 * What the media widget API reports to the widget that initialised it.
 */
public interface IReceiveWidgetInfoCallback {

    void updateProgress(long progress);

    void updateMediaContent(List<IContent> list);

    void updateMediaList(int zoneId, int sourceType, List<IMedia> list);

    void updateRecommendInfo(IRecommend recommend);

    /**
     * Null when nothing plays.
     */
    void updateMusicPlayInfo(IMusicPlaybackInfo musicPlaybackInfo);

    void updateCollectMsg(int success, String message);

    void updateMultiMediaListEx(IMediaListsEx mediaLists);
}
