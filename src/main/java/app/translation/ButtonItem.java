/*
 * An immutable value with no logic: all four fields are set once in the constructor and never
 * change.
 */
package app.translation;

/**
 * One button of the main menu grid: its id (which screen it opens), icon drawable, title and the
 * colour resource of its accent line.
 */
public final class ButtonItem {
    public final int id;
    public final int icon;
    public final String title;
    public final int color;

    public ButtonItem(int id, int icon, String title, int color) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.color = color;
    }
}
