package app.ui.model;

/**
 * One runner's final result, as a row of the GameDetails table.
 */
public class VestResult {
    public int vestNum;
    public int vestColor;
    public int resultTime;
}
