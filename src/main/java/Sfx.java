/**
 * Plays the game's MIDI tunes one at a time through a single Sound and keeps the looping ones
 * going by counting seconds itself. play replaces the current Sound with a new one for the
 * requested tune, records which tune it is and how many seconds it lasts, and resets the second
 * counter. MidiLoopManager must be called repeatedly for that counter to advance; once the count
 * passes the tune's length, it stops the tune and plays it again. A number that matches no case in
 * play changes nothing.
 */
public class Sfx
{
	Sound s;
	public static final int TITLE         = 1;
	public static final int DEPTH         = 2;
	public static final int TIME          = 3;
	public static final int ENDLESS       = 4;
	public static final int GAMEOVER      = 5;
	public static final int LEVELCLEAR    = 6;
	public static final int GO            = 7;
	public static final int ALL_SOUNDS    = 99;

		 /**
		  * Tune last started through play and its length in seconds; MidiLoopManager reads both to
		  * decide when to restart and which tune to restart.
		  */
		 byte            MidiPlaying;
		 byte            MidiLength;
	long            m_LastMidiTime;

	/**
	 * Whole seconds counted by MidiLoopManager since the last ResetMidiTimer.
	 */
	int              Secs                = 0;

	public static final int TITLE_LENGTH        = 32;
	public static final int DEPTH_LENGTH        = 86;
	public static final int TIME_LENGTH         = 80;
	public static final int ENDLESS_LENGTH      = 83;

	public Sfx()  {
		s = new Sound("/music/title.mid", "audio/midi");
	}

	public void stop(int sound_num)  {
		s.stop();
	}

	public void play(int sound_num)  {
		try {
			switch (sound_num)  {
			case TITLE:
				if(s !=null)  { s  = null;}
				s = new Sound("/music/title.mid", "audio/midi");
				s.play();
				MidiPlaying        = TITLE;
				MidiLength         = TITLE_LENGTH;
				ResetMidiTimer();
				break;

			case DEPTH:
				if(s !=null)  { s  = null;}
				s = new Sound("/music/game.mid", "audio/midi");
				s.play();
				MidiPlaying        = DEPTH;
				MidiLength         = DEPTH_LENGTH;
				ResetMidiTimer();
				break;

			case TIME:
				if(s !=null)  { s  = null;}
				s = new Sound("/music/game.mid", "audio/midi");
				s.play();
				MidiPlaying        = TIME;
				MidiLength         = TIME_LENGTH;
				ResetMidiTimer();
				break;

			case ENDLESS:
				if(s !=null)  { s  = null;}
				s = new Sound("/music/game.mid", "audio/midi");
				s.play();
				MidiPlaying        = ENDLESS;
				MidiLength         = ENDLESS_LENGTH;
				ResetMidiTimer();
				break;

			case GAMEOVER:
				if(s !=null)  { s  = null;}
				s = new Sound("/music/lose.MID", "audio/midi");
				// One-shot tunes play once, and their length is set to ALL_SOUNDS (99), so
				// MidiLoopManager replays them only after about 100 seconds.
				s.setLoopCount(1);
				s.play();
				MidiPlaying        = GAMEOVER;
				MidiLength         = ALL_SOUNDS;
				ResetMidiTimer();
				break;

			case LEVELCLEAR:
				if(s !=null)  { s  = null;}
				s = new Sound("/music/WIN.MID", "audio/midi");
				s.setLoopCount(1);
				s.play();
				MidiPlaying        = LEVELCLEAR;
				MidiLength         = ALL_SOUNDS;
				ResetMidiTimer();
				break;

			case GO:
				if(s !=null)  { s  = null;}
				s = new Sound("/music/WIN.MID", "audio/midi");
				s.setLoopCount(1);
				s.play();
				MidiLength         = ALL_SOUNDS;
				ResetMidiTimer();
				break;
			}
		} catch(Exception e) {
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaa");
		}
	}

	public void ResetMidiTimer() {
		m_LastMidiTime       = System.currentTimeMillis();
		Secs = 0;
	}

	// Counts elapsed seconds and restarts the current tune once its length has passed
	public void MidiLoopManager(int state) {
		// Adds at most one second per call and restarts the one-second window from now, so a call
		// made 2500 ms after the last tick still counts only 1.
		if(System.currentTimeMillis() - m_LastMidiTime > 1000)  {
			Secs++;
			m_LastMidiTime     = System.currentTimeMillis();
		}

		// Example: for TITLE, whose length is 32, the restart happens once Secs reaches 33; play
		// then calls ResetMidiTimer, which sets Secs back to 0.
		if(Secs > MidiLength)  {
			// While the state is GameFrame.eSTATE_GAME_PLAY, the title tune is not restarted.
			if((state == GameFrame.eSTATE_GAME_PLAY) && (MidiPlaying == TITLE)) {}
			else {
				try {
					stop(ALL_SOUNDS);
					play(MidiPlaying);
				} catch(Exception e) {
					System.out.println("bbbbbbbbbbbbbbbbbbb");
				}
			}
		}
	}

}
