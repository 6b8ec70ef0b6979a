package model;

/**
 * One row of a list: a main-screen button, a friend app or a stored target.
 */
public final class ItemData {
    public Integer id, count, image, icon, background;
    public String title, description, buttonText, name, startData, resultData;
}
