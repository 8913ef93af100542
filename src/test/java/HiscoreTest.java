/*
 * Exercises THiscore tables directly: the order of insertion, Reset, saving and reloading by name,
 * and the game's check of whether a score beats a mode's lowest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class HiscoreTest {

    /**
     * Starts the host, whose memory record store the tables save to and whose game frame the last
     * test uses.
     */
    @BeforeClass
    public static void host() {
        Emulator.start();
    }

    static THiscore table(String name, int... scores) {
        THiscore t = new THiscore(name, scores.length, 6);
        for (int i = 0; i < scores.length; i++) {
            t.Add("n" + scores[i], scores[i]);
        }
        return t;
    }

    @Test
    public void addKeepsAscendingOrderAndDropsTheLowest() {
        THiscore t = table("add", 100, 300, 500);
        // Adding 400 to 100, 300, 500 drops 100 and gives 300, 400, 500.
        t.Add("新", 400);
        assertEquals(300, t.getScore(0));
        assertEquals(400, t.getScore(1));
        assertEquals("新", t.getName(1));
        assertEquals(500, t.getScore(2));
        // A score equal to the lowest does not displace it.
        t.Add("低", 300);
        assertEquals(300, t.getScore(0));
        assertEquals("n300", t.getName(0));
    }

    @Test
    public void resetPushesOntoTheTop() {
        THiscore t = table("reset", 100, 300, 500);
        // Reset drops the lowest and puts its score at the top index even when it is lower, giving
        // 300, 500, 0.
        t.Reset("零", 0);
        assertEquals(300, t.getScore(0));
        assertEquals(500, t.getScore(1));
        assertEquals(0, t.getScore(2));
    }

    @Test
    public void savedTableLoadsBack() {
        THiscore t = table("saved", 10, 20, 30);
        t.Add("名字", 25);
        t.SaveHiscores();
        THiscore loaded = new THiscore("saved", 3, 6);
        assertEquals(20, loaded.getScore(0));
        assertEquals(25, loaded.getScore(1));
        assertEquals("名字", loaded.getName(1));
        assertEquals(30, loaded.getScore(2));
    }

    @Test
    public void onlyAScoreAboveTheModesLowestQualifies() {
        GameFrame f = Emulator.frame;
        f.GameTypePlayed = GameFrame.TIME;
        f.Player_score = GameFrame.Time_hiscore.getScore(0);
        // A score equal to the lowest does not qualify; one point more does.
        assertFalse(f.CheckForHighScore());
        f.Player_score++;
        assertTrue(f.CheckForHighScore());
        f.GameTypePlayed = GameFrame.DEPTH;
        f.Player_score = GameFrame.Depth_hiscore.getScore(0);
        assertFalse(f.CheckForHighScore());
    }
}
