package jallatec.xsf.mediacenter;

/**
 * The music now playing, as the media widget receives it.
 */
public interface IMusicPlaybackInfo {
}
