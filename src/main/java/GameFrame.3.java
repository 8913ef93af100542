import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws one game state per call on the shared Graphics and moves between numbered states with
 * DisposeState and InitState.
 */
public class GameFrame
{
    // variables
    int m_GameState;
    int m_Timer;
    int m_MenuOption;
    int m_ScreenWidth;
    int m_ScreenHeight;
    int m_ScreenHCentre;
    int m_Sound;
    protected Graphics graphics;
    protected GameCanvas m_TheCanvas;

    SaveResume m_SaveResume;

    Image m_Logo;
    Image music_image;

    Image[] BG_cartoon;
    Image[] BG_bj;
    Image BG_star;
    Image menuselect;
    int mypos;

    String[][] BG_Char;
    /**
     * Static, so shared by every GameFrame; reset each time the cartoon advances a line.
     */
    static int row;
    static int rindex = 0;
    static int stime;
    public int row_charControl;
    int c_time;
    boolean soundStep;

    int BG_x;
    int image_index;
    boolean BG_flag;
    boolean BG_black;
    boolean BG_run;
    /**
     * Only while this is true can keys 8 or 53 advance the cartoon text.
     */
    static boolean Key_c = false;

    // Random stars
    Random random;
    int[] iii;
    int[] ttt;
    int laowang;

    /**
     * Two phases: while soundStep is set, the sound on/off prompt; after that, the cartoon scenes
     * and logo selected by m_Timer 2..6.
     */
    public void StateTitleSplash()
    {
    	graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);
        graphics.setColor(0,0,0);
        graphics.fillRect(0,0,m_ScreenWidth,m_ScreenHeight);
        graphics.drawImage(music_image,m_ScreenWidth / 2,m_ScreenHeight / 2-40, 3);
    try{
        if (soundStep) {
			if (m_Sound == 1) {
                CentreString(666, "是否开启声音？", m_ScreenHCentre);
            } 
            else 
            {
                CentreString(666, "是否开启声音？", m_ScreenHCentre);
            }
            DoSoundOnButton();
            DoSoundOffButton();
            // Held at 0 while the prompt is up; choosing sets it to 2, the first case of the
            // cartoon switch.
            m_Timer = 0;
            if (IsKeyUp(121))
            {
                m_Sound = 1;
                m_TheCanvas.m_sfx.stop(99);
                m_TheCanvas.m_sfx.play(1);
                soundStep =false;
                m_Timer = 2;
            }
            if (IsKeyUp(120))
            {
                m_Sound = 0;
                m_TheCanvas.m_sfx.stop(99);
                soundStep = false;
                m_Timer =2;
            }
        }
        
        else 	 {
	        if(Key_c)
	        {
		        if (IsKeyUp(8)||IsKeyUp(53))
		        {
		        	// The static line counters are reset before the next line is shown.
		        	stime=0;
		        	row=0;
					rindex=0;
					row_charControl++;
					// Lines 5, 9 and 13 each move the cartoon to its next scene (m_Timer 2 to 3,
					// 4, 5) and restart the fade through BG_black; from line 9 the scroll also
					// stops.
					if(row_charControl==5)
					{
						m_Timer++;
						BG_flag=true;
				        BG_black=true;
					}
					if(row_charControl==9)
					{
						m_Timer++;
						BG_flag=true;
				        BG_black=true;
				        BG_run=false;
					}
					if(row_charControl==13)
					{
						m_Timer++;
						BG_flag=true;
				        BG_black=true;
				        BG_run=false;
					}
					// Clamped so BG_Char[row_charControl] stays in range; each press past the last
					// line adds one more to m_Timer until it reaches the logo at 6.
					if(row_charControl>BG_Char.length-1)
					{
						row_charControl=BG_Char.length-1;	
						m_Timer++;
					}
					if(m_Timer>6)
							m_Timer=6;
		        }
	        }
	        
            // Key 120 skips straight to the logo at any point in the cartoon.
            if (IsKeyUp(120)) 
            {
            	 m_Timer = 6;
            }
            
            graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);
            graphics.setColor(0,0,0);
            graphics.fillRect(0,0,m_ScreenWidth,m_ScreenHeight);
            switch(m_Timer)
            {
             case 2: 
		            	if(BG_flag)
		    			{
		    				BG_x--;
		    				// BG_x ping-pongs between 0 and -(width of frame 0 minus screen
		    				// width), e.g. 352 and 240 give 0..-112. The ends are tested with ==,
		    				// so BG_x must move exactly 1 per frame, and every BG_cartoon frame is
		    				// assumed as wide as frame 0.
		    				if(BG_x==-(BG_cartoon[0].getWidth()-m_ScreenWidth))
		    				{
		    					BG_flag=false;
		    				}
		    			}
		    			else
		    			{
		    				BG_x++;
		    				if(BG_x==0)
		    					BG_flag=true;
		    			}
	            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
	            		// Java % keeps the sign of negative BG_x but still gives 0 on every fourth
	            		// pixel, so frame 4 shows one step in four and frame 5 the rest.
	            		if(BG_x%4==0)
	            		{
	            			graphics.setClip(115,m_ScreenHeight-20,20,20);
	            			graphics.drawImage(BG_cartoon[4], 115, m_ScreenHeight-20, 0);
	            		}
	            		else
	            		{
	            			graphics.setClip(115,m_ScreenHeight-20,20,20);
	            			graphics.drawImage(BG_cartoon[5], 115, m_ScreenHeight-20, 0);
	            		}
	            		graphics.setColor(255,255,255);
	            		graphics.setClip(m_ScreenWidth-45,m_ScreenHeight-20,37,19);
	            		graphics.drawImage(BG_cartoon[6], m_ScreenWidth-45, m_ScreenHeight-20, 0);
	            		// The full clip is restored before the text is drawn.
	            		graphics.setClip(0,0,m_ScreenWidth,m_ScreenHeight);
	            		Control(BG_Char[row_charControl]);
    					drawString(graphics,5, 220,BG_Char[row_charControl]);
            		break;
            		
             case 3:	
            			// Only scrolls while BG_run is set; lines 9 and 13 clear it.
            			if(BG_run){
	    	    			if (BG_flag) {
	    	    				BG_x--;
	    	    				if (BG_x == -(BG_cartoon[0].getWidth() - m_ScreenWidth)) {
	    	    					BG_flag = false;
	    	    				}
	    	    			}
	    	    			else {
	    	    				BG_x++;
	    	    				if (BG_x == 0)
	    	    					BG_flag = true;
	    	    			}
            			}
            			BG_black();
	            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
	    	    		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
	            		if(BG_x%4==0)
	            		{
	            			graphics.setClip(115,m_ScreenHeight-20,20,20);
	            			graphics.drawImage(BG_cartoon[4], 115, m_ScreenHeight-20, 0);
	            		}
	            		else
	            		{
	            			graphics.setClip(115,m_ScreenHeight-20,20,20);
	            			graphics.drawImage(BG_cartoon[5], 115, m_ScreenHeight-20, 0);
	            		}
	            		graphics.setClip(m_ScreenWidth-45,m_ScreenHeight-20,37,19);
	            		graphics.drawImage(BG_cartoon[6], m_ScreenWidth-45, m_ScreenHeight-20, 0);
	            		graphics.setClip(0,0,m_ScreenWidth,m_ScreenHeight);
	            		graphics.setColor(255, 255, 255);
	            		Control(BG_Char[row_charControl]);
    					drawString(graphics,5, 220,BG_Char[row_charControl]);	
            		break;
             case 4:
				 if (BG_run) 
				 {
					if (BG_flag) {
						BG_x--;
						if (BG_x == -(BG_cartoon[0].getWidth() - m_ScreenWidth)) {
							BG_flag = false;
						}
					} else {
						BG_x++;
						if (BG_x == 0)
							BG_flag = true;
					}
				}
				BG_black();
	            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
	            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
		            		if(BG_x%4==0)
		            		{
		            			graphics.setClip(115,m_ScreenHeight-20,20,20);
		            			graphics.drawImage(BG_cartoon[4], 115, m_ScreenHeight-20, 0);
		            		}
		            		else
		            		{
		            			graphics.setClip(115,m_ScreenHeight-20,20,20);
		            			graphics.drawImage(BG_cartoon[5], 115, m_ScreenHeight-20, 0);
		            		}
	            		graphics.setClip(m_ScreenWidth-45,m_ScreenHeight-20,37,19);
	            		graphics.drawImage(BG_cartoon[6], m_ScreenWidth-45, m_ScreenHeight-20, 0);
	            		graphics.setClip(0,0,m_ScreenWidth,m_ScreenHeight);
	            		graphics.setColor(255,255,255);
	            		Control(BG_Char[row_charControl]);
    					drawString(graphics,5, 220,BG_Char[row_charControl]);
	            		break;
             case 5:
            	 if (BG_run) 
				 {
						if (BG_flag) {
							BG_x--;
							if (BG_x == -(BG_cartoon[0].getWidth() - m_ScreenWidth)) {
								BG_flag = false;
							}
						} else {
							BG_x++;
							if (BG_x == 0)
								BG_flag = true;
						}
					}
					BG_black();
		            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
		            		graphics.drawImage(BG_cartoon[image_index], BG_x,40, 0);
			            		if(BG_x%4==0)
			            		{
			            			graphics.setClip(115,m_ScreenHeight-20,20,20);
			            			graphics.drawImage(BG_cartoon[4], 115, m_ScreenHeight-20, 0);
			            		}
			            		else
			            		{
			            			graphics.setClip(115,m_ScreenHeight-20,20,20);
			            			graphics.drawImage(BG_cartoon[5], 115, m_ScreenHeight-20, 0);
			            		}
		            		graphics.setClip(m_ScreenWidth-45,m_ScreenHeight-20,37,19);
		            		graphics.drawImage(BG_cartoon[6], m_ScreenWidth-45, m_ScreenHeight-20, 0);
		            		graphics.setClip(0,0,m_ScreenWidth,m_ScreenHeight);
		            		graphics.setColor(255,255,255);
		            		Control(BG_Char[row_charControl]);
	    					drawString(graphics,5, 220,BG_Char[row_charControl]);
		            		break;
             case 6:	
            	   c_time++;
            	   if(c_time < 20 || c_time == 20){
            		// line zoom effect
               		if(c_time != 0){
	            		// Reveal band centred on the canvas that grows 20 px per frame, e.g.
	            		// c_time 1 gives a 46 px band from h/2-23, and c_time 20 gives 426 px from
	            		// h/2-213.
	            		graphics.setClip(0,m_TheCanvas.height/2-13-10*c_time, m_ScreenWidth, (26+20*c_time));
	        			graphics.drawImage(m_Logo, 0, 0, Graphics.TOP
	        					| Graphics.LEFT);
	        			graphics.setClip(0,0,m_TheCanvas.width, m_TheCanvas.height);
               		}
            	   }else if(c_time > 20)
            		   graphics.drawImage(m_Logo, 0, 0, Graphics.TOP
        					| Graphics.LEFT);
           		
            	   if (c_time > 20) {
            		   FooterString("请按任意键", 1);
            		   
	        		   // c_time is also raised at the top of the case, so after the reveal it
	        		   // climbs by two per frame and 600 is reached about 290 frames after frame
	        		   // 20.
	        		   if (++c_time > 600 || IsKeyUp(999)) 
	        		   {
	                   DisposeState(m_GameState);
	                   m_GameState = 4;
	                   InitState(m_GameState);
	        		}
            	   }
            		break;
             default:break;
            }
        }
    }
    catch(Exception e){System.out.println("!!!!!!!!!");}
    }
    

    /**
     * Fills iii with five distinct x values in 0..223; n counts earlier entries that differ, so n
     * == i means no duplicate and a clash simply redraws.
     */
    public void getRandom_x() {
        iii=new int[5];
        int i_, n, i;
        i = 0;//Define a counter
        n = 0;
        while (i <= 4) {
            int flag = 0;//set a flag represent esist in the array
            do {
                i_ = Math.abs(random.nextInt() % 224);//prodece x coordinate
                for (int j = 0; j < i; j++) {
                    if (i_ != iii[j])
                        n++;
                }
                if (n == i) {
                    flag = 1;
                    iii[i] = i_;
                    i++;
                }
                n = 0;
            }
            while (flag == 0);
        }
    }

    /**
     * Same as getRandom_x, for five distinct y values in 0..303.
     */
    public void getRandom_y()
    {
    	ttt=new int[5];
        int  i_,n,i;
        i=0;
        n=0;
        while(i<=4)
        {
           int flag=0;
           do
           { //产生y坐标
             i_=Math.abs(random.nextInt()%304);
             for(int j=0;j<i;j++)
            	 if(i_!=ttt[j])n++;
             if(n==i)
             {
            	 flag=1;
                 ttt[i]=i_;
                 i++;
             }
             n=0;
           }while(flag == 0);
        }
    } 

    /**
     * 60-tick cycle in 15-tick quarters: the 16x16 clip shows the sheet's second cell, then its
     * first, then the second again, and nothing in the last quarter. iii and ttt must already be
     * filled.
     */
    public void drawStar()
    {
    	if(m_Timer%60>=0&&m_Timer%60<15)
    	{
    		for(int i=0;i<iii.length;i++){
    		graphics.setClip(iii[i], ttt[i], 16, 16);
    		graphics.drawImage(BG_star,iii[i]-16, ttt[i],0);
    		}
    	}
    	else if(m_Timer%60>=15&&m_Timer%60<30)
    	{
    		for(int i=0;i<iii.length;i++){
        		graphics.setClip(iii[i], ttt[i], 16, 16);
        		graphics.drawImage(BG_star,iii[i], ttt[i],0);
        		}
    	}
    	else if(m_Timer%60>=30&&m_Timer%60<45)
    	{
    		for(int i=0;i<iii.length;i++){
        		graphics.setClip(iii[i], ttt[i], 16, 16);
        		graphics.drawImage(BG_star,iii[i]-16, ttt[i],0);
        		}
    	}
    }

    public void StateMenuMain()
    {
    	mypos=m_ScreenHCentre-37;
    	graphics.drawImage(BG_bj[0], 0, 0, 0);
    	
    	// Four 5-tick phases of a 20-tick loop; each picks a sprite cell by moving the image under
    	// a fixed clip, e.g. BG_bj[3] at x = 6 - 84*phase.
    	if (m_Timer % 20 >= 0 && m_Timer % 20 < 5) {
			graphics.setClip(121, 112, 106, 86);
			graphics.drawImage(BG_bj[4],
					121, 112, 0);
			
		    graphics.setClip(6, 10, 84, 79);
			graphics.drawImage(BG_bj[3],6, 10,0);
			
			graphics.setClip(10,
					m_ScreenHeight - 40 - 10, 28, 29);
			graphics.drawImage(BG_bj[2], 10,
					m_ScreenHeight - 40 - 10, 0);
			graphics.setClip(m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 15, m_ScreenHeight - 40
							- 10, 28, 29);
			graphics.drawImage(BG_bj[2], m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 15
							- 28,
					m_ScreenHeight - 40 - 10, 0);

		} else if (m_Timer % 20 >= 5 && m_Timer % 20 < 10) {
			graphics.setClip(121, 112, 106, 86);
			graphics.drawImage(BG_bj[4], 121,
					-60, 0);
			
			graphics.setClip(6, 10, 84, 79);
			graphics.drawImage(BG_bj[3],-78, 10,0);

			graphics.setClip(9,
					m_ScreenHeight - 40 - 10, 28, 29);
			graphics.drawImage(BG_bj[2], 9,
					m_ScreenHeight - 40 - 10, 0);
			graphics.setClip(m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 14, m_ScreenHeight - 40
							- 10, 28, 29);
			graphics.drawImage(BG_bj[2], m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 14
							- 28,
					m_ScreenHeight - 40 - 10, 0);
		} else if (m_Timer % 20 >= 10 && m_Timer % 20 < 15) 
		{
			graphics.setClip(6, 10, 84, 79);
			graphics.drawImage(BG_bj[3],-162, 10,0);
			
			graphics.setClip(8, m_ScreenHeight - 40 - 10,28, 29);
			graphics.drawImage(BG_bj[2], 8,
					m_ScreenHeight - 40 - 10, 0);
			graphics.setClip(m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 13, m_ScreenHeight - 40
							- 10, 28, 29);
			graphics.drawImage(BG_bj[2], m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 13
							- 28,
					m_ScreenHeight - 40 - 10, 0);
			
			graphics.setClip(121, 112, 106, 78);
			graphics.drawImage(BG_bj[4], 121,
					18, 0);

		} else if (m_Timer % 20 >= 15 && m_Timer % 20 < 20) {
			graphics.setClip(121, 112, 106, 86);
			graphics.drawImage(BG_bj[4], 121,
					-60, 0);

			graphics.setClip(6, 10, 84, 79);
			graphics.drawImage(BG_bj[3],-246, 10,0);
			
			graphics.setClip(9,
					m_ScreenHeight - 40 - 10, 28, 29);
			graphics.drawImage(BG_bj[2], 9,
					m_ScreenHeight - 40 - 10, 0);
			graphics.setClip(m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 14, m_ScreenHeight - 40
							- 10, 28, 29);
			graphics.drawImage(BG_bj[2], m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 14
							- 28,
					m_ScreenHeight - 40 - 10, 0);
			
		}
    	graphics.setClip(30,30,195, 69);
		graphics.drawImage(BG_bj[1], 30, 30, 0);
		
    	// Stars are re-placed at the start of each 20-tick loop, and also right after a menu move,
    	// since that resets m_Timer to 0.
    	if(m_Timer%20==0)
    	{
    		getRandom_x();
    		getRandom_y();
    	}
    	
    	drawStar();
    	// the highlighted entry is picked by shifting the selection strip under a fixed clip
    	switch(m_MenuOption)
    	{
    	 // The clip stays at y 266 and the strip is drawn at 266 - 28*option, e.g. option 3 draws
    	 // at 182 and shows the strip's rows 84..111.
    	 case 0:
            graphics.setClip(52, 238+28, 127, 28);
            graphics.drawImage(menuselect, 52, 238+28, 0);
            break;

        case 1:
        	graphics.setClip(52, 238+28, 127, 28);
        	graphics.drawImage(menuselect, 52, 238, 0);
 	       	break; 
 	       	
        case 2:
       	 graphics.setClip(52, 238+28, 127, 28);
         graphics.drawImage(menuselect, 52, 238-28, 0);
         break;
         
        case 3:
          	 graphics.setClip(52, 238+28, 127, 28);
             graphics.drawImage(menuselect, 52, 238-56, 0);
             break;
             
        case 4:
        	 graphics.setClip(52, 238+28, 127, 28);
             graphics.drawImage(menuselect, 52, 238-84, 0);
             break;
        case 5:
        	 graphics.setClip(52, 238+28, 127, 28);
             graphics.drawImage(menuselect, 52, 238-112, 0);
             break;
        case 6:
       	 graphics.setClip(52, 238+28, 127, 28);
            graphics.drawImage(menuselect, 52, 238-140, 0);
            break;
    	}
        // Resets to a fixed 176x220 area, not to the screen size.
        graphics.setClip(0, 0, 176, 220);
        mypos--;
        
        m_Timer++;
        // After each move m_Timer is 0, so the next move needs 3 frames and a select needs 4.
        if (m_Timer > 2) 
        {
            if (IsKeyUp(5) || IsKeyUp(54))
            {
                m_MenuOption++;
                if (m_MenuOption > 6)
                {
                    m_MenuOption = 0;
                }
                // Continue is skipped when there is no save, toward 2 going down and toward 0
                // going up.
                if(m_MenuOption==1&& m_SaveResume.saveGameExist()==false)m_MenuOption=2;
                m_Timer = 0;
            }
            else if (IsKeyUp(2) || IsKeyUp(52))
            {
                m_MenuOption--;
                if (m_MenuOption < 0) 
                {
                    m_MenuOption = 6;
                }
                if(m_MenuOption==1&& m_SaveResume.saveGameExist()==false)m_MenuOption=0;
                m_Timer = 0;
            }
        }

        try 
        {	
	        // select options
	        if ((m_Timer > 3) && (IsKeyUp(53) || IsKeyUp(8) || IsKeyUp(121))) 
	        {
	            m_Timer = 0;
	            switch (m_MenuOption) 
	            {
		        	case 0:{
			            DisposeState(m_GameState);
			            m_GameState = 7;
			            InitState(m_GameState);
	                  break;}
		        	// The save is loaded before the state switch; music is then restarted after
		        	// Secs is set.
		        	case 1:{
		        		if(m_Sound==1)m_TheCanvas.m_sfx.stop(99);
			        	m_SaveResume.Load();
	                    DisposeState(m_GameState);
	                    m_GameState = 8;
	                    InitState(m_GameState);
	                	m_TheCanvas.m_sfx.Secs=999;
	                    LaunchMidiTune();
	                  break;}
		        	case 2:{
		        		 DisposeState(m_GameState);
				          m_GameState = 5;
				          InitState(m_GameState);
		        		break;
		        		}
	                case 3: {
                        DisposeState(m_GameState);
                        m_GameState = 14;
                        InitState(m_GameState);
                      break;

                  }
                  case 4: {
                        DisposeState(m_GameState);
                        m_GameState = 6;
                        InitState(m_GameState);
                      break;

                  }
                  case 5: {
                        DisposeState(m_GameState);
                        m_GameState = 66;
                        InitState(m_GameState);
                      break;

                  }
	                // Exit stops music if it is on, frees state, stars and blocks, then asks the
	                // MIDlet to end.
	                case 6:
	                  if(m_Sound==1)m_TheCanvas.m_sfx.stop(99);
  				      DisposeState(m_GameState);
				 	  DisposeStars();
					  DisposeBlocks();
	                  m_TheCanvas.m_Midlet.destroyApp(false);
	                 break;

	            }
	        }
        }
        catch(Exception e){System.out.println("ddddddddddddddd");laowang=555555;}
    }

}
