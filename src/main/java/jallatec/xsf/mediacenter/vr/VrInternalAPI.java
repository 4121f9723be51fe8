package jallatec.xsf.mediacenter.vr;

/**
 * The media center's voice-command API.
 */
public interface VrInternalAPI {
}
