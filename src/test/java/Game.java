import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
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
			if (asPhone) {
				System.setProperty("microedition.platform", "TestPhone");
			}
			_a_a();
			_b_b();
		}
	}

	public static void start() {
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
				"--resizableDevice", "240", "320", TestMIDlet.class.getName() })),
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
		emulator.initMIDlet(true);
		waitFor("the game canvas", new Check() {
			public boolean ok() {
				return GameMIDlet.engine != null;
			}
		});
	}

	/** Starts the game, answers the music prompt with no and starts a new game: the map of level 44. */
	public static void newGame() {
		start();
		waitState(0);
		press(SOFT_RIGHT);
		waitState(2);
		press(FIRE);
		waitState(4);
	}

	public interface Check {
		boolean ok();
	}

	public static void waitFor(String what, Check check) {
		long end = System.currentTimeMillis() + 20000;
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (state " + GameEngine.gameState + ")");
			}
			sleep(20);
		}
	}

	public static void waitState(final int state) {
		waitFor("state " + state, new Check() {
			public boolean ok() {
				return GameEngine.gameState == state;
			}
		});
	}

	/** Holds the key for a few frames, then lets it go. */
	public static void press(int code) {
		GameMIDlet.engine.keyPressed(code);
		sleep(160);
		GameMIDlet.engine.keyReleased(code);
		sleep(100);
	}

	public static void press(int code, int times) {
		for (int i = 0; i < times; i++) {
			press(code);
		}
	}

	public static void hold(int code, long millis) {
		GameMIDlet.engine.keyPressed(code);
		sleep(millis);
		GameMIDlet.engine.keyReleased(code);
		sleep(100);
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

	public static Object getStatic(String name) {
		return get(GameEngine.class, name);
	}

	public static void setStatic(String name, Object value) {
		set(GameEngine.class, name, value);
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
