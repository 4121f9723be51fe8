package jallatec.xsf.mediacenter;

/**
 * The recommendation shown by the media widget.
 */
public interface IRecommend {
}
