package unnamed;

/**
 * Stand-in for the ad library's unit of work: one step the manager runs, such as a preload, a
 * fetch or a dialog.
 */
public interface Task {

    void execute();
}
