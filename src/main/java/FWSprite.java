/*
 * Loads the same image resource into both fields, printing the filename if loading fails, and
 * draws the first image with its top-left corner at the given point.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FWSprite
{
    public Image m_Sprite,m_Sprite2;
    
    public FWSprite(String filename)
    {
        try
        {
            m_Sprite=Image.createImage(filename);
            m_Sprite2=Image.createImage(filename);
        }
        catch (IOException e)
        {
            System.out.println(filename);
        }
    }
    
    public void RenderSprite(int x,int y,Graphics g)
    {
        g.drawImage(m_Sprite,x,y,Graphics.TOP|Graphics.LEFT);
    }
}
