import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/**
 * Job 1: the real GameMIDlet runs the protection splash first; without the /_bb resource the
 * splash ends the MIDlet (the emulator goes back to its launcher). Started as Game.start does, but
 * with GameMIDlet itself.
 */
public class SplashTest {
	@Test
	public void withoutTheProtectedResourceTheSplashEndsTheMIDlet() {
		Game.launch(GameMIDlet.class.getName());
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
