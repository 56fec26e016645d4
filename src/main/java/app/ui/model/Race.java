package app.ui.model;

/**
 * One runner of the race under way, as a row of the Races table: the runner's id, vest colour
 * index, laps run and the clock time of the last lap in milliseconds.
 */
public class Race {
    public int id;
    public int color;
    public int currentRace;
    public int timekeeping;
}
