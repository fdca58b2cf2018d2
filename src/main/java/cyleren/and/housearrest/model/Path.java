package cyleren.and.housearrest.model;

/**
 * The class holds the information if the user is able to go to a given room
 * and the costs if it's true
 */
public class Path
{
    /**
     * true if entry from a side of room having false as value
     * is available with the current rolls
     */
    private boolean canGo;

    /**
     * the amount of the dice required if the entry
     * from this side of room exists and if is available
     */
    private int diceCost;

    private int destinationDice;

    //secretentry
    private int secretEntryTimeCost=0;
    /**
     * With these defaults a path is an ordinary entry costing no time. diceCost and
     * destinationDice start at 0. The setters store any value unchecked.
     */
    private boolean secretEntry=false;


    public boolean isCanGo() {
        return canGo;
    }
    public void setCanGo(boolean canGo) {
        this.canGo = canGo;
    }
    public int getDiceCost() {
        return diceCost;
    }
    public void setDiceCost(int diceCost) {
        this.diceCost = diceCost;
    }
    public int getDestinationDice() {
        return destinationDice;
    }
    public void setDestinationDice(int destinationDice) {
        this.destinationDice = destinationDice;
    }

    public int getSecretEntryTimeCost() {
        return secretEntryTimeCost;
    }
    public void setSecretEntryTimeCost(int secretEntryTimeCost) {
        this.secretEntryTimeCost = secretEntryTimeCost;
    }

    public boolean isSecretEntry() {
        return secretEntry;
    }

    public void setSecretEntry(boolean secretEntry) {
        this.secretEntry = secretEntry;
    }
}
