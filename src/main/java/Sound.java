/*
 * Wraps one MIDP media Player built from a bundled resource and prepares it ahead of time, so play
 * can start it quickly; stop closes it for good.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;


public class Sound
{
	Player player;

	/**
	 * Realizes and prefetches the player, sets it to loop without end (-1) and sets the volume to
	 * the maximum of 100. Any failure is printed and leaves the player null or only partly
	 * prepared.
	 */
	public Sound(String location, String mime) {
		try  {

			if (player == null)  {
				player = Manager.createPlayer(getClass().getResourceAsStream(location), mime );
			}

			if (player != null) {

				if (player.getState() == Player.UNREALIZED)  {
					player.realize();
					player.prefetch();
					player.setLoopCount(-1);
				} else if (player.getState() == Player.REALIZED)  {
					player.prefetch();
					player.setLoopCount(-1);
				} else  if (player.getState() == Player.PREFETCHED)  {
					player.setLoopCount(-1);
				}
				VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
				vc.setLevel(100);
			}
		} catch  (Exception e)  {
			e.printStackTrace();
		}
	}

	public void setLoopCount(int count)  {
		player.setLoopCount (count);
	}

	public void play() {
		try  {
			player.start();
		} catch  (MediaException e)  {
		}
	}

	public void stop() {
		if  (player == null)  {
			return;
		}
		// A closed player cannot be started again, so the reference is dropped and a new Sound is
		// needed to play again.
		if (player.getState() != Player.CLOSED)  {
			player.close();
		}
		if (player.getState() == Player.CLOSED)  {
			player = null;
		}
	}
}
