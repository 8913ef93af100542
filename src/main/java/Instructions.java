/*
 * Draws one help page from /Help.txt, decoded through a UTF8 HelpReader. It draws a scrollbar
 * track at x 212 with a thumb for the current page, then twelve text lines fetched by absolute
 * line index.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Instructions
{
    HelpReader reader;
    public static final int HELPFILELENGTH=57;
    public static final int LINES_PER_PAGE=12;
    public static final int TOTAL_PAGE=7;

    public Instructions()
    {
        try
        {
            reader=new HelpReader(getClass().getResourceAsStream("/Help.txt"),"UTF8");
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
        }
    }

    public void DoManual(Graphics g,int which)
    {
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        g.setColor(0x630E00);
        g.fillRect(212,28,15,221);
        g.setColor(0x7E6743);
        g.fillRect(213,29,12,219);
        g.setColor(0x630E00);
        // The thumb is 31 px high and steps 32 px per page, so page 6 starts at y 221.
        g.fillRect(213,29+(which*32),12,31);

        try
        {
            for (int i=0;i<LINES_PER_PAGE;i++)
            {

                g.setColor(0xFFFFFF);
                g.drawString(reader.readLine((which*LINES_PER_PAGE)+i),47,30+(i*20),Graphics.TOP|Graphics.LEFT);
            }
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
        }
    }
}
