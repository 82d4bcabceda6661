/*
 * Mutable value object for one cell of the theme grid, built by ThemeViewModel.getThemes. Its
 * fields are public and non-final, so the selected flag can be changed on the same object the grid
 * shows.
 */
package model;

/**
 * One keyboard theme of the theme grid: its id (the index the keyboard uses), the resources it is
 * drawn with, and whether it is the one picked.
 */
public final class ThemeTable {
    public int id;
    public int backgroundColor;
    public int buttonDrawable;
    public int textColor;
    public boolean selected;

    public ThemeTable(int id, int backgroundColor, int buttonDrawable, int textColor, boolean selected) {
        this.id = id;
        this.backgroundColor = backgroundColor;
        this.buttonDrawable = buttonDrawable;
        this.textColor = textColor;
        this.selected = selected;
    }
}
