import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts: the protection splash first, then, when the splash ends and calls
 * _a_a and _b_b, the game canvas.
 */
public class GameMIDlet extends MIDlet {

	public static GameEngine engine;
	private GameEngine splash;

	protected void startApp() {
		// startApp runs again after a pause; the current screen then stays as it was
		if (splash == null) {
			splash = new GameEngine(this, 0);
			splash._e();
		}
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void _a_a() {
		engine = new GameEngine(this);
	}

	public void _b_b() {
		Display.getDisplay(this).setCurrent(engine);
	}

	//模拟器上运行时只提示退出
	public static boolean checkEmulator() {
		String platform = System.getProperty("microedition.platform");
		return platform == null || platform.toLowerCase().indexOf("emulator") >= 0;
	}

	public static void quitApp() {
		GameEngine.quitApp();
	}
}
