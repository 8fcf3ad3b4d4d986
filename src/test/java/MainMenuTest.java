import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/**
 * Jobs 2, 3, 14 and 15: the music prompt, the main menu's pages (settings: music and volume) and
 * exit; continue is SystemMenuTest's. One game session.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {
	@BeforeClass
	public static void start() {
		Game.start();
	}

	static int menu() {
		return ((Integer) Game.getStatic("mainMenuStep")).intValue();
	}

	static int page() {
		return ((Integer) Game.getStatic("splashStep")).intValue();
	}

	static boolean barLit(int bar) { // volume bar 0..4, the lit colour is white
		return (Game.screen()[172 * 240 + 104 + 7 * bar] & 0xffffff) == 0xffffff;
	}

	@Test
	public void a_yesToTheMusicPromptTurnsMusicOn() {
		// the player is made from /music/4.mid (with no audio device here nothing sounds)
		assertNotNull(Sound.sounds[0]);
		assertEquals("audio/midi", Sound.sounds[0].getContentType());
		Game.press(Game.SOFT_LEFT);
		Game.waitState(2);
		assertTrue(GameEngine.isPlayMusic);

		// a level's music replaces these players, which are closed first
		Player menuMusic = Sound.sounds[0];
		Sound.loadSound(44);
		assertEquals(Player.CLOSED, menuMusic.getState());
		assertEquals("audio/midi", Sound.sounds[0].getContentType());
	}

	@Test
	public void b_helpSettingsAndAboutOpenAndCloseWithoutASave() {
		Game.press(Game.RIGHT);
		assertEquals("continue is skipped with no save", 2, menu());
		Game.press(Game.LEFT);
		assertEquals(0, menu());
		Game.press(Game.RIGHT);

		Game.press(Game.FIRE);
		assertEquals(6, page());
		Game.press(Game.RIGHT);
		assertEquals(1, GameUI.curHelpPage);
		Game.press(Game.SOFT_RIGHT);
		assertEquals(5, page());

		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		assertEquals(7, page());
		Game.press(Game.LEFT);
		assertFalse(GameEngine.isPlayMusic);
		Game.press(Game.RIGHT);
		assertTrue(GameEngine.isPlayMusic);
		// the volume: steps of 20 within 0..100, shown by five bars
		Game.press(Game.DOWN);
		assertEquals(60, Sound.volumeLevel);
		Game.press(Game.RIGHT, 3);
		assertEquals(100, Sound.volumeLevel);
		assertTrue(barLit(4));
		Game.press(Game.LEFT, 6);
		assertEquals(0, Sound.volumeLevel);
		assertFalse(barLit(0));
		Game.press(Game.RIGHT);
		assertEquals(20, Sound.volumeLevel);
		assertTrue(barLit(0));
		assertFalse(barLit(1));
		Game.press(Game.SOFT_RIGHT);

		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		assertEquals(8, page());
		Game.press(Game.SOFT_RIGHT);
		assertEquals(5, page());
		assertEquals(2, GameEngine.gameState);
	}

	@Test
	public void c_exitAsksThenQuits() {
		Game.press(Game.RIGHT);
		assertEquals(5, menu());
		Game.press(Game.FIRE);
		assertEquals(9, page());
		Game.press(Game.SOFT_RIGHT);
		assertEquals(5, page());
		assertNotNull(GameEngine.midlet);

		Game.press(Game.FIRE);
		Game.press(Game.SOFT_LEFT);
		Game.waitFor("the MIDlet to end", () -> GameEngine.midlet == null);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
