package tab;

/**
 * Icon description of a vertical tab: the drawables for the selected and normal state.
 */
public class TabIcon {
    public final int selectedIconRes;
    public final int normalIconRes;

    public TabIcon(int selectedIconRes, int normalIconRes) {
        this.selectedIconRes = selectedIconRes;
        this.normalIconRes = normalIconRes;
    }
}
