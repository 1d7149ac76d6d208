/*
 * Holds the state of one game in a single shared instance: the player's dice and, in versus modes,
 * the enemy's dice, along with score and bonus, level, turn, correct and mistake counters, the
 * game clock and, in RANDOM_POKER, a list of hand tasks. getPlayer creates the instance only on
 * its first call and ignores the argument afterwards, so switching modes needs restart(GameType).
 * restart decides which collections exist: enemy dice only for ONEvsCPU and ONEvs300, tasks only
 * for RANDOM_POKER, with the other left null. Tasks come from generateRandomTasks, which draws
 * distinct hands and then sorts them strongest first.
 */
package dms.pastor.dicegame.cdo;

import android.util.Log;

import dms.pastor.dicegame.Config;

import java.util.ArrayList;

public class Player {
    private static final String TAG = "Player";
    /**
     * Null until getPlayer is first called, so getCurrentPlayer returns null before then.
     */
    private static Player player = null;

    private Hand question;
    private ArrayList<Task> tasks;
    private String lastHandFound = "";
    /**
     * Field initialisers run before the constructor body, and the restart call there resets these
     * same fields again.
     */
    private Time gameTime = new Time();

    private int level = 0;
    private int turn = 1;
    private int score = 0;
    private int finalBonusScore = 0;
    private int corrects = 0;
    private int mistakes = 0;
    private ArrayList<Integer> dices = getEmptyDices();
    private ArrayList<Integer> enemyDices = getEmptyDices();
    private boolean gameInProgress = false;
    private boolean paused =  false;
    private GameType gameType;

    public enum Winner {PLAYER, ENEMY, DRAW}

    /**
     * gameType must be assigned before restart, because restart switches on it.
     */
    private Player(GameType gameType){
        this.gameType =gameType;
        this.restart(gameType);
    }

    /**
     * Synchronized so two threads cannot both create an instance; gameType only matters on the
     * very first call.
     */
    public synchronized static Player getPlayer(GameType gameType){
        if (player == null) {
            player = new Player(gameType);
        }
        return player;
    }

    public synchronized static Player getCurrentPlayer(){
        return player;
    }

    public void setLastHandFound(String lastHandFound) {
        this.lastHandFound = lastHandFound;
    }

    /**
     * Always throws, so the single instance cannot be duplicated through clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public void restart() {
        this.gameInProgress = false;
        this.level = 0;
        this.turn = 1;
        this.score = 0;
        this.finalBonusScore = 0;
        this.corrects = 0;
        this.mistakes = 0;
        this.tasks = null;
        this.dices = getEmptyDices();
        // Stays null unless the switch below picks a versus mode.
        this.enemyDices = null;
        this.gameTime = new Time();
        this.paused = false;
        this.lastHandFound = "";

        switch(gameType){
            case RANDOM_POKER:
                this.tasks = new ArrayList<>();
                break;
            case ONEvsCPU:
            case ONEvs300:
                this.enemyDices = getEmptyDices();
                 break;
        }
    }

    public void restart(GameType gameType){
        this.gameType =gameType;
        restart();
    }

    /**
     * Ranks each side's dice with Dice.getHandFromResult and compares only the priorities of the
     * returned hands; for example, a Triple 6 (30) beats any pair (1 to 7), and equal priorities
     * give DRAW. It reads enemyDices, which restart leaves null in RANDOM_POKER.
     */
    public Winner compareResult() {
        int hero = Dice.getHandFromResult(dices,false).getPriority();
        int enemy = Dice.getHandFromResult(enemyDices,false).getPriority();

        return hero > enemy ? Winner.PLAYER : ( enemy > hero? Winner.ENEMY : Winner.DRAW );
    }

    public boolean isGameInProgress() {
        return gameInProgress;
    }

    /**
     * Replaces any existing list, adds Config.RANDOM_POKER_LEVELS distinct hands and sorts them,
     * returning true only when every addition and the sort succeed. A failed addition is logged
     * and stops the loop, which leaves a partial, unsorted list.
     */
    public boolean generateRandomTasks() {
        boolean result = false;
        this.tasks = new ArrayList<>();

        // Starts true so that a level count of zero still counts as success and reaches the sort.
        boolean added = true;
        for (int i=0; i< Config.RANDOM_POKER_LEVELS; i++) {
            added = addRandomTask();

            if (!added){
                Log.w(TAG, "Unable to add task");
                break;
            }
        }
        if(added) {
            boolean sorted = sortRandomTasks();

            if (sorted) {
                result = true;
            }
            else {
                Log.w(TAG, "Unable to sort tasks");
            }
        }

        return result;
    }

    /**
     * Cocktail-shaker sort of the tasks by descending hand priority.
     * @return false when there is no task list
     */
    private boolean sortRandomTasks(){
        if (this.tasks != null ){
            // Each pass moves the lowest-priority task to the right end and the highest to the
            // left end of the unsorted window, which shrinks the window by one at each end, so
            // size/2 passes are enough; for example, five tasks need at most two passes.
            for (int i = 0; i < this.tasks.size() / 2; i++) {
                boolean swapped = false;

                for (int j = i; j < this.tasks.size() - i - 1; j++) {
                    if (tasks.get(j).getHand().getPriority() < tasks.get(j+1).getHand().getPriority()) {
                        Task tmp = tasks.get(j);
                        tasks.set(j, tasks.get(j+1));
                        tasks.set(j+1, tmp);
                        swapped = true;
                    }
                }
                // Starts at size-2-i because the forward pass has just fixed position size-1-i.
                for (int j = this.tasks.size() - 2 - i; j > i; j--) {
                    if (tasks.get(j).getHand().getPriority() > tasks.get(j-1).getHand().getPriority()) {
                        Task tmp = tasks.get(j);
                        tasks.set(j, tasks.get(j-1));
                        tasks.set(j-1, tmp);
                        swapped = true;
                    }
                }
                // A pass with no swaps means the list is already in order.
                if (!swapped) {
                    break;
                }
            }
            return true;
        }
        else{
            return false;
        }
    }

    public void addMistake() {
        mistakes++;
    }

    public String getLastHandFound() {
        return lastHandFound;
    }

    public ArrayList<Integer> getEnemyDices() {
        return enemyDices;
    }

    public void setDices(ArrayList<Integer> dices) {
        this.dices = dices;
    }

    /**
     * Builds a new list of five zeros on every call, so a reset never shares a list with earlier
     * dice.
     */
    public ArrayList<Integer> getEmptyDices() {
        ArrayList<Integer> emptyDice = new ArrayList<>();
        for (int i=0; i<5; i++) {
            emptyDice.add(0);
        }
        return emptyDice;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setEnemyDices(ArrayList<Integer> enemyDices) {
        this.enemyDices = enemyDices;
    }

    public void setQuestion(Hand question) {
        this.question = question;
    }

    /**
     * Appends one task whose random hand is not yet listed, matched by its unique priority, and
     * returns false only when no task list exists. It keeps redrawing until a free hand comes up,
     * so the fuller the list, the more draws it takes.
     */
    public boolean addRandomTask() {
        boolean add = false;
        Task newTask = null;
        boolean notAdded = true;

        if (tasks!= null ) {
            // draw until a hand not yet in the task list comes up
            while (notAdded) {
                notAdded = false;
                newTask = new Task(Hand.getRandomHand(), TaskStatus.UNDONE);

                for(Task task: tasks) {
                    if (task.getHand().getPriority() == newTask.getHand().getPriority()) {
                        notAdded = true;
                    }
                }
            }
            add = tasks.add(newTask);
        }

        return add;
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    public int getLevel() {
        return level;
    }

    public void addLevel() {
        level++;
    }

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void addTurn() {
        this.turn++;
    }

    public void addScore(int score) {
        this.score += score;
    }

    /**
     * No lower bound is applied, so the score can go below zero.
     */
    public void reduceScore(int reduceBy) {
        this.score -= reduceBy;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBonusScore() {
        return finalBonusScore;
    }

    public void setBonusScore(int score) {
        this.finalBonusScore = score;
    }

    public void addCorrect() {
        corrects++;
    }

    public int getCorrects() {
        return corrects;
    }

    public int getMistakes() {
        return mistakes;
    }

    public ArrayList<Integer> getDices() {
        return dices;
    }

    public GameType getGameType(){
        return gameType;
    }

    public Time getGameTime() {
        return gameTime;
    }

    /**
     * Pauses the clock so that elapsed time leaves out the pause; resume should follow, because
     * Time.resume measures from the stored pause moment.
     */
    public void pause() {
        this.getGameTime().pause();
        this.paused = true;
    }

    public void resume() {
        this.getGameTime().resume();
        this.paused = false;
    }

}
