import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameEngine extends Canvas implements Runnable, ChargeCallback {
	public static GameMIDlet midlet;
	public static Thread t;

	public static GameEngine engine;

	public static long FPS_RATE = 70L;
	public static long FPS_RATE_TRAILER = 70L;
	public static byte sceneCount = 1;
	public static byte[] classFlags = new byte[63];
	public static boolean isRunning;
	public static byte preState;
	public static byte gameState;
	public static byte nextState;
	public static int timer;
	public static int gameTime;
	public static byte oldLevelID;
	private static final String[] levelsName = new String[0];
	private static int[] worldMapValidity = new int[0];
	private static String[] worldMapName = new String[0];
	public static short[] cameraBox = new short[4];
	public static short[] cameraNearScreenBox = new short[4];
	public static short[] cameraInScreenBox = new short[4];
	public static Fight fight;
	public static int[] fightActor = new int[3];
	public static int[] fightArray = new int[3];
	public static boolean isShowLoadFight;
	public static int showLoadFightStep;
	private static final byte[] MAP_CAN_ATTACK = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static XObject crtScriptObj;
	public static byte loadType;
	public static XHero[] heros = new XHero[4];
	public static short[][] herosBaseInfo = new short[4][];
	public static short[][] herosProperty = new short[4][];
	public static short[] actorShells = new short[120];
	public static short[] actorInScreen = new short[120];
	public static int pixelFromTop = 12;
	public static int pixelFromLeft = 208;
	public static boolean isPlayMusic;
	public static int crtMusicIndex;
	private static Image systemIconImg;
	private static int systemIconShowIndex;
	private static int gameRunTime;
	private static int splashStep;
	private static Image splashImg;
	private static Image[] roleImg;
	private static Image skillImg;
	private static Image mainMenuImg;
	private static short[][][] roleZoomData;
	private static float[] zoom;
	private static float[] zoom3;
	private static short[][] splashRoleX;
	private static short[][] splashRoleY;
	private static short[][] splashRoleWidth;
	private static short[][] splashRoleHeight;
	private static short[][][] splashSkillX;
	private static short[][][] splashSkillY;
	private static boolean splashNeedUpdate;
	private static int mainMenuStep;
	private static int mainMenuShowArrowStep;
	private static int mainMenuShowArrowStyle;
	public static Charge_Fee_Http cfh;
	private static int loadLength;
	private static String[] loadStr = new String[] {
			"\u5ba0\u7269\u5fe0\u8bda\u7684\u9ad8\u4f4e\uff0c\u4f1a\u5f71\u54cd\u5176\u5728\u6218\u6597\u4e2d\u4e3a\u89d2\u8272\u63d0\u4f9b\u7684\u5c5e\u6027\u503c\u7684\u9ad8\u4f4e",
			"\u5ba0\u7269\u5347\u7ea7\u540e\uff0c\u5c06\u53ef\u5728\u6218\u6597\u4e2d\u4e3a\u89d2\u8272\u63d0\u4f9b\u66f4\u9ad8\u7684\u5c5e\u6027\u503c",
			"\u9ad8\u7ea7\u5ba0\u7269\u5728\u6218\u6597\u4e2d\uff0c\u53ef\u540c\u65f6\u4e3a\u89d2\u8272\u63d0\u4f9b\u591a\u9879\u5c5e\u6027\u503c",
			"\u5ba0\u7269\u9700\u8981\u88c5\u5907\u540e\uff0c\u624d\u53ef\u5728\u6218\u6597\u4e2d\u4e3a\u89d2\u8272\u63d0\u4f9b\u5404\u79cd\u5c5e\u6027\u503c",
			"\u6218\u6597\u6280\u80fd\u9700\u8981\u88c5\u5907\u540e\u624d\u53ef\u4f7f\u7528\uff0c\u6bcf\u4eba\u6700\u591a\u53ef\u540c\u65f6\u88c5\u5907\u4e24\u4e2a\u6280\u80fd",
			"\u6bcf\u540d\u89d2\u8272\u90fd\u6709\u5176\u5bf9\u5e94\u7684\u5957\u88c5\uff0c\u7a7f\u4e0a\u5957\u88c5\u5c06\u4f1a\u6210\u4e3a\u7edd\u4e16\u9ad8\u624b",
			"\u4f7f\u7528\u6218\u6597\u5546\u57ce\u4e2d\u51fa\u552e\u7684\u6781\u54c1\u836f\u7269\uff0c\u53ef\u4ee5\u4f7f\u6218\u6597\u53d8\u5f97\u66f4\u52a0\u8f7b\u677e",
			"\u5ba0\u7269\u5fe0\u8bda\u964d\u4f4e\u65f6\uff0c\u53ef\u4ee5\u901a\u8fc7\u5582\u98df\u5ba0\u7269\u98df\u54c1\u4f7f\u5176\u63d0\u9ad8",
			"\u79d8\u7c4d\u754c\u9762\u4e2d\u6709\u5404\u7c7b\u6b66\u6797\u81f3\u5b9d\u51fa\u552e\uff0c\u5408\u7406\u5730\u4f7f\u7528\u5b83\u4eec\u5c06\u4f1a\u65e0\u654c\u4e8e\u4e16",
			"\u8d2d\u4e70\u884c\u4e91\u8eab\u6cd5\u540e\uff0c\u53ef\u6309*\u952e\u5f00\u542f/\u5173\u95ed\u4e0d\u9047\u654c\u72b6\u6001",
			"\u4f7f\u7528\u9a71\u90aa\u4e38\u3001\u8f9f\u90aa\u4e39\u540e\u53ef\u4ee5\u5728\u4e00\u5b9a\u6b65\u6570\u5185\u4e0d\u9047\u654c",
			"\u4f7f\u7528\u751f\u547d\u4e4b\u62a4\u540e\uff0c\u89d2\u8272\u7684\u751f\u547d\u548c\u5185\u529b\u5c06\u5728\u6bcf\u6b21\u6218\u6597\u540e\u88ab\u81ea\u52a8\u8865\u6ee1",
			"\u5feb\u901f\u5347\u7ea7\u3001\u6781\u901f\u5347\u7ea7\u3001\u53cc\u500d\u7ecf\u9a8c\u53ef\u4ee5\u5927\u5e45\u52a0\u5feb\u89d2\u8272\u7684\u5347\u7ea7\u901f\u5ea6" };
	private static int randomFightControl = 25;
	private static final byte[][] SCRIPT_PRE_CONDITION_TABLE = new byte[][] { { 0 }, { 0 }, { 0 }, { 0 }, { 0 },
			{ 0 }, { 0 } };
	private static final byte[][] SCRIPT_SUFFIX_CONDITION_TABLE = new byte[][] { { 2, 1, 2 }, { 2, 1, 2 },
			{ 2, 2, 1, 2 }, { 2, 1, 2 }, { 2 }, { 1 }, { 1 }, { 1 }, { 1 }, { 1, 1, 1 }, { 1 }, { 2, 1, 2 },
			{ 2, 1, 2 } };
	private static final byte[][] SCRIPT_CONDUCT_TABLE = new byte[][] { { 1, 1, 1 }, { 2, 2, 2, 1 }, { 1, 2, 2, 1 },
			{ 2, 2, 2, 1 }, { 2 }, { 2, 2 }, { 2, 2, 1 }, { 2, 2 }, { 2, 2 }, { 1, 1, 1 }, { 1, 2 }, { 2, 2, 1, 2 },
			{ 2, 2, 1 }, { 2, 1 }, { 1 }, { 2, 2 }, { 2, 2 }, { 1 }, { 1 }, { 1 }, { 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1 }, { 1, 1 }, { 1, 2, 2 }, { 2, 1 }, { 2, 1 }, { 2 }, { 1, 1 }, { 1 }, new byte[0],
			new byte[0], { 2, 1, 2 }, { 2, 1, 2 }, { 1, 1, 1 }, { 1, 2, 2, 2, 2 }, new byte[0] };
	private static int curScriptObjectShellID = -1;
	public static boolean isRunningTrailer;
	public static Vector obtainGoodsV = new Vector();
	public static int[][] dialogRect = new int[][] { { 0, 25, 262, 189, 48 }, { 0, 25, 230, 189, 80 },
			{ 0, 25, 262, 189, 48 } };
	private static String dlgShowText = "";
	private static int[] dlgSignInformation = new int[3];
	public static Vector dlgHeadActionID = new Vector();
	public static int dlgHeadActionIDIndex;
	public static Vector headPos = new Vector();
	public static boolean isShowDialogInTrailer;
	public static Image[] picCG = new Image[2];
	public static int cgPicIndex;
	private static final String[] SIGN_KEY = new String[] { "left", "right", "/n", "smile", "color", "font",
			"prompt", "r1" };
	private static int blackScreenCounter;
	private static int pullPosX = 20;
	private static int pullPosY = 20;
	private static int pullSpeed = 4;
	public static Animation commonAnim;
	public static Animation faceAnim;
	public static short[] systemVariates = new short[100];

	public static short[] systemTasks = new short[50];
	public static short[] systemTasksActorIDs = new short[50];
	private static int VIEW_HEIGHT = 85;
	private int _a;
	private long _b;
	private static long _c;
	private Image _e;
	private byte _f = 2;

	private int _h;
	private int _i;
	private long _o;

	private int _CC = 0;

	private static String[] _BB = new String[20];
	private static byte[] data = new byte[3213];

	private static int shakeDirection;
	private static int shakeSwing;
	private static int shakeTime;
	private static boolean shakeUp;

	private static int _s = 0;

	static {
		Object o = null;
		byte[] bs = new byte[3213];
		// Load the packed resource blob into data
		try {
			InputStream resourceAsStream = "".getClass().getResourceAsStream("/_bb");
			resourceAsStream.read(data);
			resourceAsStream.close();
		} catch (Exception e) {
		}
	}

	public GameEngine(GameMIDlet midlet) {
		GameEngine.midlet = midlet;
		GameEngine.engine = this;
		// Full-screen mode is set before any state is entered, so getWidth and getHeight report
		// the whole display.
		setFullScreenMode(true);
		isRunning = true;

		oldLevelID = -1;
		loadGlobalData();
		Key.InitKey();
		systemIconImg = Tools.loadImage("UI/systemIcon");
		Sound.loadSoundMainMenu();

		// On an emulator the game enters state 24, which only offers to quit.
		if (GameMIDlet.checkEmulator()) {
			setState((byte) 24);
		} else {
			// gameState is still its default 0 here, so setState first runs exitLogo, which does
			// nothing.
			setState((byte) 0);

		}

		// The thread starts last, so the first tick sees global data, keys, images and the initial
		// state already set up.
		t = new Thread(this);
		t.start();
	}

	public void keyPressed(int code) {

		// Negative key codes are folded to positive before mapping, so GetKey only ever receives
		// non-negative codes.
		if (code < 0)

			code = -code;

		int key = Key.GetKey(code);
		// Pressed keys are OR-ed into a bit mask, so several keys can be held at once; keyReleased
		// removes them again.
		Key.m_fastCurrentKey = Key.m_fastCurrentKey | key;
	}

	public void keyReleased(int code) {
		if (code < 0)
			code = -code;

		// Clears exactly the released key's bits: m & (m ^ k) equals m & ~k. With m = 0b0110 and k
		// = 0b0100, m ^ k = 0b0010 and the result is 0b0010, so other held keys stay set.
		Key.m_fastCurrentKey = Key.m_fastCurrentKey & (Key.m_fastCurrentKey ^ Key.GetKey(code));
	}

	public void run() {
		// While _s is below 1, this loop runs instead of the game loop, then calls _f and _i and
		// returns, so the game loop below never starts on this thread.
		if (_s < 1) {
			while (_c < _b) {
				if (!isShown())
					continue;
				long startTime = System.currentTimeMillis();
				_h();
				repaint();
				serviceRepaints();
				int elapsed = (int) (System.currentTimeMillis() - startTime);
				if (elapsed < _a) {
					try {
						Thread.sleep(_a - elapsed);
					} catch (Exception e) {
					}
					// _c advances by _a on every pass, whether or not the thread slept, so the
					// loop ends after a fixed number of shown frames rather than after a fixed
					// time.
					_c += _a;
				} else {
					_c += _a;
				}
			}
			_f();
			try {
				_i();
			} catch (Exception e) {
			}
			return;
		}
		long prevTime = 0L;
		// Game loop: read keys, advance one tick, then paint synchronously, so each frame is drawn
		// from the state that tick just produced.
		while (true) {
			prevTime = System.currentTimeMillis();
			if (!isRunning)
				continue;
			Key.UpdateKey();
			tick();
			repaint();
			serviceRepaints();
			long gap = System.currentTimeMillis() - prevTime;
			// This holds the frame's elapsed milliseconds, not a frames-per-second count.
			dDebug.currentFPS = gap;
			// The frame period is the literal 70 ms here; a tick that takes longer gets no sleep
			// and the next frame starts at once.
			if (gap < 70L) {
				try {
					Thread.sleep(70L - gap);
				} catch (Exception ignored) {
					ignored.printStackTrace();
				}
			}
		}
	}

	private static void tick() {
		// gameTime counts frames only in these states. States 5 and 10 are counted even though
		// tick has no handler for them.
		if (gameState == 4 || gameState == 5
				|| gameState == 8 || gameState == 9
				|| gameState == 10 || gameState == 0) {
			gameTime++;
		}
		switch (gameState) {
		case 24:
			doEmulator();
			break;
		case 0:
			doLogo();
			break;
		case 2:
			doMainMenu();
			break;
		case 3:
			doGameLoad();
			break;
		case 4:
			doGameRun();
			break;
		case 7:
			doGameMenu();
			break;
		case 23:
			doGameMenuSystem();
			break;
		case 8:
			doScriptRun();
			break;
		case 9:
			doScriptDialog();
			break;
		case 11:
			doScriptViewSpot();
			break;
		case 12:
			doScriptFight();
			break;
		case 19:
			doScriptShopGoods();
			break;
		case 20:
			doScriptShopEquip();
			break;
		case 21:
			doScriptShopPet();
			break;
		case 22:
			doScriptSell();
			break;
		default:
			break;
		}
	}

	public void paint(Graphics g) {
		if (_s < 1) {
			// Decode one string per frame
			if (_CC < 20) {
				_BB[_CC] = _o(_BB[_CC]);
				_CC++;
			}
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0xffffff);
			if (_e != null) {
				g.drawImage(_e, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
			return;
		}
		// Every frame clears the screen first, so each draw method paints its state's whole frame.
		cls(g, 0);
		g.setFont(dConfig.F_SMALL);
		switch (gameState) {
		case 24:
			drawEmulator(g);
			break;
		case 0:
			drawLogo(g);
			break;
		case 2:
			drawMainMenu(g);
			break;
		case 3:
			drawGameLoad(g);
			break;
		case 4:
			drawGameRun(g);
			break;
		case 7:
			drawGameMenu(g);
			break;
		case 23:
			drawGameMenuSystem(g);
			break;
		case 8:
			drawScriptRun(g);
			break;
		case 9:
			drawScriptDialog(g);
			break;
		case 11:
			drawScriptViewSpot(g);
			break;
		case 12:
			drawScriptFight(g);
			break;
		case 19:
			drawScriptShopGoods(g);
			break;
		case 20:
			drawScriptShopEquip(g);
			break;
		case 21:
			drawScriptShopPet(g);
			break;
		case 22:
			drawScriptSell(g);
			break;

		default:
			break;
		}
	}

	public static void setState(byte state) {
		// preState holds the state being left, so code running after the switch can tell where it
		// came from.
		preState = gameState;
		// The exit handler for the old state runs before the init of the new one. States 19 to 24
		// have no exit handler here.
		switch (preState) {
		case 0:
			exitLogo();
			break;
		case 2:
			exitMainMenu();
			break;
		case 3:
			exitGameLoad();
			break;
		case 4:
			exitGameRun();
			break;
		case 7:
			exitGameMenu();
			break;
		case 8:
			exitScriptRun();
			break;
		case 9:
			exitScriptDialog();
			break;
		case 11:
			exitScriptViewSpot();
			break;
		case 12:
			exitScriptFight();
			break;
		default:
			break;
		}
		nextState = state;
		switch (nextState) {
		case 0:
			initLogo();
			break;
		case 2:
			initMainMenu();
			break;
		case 3:
			initGameLoad();
			break;
		case 4:
			initGameRun();
			break;
		case 7:
			initGameMenu();
			break;
		case 23:
			initGameMenuSystem();
			break;
		case 8:
			initScriptRun();
			break;
		case 9:
			initScriptDialog();
			break;
		case 11:
			initScriptViewSpot();
			break;
		case 12:
			initScriptFight();
			break;
		case 19:
			initScriptShopGoods();
			break;
		case 20:
			initScriptShopEquip();
			break;
		case 21:
			initScriptShopPet();
			break;
		default:
			break;
		}
		// gameState changes only after init returns, so init code still sees the old state.
		// Re-entering the current state runs its exit and init again.
		gameState = nextState;
		// timer restarts at 0 on every transition, including a switch to the same state.
		timer = 0;
	}

	private static void doEmulator() {
		// Key 4096 is the only input handled in state 24; it exits the application.
		if (Key.IsKeyPressed(4096)) {
			GameMIDlet.quitApp();
		}
	}

	private static void drawEmulator(Graphics g) {
		cls(g, 0);
		g.setColor(0xffffff);
		g.setFont(dConfig.F_SMALL);
		// Text positions are fixed for a 240 by 320 screen: x 120 is the centre and y 320 the
		// bottom edge.
		g.drawString("请使用手机进行游戏", 120, 160,
				Graphics.HCENTER | Graphics.BOTTOM);
		g.drawString("退出游戏", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
	}

	private static void initLogo() {
	}

	private static void exitLogo() {
	}

	private static void doLogo() {
		if (Key.IsKeyPressed(4096)) {
			// isPlayMusic records the choice; only the 4096 branch starts sound 0. Both keys lead
			// to state 2.
			isPlayMusic = true;
			Sound.playSound(0);
			setState((byte) 2);
		} else if (Key.IsKeyPressed(8192)) {
			isPlayMusic = false;
			setState((byte) 2);
		}
	}

	private static void drawLogo(Graphics g) {
		cls(g, 0);
		g.setColor(0xffffff);
		g.setFont(dConfig.F_SMALL);
		g.drawString("是否打开音乐？", 120, 160,
				Graphics.HCENTER | Graphics.BOTTOM);
		// The two answers sit in the bottom-left and bottom-right corners.
		g.drawString("是", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("否", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);

	}

	private static void initMainMenu() {
		splashImg = Tools.loadImage("splash/splash");
		mainMenuShowArrowStep = 0;
		// The main menu's splash sequence starts at step 5, not 0.
		splashStep = 5;
		mainMenuImg = Tools.loadImage("splash/mainMenu");
	}

	private static void exitMainMenu() {

		// Dropping these references lets the main-menu images and tables be garbage collected
		// before the next state loads its own.
		mainMenuImg = null;
		splashImg = null;
		if (roleImg != null) {
			// Each role image slot is cleared before the array itself is dropped.
			for (int i = 0; i < roleImg.length; i++) {
				roleImg[i] = null;
			}
			roleImg = null;
		}
		skillImg = null;
		roleZoomData = null;
		zoom = null;
		zoom3 = null;
		splashRoleX = null;
		splashRoleY = null;
		splashRoleWidth = null;
		splashRoleHeight = null;
		splashSkillX = null;
		splashSkillY = null;
	}

}
