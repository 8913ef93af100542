/*
 * Starts a challenge game and checks that its clock counts up, and that a block in the top row
 * ends the game and returns to the main menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChallengeModeTest {

    @Test
    public void countUpClockAndABlockInTheTopRowEndsTheGame() {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        Emulator.startChallenge();
        assertEquals(1, f.timer_mode);
        f.move_timer_paused = 300;
        // Backdating by 1100 ms makes the next frame count one second.
        f.m_LastMixemTime -= 1100;
        Emulator.frames(1);
        assertEquals(1, f.secs);
        assertEquals(0, f.mins);

        f.TheBlocks[2].colour = 1;
        Emulator.frames(1);
        assertEquals(5, f.clock_mode);
        assertEquals(0, f.can_play);
        assertEquals(true, Emulator.until(GameFrame.eSTATE_MENU_MAIN, 100));
    }
}
