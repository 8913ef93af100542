/*
 * MIDlet entry point that gets the Display, builds the GameCanvas, and forwards startApp, pauseApp
 * and destroyApp to the canvas's start, pause and destroy. commandAction toggles pause, pauses for
 * help and exits. It also swaps the sound commands and sets GameFrame's m_Sound to 1 or 0.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet implements CommandListener {

    GameCanvas canvas;
    Display display;
    /**
     * Command labels are Chinese strings for exit, pause/resume, sound on, sound off, help and
     * about.
     */
    private Command exitCommand = new Command("退出", Command.EXIT, 99);
    private Command toggleCommand = new Command("停止/继续", Command.SCREEN, 1);
    private Command soundOnCommand = new Command("声音：开", Command.SCREEN, 1);
    private Command soundOffCommand = new Command("声音: 关", Command.SCREEN, 1);
    private Command helpCommand = new Command("帮助", Command.HELP, 2);
    private Command aboutCommand = new Command("关于", Command.HELP, 30);

    public GameMIDlet() {
        display = Display.getDisplay(this);
        canvas = new GameCanvas(display);
        // The canvas keeps a back-reference to this MIDlet.
        canvas.m_Midlet = this;
    }

    public void startApp() {
        canvas.start();
    }

    public void pauseApp() {
        canvas.pause();
    }

    public void destroyApp(boolean unconditional) {
        canvas.destroy();
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable s) {
        if (c == toggleCommand) {

            if (canvas.isPaused()) {
                canvas.start();
            } else {
                canvas.pause();
            }

        } else if (c == helpCommand) {
            canvas.pause();

        } else if (c == exitCommand) {
            // destroyApp already calls notifyDestroyed, so exiting calls it twice.
            destroyApp(false);
            notifyDestroyed();
        } else if (c == aboutCommand) {

        } else if (c == soundOnCommand) {
            canvas.gameFrame.m_Sound = 1;
            // Swapping keeps just the command for the opposite setting on screen.
            canvas.removeCommand(soundOnCommand);
            canvas.addCommand(soundOffCommand);
        } else if (c == soundOffCommand) {
            canvas.gameFrame.m_Sound = 0;
            canvas.removeCommand(soundOffCommand);
            canvas.addCommand(soundOnCommand);

        }
    }

}
