/*
 * Ends challenge games with chosen scores and drives the name form the game shows. OK inserts the
 * named score into the ascending table and saves it, while cancel leaves the table unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HighScoreEntryTest {

    /** Plays a challenge game to its end with the given score and returns the name form. */
    static THiscoreEntryForm endWithScore(int score) {
        GameFrame f = Emulator.frame;
        Emulator.startChallenge();
        f.Player_score = score;
        // A block in the top row ends the game.
        f.TheBlocks[0].colour = 1;
        Emulator.until(GameFrame.eSTATE_ENTER_NAME, 100);
        assertEquals(GameFrame.eSTATE_ENTER_NAME, f.m_GameState);
        // The form is shown on the host's event thread, so the check waits for it.
        Emulator.settle();
        assertSame(f.nameEntry, Emulator.display().getCurrent());
        return f.nameEntry;
    }

    @Test
    public void okAddsTheNameInOrderAndSavesCancelLeavesTheTable() {
        Emulator.toMenu();
        THiscoreEntryForm form = endWithScore(750);
        form.hiscoreName.setString("玩家");
        Emulator.display().commandAction(form.m_OK, form);
        Emulator.settle();
        Emulator.frames(1);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, Emulator.frame.m_GameState);
        THiscore t = GameFrame.Endless_hiscore;
        // The table holds five scores in ascending order: 750 goes in at index 2 and the lowest
        // drops out.
        assertEquals(600, t.getScore(0));
        assertEquals(750, t.getScore(2));
        assertEquals("玩家", t.getName(2));
        assertEquals(800, t.getScore(3));

        // The saved table is what the next start loads.
        THiscore loaded = new THiscore("endless", 5, 6);
        assertEquals(750, loaded.getScore(2));
        assertEquals("玩家", loaded.getName(2));

        form = endWithScore(5000);
        // Cancel on a score of 5000 leaves the highest at 900.
        Emulator.display().commandAction(form.m_CANCEL, form);
        Emulator.settle();
        Emulator.frames(1);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, Emulator.frame.m_GameState);
        assertEquals(900, t.getScore(4));
    }
}
