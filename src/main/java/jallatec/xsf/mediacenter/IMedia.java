package jallatec.xsf.mediacenter;

/**
 * One media entry of a widget media list.
 */
public interface IMedia {
}
