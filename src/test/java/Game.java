import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Test harness: runs the game in MicroEmulator without a window, the way the host does, and
 * drives it with the device's key codes. Each test class runs in a JVM of its own (see pom.xml),
 * because the game keeps its state in statics and its loop never ends.
 */
public class Game {

	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/** The hero's colour in the blank art (animation 5, tools/make_data.py). */
	public static final int HERO = 0xF5E1F5;

	/** Set by a test before start(): false keeps the emulator's own platform name. */
	public static boolean asPhone = true;

	/**
	 * The MIDlet the tests start. Test code alone stands in for the protection splash having
	 * ended and the integrity checks having passed, then starts the game as the splash does.
	 */
	public static class TestMIDlet extends GameMIDlet {
		protected void startApp() {
			if (engine != null) {
				return;
			}
			passChecks();
			setStatic("_d", this);
			if (asPhone) {
				System.setProperty("microedition.platform", "TestPhone");
			}
			_a_a();
			_b_b();
		}
	}

	/** Stands in for the splash having ended and the three integrity checks having passed. */
	public static void passChecks() {
		try {
			setStatic("_s", new Integer(1));
			String[] bb = (String[]) getStatic("_BB");
			Method hash = GameEngine.class.getDeclaredMethod("_l", new Class[] { String.class });
			hash.setAccessible(true);
			for (int i = 3; i <= 11; i += 4) {
				bb[i] = "test";
				setStatic("_DD" + i, new Long(((Integer) hash.invoke(null, new Object[] { "test" })).intValue()));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void start() {
		launch(TestMIDlet.class.getName());
		waitFor("the game canvas", () -> GameMIDlet.engine != null);
	}

	/** Starts the MIDlet class in the emulator, its record stores in memory. */
	public static void launch(String midlet) {
		EmulatorContext context = new EmulatorContext() {
			private DisplayComponent displayComponent = new NoUiDisplayComponent();
			private InputMethod inputMethod = new J2SEInputMethod();
			private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return displayComponent;
			}

			public InputMethod getDeviceInputMethod() {
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fontManager;
			}

			public java.io.InputStream getResourceAsStream(String name) {
				return Game.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		Common emulator = new Common(context);
		emulator.initParams(new ArrayList(Arrays.asList(new String[] { "--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", "240", "320", midlet })),
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
		emulator.initMIDlet(true);
	}

	/** Starts the game, answers the music prompt with no and starts a new game: the map of level 44. */
	public static void newGame() {
		start();
		press(SOFT_RIGHT);
		waitState(2);
		press(FIRE);
		waitState(4);
	}

	public interface Check {
		boolean ok();
	}

	public static void waitFor(String what, Check check) {
		if (!until(20000, check)) {
			throw new AssertionError("timed out waiting for " + what + " (state " + GameEngine.gameState + ")");
		}
	}

	/** Waits up to ms for the check; true if it came. */
	public static boolean until(long ms, Check check) {
		long end = System.currentTimeMillis() + ms;
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			sleep(2);
		}
		return true;
	}

	public static void waitState(final int state) {
		waitFor("state " + state, () -> GameEngine.gameState == state);
	}

	/** Waits n game frames (counted on the map, in scripts, dialogs and the music prompt). */
	public static void frames(int n) {
		int end = GameEngine.gameTime + n;
		waitFor(n + " frames", () -> GameEngine.gameTime >= end);
	}

	/** Waits for the game loop to finish its frame (it sleeps between frames). */
	public static void settle() {
		until(500, () -> GameEngine.t.getState() == Thread.State.TIMED_WAITING);
	}

	/**
	 * One key: pressed between two frames, held until the game loop has taken it (seen it held,
	 * or cleared it with a change of state), let go until the loop has seen that too, so a slow
	 * frame loses no press and none counts twice.
	 */
	public static void press(int code) {
		int mask = Key.GetKey(Math.abs(code));
		settle();
		GameMIDlet.engine.keyPressed(code);
		until(1000, () -> Key.IsKeyHold(mask) || (Key.m_fastCurrentKey & mask) == 0);
		GameMIDlet.engine.keyReleased(code);
		until(1000, () -> !Key.IsKeyHold(mask));
		settle();
	}

	public static void press(int code, int times) {
		for (int i = 0; i < times; i++) {
			press(code);
		}
	}

	/** Holds an arrow until the hero stops (blocked); returns where he stopped on the arrow's axis. */
	public static int walk(int code) {
		return walk(code, code == UP || code == DOWN ? 9 : 8, Integer.MIN_VALUE);
	}

	/**
	 * Holds an arrow until the hero's x (axis 8) or y (axis 9) is target, he stops moving or the
	 * map is left; returns where he is on that axis.
	 */
	public static int walk(int code, int axis, int target) {
		short[] hero = GameEngine.heros[0].baseInfo;
		settle();
		GameMIDlet.engine.keyPressed(code);
		long still = System.currentTimeMillis(), end = still + 10000;
		int last = hero[axis];
		while (hero[axis] != target && GameEngine.gameState == 4 && System.currentTimeMillis() < end) {
			if (hero[axis] != last) {
				last = hero[axis];
				still = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - still > 500) {
				break;
			}
			sleep(2);
		}
		GameMIDlet.engine.keyReleased(code);
		sleep(150);
		settle();
		return hero[axis];
	}

	/**
	 * Pages on through a talk with fire until its option dialog comes: how many pages a text
	 * takes comes from the font's widths.
	 */
	public static void toOptions() {
		long end = System.currentTimeMillis() + 20000;
		while (GameEngine.gameState != 9 || GameEngine.dlgType != 2) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the options (state " + GameEngine.gameState + ")");
			}
			press(FIRE);
			until(1000, () -> GameEngine.gameState == 9);
			settle();
		}
	}

	/** Waits until the billing stand-in has answered and the game has dropped the charge. */
	public static void answered() {
		waitFor("the charge's answer", () -> GameEngine.cfh == null);
	}

	/** Paints one frame of the game into an image and returns its pixels. */
	public static int[] screen() {
		Image img = Image.createImage(240, 320);
		synchronized (GameMIDlet.engine) {
			GameMIDlet.engine.paint(img.getGraphics());
		}
		int[] rgb = new int[240 * 320];
		img.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		return rgb;
	}

	/** The colour on screen at the hero's body, 12 pixels above its feet. */
	public static int atHero() {
		short[] hero = GameEngine.heros[0].baseInfo;
		int x = hero[8] - GameEngine.cameraX, y = hero[9] - 12 - GameEngine.cameraY;
		return screen()[y * 240 + x] & 0xFFFFFF;
	}

	public static Object getStatic(String name) {
		return get(GameEngine.class, name);
	}

	public static void setStatic(String name, Object value) {
		set(GameEngine.class, name, value);
	}

	public static int getInt(Class c, String name) {
		return ((Number) get(c, name)).intValue();
	}

	public static Object get(Class c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void set(Class c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
