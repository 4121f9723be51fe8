package jallatec.xsf.widget.interfaces;

import jallatec.xsf.widget.IReceiveWidgetInfoCallback;

/**
 * The media widget API: a widget hands in its callback and from then on receives the media
 * center's updates through it.
 */
public interface IControl {
    void init(IReceiveWidgetInfoCallback callback);
}
