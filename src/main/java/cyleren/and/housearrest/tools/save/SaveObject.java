package cyleren.and.housearrest.tools.save;

/**
 * A save slot: its key, the label the player gives it, and whether it holds a game. Save writes
 * the class name with each slot, so it stays in this package.
 */
public class SaveObject {

    private String name;
    private String userName;
    private boolean empty = true;

    public SaveObject() {
    }

    public SaveObject(String name, String userName) {
        this.name = name;
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
