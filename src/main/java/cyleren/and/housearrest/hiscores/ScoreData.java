/*
 * Keeps the high-score table as one static list that is stored as JSON in the
 * "housearrest_hiscores" preferences. Load must run before InsertHiScore, because insertion works
 * on ScoresList directly. Each insertion is written back at once through Save.
 */
package cyleren.and.housearrest.hiscores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

public class ScoreData
{
    public static ArrayList<Score>ScoresList;


    public static void Load()
    {
        Preferences p = Gdx.app.getPreferences("housearrest_hiscores");
        // When the key has never been written, this yields an empty string, and the list then
        // starts out empty.
        String tekstring  = p.getString("hiscores");
        if (tekstring.equals(""))
        {
            ScoresList = new ArrayList<Score>();
        }
        else
        {
            Json js = new Json();
            ScoresList = js.fromJson(ArrayList.class, tekstring);
        }
    }

    public static void Save()
    {
        Preferences p = Gdx.app.getPreferences("housearrest_hiscores");
        Json j= new Json();
        String hs = j.toJson(ScoresList);
        p.putString("hiscores",hs);
        p.flush();
    }


    /**
     * The list is kept with the highest score at index 0, and at most 20 entries. The scan runs
     * from the lowest entry upward and inserts after the first entry that scores higher, so a new
     * score goes ahead of older equal ones. For example, inserting 50 into [100, 50] gives [100,
     * 50(new), 50]. A new lowest entry in a full list is added at index 20 and removed straight
     * away.
     */
    public static void InsertHiScore(Score inserted)
    {
        if (ScoresList.size()== 0)
        {
            ScoresList.add(0,inserted);
            Save();

        }
        else
        {
            for (int i = ScoresList.size()-1; i >= 0; i--) //parto dal più alto
            {
                Score tekhs = ScoresList.get(i);
                if (tekhs.GetScore() > inserted.GetScore())
                {
                    ScoresList.add(i+1,inserted);
                    //cancello l'ultimo se la lista supera le 20 posizioni
                    if (ScoresList.size()>20)
                    {
                        ScoresList.remove(20);
                    }
                    Save();
                    return;
                }

            }

            //se sono qua non è stato inserito, quindi faccio il push front
            ScoresList.add(0,inserted);
            //cancello l'ultimo se la lista supera le 20 posizioni
            if (ScoresList.size()>20)
            {
                ScoresList.remove(20);
            }
            Save();



        }
    }


}
