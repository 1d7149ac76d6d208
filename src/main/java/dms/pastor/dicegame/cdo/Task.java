/*
 * Pairs a target hand, fixed at creation, with a status that can change; Player creates tasks as
 * UNDONE and sorts them by hand priority.
 */
package dms.pastor.dicegame.cdo;

public class Task {
    Hand hand;
    TaskStatus status;

    public Task(Hand hand, TaskStatus taskStatus) {
        this.hand = hand;
        status = taskStatus;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    public Hand getHand() {
        return hand;
    }
}
