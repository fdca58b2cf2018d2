/*
 * Game piece model: a token belongs to a room type and carries either an evidence type or an item
 * type. It also holds per-game state flags (open, revealed, tainted, eliminated), a rotation and
 * an optional linked alibi token. TokenManager resets these flags at the start of each game, and
 * other code reads them to decide elimination, arrow behaviour and item usability. Tokens are
 * compared by name only.
 */
package cyleren.and.housearrest.model.token;

import java.util.ArrayList;

import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.resource.GetText;

public class Token {

    /**
     * Evidence types treated as arrows; isArrowEvidenceToken tests membership here, so alibi and
     * taintedevidence do not count as arrows.
     */
    public static ArrayList<EvidenceType> ArrowEvidenceType = new ArrayList<EvidenceType>();

    static {
        ArrowEvidenceType.add(EvidenceType.updowlleftright);
        ArrowEvidenceType.add(EvidenceType.updown);
        ArrowEvidenceType.add(EvidenceType.up);
        ArrowEvidenceType.add(EvidenceType.upright);
    }

    private String name;
    private RoomType type;

    private EvidenceType evidencetype;
    private ItemType itemtype;

    private boolean tainted;
    private boolean open;
    private boolean revealed;
    private boolean eliminated=false;

    private float rotation;

    public Token(){

    }

    /**
     * Item tokens take their name from the enum constant, so ItemType.bomb gives the name "bomb",
     * which also forms the description key.
     */
    public Token(RoomType rtype, ItemType itype) {
        setName(itype.toString());
        setType(rtype);
        setItemtype(itype);
    }

    /**
     * Two tokens are equal when their names match. The argument is cast straight to Token, and
     * TokenManager's list.remove relies on this comparison to find a token.
     */
    @Override
    public boolean equals(Object o) {
        return this.getName().equals(((Token) o).getName());
    }

    //////////////////////////////////OPEN/////////////////////////////////////////

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    //////////////////////////////////EvidenceType///////////////////////////////

    public EvidenceType getEvidenceType() {
        return evidencetype;
    }

    public void setEvidenceType(EvidenceType evidenceType) {
        this.evidencetype = evidenceType;
    }

    ///////////////////////////////////ItemType///////////////////////////////////////////

    public ItemType getItemtype() {
        return itemtype;
    }

    public void setItemtype(ItemType itemtype) {
        this.itemtype = itemtype;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RoomType getType() {
        return type;
    }

    public void setType(RoomType type) {
        this.type = type;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }


    public boolean IsUsableItem() {
        // A token with no item type is never usable; otherwise membership in
        // ItemManager.usableItem decides.
        return ((itemtype == null) ? false : ItemManager.usableItem.contains(itemtype));
    }


    public CharSequence GetDescriptionItem() {
        // For example, the name "flashlight" looks up "tokdes_flashlight"; if that key or the
        // bundle is missing, GetText returns "error tokdes_flashlight".
        String res = "tokdes_" + getName();
        return GetText.getString(res);
    }

    private Token alibitoken;

    public Token getAlibitoken() {
        return alibitoken;
    }

    public void setAlibitoken(Token alibitoken) {
        this.alibitoken = alibitoken;
    }

    public boolean eliminatedByAlibi(){
        // True only when an alibi token is attached and that alibi is not tainted, so a tainted
        // alibi leaves this token standing.
        return alibitoken!=null && (alibitoken==null || !alibitoken.isTainted());
    }

    public boolean isArrowEvidenceToken() {
        return ArrowEvidenceType.contains(evidencetype);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isTainted() {
        return tainted;
    }

    public void setTainted(boolean tainted) {
        this.tainted = tainted;
    }

    public boolean isEliminated() {
        return eliminated;
    }

    public void setEliminated(boolean eliminated) {
        this.eliminated = eliminated;
    }
}
