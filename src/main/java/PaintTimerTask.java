/*
 * Timer task that only asks the given canvas to repaint each time it runs.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

public class PaintTimerTask extends TimerTask {
	Canvas m_Canvas;
	public PaintTimerTask(Canvas canvas)
	{
		m_Canvas=canvas;
	}

	public void run() {
		m_Canvas.repaint();
	}
}
