/*
 * Full-screen canvas that clears its clip area to black and then has GameFrame draw the scene. A
 * timer task started in the constructor repaints it every 30 ms. Key presses and releases become
 * GameFrame key codes, checked in this order: soft keys, game actions, then any positive raw code.
 * pause and start flip the paused flag, and start also makes the canvas current. Hiding the canvas
 * stops all sounds and, during play, sets the frame's own paused flag and clears held keys.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

class GameCanvas extends Canvas {
    public GameFrame gameFrame;
    GameMIDlet m_Midlet;
    Display display;
    Timer paintTimer;
    public PaintTimerTask paintTask;
    int width;
    int height;
    boolean paused;
    public Sfx m_sfx;

    /**
     * Soft keys report negative codes, so they are matched before the positive raw-code fallback
     * can drop them.
     */
    public static final int KEY_SOFTKEY1 = -6;

    public static final int KEY_SOFTKEY2 = -7;

    public GameCanvas(Display d) {
        setFullScreenMode(true);
        display = d;
        gameFrame = new GameFrame();
        // The frame keeps a back-reference to this canvas.
        gameFrame.m_TheCanvas = this;
        paintTimer = new Timer();
        paintTask = new PaintTimerTask(this);
        // Repaints begin at once and recur every 30 ms. Neither paint nor the task reads paused,
        // so frames keep being drawn while paused.
        paintTimer.schedule(paintTask, 0, 30);
        width = getWidth();
        height = getHeight();
        // Starting paused makes the first start() call set this canvas as the current display.
        paused = true;
        m_sfx = new Sfx();
    }


    protected void paint(Graphics g) {
        int startX = g.getClipX();
        int startY = g.getClipY();
        int cWidth = g.getClipWidth();
        int cHeight = g.getClipHeight();

        g.setColor(0x00000000);
        g.fillRect(startX, startY, cWidth, cHeight);
        gameFrame.RenderScene(g);
    }

    public void keyPressed(int key) {
        if (key == KEY_SOFTKEY2) {
            gameFrame.SetKeyDown(GameFrame.SOFTKEY2);
        } else if (key == KEY_SOFTKEY1) {
            gameFrame.SetKeyDown(GameFrame.SOFTKEY1);
        } else if (getGameAction(key) != 0) {
            gameFrame.SetKeyDown(getGameAction(key));
        } else if (key > 0) {
            gameFrame.SetKeyDown(key);
        }
    }

    public void keyReleased(int key) {
        // Any release resets the static keyDuring, whichever key it was.
        GameFrame.keyDuring = 0;
        if (key == KEY_SOFTKEY2) {
            gameFrame.SetKeyUp(GameFrame.SOFTKEY2);
        } else if (key == KEY_SOFTKEY1) {
            gameFrame.SetKeyUp(GameFrame.SOFTKEY1);
        } else if (key == KEY_STAR) {
            gameFrame.SetKeyUp(KEY_STAR);
        } else if (key == KEY_POUND) {
            gameFrame.SetKeyUp(KEY_POUND);
        } else if (getGameAction(key) != 0) {
            gameFrame.SetKeyUp(getGameAction(key));
        } else if (key > 0) {
            gameFrame.SetKeyUp(key);
        }
    }

    public void destroy() {
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (!paused) {
            paused = true;
        }
        repaint();
    }

    public void start() {
        if (paused) {
            paused = false;
            display.setCurrent(this);
        }
    }


    protected void hideNotify() {
        m_sfx.stop(Sfx.ALL_SOUNDS);
        // Only active play is paused and has its keys cleared. In other states, hiding just stops
        // the sound.
        if (gameFrame.m_GameState == GameFrame.eSTATE_GAME_PLAY) {
            if (!gameFrame.m_Paused) {
                gameFrame.m_Paused = true;
            }
            gameFrame.ClearKeys();
        }
    }
    


}
