package jallatec.eas.xsf.mediacenter;

/**
 * The media lists of several zones and sources, as the media widget receives them.
 */
public interface IMediaListsEx {
}
