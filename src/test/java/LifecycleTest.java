/*
 * Pauses and restarts the MIDlet through the bridge in the middle of a game. It then checks that
 * the same canvas, game frame, state and score come back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LifecycleTest {

    @Test
    public void theSameGameResumesAfterPauseAppAndStartApp() throws Exception {
        Emulator.toMenu();
        Emulator.startChallenge();
        GameFrame f = Emulator.frame;
        f.Player_score = 777;
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        // Lets the host's event thread show the canvas again.
        Emulator.settle();
        assertSame(Emulator.canvas, Emulator.display().getCurrent());
        assertSame(f, Emulator.midlet.canvas.gameFrame);
        assertEquals(GameFrame.eSTATE_GAME_PLAY, f.m_GameState);
        assertEquals(777, f.Player_score);
    }
}
