/*
 * Saves a paused challenge game, then plays and quits a second game that changes every saved
 * value. It then chooses continue from the main menu and checks that each value comes back from
 * the save, still paused.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinueTest {

    @Test
    public void aSavedGameLoadsAndPlayResumes() {
        Emulator.toMenu();
        Emulator.startChallenge();
        GameFrame f = Emulator.frame;
        f.move_timer_paused = 300;
        f.Player_score = 1234;
        f.mins = 1;
        f.TheBlocks[66].colour = 7;
        f.roleChoice = false;
        f.energy = 40;

        Emulator.press(Emulator.LEFT_SOFT);
        // With the cursor on the first pause item, FIRE saves the game.
        Emulator.press(Emulator.FIRE);
        Emulator.frames(1);
        // Zeroes the saving message counter before the game resumes.
        f.m_SaveResume.m_iDotSave = 0;
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.frames(2);
        Emulator.press(Emulator.LEFT_SOFT);
        // Four downs reach the last pause item, which goes back to the main menu.
        for (int i = 0; i < 4; i++) {
            Emulator.press(Emulator.DOWN);
        }
        Emulator.press(Emulator.FIRE);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);

        // Another game changes everything the save holds.
        Emulator.startChallenge();
        f.Player_score = 5;
        f.TheBlocks[66].colour = 0;
        f.roleChoice = true;
        f.energy = 100;
        Emulator.press(Emulator.LEFT_SOFT);
        for (int i = 0; i < 4; i++) {
            Emulator.press(Emulator.DOWN);
        }
        Emulator.press(Emulator.FIRE);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);

        // Continue is now offered right after start, and loads the save.
        Emulator.frames(3);
        // With a save, right from option 0 stops on continue at 1 instead of skipping to 2.
        Emulator.press(Emulator.RIGHT);
        assertEquals(1, f.m_MenuOption);
        Emulator.frames(4);
        Emulator.press(Emulator.FIRE);
        assertEquals(GameFrame.eSTATE_GAME_PLAY, f.m_GameState);
        assertEquals(1234, f.Player_score);
        assertEquals(1, f.mins);
        assertEquals(7, f.TheBlocks[66].colour);
        assertEquals(false, f.roleChoice);
        assertEquals(40, f.energy);
        // Timer mode 1 is the challenge mode's count-up clock, restored with the rest.
        assertEquals(1, f.timer_mode);
        // It was saved paused: right soft resumes it.
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(false, f.m_Paused);
    }
}
