/*
 * Cycles the speed, turns music on, resets the score tables and checks that the saved options load
 * into a new GameFrame.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void speedMusicResetAndSavedOptions() {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        // A high depth score gives the reset something to remove.
        GameFrame.Depth_hiscore.Add("高手", 5000);
        Emulator.menu(2);
        assertEquals(GameFrame.eSTATE_MENU_OPTIONS, f.m_GameState);

        // Speed cycles 容易, 普通, 困难 with their points targets.
        Emulator.frames(3);
        // Each FIRE on speed moves to the next difficulty: targets 1200, 600, 2000, then back to
        // 1200 on the fourth press.
        Emulator.press(Emulator.FIRE);
        assertEquals(1, f.Difficulty);
        assertEquals(1200, f.PointsTarget);
        Emulator.frames(3);
        Emulator.press(Emulator.FIRE);
        assertEquals(600, f.PointsTarget);
        Emulator.frames(3);
        Emulator.press(Emulator.FIRE);
        assertEquals(2000, f.PointsTarget);
        Emulator.frames(3);
        Emulator.press(Emulator.FIRE);

        // Music on.
        Emulator.frames(3);
        Emulator.press(Emulator.DOWN);
        Emulator.frames(3);
        // toMenu left music off, so this turns it on.
        Emulator.press(Emulator.FIRE);
        assertEquals(1, f.m_Sound);

        // 重置数据, then 分数清零.
        Emulator.frames(3);
        Emulator.press(Emulator.DOWN);
        Emulator.frames(3);
        Emulator.press(Emulator.FIRE);
        assertEquals(GameFrame.eSTATE_SCORE_RESET, f.m_GameState);
        Emulator.frames(3);
        Emulator.press(Emulator.DOWN);
        Emulator.frames(3);
        Emulator.press(Emulator.FIRE);
        assertEquals(GameFrame.eSTATE_MENU_OPTIONS, f.m_GameState);
        // After the reset, the depth table's top entry, index 4, is back to 900 under 深度1, and the
        // time table's lowest is 500.
        assertEquals(900, GameFrame.Depth_hiscore.getScore(4));
        assertEquals("深度1", GameFrame.Depth_hiscore.getName(4));
        assertEquals(500, GameFrame.Time_hiscore.getScore(0));

        // Right soft saves the options and returns; the next start loads them.
        Emulator.frames(3);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);
        // A new GameFrame loads the saved options.
        GameFrame next = new GameFrame();
        assertEquals(1, next.Difficulty);
        assertEquals(1200, next.PointsTarget);
        assertEquals(1, next.m_Sound);
    }
}
