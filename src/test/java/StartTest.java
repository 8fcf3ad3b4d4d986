import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/** Jobs 1 and 15: on an emulator the engine starts in state 24, where the left soft key only quits. */
public class StartTest {
	@Test
	public void onAnEmulatorTheGameOnlyOffersToQuit() {
		Game.asPhone = false;
		Game.start();
		assertEquals(24, GameEngine.gameState);
		Game.press(Game.FIRE);
		Game.press(Game.SOFT_RIGHT);
		assertEquals(24, GameEngine.gameState);
		assertNotNull(GameEngine.midlet);

		Game.press(Game.SOFT_LEFT);
		Game.waitFor("the MIDlet to end", () -> GameEngine.midlet == null);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
