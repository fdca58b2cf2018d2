package cyleren.and.housearrest.hiscores;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.tools.GamePreferences;

/**
 * Holds one game's counters and turns them into a points total. The high-score list stores this
 * object, and it is serialized field by field.
 */
public class Score implements Json.Serializable
{
    //livello difficoltà----------------------------------1,3,15. questo è il moltiplicatore del tempo
    //tempo rimasto -> 3 punti per ogni unità di tempo rimasta, moltiplicati per il livello
    //indiziirivelati -> 3 punti per ogni indizio rivelato-varia in base a ogni run
    //assistance -> 2 punti per ogni item rivelato--------varia in base a ogni run
    //assistanceFinal = 50 punti se nessun item rivelato--0,50
    //hiddenstack = 10 punti per ogni stanza non aperta---varia in base a ogni run
    //alibistack = 30 punti se l'alibi non è utilizzato---0,30
    //path = 50 punti se il path non è stato utilizzato---0,50
    //date-------------------------------------------------data del calcolo del punteggio


    private level gameLevel;
    private int evidencerevealed;
    private int assistancerevealed;
    private boolean hiddenPathUsed=false;
    private boolean alibiUsed=false;
    Date d = new Date();
    private int score;
    //data formattata
    private String date;

    //moltiplicatori
    private static int bonusLevel=1;
    private static final int multiRookieLevel=1;
    private static final int multiNormalLevel=3;
    private static final int multiHardLevel=15;
    private static final int evidenceRevealedBonus=3;
    private static final int assistanceRevealedBonus=2;
    private static final int bonusTime=3;
    private static final int bonusNotUsedAssistanceItem=50;
    private static final int bonusNotUsedHiddenPath=50;
    private static final int bonusNotUsedAlibi=30;
    private static final int bonusHiddenRoom=10;


    private static DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");



    /**
     * libGDX Json also builds instances through this constructor before readFields overwrites
     * them.
     */
    public Score ()
    {
        reset();
    }

    //riempio classe
    public Score(int _score)
    {
        // Stores a ready-made score dated today, and gameLevel stays null. With a nonzero value,
        // CalculateScore leaves it alone.
        score=_score;
        Date d = new Date();
        date= dateFormat.format(d);
    }

/**
 * Runs only while score is 0, so repeat calls add nothing until reset(). ScoreData.Load() must run
 * first. Example: normal level, 20 time left, 4 evidence, no assistance, path unused, alibi used,
 * 2 unopened rooms gives 20*3*3 + 4*3 + 50 + 50 + 20 = 312.
 */
public void CalculateScore()
{
if (score==0)
{
    setBonusLevel();
    // Time comes from the live UserParams counter, whose setter keeps it at 0 or above.
    int timeScore = UserParams.getInstance().getTimeCounter() *bonusLevel* bonusTime;
    int assistanceRevealed = assistancerevealed * assistanceRevealedBonus;
    int evidenceRevealed = evidencerevealed * evidenceRevealedBonus;

    int score2 = timeScore + assistanceRevealed + evidenceRevealed;
    int path= hiddenPathUsed?0:bonusNotUsedHiddenPath;
    score2=score2+path;

    int alibi=alibiUsed?0:bonusNotUsedAlibi;
    score2=score2+alibi;

    // Revealing a single assistance item loses the whole 50 bonus.
    int itemtool=assistancerevealed>0?0:bonusNotUsedAssistanceItem;
    score2=score2+itemtool;

    int room=GameBoard.getInstance().GetUnopenedRooms()*bonusHiddenRoom;
    score2=score2+room;

    score=score2;
Date d = new Date();
date=dateFormat.format(d);


//salvo lo score in preference
ScoreData.InsertHiScore(this);
}
}

    /**
     * bonusLevel is static, so every Score shares it. A null or rookie level gives 1.
     */
    private void setBonusLevel()
    {
        bonusLevel=multiRookieLevel;//rookie
        if (gameLevel == level.hard)
        {
            bonusLevel=multiHardLevel;
        }
        if (gameLevel == level.normal)
        {
            bonusLevel=multiNormalLevel;
        }
    }


    public void write(Json json)
    {
        json.writeFields(this);
    }

    public void read(Json json, JsonValue jsonData)
    {
        json.readFields(this, jsonData);
    }


    public int GetScore()
    {
        return score;
    }


    public String getDate()
    {
        return date;
    }

    public void setDate(String _date)
    {
    date=_date;
    }



    /**
     * The date is kept. The level is read again, so a changed difficulty applies to the next game.
     */
    public void reset()
    {
        score=0;
        gameLevel=GamePreferences.getGameLevel();
        assistancerevealed=0;
        evidencerevealed=0;
        hiddenPathUsed=false;
        alibiUsed=false;
    }

    public void AddEvidenceRevealed()
    {
        evidencerevealed++;
    }

    public void AddAssistanceRevealed()
    {
        assistancerevealed++;
    }

    public void AlibiUsed()
    {
        alibiUsed=true;
    }

public void HiddenPathUsed()
{
    hiddenPathUsed=true;
}


}
