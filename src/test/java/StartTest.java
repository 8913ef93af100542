import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashLeadsToTheSoundQuestion() throws Exception {
        Emulator.start();
        assertTrue(Emulator.waitFor(GameFrame.eSTATE_TITLE_SPLASH, 20000));
    }
}
