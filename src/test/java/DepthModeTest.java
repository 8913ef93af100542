import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DepthModeTest {

    @Test
    public void roleDepthLoadingPlayAndDepthClear() throws Exception {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        Emulator.menu(0);
        Emulator.playMenu(2);
        assertEquals(GameFrame.eSTATE_DEPTH_SELECT, f.m_GameState);
        assertEquals(0, f.subState);

        // Left picks the mage, FIRE goes on to the depth.
        Emulator.hold(Emulator.LEFT, 2);
        assertFalse(f.roleChoice);
        Emulator.press(Emulator.FIRE);
        assertEquals(1, f.subState);

        // Depth runs from 10 to 50 and stops at both ends.
        Emulator.hold(Emulator.LEFT, 3);
        assertEquals(0, f.depth_lvl);
        Emulator.hold(Emulator.RIGHT, 45);
        assertEquals(40, f.depth_lvl);
        Emulator.hold('4', 41);
        assertEquals(0, f.depth_lvl);

        Emulator.press(Emulator.FIRE);
        assertEquals(GameFrame.eSTATE_LOADING, f.m_GameState);

        // The tip is drawn whole, to its last character.
        f.tipNum = 0;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(drawn, true, "UTF-8"));
        Emulator.frames(1);
        System.setOut(out);
        assertTrue(drawn.toString("UTF-8").contains(f.tipString[0].substring(11)));
        Emulator.countDown();
        assertEquals(3, f.timer_mode);
        assertEquals(250, f.Depthline_y);
        assertEquals(1, f.can_play);

        // Emptying every block above the line clears the depth.
        for (int i = 0; i < 72; i++) {
            f.TheBlocks[i].colour = 0;
        }
        f.move_timer_paused = 300;
        Emulator.frames(1);
        assertEquals(1, f.depth_clear);
        assertEquals(5, f.clock_mode);
        assertEquals(0, f.can_play);
        // The score of 0 makes no record, so the game ends on the menu.
        assertEquals(true, Emulator.until(GameFrame.eSTATE_MENU_MAIN, 100));
    }
}
