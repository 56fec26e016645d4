package app.ui.model;

/**
 * One saved test, as a row of the GameInfo table. startDate holds the epoch milliseconds of the
 * start; startTime is the clock key that the test's GameDetails rows carry.
 */
public class GameInfo {
    public int id;
    public String startDate;
    public int startTime;
    public int runners;
    public int endFlag;
}
