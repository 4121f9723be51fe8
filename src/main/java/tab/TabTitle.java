package tab;

/**
 * Title description of a vertical tab: its text and the text colours for the selected and normal
 * state.
 */
public class TabTitle {
    public final CharSequence content;
    public final int selectedColor;
    public final int normalColor;

    public TabTitle(CharSequence content, int selectedColor, int normalColor) {
        this.content = content;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }
}
