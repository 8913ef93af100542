/*
 * Shows a form that asks for a player name for a given score and, on confirmation, adds the score
 * to the THiscore table and saves the table to storage. The constructor makes the form current at
 * once. Either command then returns the display to the previous screen and sets the done flag,
 * which a caller can poll through IsDone.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;


public class THiscoreEntryForm extends Form implements CommandListener  {
    THiscore m_Hiscore;
    Display m_Display ;
    Displayable m_PrevScreen;
    int m_Score = 0;
    TextField hiscoreName = null;

	Command m_OK     = new Command("确定",  Command.OK,     1);
	Command m_CANCEL = new Command("取消", Command.CANCEL, 0);

    boolean m_Done    = false;

    public THiscoreEntryForm( THiscore h, int score, Display d, Displayable screen)  {
        super("记录名字", null);

        m_Hiscore      = h;
        m_Display      = d;
        m_PrevScreen   = screen;
        m_Score = score;

        // Input is capped at the table's name length.
        hiscoreName  = new TextField("请填写姓名: ", "", m_Hiscore.getNameLength(), TextField.ANY);

        append(hiscoreName);
        addCommand(m_OK);
        addCommand(m_CANCEL);
        setCommandListener(this);
        m_Display.setCurrent(this);
    }

    public void commandAction(Command c, Displayable s) {

        // Cancel leaves the table unchanged.
        if  ( c == m_CANCEL )  {
            m_Done         = true;
            m_Display.setCurrent(m_PrevScreen);
        }  else if  (c == m_OK )  {
            m_Hiscore.Add( hiscoreName.getString(), m_Score );
            
            m_Hiscore.SaveHiscores();

            m_Done         = true;
            m_Display.setCurrent(m_PrevScreen);
        }
    }

    public boolean IsDone() { return m_Done; }

}
