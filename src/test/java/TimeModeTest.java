/*
 * Walks the time mode from the main menu to loading, checks that the clock starts at 2'59, then
 * forces the final second to expire and expects the main menu to return.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeModeTest {

    static void openTimeMode() {
        Emulator.menu(0);
        Emulator.playMenu(3);
        assertEquals(GameFrame.eSTATE_TIME_SELECT, Emulator.frame.m_GameState);
        // The first FIRE moves subState from 0 to 1, and the second FIRE, a few frames later,
        // starts loading.
        assertEquals(0, Emulator.frame.subState);
        Emulator.press(Emulator.FIRE);
        assertEquals(1, Emulator.frame.subState);
        Emulator.frames(6);
        Emulator.press(Emulator.FIRE);
        assertEquals(GameFrame.eSTATE_LOADING, Emulator.frame.m_GameState);
    }

    @Test
    public void threeMinutesCountDownToTheEndThenTheRoleChoiceAgain() {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        openTimeMode();
        Emulator.countDown();
        assertEquals(2, f.clock_mode);
        assertEquals(2, f.mins);
        assertEquals(59, f.secs);

        // The last second runs out: 00'00 ends the game.
        f.mins = 0;
        f.secs = 1;
        f.move_timer_paused = 300;
        // Moving the last tick back 1100 ms lets the next frame count a full second, so secs drops
        // from 1 to 0.
        f.m_LastMixemTime -= 1100;
        Emulator.frames(1);
        assertEquals(5, f.clock_mode);
        assertEquals(0, f.secs);
        assertEquals(true, Emulator.until(GameFrame.eSTATE_MENU_MAIN, 100));

        // The next time game starts again from the role choice.
        openTimeMode();
    }
}
