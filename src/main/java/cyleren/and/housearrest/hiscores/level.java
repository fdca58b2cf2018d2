package cyleren.and.housearrest.hiscores;

//livelli di difficoltà del gioco, agiscono sul punteggio
public enum level
{
    /**
     * Score multiplies time by 1, 3, 15, and start time is 60, 45, 30.
     */
    rookie,
    normal,
    hard

}
