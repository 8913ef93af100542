/*
 * Shows the in-game pause menu and saves or restores game state through the MIDP RecordStore.
 * DrawSaveResume is called once per frame: it redraws the frozen board under a menu band, moves
 * the cursor, and returns an action code for the caller. Choosing Save only sets a flag, so the
 * actual Save runs at the start of the next call and is followed by a timed "saving" screen. Save
 * and Load write and read one long, fixed sequence of GameFrame fields as record 1 of the store
 * named m_SaveName. SaveOptions and LoadOptions do the same for three settings in a second store
 * whose name adds "OPTIONS". A save counts as present when getNextRecordID() is 2, meaning one
 * record has been added to that store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Holds no game state of its own besides menu and saving-screen bookkeeping; everything persisted
 * is read from or written to fields of m_GameFrame.
 */
public class SaveResume
{
	public GameFrame 	m_GameFrame;				// So we can access our gameframe from this class
	
	/**
	 * Cursor index into the five menu rows: 0 save, 1 help, 2 tutorial, 3 sound, 4 menu; moving
	 * past either end wraps around.
	 */
	public int 			m_Selected				  = 0;
	/**
	 * Set when Save is chosen and cleared once DrawSaveResume has run Save at the top of its next
	 * call.
	 */
	public	boolean		m_bSaveOnNextLoop		  = false;
	/**
	 * Reset to false by SetupPauseAndResume and by every menu exit except Save and sound.
	 */
	public  boolean		m_Faded					  = false;
	/**
	 * Base record store name; the options store is this name with "OPTIONS" appended.
	 */
	public	String		m_SaveName;
	/**
	 * Saving-screen countdown. While it is non-zero the menu is replaced by the saving message and
	 * takes no input; it is set to 7 after a save and decremented about every half second.
	 */
	public int			m_iDotSave				  = 0;
	/**
	 * Time in milliseconds of the last countdown step, compared against System.currentTimeMillis()
	 * to pace the dots.
	 */
	public long  		m_LastDot				  = 0;
	
	// -----------------------------------------------------------
	//
	// -----------------------------------------------------------
	public boolean saveGameExist()
	{
		// Opening with create set to true makes an empty store if none exists, so a missing save
		// reaches the record-ID check rather than the catch.
		RecordStore rs = null;
		
		try
		{
			rs = RecordStore.openRecordStore(m_SaveName,true);
		}
		catch(RecordStoreException e)
		{
			return false;
		}
			
		int num = 0;
		
		try
		{	
			num = rs.getNextRecordID();
			rs.closeRecordStore();
		}
		catch(RecordStoreException e)
		{
			return false;
		}
		
		// Record IDs start at 1 and go up with each addRecord, so 1 means the store is empty and 2
		// means one record has been written.
		if(num == 2)
			return true;
			
		return false;
	}

	// -----------------------------------------------------------
	//
	// -----------------------------------------------------------
	private void DrawOutlined(Graphics g, String text, int x, int y, int re, int gr, int bl,boolean bcentre,int size)
	{
		Font font;
		
		// A size of 1 selects the bold small font; any other value selects plain small.
		if(size	== 1)
			font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		else
			font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			
		g.setFont(font);
		// Half the pixel width of the text, used to centre it on the canvas.
		int w = font.stringWidth(text)/2;
		g.setColor(0,0,0);
		
		// Four black copies offset one pixel diagonally, then the coloured text on top, give a
		// one-pixel outline; when centring, x is ignored and the canvas mid-width minus w is used.
		if(bcentre == true)
		{
			int c = m_GameFrame.m_TheCanvas.getWidth()/2;
			g.drawString(text, c-w-1,y-1, Graphics.TOP | Graphics.LEFT ); 
			g.drawString(text, c-w-1,y+1, Graphics.TOP | Graphics.LEFT );
			g.drawString(text, c-w+1,y-1, Graphics.TOP | Graphics.LEFT );
			g.drawString(text, c-w+1,y+1, Graphics.TOP | Graphics.LEFT );
			g.setColor(re,gr,bl);
			g.drawString(text, c-w,y, Graphics.TOP | Graphics.LEFT ); 
		}
		else
		{
			g.drawString(text, x-1,y-1, Graphics.TOP | Graphics.LEFT ); 
			g.drawString(text, x-1,y+1, Graphics.TOP | Graphics.LEFT );
			g.drawString(text, x+1,y-1, Graphics.TOP | Graphics.LEFT );
			g.drawString(text, x+1,y+1, Graphics.TOP | Graphics.LEFT );
			g.setColor(re,gr,bl);
			g.drawString(text, x,y, Graphics.TOP | Graphics.LEFT ); 
		}
	}

	// -----------------------------------------------------------
	//			
	// -----------------------------------------------------------
	public SaveResume(GameFrame gf)
	{
		// Store a refrence to our gameframe
		
		m_GameFrame = gf;
		// Every store name used below is built from this value.
		m_SaveName  = "mixem";	
	}
	
	// -----------------------------------------------------------
	// Need to call the function ONCE everytime the menu is entered 
	// -----------------------------------------------------------
	public void SetupPauseAndResume()
	{
		// Set default menu option to save
		
		m_Selected = 0;
		// Clearing a pending save stops a save from firing right away when the menu is entered
		// again.
		m_bSaveOnNextLoop = false;
		
		m_Faded = false;
	}
	
	// -----------------------------------------------------------
	//
	// -----------------------------------------------------------
	public int DrawSaveResume(Graphics g)
	{
		// The deferred save runs before anything is drawn this frame, then the 7-step countdown
		// starts from the current time.
		if(m_bSaveOnNextLoop == true)
		{
			Save();
			
			m_bSaveOnNextLoop = false;		
			
			m_iDotSave = 7;
			
			m_LastDot = System.currentTimeMillis();		
		}
		
		// Layers are drawn in order: sprite 0 at the origin, the blocks, sprite 1 at y 198, then
		// the fade; the band and text that follow are drawn after the fade, so they sit on top of
		// it.
		m_GameFrame.GameSprites[0].RenderSprite(0,0,g);
		
		// Draw the blocks 
		
		m_GameFrame.Render_blocks();
		
		m_GameFrame.GameSprites[1].RenderSprite(0,198,g);
		
		// Fade it out
		
		m_GameFrame.FadeOutBackground();
		
		// Draw a band across the screen
		
		g.setColor(0xe3c073);
		
		// The band covers y 40 to 159; the two red strips at y 42 to 44 and 155 to 157 lie inside
		// it.
		g.fillRect(0,40,m_GameFrame.m_TheCanvas.width,120);
		
		// draw rectangles above and below
		
		g.setColor(0xce0600);
		g.fillRect(0,42,m_GameFrame.m_TheCanvas.width,3);
			
		g.setColor(0xce0600);
		g.fillRect(0,155,m_GameFrame.m_TheCanvas.width,3);
		
		// Increase our flash timer
		
		m_GameFrame.Col+=32;
		// Col goes up by 32 each frame: 0, 32, and so on up to 224, then 256 wraps to 0, a cycle
		// of 8 frames.
		if(m_GameFrame.Col>255) m_GameFrame.Col=0;
		
		// Input and the menu are only handled when no saving countdown is running.
		if(m_iDotSave==0)
		{
			// Update touch controls
	
			m_GameFrame.m_MenuOption = 0;
			// m_MenuOption is forced to 0 around the touch-button updates and only afterwards set
			// to the real cursor, so those two calls see 0.
			m_GameFrame.DoSelectButton();
			m_GameFrame.DoBackButton();
			
			// Set the menu item
			
			m_GameFrame.m_MenuOption = m_Selected;
			
			// Draw the respective menu options
			
			m_GameFrame.CentreString(555,"保存",50);
			// Rows sit 20 pixels apart at y 50, 70, 90, 110 and 130; the switch below draws the
			// chosen row again with 666 instead of 555 and puts sprite 53 at x 20 on the same y.
			m_GameFrame.CentreString(555,"帮助",70);
			m_GameFrame.CentreString(555,"教程",90);
			
			// The sound label follows m_Sound, where 1 shows the on text and anything else shows
			// the off text.
			if(m_GameFrame.m_Sound == 1) 				   					
				m_GameFrame.CentreString(555,"声音开",110);
			else				
				m_GameFrame.CentreString(555,"声音关",110);
			
			m_GameFrame.CentreString(555,"菜单",130);
			
			// Adjust and sort for cursor 
			
			switch(m_Selected)
			{
				// Save 
				case 0:				
					m_GameFrame.GameSprites[53].RenderSprite(
							20,50,
							g);
					m_GameFrame.CentreString(666,"保存",50);		
			
				break;
					
				// Help
				
				case 1:				
					m_GameFrame.GameSprites[53].RenderSprite(
							20,70,
							g); 
					m_GameFrame.CentreString(666,"帮助",70);			
				break;	
				
				// Tutorial
				
				case 2:				
					m_GameFrame.GameSprites[53].RenderSprite(
							20,90,
							g);
					m_GameFrame.CentreString(666,"教程",90);						
				break;
					

				// Sound
		  	// -----------------------------------------	
				case 3:
					m_GameFrame.GameSprites[53].RenderSprite(
							20,110,
							g);
							
					if(m_GameFrame.m_Sound == 1) 				   					
						m_GameFrame.CentreString(666,"声音开",110);					
					else													
						m_GameFrame.CentreString(666,"声音关",110);	
				break;					 

				// Menu 
				case 4:
					m_GameFrame.GameSprites[53].RenderSprite(
							20,130,
							g);
					m_GameFrame.CentreString(666,"菜单",130);
				break;			
			}
			
			// Wait for player to select a option
		
			if(m_GameFrame.IsKeyUp(Canvas.UP) || m_GameFrame.IsKeyUp(Canvas.KEY_NUM2))
			{
				// Example: at 0, pressing up gives -1, which wraps to 4, the menu row.
				m_Selected--;
				if(m_Selected<0) m_Selected=4;
			}
			else
			if(m_GameFrame.IsKeyUp(Canvas.DOWN) || m_GameFrame.IsKeyUp(Canvas.KEY_NUM8))
			{
				m_Selected++;
				// Example: at 4, pressing down gives 5, which wraps to 0, the save row.
				if(m_Selected>4) m_Selected=0;
			}
			else
			if(m_GameFrame.IsKeyUp(Canvas.FIRE) || m_GameFrame.IsKeyUp(Canvas.KEY_NUM5) || m_GameFrame.IsKeyUp(GameFrame.SOFTKEY1))
			{	
				// Return codes: 0 save pending, 1 help, 4 tutorial, 5 sound, 3 menu; soft key 2
				// returns 2, and -1 means no choice this frame.
				switch(m_Selected)
				{
					// Save game 
					
					case 0:
						// Only the flag is set here; Save itself runs on the next call, before
						// drawing.
						m_bSaveOnNextLoop = true;
						return 0;
						
					// Help
						
					case 1:				
						m_Faded = false;
						return 1;
					
					// Tutorial
					
					case 2:		
						m_Faded = false;
						// The tutorial state is entered here, before 4 is returned to the caller.
						m_GameFrame.InitState(GameFrame.eSTATE_PLAY_TUTORIAL);
						
						return 4;
						
					// Toggle sound
			  	// -----------------------------------------	
						 				
					case 3:
						// Sound is not changed in this method; only the code 5 is returned.
						return 5;
						
					case 4:
						m_Faded = false;
						return 3;
				}							
			}
			else
			if(m_GameFrame.IsKeyUp(GameFrame.SOFTKEY2))
			{
				// Back
				
				m_Faded = false;
				return 2;
			}
		}
		else
		{
		    // While the countdown runs, only the saving message is drawn and key input is ignored.
		    m_GameFrame.CentreString(666,"正在保存数据",100);
		    m_GameFrame.CentreString(666,"请稍候",115);	
			
			// Count down the saving dots 
				
			int x1 = m_GameFrame.m_TheCanvas.getWidth()/2-20;
			
			// Example: with m_iDotSave at 7 and steps more than 500 ms apart, it reaches 0 after
			// seven steps, about 3.5 seconds, and the menu comes back.
			if((System.currentTimeMillis()-m_LastDot)>500)
			{
				m_iDotSave--;
				m_LastDot = System.currentTimeMillis();
			}
		}
		// -1 means the menu stays open this frame.
		return -1;	
	}
	
	// -----------------------------------------------------------
	// Attempt to load the resume file
	// -----------------------------------------------------------
	public int Load()
	{
	// Returns 0 when the store opens and closes, whether or not a save was found, and 2 on any
	// RecordStore error. With no save present, GameFrame is left unchanged.
	RecordStore rs = null;
	int i=0,j=0,k=0;
	
		try
		{ // open up the record store
			rs = RecordStore.openRecordStore(m_SaveName,true);
	  }
	    catch(RecordStoreException e)
	    {
	    	return 2;
	    }
	    
		// Get the next record id in order to see if anything has been saved
		
		int num = 0;
		
		try
		{
			num = rs.getNextRecordID();
		}
		catch(RecordStoreException e)
		{
			return 2;
		}
		
		// Record 1 is read only when exactly one record has been added; any other count skips
		// restoring.
		if(num==2)
		{		
			byte [] data = null;
			try
			{	
				data = rs.getRecord(1);
			}
		  	catch(RecordStoreException e)
		  	{
		   		return 2;
		  	}
	
			// Extract the data from the buffer
			
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
		 	// An IOException here is ignored: the fields read before it keep their new values, and
		 	// the method still returns 0.
		 	try
			{
				// The read order must match Save field for field; a DataInputStream has no
				// markers, so any change to one method must be made in the other.
				m_GameFrame.m_Sound = dis.readInt();
				
				// Timer
				
				m_GameFrame.secs2				= dis.readInt();
				// This is the one long in the header, 8 bytes, so reading it as an int would shift
				// every later field.
				m_GameFrame.m_LastMixemTime = dis.readLong();
				m_GameFrame.secs				= dis.readInt();
				m_GameFrame.mins				= dis.readInt();
				m_GameFrame.hrs				= dis.readInt(); 
				
				// InGameVars

				m_GameFrame.Player_score				= dis.readInt(); 
				m_GameFrame.Cursor_x					= dis.readInt(); 
				m_GameFrame.Cursor_y					= dis.readInt(); 

				m_GameFrame.Depthline_x				= dis.readInt(); 	
				m_GameFrame.Depthline_y				= dis.readInt(); 	
			
				m_GameFrame.block1_number 			= dis.readInt(); 
				m_GameFrame.block2_number 			= dis.readInt(); 
		
				m_GameFrame.Buffer_colour1 	= dis.readInt(); 
				m_GameFrame.Buffer_colour2 	= dis.readInt(); 
				m_GameFrame.secondary_colour 	= dis.readInt();
				m_GameFrame.multiplier 	= dis.readInt(); 
				m_GameFrame.cursor_size = dis.readInt(); 	
				
				m_GameFrame.move_timer 		= dis.readInt(); 	
				m_GameFrame.move_timer_max = dis.readInt(); 
				m_GameFrame.move_timer_paused = dis.readInt(); 
				m_GameFrame.move_row 		= dis.readInt(); 			 	
				m_GameFrame.speed_lvl 		= dis.readInt(); 

				
				m_GameFrame.board_center_x 	=	dis.readInt(); 
				m_GameFrame.board_center_y		= dis.readInt(); 
				m_GameFrame.board_offset_X 	= dis.readInt(); 
				m_GameFrame.board_offset_Y 	= dis.readInt(); 
				
				m_GameFrame.Depthgage_y = dis.readInt(); 
				m_GameFrame.depth_clear = dis.readInt(); 
				m_GameFrame.depth_lvl = dis.readInt(); 
				m_GameFrame.start_speed_lvl = dis.readInt(); 
	
				m_GameFrame.timer_mode = dis.readInt(); 
				m_GameFrame.clock_mode = dis.readInt(); 
				m_GameFrame.can_play = dis.readInt(); 
				m_GameFrame.new_highscore = dis.readInt(); 
				
				m_GameFrame.flash = dis.readInt(); 
				m_GameFrame.slow_flash = dis.readInt(); 
				m_GameFrame.fin_timer = dis.readInt(); 
				m_GameFrame.can_show_speedup_txt = dis.readInt(); 	
				
				m_GameFrame.row_shift = dis.readInt(); 
				m_GameFrame.frame = dis.readInt(); 
				m_GameFrame.brick_size = dis.readInt(); 
				m_GameFrame.mypos = dis.readInt(); 
				
				m_GameFrame.depth_block_number = dis.readInt(); 
				m_GameFrame.multi_timer = dis.readInt(); 
				m_GameFrame.score_popup = dis.readInt(); 
				m_GameFrame.score_popup_X = dis.readInt(); 
				
				m_GameFrame.score_popup_Y = dis.readInt(); 	
				m_GameFrame.score_popup_counter = dis.readInt(); 	
				m_GameFrame.show_score_popup = dis.readInt(); 	
				m_GameFrame.can_bleep = dis.readInt(); 	
				
				m_GameFrame.Difficulty			= dis.readInt(); 
				m_GameFrame.GameTypePlayed	= dis.readInt(); 
							
				// All blocks on the playing field
				for(i=0;i<78;i++)
				{		
					m_GameFrame.TheBlocks[i].state    = dis.readInt();  
					m_GameFrame.TheBlocks[i].colour   = dis.readInt();  
					m_GameFrame.TheBlocks[i].anim_timer = dis.readInt();  					
					m_GameFrame.TheBlocks[i].counter = dis.readInt();  						
					
					m_GameFrame.TheBlocks[i].falling = dis.readInt();  															
					m_GameFrame.TheBlocks[i].x = dis.readInt(); 							
					m_GameFrame.TheBlocks[i].y = dis.readInt(); 	
				}
				
				m_GameFrame.FP_x = dis.readInt(); 		
				m_GameFrame.FP_y = dis.readInt(); 		
				m_GameFrame.FP_vel = dis.readInt(); 		
				m_GameFrame.FP_state = dis.readInt(); 			
				
				// All stars
				for(i=0;i<20;i++)
				{		
					m_GameFrame.TheStars[i].state  = dis.readInt(); 
					m_GameFrame.TheStars[i].x  = dis.readInt(); 	
					m_GameFrame.TheStars[i].y  = dis.readInt(); 	
					m_GameFrame.TheStars[i].xVel  = dis.readInt(); 	
					m_GameFrame.TheStars[i].yVel  = dis.readInt(); 	
					m_GameFrame.TheStars[i].sprite  = dis.readInt(); 	
				}	
				

				m_GameFrame.bombshake  				= dis.readInt(); 
				m_GameFrame.PointsTarget  			= dis.readInt(); 
				// roleChoice is stored as a single byte, the only boolean in the record.
				m_GameFrame.roleChoice  			= dis.readBoolean(); 
				m_GameFrame.skillLevel  			= dis.readInt();
				m_GameFrame.energy = 					dis.readInt();
				
				dis  = null;
				bais = null;
				data = null;
			}
			catch(IOException e)
			{
			
			}
		}
				
		try
		{
			rs.closeRecordStore();
		}
		catch(RecordStoreException e)
		{	
			return 2;
		}
			
		return 0;
	}

	// -----------------------------------------------------------
	// Attempt to save the resume file
	// -----------------------------------------------------------
	public int Save()
	{
		// Returns 0 on success and 2 if the store cannot be opened, written or closed, or if
		// serialising fails.
		RecordStore rs = null;
		int i,j,k;
		
		i=j=k=0;
		
		byte [] data = null;
		
		try
		{
			rs = RecordStore.openRecordStore(m_SaveName, true);
		}
		catch(RecordStoreException e)
		{
			return 2;
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Total record size: 726 ints (2904 bytes), plus one long (8 bytes) and one boolean (1
		// byte), gives 2913 bytes.
		DataOutputStream dos = new DataOutputStream(baos);
	  
	  	try
	  	{
	  		// Sound
			
			dos.writeInt(m_GameFrame.m_Sound);
			
			// Timer
			
			dos.writeInt(m_GameFrame.secs2);
			// Written as 8 bytes, to match the readLong in Load.
			dos.writeLong(m_GameFrame.m_LastMixemTime);
			dos.writeInt(m_GameFrame.secs);
			dos.writeInt(m_GameFrame.mins);
			dos.writeInt(m_GameFrame.hrs);	

			dos.writeInt(m_GameFrame.Player_score); 	
			dos.writeInt(m_GameFrame.Cursor_x); 		
			dos.writeInt(m_GameFrame.Cursor_y); 			
			
			dos.writeInt(m_GameFrame.Depthline_x); 	
			dos.writeInt(m_GameFrame.Depthline_y); 		
			
			dos.writeInt(m_GameFrame.block1_number); 	
			dos.writeInt(m_GameFrame.block2_number); 	
			
			dos.writeInt(m_GameFrame.Buffer_colour1); 	
			dos.writeInt(m_GameFrame.Buffer_colour2); 	
			dos.writeInt(m_GameFrame.secondary_colour); 

			dos.writeInt(m_GameFrame.multiplier); 

			dos.writeInt(m_GameFrame.cursor_size); 
			
			dos.writeInt(m_GameFrame.move_timer); 
			dos.writeInt(m_GameFrame.move_timer_max); 
			dos.writeInt(m_GameFrame.move_timer_paused); 
			dos.writeInt(m_GameFrame.move_row); 			
			dos.writeInt(m_GameFrame.speed_lvl); 

			dos.writeInt(m_GameFrame.board_center_x); 
			dos.writeInt(m_GameFrame.board_center_y); 
			dos.writeInt(m_GameFrame.board_offset_X); 
			dos.writeInt(m_GameFrame.board_offset_Y); 
			
			dos.writeInt(m_GameFrame.Depthgage_y); 
			dos.writeInt(m_GameFrame.depth_clear); 
			dos.writeInt(m_GameFrame.depth_lvl); 
			dos.writeInt(m_GameFrame.start_speed_lvl); 

			dos.writeInt(m_GameFrame.timer_mode); 
			dos.writeInt(m_GameFrame.clock_mode); 
			dos.writeInt(m_GameFrame.can_play); 
			dos.writeInt(m_GameFrame.new_highscore); 
			
			dos.writeInt(m_GameFrame.flash); 
			dos.writeInt(m_GameFrame.slow_flash); 
			dos.writeInt(m_GameFrame.fin_timer); 
			dos.writeInt(m_GameFrame.can_show_speedup_txt); 	
			
			dos.writeInt(m_GameFrame.row_shift); 
			dos.writeInt(m_GameFrame.frame); 
			dos.writeInt(m_GameFrame.brick_size); 

			dos.writeInt(m_GameFrame.mypos);
			
			
			dos.writeInt(m_GameFrame.depth_block_number); 
			dos.writeInt(m_GameFrame.multi_timer); 

			dos.writeInt(m_GameFrame.score_popup); 
			dos.writeInt(m_GameFrame.score_popup_X); 
			dos.writeInt(m_GameFrame.score_popup_Y); 	
			dos.writeInt(m_GameFrame.score_popup_counter); 	
			dos.writeInt(m_GameFrame.show_score_popup); 
			dos.writeInt(m_GameFrame.can_bleep); 

			dos.writeInt(m_GameFrame.Difficulty); 
			
			dos.writeInt(m_GameFrame.GameTypePlayed);

			// All blocks on the playing field
			for(i=0;i<78;i++)
			{		
				dos.writeInt(m_GameFrame.TheBlocks[i].state);  
				dos.writeInt(m_GameFrame.TheBlocks[i].colour);  
				dos.writeInt(m_GameFrame.TheBlocks[i].anim_timer);  					
				dos.writeInt(m_GameFrame.TheBlocks[i].counter);  						
				
				dos.writeInt(m_GameFrame.TheBlocks[i].falling);  															
				dos.writeInt(m_GameFrame.TheBlocks[i].x); 							
				dos.writeInt(m_GameFrame.TheBlocks[i].y); 
			}
			
			dos.writeInt(m_GameFrame.FP_x); 		
			dos.writeInt(m_GameFrame.FP_y); 		
			dos.writeInt(m_GameFrame.FP_vel); 		
			dos.writeInt(m_GameFrame.FP_state); 		
			
			// All stars
			for(i=0;i<20;i++)
			{		
				dos.writeInt(m_GameFrame.TheStars[i].state);  
				dos.writeInt(m_GameFrame.TheStars[i].x);  	
				dos.writeInt(m_GameFrame.TheStars[i].y);  	
				dos.writeInt(m_GameFrame.TheStars[i].xVel);  	
				dos.writeInt(m_GameFrame.TheStars[i].yVel);  	
				dos.writeInt(m_GameFrame.TheStars[i].sprite);  	
			}
		
			dos.writeInt(m_GameFrame.bombshake);
		
			dos.writeInt(m_GameFrame.PointsTarget);
			
			dos.writeBoolean(m_GameFrame.roleChoice);
			dos.writeInt(m_GameFrame.skillLevel);
			
			dos.writeInt(m_GameFrame.energy);
		}
		catch(IOException e)
		{
			return 2;		
		}
		
		// The buffer is only built after every write has succeeded, so a failed serialisation
		// never touches the store.
		data = baos.toByteArray();
		
		try
		{
			// Save 
			
			if(rs.getNextRecordID()==2)
				rs.setRecord(1, data, 0, data.length);
			else
				rs.addRecord(data, 0, data.length);
		
		}
		catch(RecordStoreException e)
		{
			return 2;		
		}
		
		try
		{
			rs.closeRecordStore();
		}
		catch(RecordStoreException e)
		{
			return 2;
		}	

		rs = null;
		baos = null;
		data = null;
		
		return 0;
	}
	
	// -----------------------------------------------------------
	// Attempt to save the options file
	// -----------------------------------------------------------
	public int SaveOptions()
	{
		// Uses the separate OPTIONS store, so the settings are kept apart from the game-state
		// record.
		RecordStore rs = null;
		
		try
		{
			rs = RecordStore.openRecordStore(m_SaveName+"OPTIONS", true);
		}
		catch(RecordStoreException e)
		{
			return 2;
		}
		
		byte [] data = null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
	  
	  	try
	  	{
			// Three ints, 12 bytes, read back in the same order by LoadOptions.
			dos.writeInt(m_GameFrame.m_Sound);
			dos.writeInt(m_GameFrame.Difficulty);
			dos.writeInt(m_GameFrame.PointsTarget);
		}
		catch(Exception e)
		{
			return 2;	
		}
		
		data = baos.toByteArray();
		
		try
		{
		// Save 
			
			if(rs.getNextRecordID()==2)
				rs.setRecord(1, data, 0, data.length);
			else
				rs.addRecord(data, 0, data.length);
		
		}
		catch(RecordStoreException e)
		{
			return 2;		
		}
		
		try
		{
			rs.closeRecordStore();
		}
		catch(RecordStoreException e)
		{
			return 2;
		}	

		rs = null;
		baos = null;
		data = null;
		
		return 0;
	}

	/**
	 * Returns 0 when no options were saved yet, leaving m_Sound, Difficulty and PointsTarget
	 * unchanged, and 2 on store errors.
	 */
	public int LoadOptions()
	{
		RecordStore rs = null;
		
		try
		{// open up the record store
			rs = RecordStore.openRecordStore(m_SaveName+"OPTIONS",true);
	  }
	    catch(RecordStoreException e)
	    {
	    	return 2;
	    }
	    
		// Get the next record id in order to see if anything has been saved
		
		int num = 0;
		
		try
		{
			num = rs.getNextRecordID();
		}
		catch(RecordStoreException e)
		{
			return 2;
		}
		
		// As in Load, the settings are read only when exactly one record exists.
		if(num==2)
		{		
			byte [] data = null;
			try
				{	
					data = rs.getRecord(1);
				}
			  	catch(RecordStoreException e)
			  	{
			   		return 2;
			  	}
	
			// Extract the data from the buffer
			
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
		 	// A short or damaged record is ignored here: values read before the failure stay
		 	// applied, and the method returns 0.
		 	try
			{
				m_GameFrame.m_Sound = dis.readInt();
				m_GameFrame.Difficulty = dis.readInt();
				m_GameFrame.PointsTarget = dis.readInt();

				dis = null;
				bais = null;
				data = null;
			}
			catch(IOException e)
			{
			
			}
		}
				
		try
		{
			rs.closeRecordStore();
		}
		catch(RecordStoreException e)
		{	
			return 2;
		}	
		return 0;
	}
}
