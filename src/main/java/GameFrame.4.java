import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each State method draws one frame of its screen and polls keys. Most screen changes run
 * DisposeState on the old state, assign m_GameState, then InitState on the new one, in that order.
 */
public class GameFrame {

	int color02 = 16777215;
	int m_GameState;
	int m_Timer;
	int m_MenuOption;
	int m_HelpPage;
    int m_ScreenWidth;
    int m_ScreenHeight;
	int m_ScreenHCentre;
	int m_Sound;
	boolean m_Paused;
    protected Graphics graphics;
    protected GameCanvas m_TheCanvas;
    Instructions Manual;
    SaveResume m_SaveResume;

    Image   m_Logo;
   
   static THiscore Depth_hiscore = new THiscore("depth", 5, 6);
   
   static THiscore Endless_hiscore = new THiscore("endless", 5, 6);
   static THiscore Time_hiscore = new THiscore("time", 5, 6);
	int TableToShow;
    
    long m_LastMixemTime;
        
    int secs;
    int Player_score;
    int speed_lvl , depth_lvl , timer_mode;
    int mypos;
    int Difficulty;
    int PointsTarget;
    FWSprite MenuSprites[];
    FWSprite GameSprites[];
    int GameTypePlayed;
	Star            TheStars[];
    boolean isInGame;
    
    public void StateMenuOptions()
    {
        mypos = m_ScreenHCentre - 17;
		{
			graphics.drawImage(m_Logo, 0, 0,Graphics.TOP|Graphics.LEFT);
			DoSelectButton();			
			DoBackButton(); 

			// Cursor rows are 20 pixels apart, matching the 20-pixel spacing of the option text
			// below.
			MenuSprites[1].RenderSprite(34, mypos-6 + m_MenuOption * 20, graphics);
			MenuSprites[1].RenderSprite(191, mypos-6 + m_MenuOption * 20, graphics);


            // Runs after the cursors are placed, so the text sits one pixel higher than the cursor
            // rows.
            mypos--;

             CentreString(0, "游戏速度：", mypos -20);
              if(Difficulty ==0)
                    CentreString(0, "容易", mypos);
              else
                if(Difficulty ==1)
                    CentreString(0, "普通", mypos);
                else
                    CentreString(0, "困难", mypos);



			if(m_Sound==1)
                    CentreString(1, "音乐开", mypos+20);

			
			else
                    CentreString(1, "音乐关", mypos+20);


			

                        CentreString(2, "重置数据", mypos +40);
                        CentreString(3, "返回", mypos +60 );


			// Keys are read only once m_Timer passes 2, and every accepted key sets it back to 0.
			// This keeps one press from moving several rows on consecutive frames.
			if (++m_Timer > 2)
			{
				if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
				{
					m_MenuOption++;

					if (m_MenuOption > 3)
						m_MenuOption = 0;

					m_Timer =0;
				}

				else if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
				{
					m_MenuOption--;

					if (m_MenuOption < 0)
						m_MenuOption = 3;

					m_Timer =0;
				}

				else if ((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE)) || (IsKeyUp(121)))
				{
					m_Timer =0;

                    switch (m_MenuOption)
					{					
                        // Difficulty cycles 0, 1, 2, 0. A lower difficulty gives a larger
                        // PointsTarget: 2000, 1200, then 600.
                        case 0: 
							 Difficulty++;
               
                       if(Difficulty > 2)
                             Difficulty =0;
                      
                      if(Difficulty ==0)
                          PointsTarget =2000;
                      else
                      if(Difficulty ==1)
                          PointsTarget =1200;
                      
                      if(Difficulty ==2)
                          PointsTarget =600;					
							
							break;
						case 1:
							
                           // m_Sound only takes the values 0 and 1. Sound 99 is stopped before
                           // music 1 starts, so the two never overlap.
                           m_Sound++;
                            
                           if(m_Sound>1)
                               m_Sound=0;

                           if(m_Sound ==0)
								{
                                                                m_TheCanvas.m_sfx.stop(99);
								}
                           else
                           if(m_Sound ==1)
								{
								    m_TheCanvas.m_sfx.stop(99);
                                                                    m_TheCanvas.m_sfx.play(1);
								}

                            break; 

						case 2:
                
                         DisposeState(m_GameState);
						 m_GameState = 10;
						 InitState(m_GameState);
						
							break; 


						case 3:


							// Option changes are written only when leaving through this entry or
							// key 120, not when they are toggled.
							m_SaveResume.SaveOptions();
							DisposeState(m_GameState);
							m_GameState = 4; 
							InitState(m_GameState);

							break;
					}
				} 
				else if (IsKeyUp(120))
				{
					// Key 120 does the same as the Back entry, including saving the options.
					m_SaveResume.SaveOptions();
					DisposeState(m_GameState);
					m_GameState = 4;
					InitState(m_GameState);
				}
			}

            
		}		
	}

	public void StateInstructions()
	{

		m_Timer ++;
		graphics.setColor(color02);
             graphics.fillRect(0,0, m_ScreenWidth, m_ScreenHeight);

             graphics.drawImage(m_Logo, 0, 0,0);

        DoBackButton();
       
		Manual.DoManual(graphics, m_HelpPage );

		if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
		{
			m_HelpPage++;

			// Help pages are clamped to 0..6 and do not wrap.
			if (m_HelpPage > 6)
				m_HelpPage = 6;
		}
		else
			if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
			{
				m_HelpPage--;

				if (m_HelpPage < 0)
					m_HelpPage = 0;
			}
		else
			if (((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE))) && m_Timer > 10)
			{
                            DisposeState(m_GameState);
                            m_GameState = 4; 
                            InitState(m_GameState);		
			}	
		else
			if (IsKeyUp(120))
			{
                            DisposeState(m_GameState);
                            m_GameState = 4; 
                            InitState(m_GameState);
			}
		else
                    if (IsKeyUp(Canvas.KEY_STAR))
                    {	
						DisposeState(m_GameState);
						m_GameState = 16;
						InitState(m_GameState); 
			}	
		
	}

public void StateInstructionsInGame()
{
      m_Timer ++;
      graphics.setColor(0,0,32);
      graphics.fillRect(0,0, m_ScreenWidth, m_ScreenHeight);
             
    // The logo is set to null on every exit from this screen, so it is loaded again on each entry.
    if(m_Logo ==null)
    {
         try{
               
                  m_Logo = Image.createImage("/Title.PNG");
           
          }
    catch( IOException e){e.printStackTrace();}  
    }

     graphics.drawImage(m_Logo, 0, 0,0);
        
         DoBackButton();      
	 Manual.DoManual(graphics, m_HelpPage);
	
	if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
		{
			m_HelpPage++;

			if (m_HelpPage > 6)
				m_HelpPage = 6;
		}
		else
			if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
			{
				m_HelpPage--;

				if (m_HelpPage < 0)
					m_HelpPage = 0;
			}
		else
			if (((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE))) && m_Timer > 10)
			{
                            DisposeState(m_GameState);
							// Only the select exit resets the help page. The other exits keep the
							// current page.
							m_HelpPage = 0;
                            m_GameState = 8; 
                            m_Logo =null;
                            InitState(m_GameState);		
               }	
		else
			if (IsKeyUp(120))
			{
                            DisposeState(m_GameState);
                            m_GameState = 8; 
                            m_Logo =null;
                            InitState(m_GameState);
			}
		else
                    if (IsKeyUp(Canvas.KEY_STAR))
                    {	
						DisposeState(m_GameState);
						m_GameState = 21;
						m_Logo =null;
						InitState(m_GameState); 
			}	
		
	
}


 public void StatePlayResume()
 {
    mypos = m_ScreenHCentre - 77;
    
    {
         graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);
         
        DoSelectButton();
        DoBackButton();
        // Options here run 1..5, and the cursor row for option n lines up with the text at mypos +
        // 20n.
        MenuSprites[1].RenderSprite(34, mypos-4 + m_MenuOption * 20, graphics);


      
        // Mirrors the left cursor. On a 240-pixel-wide screen this gives 240 - 15 - 34 = 191, the
        // fixed x used in StateMenuOptions.
        MenuSprites[1].RenderSprite( m_ScreenWidth-15 - 34, mypos-4 + m_MenuOption * 20, graphics);

        mypos--;

        CentreString(1, "教程", mypos +20);
        CentreString(2, "深度模式", mypos +40);
        CentreString(3, "限时模式", mypos +60);
        CentreString(4, "挑战模式", mypos +80);
        CentreString(5, "返回", mypos +100);

     m_Timer ++;

	 
		if (m_Timer > 5)
                    {

		if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
		{
			m_MenuOption++;

			// Wraps between 1 and 5, so option 0 is never selected on this screen.
			if (m_MenuOption > 5)
				m_MenuOption = 1;

			m_Timer =0;
		}
		
		else if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
		{
			m_MenuOption--;

			if (m_MenuOption < 1)
				m_MenuOption = 5;

			m_Timer =0;
		}


          else if (m_Timer > 5)
        {

		if ((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE)) || (IsKeyUp(121)))
		{
			m_Timer =0;

			switch (m_MenuOption)
			{

                                case 1: 


					DisposeState(m_GameState);
					// isInGame is set only on this path into state 16. The path from the
					// instructions screen leaves it unchanged.
					isInGame= true;
                                        m_GameState = 16;
 					InitState(m_GameState);

					break; 

				case 2: 
					DisposeState(m_GameState);
                                        m_GameState = 11;
					InitState(m_GameState);
                                        // m_Paused and GameTypePlayed are set after InitState, so
                                        // InitState for states 11 to 13 still sees the previous
                                        // values. GameTypePlayed is 0 for depth, 1 for time and 2
                                        // for challenge.
                                        m_Paused = false;
                                        GameTypePlayed =0;
					break; 

                                case 3: 
					DisposeState(m_GameState);
                                        m_GameState = 12;
					InitState(m_GameState);
                                        m_Paused = false;
                                        GameTypePlayed =1;
					break; 

				case 4: 
					DisposeState(m_GameState);
                                        m_GameState = 13;
					InitState(m_GameState);
                                        m_Paused = false;
                                        GameTypePlayed =2;
					break; 


				case 5:
					DisposeState(m_GameState);
                    m_GameState = 4; 
					InitState(m_GameState);
					break;
			}
		}
		else if (IsKeyUp(120))
		{
			DisposeState(m_GameState);
			m_GameState = 4;
			InitState(m_GameState);
		}

	}
 }
}
}
 
public void StateGamePlay()
{

     // While paused, only the pause menu is drawn and handled. The return below keeps the game
     // from advancing.
     if(m_Paused)
    {
    int Answer=m_SaveResume.DrawSaveResume(graphics);

    if(Answer ==1)
        {
        // The state is assigned after the call, so any state change the call makes this frame is
        // replaced by 20.
        StateInstructionsInGame();
        m_GameState = 20;
        }
    if(Answer ==4)
        {
        StateTutorialinGame();
        m_GameState = 21;
        }

    if(Answer ==2)
        {
        m_Paused = !m_Paused;
        }

          if(Answer ==5)
        {
                  m_Sound++;

                           if(m_Sound>1)
                               m_Sound=0;

                           if(m_Sound ==0)
								{
                                                                m_TheCanvas.m_sfx.stop(99);
								}
                           else
                           if(m_Sound ==1)
								{
								    m_TheCanvas.m_sfx.stop(99);
                                                                    // In game the music restarts with sound 4, while the
                                                                    // menus use sound 1.
                                                                    m_TheCanvas.m_sfx.play(4);
								}
        
        }

      if(Answer ==3)
        {
        DisposeState(m_GameState);
        m_GameState = 4; 
        InitState(m_GameState);
        
	// Menu sprites are reloaded here because gameplay uses GameSprites instead.
	LoadMenuSprites();	

         if(m_Sound ==1)
		              {
                                
							m_TheCanvas.m_sfx.stop(99);
                                                        m_TheCanvas.m_sfx.play(1);
								}        
        }


     return;

    }

    Play_SuperMixEm();
    
    if(IsKeyUp(121))
    {
       m_Paused= !m_Paused;
       
       // The pause screen is set up only when entering pause, not when leaving it.
       if(m_Paused)
       m_SaveResume.SetupPauseAndResume();       
    }

}

        


 
 public void StateHighScoreFireworks()
 {
    
 
// Monospace, bold, small in MIDP Font constants.
Font GameFont=Font.getFont(32,1,8);
    graphics.setFont(GameFont);
      
mypos = 30;                

              GameSprites[0].RenderSprite(0, 0, graphics);
              
    
              String scorestr =  ""+Player_score;

              // centre the text on x = 148
              int textwidth = GameFont.stringWidth(scorestr);
              // For example, a text width of 40 gives 148 - 20 = 128.
              int textxpos = ((296 ) / 2) - (textwidth >> 1);  
              
              graphics.setColor(color02);
              graphics.drawString(scorestr ,  textxpos, 37 , Graphics.TOP|Graphics.LEFT);


              graphics.setColor(color02);
              // The time line always shows this fixed text.
              String timestr =  "00'00";
             //Lets Get the Width based on the Font of the Text
              textwidth = GameFont.stringWidth(timestr);
              textxpos = ((296 ) / 2) - (textwidth >> 1);  
              graphics.drawString(timestr ,  textxpos , 96  , Graphics.TOP|Graphics.LEFT);
              
              
              
              // In timer_mode 3 the level shown is depth_lvl + 10. In other modes speed_lvl is
              // shown as is.
              if(timer_mode ==3)
              {
               scorestr =  ""+(depth_lvl+10);
               //Lets Get the Width based on the Font of the Text
               textwidth = GameFont.stringWidth(scorestr);
               textxpos = ((296) / 2) - (textwidth >> 1);  
               
              graphics.drawString(scorestr ,  textxpos , 165 , Graphics.TOP|Graphics.LEFT );
            
              }
              else
               {
               scorestr =  ""+(speed_lvl);
               //Lets Get the Width based on the Font of the Text
               textwidth = GameFont.stringWidth(scorestr);
               textxpos = ((296) / 2) - (textwidth >> 1);  
               
              graphics.drawString(scorestr ,  textxpos , 165 , Graphics.TOP|Graphics.LEFT );
              }
              
              
GameSprites[20].RenderSprite(125 , 108, graphics);    

RenderStars();


			GameFontCentre("恭喜!", 45);

                        GameFontCentre("您赢得A", 60);



			graphics.drawImage(m_Logo, 24,82,Graphics.TOP|Graphics.LEFT);
             
             GameSprites[1].RenderSprite( 0, 198, graphics);

             
// TheStars must hold at least 40 entries. A star is marked idle once it falls below the screen and
// is relaunched on the next frame.
for(int loop = 0; loop < 40; loop++)
{

if(TheStars[loop].state ==0)
LaunchFireWorkStar(loop);
	

                 
if(TheStars[loop].y  >  m_ScreenHeight)
     TheStars[loop].state=0;	

} 

      // secs goes up by at most one per frame. The reference time is reset to the current time
      // instead of advanced by 1000, so any overshoot is lost.
      if(System.currentTimeMillis() - m_LastMixemTime >1000) 
        {  
            secs++;
            m_LastMixemTime= System.currentTimeMillis();           
        }
      
      // The screen moves on once secs reaches 11.
      if(secs>10)
      {
        DisposeState(m_GameState);
        DisposeGameSprites();
        m_GameState = 15;
        InitState(m_GameState);  
      }

}


public void LaunchFireWorkStar(int num)
{
TheStars[num].state = 1;
// Every star starts at x = 58 on the bottom edge and moves upward with a negative yVel offset.
TheStars[num].x = 58;
TheStars[num].y = m_ScreenHeight;
TheStars[num].xVel = -3 + GetRandom(8);
TheStars[num].yVel = -20 + GetRandom(7);


int offset = GetRandom(3);

// Any offset other than 0 or 1 selects sprite 31.
if(offset ==0)
TheStars[num].sprite = 32 ;
else
if(offset ==1)
TheStars[num].sprite = 33 ;
else
TheStars[num].sprite = 31 ;


}

 
public void StateScoreReset()
 {
    mypos = m_ScreenHCentre - 27;

    {

                graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);
      
        CentreString(666, "重置数据! ", mypos );
        CentreString(666, "您确定吗?", mypos + 17);

        DoSelectButton();
        DoBackButton();
        // These rows are 17 pixels apart. The cursor sits 4 pixels above its text (47 against 51).
        MenuSprites[1].RenderSprite(34, mypos + 47 + m_MenuOption * 17, graphics);


      
        MenuSprites[1].RenderSprite( 127, mypos + 47 + m_MenuOption * 17, graphics);

         CentreString(0, "保留分数", mypos + 51);
        CentreString(1, "分数清零", mypos + 68);

         m_Timer ++;
        if (m_Timer > 2)
        {
		if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
		{
			m_MenuOption++;

			if (m_MenuOption > 1)
				m_MenuOption = 0;

			m_Timer =0;
		}

		else if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
		{
			m_MenuOption--;

			if (m_MenuOption < 0)
				m_MenuOption = 1;

			m_Timer =0;
		}

		else if ((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE)) || (IsKeyUp(121)))
		{
			m_Timer =0;
			switch (m_MenuOption)
			{
				// Both choices and key 120 return to state 5. Only option 1 clears the tables.
				case 0: 

					DisposeState(m_GameState);
                    m_GameState = 5; 
					InitState(m_GameState);

					break;

				case 1:
				 ResetHighScores();                 
                 DisposeState(m_GameState);
                 m_GameState = 5; 
                 InitState(m_GameState);
					
					break;
			}

}		
		else if (IsKeyUp(120))
{
		DisposeState(m_GameState);
                m_GameState = 5; 
		InitState(m_GameState);


}
}

 }

 }


 public void StateHighScores()
 {
    mypos = m_ScreenHCentre - 77;
    
    {
        graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);
         

        CentreString(0, "高分", 5);

        // Table 0 is depth, table 1 is challenge and uses Endless_hiscore, table 2 is the timed
        // table. DrawTop5 uses the same mapping.
        if(TableToShow ==0)
             CentreString(0, "深度模式", 55);
        else
             if(TableToShow ==1)
                CentreString(0, "挑战模式", 55);
             else
                CentreString(0, "限时模式", 55);

        DrawTop5();

        DoBackButton();
        DoNextTableButton();

        m_Timer ++;
        // Up/down and left/right/121 all cycle the tables 0..2 with wraparound.
        if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
				{
					TableToShow++;

					if (TableToShow > 2)
						TableToShow = 0;

					m_Timer = 0;
				}
		else
			if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
				{
					TableToShow--;

					if (TableToShow < 0)
						TableToShow = 2;

					m_Timer = 0;
				}
		else
			if (((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE))) && m_Timer > 10)
		{
                    DisposeState(m_GameState);
                    m_GameState = 4; 
                    InitState(m_GameState);
		}
		else
			if (IsKeyUp(120))
		{
                    DisposeState(m_GameState);
                    m_GameState = 4; 
                    InitState(m_GameState);
		}
		else
			if ((IsKeyUp(121)) || (IsKeyUp(Canvas.RIGHT)))					
				{
					TableToShow++;

					if (TableToShow > 2)
						TableToShow = 0;

					m_Timer = 0;
				}
			else
				if (IsKeyUp(Canvas.LEFT))
				{
					TableToShow--;

					if (TableToShow < 0)
						TableToShow = 2;

					m_Timer = 0;
				}

	}
 }

 public void DrawTop5()
 {
   String  Points = "";
  String  Scores = "";
  Font LFont =Font.getFont(   32,   1,  8);
  graphics.setFont(LFont);

  // Entry i is drawn at y = 165 - 23i with rank 5 - i. Entry 0 is "5." at y = 165 and entry 4 is
  // "1." at the top, y = 73.
  for(int State_Loop_Int=0; State_Loop_Int < 5;State_Loop_Int++)
      {
        String State_Loop= "" + String.valueOf(5-State_Loop_Int);
        
       if(TableToShow==0)
         {
         Points = Depth_hiscore.getName(State_Loop_Int);
         Scores = String.valueOf(Depth_hiscore.getScore(State_Loop_Int));
          }
       else
           if(TableToShow==1)
               {
                     Points = Endless_hiscore.getName(State_Loop_Int);
                     Scores = String.valueOf(Endless_hiscore.getScore(State_Loop_Int));
               }
           else
               {
                     Points = Time_hiscore.getName(State_Loop_Int);
                     Scores = String.valueOf(Time_hiscore.getScore(State_Loop_Int));
               }
       HighScoreFont( State_Loop +".",  30, 165-State_Loop_Int*23);
       HighScoreFont( Points,  87, 165-State_Loop_Int*23);
       // scores are right-aligned at x = 211
       HighScoreFont( Scores,  211 -  LFont.stringWidth(Scores), 165-State_Loop_Int*23);
      
      
      }  
 }
}
