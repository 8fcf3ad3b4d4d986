/*
 * Runs the whole game on one Canvas. run() polls keys, calls tick() to run the do-method for the
 * current gameState, then repaints so that paint() calls the matching draw-method. setState calls
 * the old state's exit method and the new state's init method before it switches. Level loads read
 * config.bin, script.bin and scenes.bin to build the actor list, the script tables and the trailer
 * timelines. A byte-coded script interpreter (scanScript, checkCondition, runScript) drives
 * dialogs, shops, fights and scene effects. Saves pack the game state into one byte array in a
 * fixed order that doLoad reads back in the same order. The underscore members decrypt a bundled
 * resource and run a short start-up frame loop first.
 */
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * A Canvas that also runs as a Runnable. Nearly all game state lives in static fields, so it is
 * shared by every instance and lasts as long as the class stays loaded. Anything that must start
 * fresh for a new game has to be reset explicitly. Each game state has its own init, exit, do
 * and draw methods, and the current one is chosen by gameState.
 */
public class GameEngine extends Canvas implements Runnable, ChargeCallback {
    /**
     * Set by the first constructor; used later to open the charge screen and, through quitApp, to
     * end the application.
     */
    public static GameMIDlet midlet;
    /**
     * The thread running run(). pause() reaches the static Thread.sleep through this reference, so
     * it sleeps whichever thread calls pause, not necessarily this one.
     */
    public static Thread t;
    /**
     * The single engine instance; it is passed to Charge_Fee_Http as the ChargeCallback that
     * receives chargeNotify.
     */
    public static GameEngine engine;
	/**
	 * initCurrentTrailer sets this to FPS_RATE_TRAILER and StopCurrentTrailer sets it back to
	 * dConfig.FPS_RATE; run() paces its frames on dConfig.FPS_RATE itself.
	 */
	public static long FPS_RATE = 70L;
	/**
	 * Overwritten from each scene header in loadScene and copied into FPS_RATE when a trailer
	 * starts.
	 */
	public static long FPS_RATE_TRAILER = 70L;

    public static final byte GST_NONE = -1;

    /**
     * State codes kept in gameState. tick, paint and setState each switch on them. A code with no
     * case in one of those switches gets no logic, no drawing beyond the cleared screen, or no
     * init/exit call.
     */
    public static final byte GST_LOGO = 0;
    public static final byte GST_CARTOON = 1;
    public static final byte GST_MAIN_MENU = 2;
    public static final byte GST_GAME_LOAD = 3;
    public static final byte GST_GAME_RUN = 4;
    public static final byte GST_GAME_OVER = 5;
    public static final byte GST_GAME_PASS = 6;
    public static final byte GST_GAME_MENU = 7;
    public static final byte GST_SCRIPT_RUN = 8;
    public static final byte GST_SCRIPT_DIALOG = 9;
    public static final byte GST_SCRIPT_SHOPPING = 10;
    public static final byte GST_SCRIPT_VIEW_SPOT = 11;
    public static final byte GST_SCRIPT_FIGHT = 12;
    public static final byte GST_WORLD_MAP = 13;
    public static final byte GST_EXIT_GAME = 14;
    public static final byte GST_CG = 18;

    public static final byte GST_SCRIPT_SHOP_GOODS = 19;
    public static final byte GST_SCRIPT_SHOP_EQUIP = 20;
    public static final byte GST_SCRIPT_SHOP_PET = 21;
    public static final byte GST_SCRIPT_SELL = 22;
    public static final byte GST_GAME_MENU_SYSTEM = 23;

    public static final byte GST_EMULATOR = 24;

    /**
     * Bits of systemFlag. drawMap, the effect setters and runScript write the same values as
     * literals (2, 4, 8, 0x10, 0x40 and so on), so these constants and those literals must be kept
     * in step by hand.
     */
    public static final int MASK_FL_PULL_DOWN = 0x2;
    public static final int MASK_FL_PULL_UP = 0x4;

    public static final int MASK_FL_FADE_IN = 0x8;
    public static final int MASK_FL_FADE_OUT = 0x10;
    public static final int MASK_FL_GAME_OVER = 0x20;

    /**
     * Weather bits: the setEffect methods set them, the setStop methods clear them, and drawMap
     * draws each effect on every frame while its bit is set.
     */
    public static final int MASK_FL_FALLEN_RAIN = 0x40;
    public static final int MASK_FL_CLOUDY = 0x80;
    public static final int MASK_FL_THUNDER = 0x100;
    public static final int MASK_FL_LIGHTNING = 0x200;
    public static final int MASK_FL_SNOW = 0x400;
    public static final int MASK_FL_EARTHQUAKE = 0x800;

    /**
     * While this bit is set, drawMap runs the fade-to-black-and-back pause driven by
     * runScriptPauseTimerAlphaValue.
     */
    public static final int MASK_FL_BLACK_SCREEN = 0x1000;
	/**
	 * Overwritten by the first byte of config.bin in loadGlobalData.
	 */
	public static byte sceneCount = 1;
    /**
     * Byte offsets of each scene inside scenes.bin, with sceneCount + 1 entries. loadScene skips
     * sceneOffset[level] bytes to reach a level's data.
     */
    public static int[] sceneOffset;

    /**
     * Read from config.bin; it sizes XObject.animations.
     */
    public static byte animationCount;

    public static byte actorClassCount;

    /**
     * classAnimationIDs gets one byte per actor class from config.bin.
     */
    public static long[] animationMasks;
    public static byte[] classAnimationIDs;
    public static byte[] classDefaultZs;
	/**
	 * Indexed by an object's baseInfo[0]. heroIsNear tests bit 0x10 to choose between the object's
	 * activation box and the four-cell distance rule.
	 */
	public static byte[] classFlags = new byte[63];

    public static final byte BLOCK_ID_COMMON_STRING = 0;
    public static String[] commonStrings;
    public static String[] levelStrings;
    /**
     * Text block index read from the scene header and handed to LoadString.
     */
    public static short textIndex;
    /**
     * Read from the scene header in loadScene.
     */
    private static int sceneFlag;
    /**
     * The scene's actor count. loadScene then adds MAX_NUM_EXTEND_ACTOR so that objList gets 20
     * spare slots for actors created at run time.
     */
    private static short actorCount;
    public static boolean isRunning;
    /**
     * The state that was current when setState was last called.
     */
    public static byte preState;
    public static byte gameState;
    /**
     * The state being entered. While the init methods run, gameState still holds the old state, so
     * any repaint inside an init draws the old state.
     */
    public static byte nextState;
    /**
     * Reset to 0 by every setState and counted up by doGameRun.
     */
    public static int timer;
	/** 系统状态标志位*/
    public static int systemFlag;
    /**
     * Counts frames spent in the play, script, dialog, shopping and logo states only.
     */
    public static int gameTime;
    /**
     * -1 means no level resources are held, so releaseResource frees nothing. The constructor and
     * doBackMainMenu set it to -1.
     */
    public static byte oldLevelID = 0;
    public static byte curLevelID = 0; //当前关卡ID
	private static final String[] levelsName = new String[0];
	/**
	 * Written by the CDT_SetWorldMapValidity conduct, indexed by world map id.
	 */
	private static int[] worldMapValidity = new int[0];
	private static String[] worldMapName = new String[0];
    public static int cameraX; //摄像机位置(相对于屏幕(0,0)),像素为单位
    public static int cameraY;
	/**
	 * Visible screen rectangle in map pixels as left, top, right, bottom; rebuilt by
	 * adjustCameraXY.
	 */
	public static short[] cameraBox = new short[4];
	/**
	 * Twice the screen size around the camera centre. getActorNear lists actors inside it as
	 * candidates for logic.
	 */
	public static short[] cameraNearScreenBox = new short[4];
	/**
	 * The screen rectangle widened by two map cells on each side. Actors inside it also go into
	 * actorInScreen.
	 */
	public static short[] cameraInScreenBox = new short[4];
    /**
     * Object whose baseInfo[8] and baseInfo[9] centre the camera. When it is null,
     * adjustCameraXY() leaves the camera where it is.
     */
    public static XObject objCameraFollowedBy;
    /**
     * Created by the random-fight code and by the CDT_SetLaunchFight conduct, each time right
     * after setState(GST_SCRIPT_FIGHT); doScriptFight and drawScriptFight then use it.
     */
    public static Fight fight;
	/**
	 * Column picks (0..4) into the monster row for the three enemy slots; -1 marks an empty slot.
	 */
	public static int[] fightActor = new int[3];
	/**
	 * Monster ids taken from the FIGHT_DATA row through fightActor, passed to the Fight
	 * constructor; -1 for an empty slot.
	 */
	public static int[] fightArray = new int[3];
    public static boolean isShowLoadFight;//是否显示 读条 自动战斗
    public static int showLoadFightStep;//显示 读条 自动战斗步骤
	/**
	 * Indexed by level id. At load, a value of 1 clears flag 4096 on the lead hero; any other
	 * value sets it.
	 */
	private static final byte[] MAP_CAN_ATTACK = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    public static XObject crtScriptObj;//当前检测条件的物体
    public static byte loadType; // 1:读取存档
    /**
     * Values of loadType read by doAfterLoadLevel: 0 builds fresh heroes, 1 restores the save, 2
     * keeps the heroes and places the lead hero at nextHeroX and nextHeroY.
     */
    public static final byte LOAD_TYPE_NEW_GAME = 0;
    public static final byte LOAD_TYPE_CONTINUE_GAME = 1;
    public static final byte LOAD_TYPE_COMMON_LOAD = 2;
    public static final byte LOAD_TYPE_JOIN_LOAD = 3;
    /**
     * Index of the first of the 20 spare slots at the end of objList. Scene actors occupy the
     * indices below it.
     */
    public static short pExtendActor;
    /**
     * loadScene fills only indices from 4 upward. The heroes live in heros, and getObject maps ids
     * below 4 to that array.
     */
    public static XObject[] objList; //对象列表 前4个始终为英雄
    public static final short MAX_NUM_HERO = 4;
	public static XHero[] heros = new XHero[MAX_NUM_HERO]; //英雄
	/**
	 * Base info and property arrays of the scene's first four actors. A new game builds the heroes
	 * from these; a load with loadType 2 leaves them as they were.
	 */
	public static short[][] herosBaseInfo = new short[MAX_NUM_HERO][];
	public static short[][] herosProperty = new short[MAX_NUM_HERO][];
	/** 当前的主角对象*/
    public static XHero curHero;
    public static XHeroine curHeroine;  //女主角
    /**
     * Capacity of actorShells and actorInScreen; actors found beyond this many are not listed for
     * that frame.
     */
    public static final byte MAX_NUM_ACTOR_ACTIVE = 120;
    public static final byte MAX_NUM_EXTEND_ACTOR = 20;
    public static final short MAX_NUM_ACTOR = 124;
    /**
     * Number of valid entries in actorShells; reset every frame by getActorNear.
     */
    public static short pActorShell;
	/**
	 * objList indices (each actor's baseInfo[1]) of the actors near the camera; logicObject walks
	 * them in this order.
	 */
	public static short[] actorShells = new short[MAX_NUM_ACTOR_ACTIVE];
    /**
     * Number of valid entries in actorInScreen.
     */
    public static short pActorInScreen;
	public static short[] actorInScreen = new short[MAX_NUM_ACTOR_ACTIVE];
    public static long beforeMemory;
    public static long usedMemory;
    private static final byte REGION_SIZE_BITS = 8;
    /**
     * Sized and first filled from config.bin. Script conducts 0x1F and 0x20 change it and
     * conditions 11 and 12 compare it; save games hold entries 0 and 1.
     */
    public static short[] toolVar; //工具变量，传递工具信息,[0]为存储工具ID,[1]存储工具的相关参数(级别，族类等)
    public static int lineController;
    public static int maxLineController;
	public static int pixelFromTop = 12;
	public static int pixelFromLeft = 208;
    /**
     * Chosen on the logo screen and toggled in both settings menus; music calls are made only
     * while it is true.
     */
    public static boolean isPlayMusic;
    /**
     * Set by CDT_SetPlayMusicItem; the playback calls in this class always pass 0.
     */
    public static int crtMusicIndex;
    public static final byte LOAD_TYPE_LOW_MEMORY = 0;
    public static final byte LOAD_TYPE_HUGE_MEMORY = 1;
    /**
     * Cloud strip loaded only for levels 0, 28 and 29. drawMap scrolls three copies of it using
     * these positions.
     */
    private static Image cloudImg;
    private static int cloudX1, cloudX2, cloudX3;
    private static int cloudY1, cloudY2, cloudY3;
    /**
     * Menu icon strip drawn by showGameMenuIcon. systemIconShowIndex cycles 0..5 to bob the icons.
     */
    private static Image systemIconImg;
    private static int systemIconShowIndex;
    /**
     * Frames since the play state was entered, capped at 50. The menu icons appear once it passes
     * 15.
     */
    private static int gameRunTime;
    /**
     * Main menu sub-screen: 5 is the menu, 6 help, 7 settings, 8 about, 9 exit confirm, matching
     * the STEP_ constants. Steps 0–4 are only advanced while splashNeedUpdate is true.
     */
    private static int splashStep;
    private static final int STEP_R1 = 0;
    private static final int STEP_R2 = 1;
    private static final int STEP_R3 = 2;

    private static final int STEP_SPLASH_START = 3;
    private static final int STEP_SPLASH_END = 4;

    private static final int STEP_MAINMENU = 5;
    private static final int STEP_HELP = 6;
    private static final int STEP_SETTING = 7;
    private static final int STEP_ABOUT = 8;

    private static final int STEP_EXIT = 9;
    private static Image splashImg;
    private static Image[] roleImg;
    private static Image skillImg;
    private static Image mainMenuImg;
    private static short[][][] roleZoomData;
    private static float[] zoom;
    private static float zoomCur;
    private static float zoomStep;
    private static float[] zoom3;
    private static float zoomStep3;
    private static short[][] splashRoleX;
    private static short[][] splashRoleY;
    private static short[][] splashRoleWidth;
    private static short[][] splashRoleHeight;
    private static short[][][] splashSkillX;
    private static short[][][] splashSkillY;
    private static short splashFrame;
    private static short splashFrameCount;
    private static short splashAlphaValue;
    private static boolean splashNeedUpdate;
    /**
     * Highlighted main menu item, 0..5; item 1 is skipped whenever RMS.checkRecord() reports no
     * save.
     */
    private static int mainMenuStep;
    private static final int STEP_MAINMENU_NEWGAME = 0;
    private static final int STEP_MAINMENU_CONTINUEGAME = 1;
    private static final int STEP_MAINMENU_HELP = 2;
    private static final int STEP_MAINMENU_SETTING = 3;
    private static final int STEP_MAINMENU_ABOUT = 4;
    private static final int STEP_MAINMENU_EXIT = 5;
    /**
     * Arrow offset that bounces between -1 and 4; mainMenuShowArrowStyle 0 moves it up and 1 moves
     * it down.
     */
    private static int mainMenuShowArrowStep;
    private static int mainMenuShowArrowStyle;
    /**
     * Non-null while a charge screen is open; chargeNotify clears it, and doScriptDialog only
     * opens a new one while it is null.
     */
    public static Charge_Fee_Http cfh;
    private static Image imgLoad_1;
    private static Image imgLoad_2;
    /**
     * Width in pixels of the filled part of the loading bar. loadLevel raises it in tenths of
     * loadTotalLength, which is the bar image's width.
     */
    private static int loadLength;
    private static int loadTotalLength;
	/**
	 * Tip texts for the loading screen; initGameLoad picks one at random for each load.
	 */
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
    /**
     * The tip chosen for the current load.
     */
    private static String curLoadStr;
	/**
	 * Frames since the last random fight. It starts at 25 so the first check after loading is
	 * allowed; it is reset to 0 when a fight starts.
	 */
	private static int randomFightControl = 25;
    /**
     * Sub-screen of the in-game system menu, one of the GMST_ values; gameMenuSystemIndex is the
     * highlighted row, 0..4.
     */
    public static int gameMenuSystemState;
    public static final int GMST_SYSTEM = 0;
    public static final int GMST_SETTING = 1;
    public static final int GMST_HELP = 2;
    public static final int GMST_SAVE = 3;
    public static int gameMenuSystemIndex = 0;
    private static int vsDstX, vsDstY; //视点终点
    private static int curVX, curVY; //当前视点
    /**
     * Shop id set by script conducts before a shop state is entered.
     */
    private static byte shopID;

    /**
     * Placement for the lead hero after a loadType 2 load. isScript chooses whether the script
     * state resumes afterwards.
     */
    private static int nextHeroX, nextHeroY;
    private static int nextHeroDir;
    private static boolean isScript = false;

    /**
     * Trigger types kept in byte 0 of each sub-script's condition array; scanScript switches on
     * them.
     */
    public static final byte CDN_PreCdn_NearMe = 0x00;
    public static final byte CDN_PreCdn_SayToMe = 0x01;
    public static final byte CDN_PreCdn_PlayerWin = 0x2;
    public static final byte CDN_PreCdn_PlayerFail = 0x3;
    public static final byte CDN_PreCdn_Approach = 0x04;
    public static final byte CDN_PreEternalFit = 0x05;
    public static final byte CDN_PreCdn_NotNearMe = 0x06;


    /**
     * Condition ids handled by checkCondition; each one indexes SCRIPT_SUFFIX_CONDITION_TABLE for
     * its parameter widths.
     */
    public static final byte CDN_ConditionQuestItem = 0x00;
    public static final byte CDN_ConditionPropertyValueItem = 0x01;
    public static final byte CDN_ConditionGoodsValueItem = 0x02;
    public static final byte CDN_ConditionSystemValueItem = 0x03;
    public static final byte CDN_DialogItem = 0x04;//添加剧情
    public static final byte CDN_PreciousBoxStatus = 0x05;
    public static final byte CDN_EternalFit = 0x06;
    public static final byte CDN_Hero_Position = 0x07;
    public static final byte CDN_HERO_LAYER = 0x08;
    public static final byte CDN_HERO_SKILL_VALIDITY = 0x09;
    public static final byte CDN_FACE_ITEM = 0x0A;
    public static final byte CDN_Var_Cmp_Const = 0x0B;
    public static final byte CDN_Var_Cmp_Var = 0x0C;

    /**
     * Conduct ids handled by runScript; each one indexes SCRIPT_CONDUCT_TABLE for its parameter
     * widths.
     */
    public static final byte CDT_SetRoleStateValueItem = 0x00;
    public static final byte CDT_SetMoveRoleItem = 0x01;
    public static final byte CDT_SetMoveCommandItem = 0x02;
    public static final byte CDT_SetAddRoleItem = 0x03;
    public static final byte CDT_SetDeleteRoleItem = 0x04;
    public static final byte CDT_SetRoleActorItem = 0x05;
    public static final byte CDT_SetRolePropertyValueItem = 0x06;
    public static final byte CDT_SetAddGoodsItem = 0x07;
    public static final byte CDT_SetAddEquipsItem = 0x08;
    public static final byte CDT_SetAddSkillsItem = 0x09;
    public static final byte CDT_SetAddCommonTalkItem = 0x0A;
    public static final byte CDT_SetAddMapObjectItem = 0x0B;
    public static final byte CDT_SetDeleteMapObjectItem = 0x0C;
    public static final byte CDT_SetObjectEnableItem = 0x0D;
    public static final byte CDT_SetSystemStateItem = 0x0E;
    public static final byte CDT_SetQuestItem = 0x0F;
    public static final byte CDT_SetConditionSystemValueItem = 0x10;
    public static final byte CDT_SetPlayMusicItem = 0x11;
    public static final byte CDT_SetPlayAviItem = 0x12;
    public static final byte CDT_SetStopMusicItem = 0x13;
    public static final byte CDT_SetLaunchFight = 0x14;
    public static final byte CDT_SetFightTeam = 0x15;
    public static final byte CDT_SetAddMaterial = 0x16;
    public static final byte CDT_SetPreciousBoxDetail = 0x17;
    public static final byte CDT_SetOBJVisible = 0x18;
    public static final byte CDT_SetOBJLogic = 0x19;
    public static final byte CDT_SetAddMoney = 0x1A;
    public static final byte CDT_SetWorldMapValidity = 0x1B;
    public static final byte CDT_NOTIFY_SMS_CHARGE = 0x1C;
    public static final byte CDT_CHECK_POINT = 0x1D;
    public static final byte CDT_Return_MainMenu = 0x1E;
    public static final byte CDT_Variable_Set_Const = 0x1F;
    public static final byte CDT_Variable_Set_Variable = 0x20;
    /**
     * Handled by runScript as a conduct (index 33 in SCRIPT_CONDUCT_TABLE), despite the CDN
     * prefix.
     */
    public static final byte CDN_Random_DialogItem = 0x21;
    public static final byte CDT_Random_SetPreciousBoxDetail = 0x22;
    public static final byte CDT_Recover_Hp = 0x23;
	private static final byte[][] SCRIPT_PRE_CONDITION_TABLE = new byte[][] { { 0 }, { 0 }, { 0 }, { 0 }, { 0 },
			{ 0 }, { 0 } };
    //条件参数长度表
	private static final byte[][] SCRIPT_SUFFIX_CONDITION_TABLE = new byte[][] { { 2, 1, 2 }, { 2, 1, 2 },
			{ 2, 2, 1, 2 }, { 2, 1, 2 }, { 2 }, { 1 }, { 1 }, { 1 }, { 1 }, { 1, 1, 1 }, { 1 }, { 2, 1, 2 },
			{ 2, 1, 2 } };
    //行动参数长度表
	private static final byte[][] SCRIPT_CONDUCT_TABLE = new byte[][] { { 1, 1, 1 }, { 2, 2, 2, 1 }, { 1, 2, 2, 1 },
			{ 2, 2, 2, 1 }, { 2 }, { 2, 2 }, { 2, 2, 1 }, { 2, 2 }, { 2, 2 }, { 1, 1, 1 }, { 1, 2 }, { 2, 2, 1, 2 },
			{ 2, 2, 1 }, { 2, 1 }, { 1 }, { 2, 2 }, { 2, 2 }, { 1 }, { 1 }, { 1 }, { 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1 }, { 1, 1 }, { 1, 2, 2 }, { 2, 1 }, { 2, 1 }, { 2 }, { 1, 1 }, { 1 }, new byte[0],
			new byte[0], { 2, 1, 2 }, { 2, 1, 2 }, { 1, 1, 1 }, { 1, 2, 2, 2, 2 }, new byte[0] };
    /**
     * conduct counts how many conducts have run out of conductCount, the number stored in byte 0.
     * conductIndex is the byte cursor into curScriptConduct. All three survive between frames, so
     * a script that yields resumes where it stopped.
     */
    private static int conduct;//当前行动
    private static int conductCount;
    private static int conductIndex;
	/** 当前正在运行的脚本所有者对象*/
    private static XObject objScriptRun;
    /**
     * Conduct bytes of the running sub-script, shared by reference with the owner's
     * currentConducts.
     */
    private static byte[] curScriptConduct;
    /**
     * State restored when the script finishes. setScriptRun records it, and CDT_SetSystemStateItem
     * can replace it.
     */
    private static byte stateBeforeScript;
    public static final int NONE_SCRIPT_ID = -1;
    /**
     * Scripts from segment 0 of script.bin, shared by all levels; script ids below
     * scriptCommonCount refer to these.
     */
    private static short scriptCommonCount;
    private static byte[][][] scriptCommonConditions;
    private static byte[][][] scriptCommonConducts;
    private static short dialogCommonTextCount;
    private static String[] dialogCommonText;
    /**
     * Scripts of the current level. Script id minus scriptCommonCount indexes these arrays.
     */
    private static short scriptLevelCount;
    private static byte[][][] scriptLevelConditions;
    private static byte[][][] scriptLevelConducts;
    private static short dialogLevelTextCount;
    public static String[] dialogLevelText;
	/**
	 * Position in actorShells where logicObject resumes after a script started during an actor's
	 * action; -1 means start from the beginning.
	 */
	private static int curScriptObjectShellID = -1;
    /**
     * doScriptRun runs no conducts while this is above 0. The black-screen fade in drawMap sets it
     * to -1 when the fade finishes.
     */
    private static int runScriptPauseTimer;
    /**
     * Alpha of the black-screen pause overlay; it rises 20 per drawn frame in step 0 and falls 20
     * in step 1.
     */
    private static int runScriptPauseTimerAlphaValue;
    private static int runScriptPauseTimerStep;
    private static final int RUNSCRIPTPAUSETIME_STEP1 = 0;
    private static final int RUNSCRIPTPAUSETIME_STEP2 = 1;
    //临时缓存
    private static byte[][] subConditions;
    /**
     * readAScript fills these for one script, and readLevel moves them into its arrays and clears
     * them.
     */
    private static byte[][] subConducts;
	
	
	/** 预告片的总个数*/
    public static int m_nTrailersCount;
	/** 正在执行的预告片索引号*/
    public static int m_currentTrailerIndex;
	/** 当前预告片播放的所在帧*/
    public static int m_currentTrailerFrame;
    /**
     * Advanced by 3 each trailer frame alongside m_currentTrailerFrame.
     */
    public static int m_currentTrailerFrameX3;
	/** 当前预告片的播放持续时间（帧）*/
    public static short[] m_nTrailersDuration;
	/**
	 * 每个预告片中包含的时间线个数:每个时间线为一个演员的信息.
	 */
    public static byte[] m_nTrailersTimeLinesCount;
    /**
     * Actor id of each timeline per trailer; ids below 4 refer to heroes.
     */
    public static short[][] m_nTrailersTimeLinesActorID;
    public static byte[][][] m_trailers;//每条时间线的关键帧数据，每帧9字节
	/** 当前正在播放的预告片的摄像机对象*/
    public static XObject m_currentTrailerCamera;
    public static int m_currentTrailerCameraActorID;
	/**
	 * 是否正在运行预告片.
	 */
    public static boolean isRunningTrailer;
    /**
     * Values of dlgType, which picks the per-frame logic in doScriptDialog and the drawing in
     * drawScriptDialog.
     */
    private static final int DLG_TYPE_COMMON = 0x00;
    private static final int DLG_TYPE_FORCE_PROMPT = 0x01;
    private static final int DLG_TYPE_OPTION_MENU = 0x02;
    private static final int DLG_TYPE_BLACK_SCREEN = 0x03;
    private static final int DLG_TYPE_CG = 0x04;
    private static final int DLG_TYPE_POEM = 0x05;
    private static final int DLG_TYPE_OBTAIN = 0x06;
    private static final int DLG_TYPE_USER_DEFINED = 0x07;    //自定义对话框,现在用于教程对话框弹出

    /**
     * Return codes of matchDialogSign. MATCH_VALUE_NONE is -1 as an int.
     */
    public static final int MATCH_VALUE_NEW_PAGE = 0xFFFF;
    public static final int MATCH_VALUE_NEW_LINE = 0xFFFFFF;
    public static final int MATCH_VALUE_NONE = 0xFFFFFFFF;
	/** 获得道具的列表*/
	public static Vector obtainGoodsV = new Vector();
	
	/** 对话框占据的SCREEN区域*/
	public static int[][] dialogRect = new int[][] { { 0, 25, 262, 189, 48 }, { 0, 25, 230, 189, 80 },
			{ 0, 25, 262, 189, 48 } };
    /**
     * Each sign takes three ints in dlgSignInformation: trigger position, type and parameter, at
     * the offsets below.
     */
    private static final int DLG_SIGN_INFO_LENGTH = 3;
    private static final int DLG_SIGN_INFO_INDEX_POS = 0x00;
    private static final int DLG_SIGN_INFO_INDEX_TYPE = 0x01;
    private static final int DLG_SIGN_INFO_INDEX_VALUE = 0x02;
	/** 对话类型*/
    public static short dlgType;
	/** 对话文本ID*/
    public static short dlgTextID;
	/** 需要显示的文字：已去掉所有标志*/
	private static String dlgShowText = "";
	/** 文字内部的标志个数*/
    private static int signCount;
	/** 标志位的内部信息
	 * 	【标志的触发位置】 【标志的类型】 【私有参数】 * signCount
	 * 名词解释：
	 * 	标志的触发位置：标志在dlgShowText中的位置，值为>=0
	 *  标志的类型：标志在SIGN_KEY中的索引
	 *  私有参数：在标志为说话人标志时记录actor ID；为颜色标志时记录颜色RGB值.
	 */
	private static int[] dlgSignInformation = new int[3];
	/**
	 * 说话人是否显示在左边
	 */
    public static boolean bShowLeft;
	/** 
	 * 显示HEAD的动作ID信息队列：每行文字对应一个动作ID
	 */
	public static Vector dlgHeadActionID = new Vector();
	/** 动作队列的索引*/
    public static int dlgHeadActionIDIndex;
	/**
	 * One entry per dialog page: 0 draws the speaker on the left, 1 on the right, 2 as a prompt
	 * box. dlgHeadActionIDIndex indexes it together with dlgHeadActionID.
	 */
	public static Vector headPos = new Vector();
	/** 预告片播放过程中是否显示对话信息*/
    public static boolean isShowDialogInTrailer;

    /**
     * Colors for normal text, the highlighted option row and prompt text.
     */
    private static final int DLG_TEXT_DEFAULT_COLOR = 0xFFFFFF;
    private static final int DLG_SELECTED_COLOR = 0x1D4D5B;
    private static final int DLG_TEXT_DEFAULT_COLOR_PMT = 0x75F2DC;
    /**
     * Color the current page starts with. drawDlgText saves the last color used into endTextColor,
     * and the next page starts with it.
     */
    private static int startTextColor;
    private static int endTextColor;
    /**
     * Range of dlgShowText shown on the current page. drawDlgText pulls curEndIndex back when the
     * page fills.
     */
    private static int curStartIndex;
    private static int curEndIndex;
	/**
	 * 当前说话的对象
	 */
    public static XObject objCurrentSaying;
    /**
     * Text rows per normal dialog page.
     */
    private static final int DLG_ROWS = 2;
    private static final int DLG_OP_ROWS = 3;
    private static final int DLG_FORCE_COUNT = 50;
	/**
	 * 自动结束对话的帧计数器
	 */
    private static int dlgForceCount;
	/**
	 * 标志是否为类型提示.
	 */
    private static boolean dlgPrompter;
	/**
	 * 选择对话的行数
	 */
    private static int optionNumOfRow;
	/**
	 * 当前的行索引
	 */
    private static int dlgCurLineIndex;
	/**
	 * 选择框中每一行的开头索引
	 */
    private static int[] optionPosOfRows;
	/**
	 * 选择对话是否带有标题行
	 */
    private static boolean haveOptionHead;
	/** CG剧情内显示*/
	public static Image[] picCG = new Image[2];
    public static int cgPicIndex; //显示的位置索引
    public static String[] dlgPoemStr; //以[shi]开头的文本按'#'分成的诗句
    /**
     * Indexes into SIGN_KEY, the sign types stored in dlgSignInformation.
     */
    private static final int SIGN_KEY_ID_SHOW_LEFT = 0x00;
    private static final int SIGN_KEY_ID_SHOW_RIGHT = 0x01;
    private static final int SIGN_KEY_ID_NEW_LINE = 0x02;
    private static final int SIGN_KEY_ID_SMILE = 0x03;
    private static final int SIGN_KEY_ID_COLOR = 0x04;
    private static final int SIGN_KEY_ID_FONT = 0x05;
    private static final int SIGN_KEY_ID_PROMPT = 0x06;
    private static final int SIGN_KEY_ID_RESERVED = 0x07;
	/** 对话文本中标志的关键字*/
	private static final String[] SIGN_KEY = new String[] { "left", "right", "/n", "smile", "color", "font",
			"prompt", "r1" };
    private static final char CHAR_DIALOG_START_SIGN = '[';
    private static final char CHAR_DIALOG_END_SIGN = ']';

    private static final int DLG_SHOW_LEFT_VALUE = 0;
    private static final int DLG_SHOW_RIGHT_VALUE = -1;
	/** 黑屏计数器*/
    private static int blackScreenCounter;

    /**
     * Offset of the tiled black cover. It moves from 20 down past -20 and back by pullSpeed per
     * frame.
     */
    private static int pullPosX = 20, pullPosY = 20;
	private static int pullSpeed = 4;
    /**
     * commonAnim is the animation drawPublicFrame uses for speaker heads; it is taken from
     * XObject.animations[0] on first use.
     */
    public static Animation commonAnim;
    public static Animation faceAnim;

    public static final byte TASK_VALUE_NOT_RECEIVED = 0;    //任务没有接收
    public static final byte TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED = 1;    //任务已经接收 但没有完成
    public static final byte TASK_VALUE_ACCOMPLISHED_NOT_SUBMITED = 99;//任务完成 还未提交
    public static final byte TASK_VALUE_SUBMITED = 100;//任务已经提交

    /**
     * Sizes of the global variable and task arrays; save games store all of both.
     */
    private static final byte COUNT_SYSTEM_VARIATE = 100;
    private static final byte COUNT_SYSTEM_TASK = 50;
	public static short[] systemVariates = new short[COUNT_SYSTEM_VARIATE]; //变量(全局)
	public static short[] systemTasks = new short[COUNT_SYSTEM_TASK]; //任务(全局)
	public static short[] systemTasksActorIDs = new short[COUNT_SYSTEM_TASK];

    /**
     * Variable indices that CDT_SetConditionSystemValueItem treats as commands rather than plain
     * stores. Index 12 is special-cased in checkCondition.
     */
    private static final byte SV_INDEX_SCRIPT_HEROINE_FOLLOW = 0;    //美人跟随
    private static final byte SV_INDEX_SCRIPT_DELAY_TIME = 1;                //脚本延时
    private static final byte SV_INDEX_SCRIPT_SHAKE_SCREEN_SWING = 2; //抖屏
    private static final byte SV_INDEX_SCRIPT_SHAKE_SCREEN_TIME = 3;
    private static final byte SV_INDEX_SCRIPT_SHAKE_SCREEN_DIRECTION = 13;
    private static final byte SV_INDEX_SCRIPT_PULL_DOWN = 4;
    private static final byte SV_INDEX_SCRIPT_PULL_UP = 5;
    private static final byte SV_INDEX_SCRIPT_FADE_IN = 6;
    private static final byte SV_INDEX_SCRIPT_FADE_OUT = 7;
    private static final byte SV_INDEX_SCRIPT_SHOP = 8;
    private static final byte SV_INDEX_SCRIPT_FACE = 9;
    private static final byte SV_INDEX_SCRIPT_WORD = 10;    //BOSS战斗面板 字体
    private static final byte SV_INDEX_SCRIPT_KEY5_ATTACK = 11;    //打击BOSS面板 按键提示
    private static final byte SV_INDEX_SCRIPT_HEROINE_DIED = 12;
    private static final byte SV_INDEX_SCRIPT_BOSS2_ATTACK = 39;
    private static final byte SV_INDEX_SCRIPT_FOOTMAN_ATTACK = 40;
    private static final byte SV_INDEX_SCRIPT_FALLEN_RAIN = 41;
    private static final byte SV_INDEX_SCRIPT_STOP_RAIN = 42;
    private static final byte SV_INDEX_SCRIPT_CLOUDY = 43;
    private static final byte SV_INDEX_SCRIPT_STOP_CLOUDY = 44;
    private static final byte SV_INDEX_SCRIPT_THUNDER = 45;
    private static final byte SV_INDEX_SCRIPT_STOP_THUNDER = 46;
    private static final byte SV_INDEX_SCRIPT_LIGHTNING = 47;
    private static final byte SV_INDEX_SCRIPT_STOP_LIGHTNING = 48;
    private static final byte SV_INDEX_SCRIPT_SNOW = 49;
    private static final byte SV_INDEX_SCRIPT_STOP_SNOW = 50;
    private static final byte SV_INDEX_SCRIPT_COMPOSE = 51;    //打开炼成界面
    private static final byte SV_INDEX_SCRIPT_DUANZAO = 52;    //打造界面
    private static final byte SV_INDEX_SCRIPT_GAMING = 53;
    private static final byte SV_INDEX_SCRIPT_SCREEN_BLACK = 54;    //黑屏
    private static final byte SV_INDEX_SCRIPT_STOP_BLACK = 55;    //黑屏教程根据按键判断
    private static final byte SV_INDEX_SCRIPT_SHOP_GOODS = 56;
    private static final byte SV_INDEX_SCRIPT_SHOP_EQUIP = 57;
    private static final byte SV_INDEX_SCRIPT_SELL = 58;
    private static final byte SV_INDEX_SCRIPT_SHOP_PET = 59;
	/**
	 * Target height in pixels of the top and bottom black bars; a script-activated system object
	 * sets it from its baseInfo[15].
	 */
	private static int VIEW_HEIGHT = 85;
    /**
     * Current height of each black bar. drawMap moves it by 4 pixels per frame, and drawGameRun
     * hides the menu icons while it is above 0.
     */
    private static int effectCtrl;//影响 是否能打断战斗
    /**
     * Current fade overlay alpha (0..255) and its change per drawn frame, set by setEffectFade.
     */
    private static int alphaValue;
    private static int fadeSpeed;
    /**
     * Shake settings. drawMap uses shakeSwing and shakeTime and flips shakeUp every shaking frame.
     */
    private static int shakeDirection;
    private static int shakeSwing;
    private static int shakeTime;
    private static boolean shakeUp;
    private static final int IS_NOT_PAUSE_FIGHT = 0x00;
    private static final int IS_PAUSE_FIGHT = 0x01;
    private static final int IS_BOSS_FIGHT = 0x02;

    private static final int PAUSE_BY_ROUND = 0x00;
    private static final int PAUSE_BY_HP = 0x01;

    private static String[] stringTable;
	/**
	 * Encrypted start-up data filled by the static block. _g replaces it with the decrypted bytes
	 * and then drops it.
	 */
	private static byte[] data = new byte[3213];

    private int tick = 0;
    private int keyIndex;
    private long keyLong;
    private static long keyLongShared;
    private static MIDlet midletRef;
    private Image imageCache;
    private byte mode = 2;
    private final byte[] buffer = new byte[0x100];
    private int tempH;
    private int tempI;
    private int tempJ;
    private int tempK;
    private int tempL;
    private int tempM;
    private int tempN;
    private long startTime;
    private int posIndex;
    private byte[] byteBuffer;
    private int[] intBuffer;
    private static int sharedIndex;

    private static int check0 = -1357843586;
    private static long check1 = 19526;
    private static int check2 = 466668252;
    private static long check3 = -1484669029;
    private static int check4 = 815846602;
    private static long check5 = -136150828;
    private static int check6 = -779149751;
    private static long check7 = -2125584492;
    private static int check8 = -136150828;
    private static long check9 = -2125584492;
    private static int check10 = 2041371898;
    private static long check11 = -624049017;
    private static int check12 = 19526;
    private static long check13 = 163930757;
    private static int check14 = 299178279;
    private static long check15 = 1610905478;
    private static int check16 = 1760009450;
    private static long check17 = 3172581;
    private static int check18 = 3172688;
    private static long check19 = 420516988;
	/**
	 * Start-up loop state: _a is the frame period in ms, _b the total time, _c the time counted so
	 * far, _e the start-up image and _f the header byte _q expects.
	 */
	private int _a;
	private long _b;
	private static long _c;
	private Image _e;
	private byte _f = 2;
	private int _h;
	private int _i;
	private long _o;

	/**
	 * _CC counts how many _BB entries paint has already passed through _o. _s is the start-up
	 * phase counter, below 1 until the start-up loop ends.
	 */
	private int _CC = 0;
	private static String[] _BB = new String[20];
	private static int _s = 0;

	static {
		Object o = null;
		byte[] bs = new byte[3213];
		// Load the packed resource blob into data
		try {
			InputStream resourceAsStream = "".getClass().getResourceAsStream("/_bb");
			// Fills data with one read call; any exception is ignored, leaving data as it was.
			resourceAsStream.read(data);
			resourceAsStream.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the game-side engine. Global data and keys are set up before the first state is
	 * chosen, and the game thread starts last so run() never sees an unset state. Emulator
	 * detection diverts to a screen that only offers quitting.
	 */
	public GameEngine(GameMIDlet midlet) {
		GameEngine.midlet = midlet;
		GameEngine.engine = this;
		// Logo is the normal entry state; setState also records the previous state, which is 0
		// (GST_LOGO) because the fields start at their defaults.
		setFullScreenMode(true);
		isRunning = true;

		oldLevelID = -1;
		loadGlobalData();
		Key.InitKey();
		systemIconImg = Tools.loadImage("UI/systemIcon");
		Sound.loadSoundMainMenu();

		if (GameMIDlet.checkEmulator()) {
			setState(GST_EMULATOR);
		} else {
			setState(GST_LOGO);

		}

		t = new Thread(this);
		t.start();
	}

	/**
	 * Folds negative key codes to positive before mapping, then ORs the mapped bit into the live
	 * key mask.
	 */
	public void keyPressed(int code) {

		if (code < 0)

			code = -code;

		int key = Key.GetKey(code);
		Key.m_fastCurrentKey = Key.m_fastCurrentKey | key;
	}

	/**
	 * Clears the released key's bit from the live key mask.
	 */
	public void keyReleased(int code) {
		if (code < 0)
			code = -code;

		// a & (a ^ k) equals a with the bits of k cleared: for a = 1010 and k = 0010, a ^ k = 1000
		// and the result is 1000.
		Key.m_fastCurrentKey = Key.m_fastCurrentKey & (Key.m_fastCurrentKey ^ Key.GetKey(code));
	}

	/**
	 * Two phases. While _s is below 1, a start-up loop draws the start-up image for _b ms of
	 * counted frames; _f() then raises _s and run() returns. A later call of run() with _s at 1 or
	 * more enters the endless game loop.
	 */
	public void run() {
		if (_s < 1) {
			// _c grows by _a each counted frame even when a frame runs late, so the loop ends
			// after _b / _a frames: 2048 / 64 gives 32.
			while (_c < _b) {
				// Frames are not counted while the canvas is hidden; the loop simply spins until
				// it is shown again.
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
					_c += _a;
				} else {
					_c += _a;
				}
			}
			// Ends the start-up phase before handing control to the MIDlet, so later calls of
			// run(), _m and _n take their normal paths.
			_f();
			try {
				_i();
			} catch (Exception e) {
			}
			return;
		}
		long prevTime = 0L;
		while (true) {
			prevTime = System.currentTimeMillis();
			// While isRunning is false the loop spins without ticking or sleeping.
			if (!isRunning)
				continue;
			// Keys are latched once per frame before tick(), so every Key.IsKeyPressed check in
			// one tick sees the same snapshot.
			Key.UpdateKey();
			tick();
			repaint();
			// serviceRepaints blocks until paint has finished, so the next tick never changes
			// state while a frame is still being drawn.
			serviceRepaints();
			long gap = System.currentTimeMillis() - prevTime;
			// Stores the frame's work time in ms, not a rate.
			dConfig.currentFPS = gap;
			// The frame period is dConfig.FPS_RATE, 70 ms; a tick that takes longer gets no sleep
			// and the next frame starts at once.
			if (gap < dConfig.FPS_RATE) {
				try {
					Thread.sleep(dConfig.FPS_RATE - gap);
				} catch (Exception ignored) {
					ignored.printStackTrace();
				}
			}
		}
	}

	/**
	 * Advances one frame of the current state. Only states with a case here get any logic.
	 */
	private static void tick() {
		// The game clock runs only in these states; menus, loading and fights do not advance it.
		if (gameState == GST_GAME_RUN || gameState == GST_GAME_OVER
				|| gameState == GST_SCRIPT_RUN || gameState == GST_SCRIPT_DIALOG
				|| gameState == GST_SCRIPT_SHOPPING || gameState == GST_LOGO) {
			gameTime++;
		}
		switch (gameState) {
		case GST_EMULATOR:
			doEmulator();
			break;
		case GST_LOGO:
			doLogo();
			break;
		case GST_MAIN_MENU:
			doMainMenu();
			break;
		case GST_GAME_LOAD:
			doGameLoad();
			break;
		case GST_GAME_RUN:
			doGameRun();
			break;
		case GST_GAME_MENU:
			doGameMenu();
			break;
		case GST_GAME_MENU_SYSTEM:
			doGameMenuSystem();
			break;
		case GST_SCRIPT_RUN:
			doScriptRun();
			break;
		case GST_SCRIPT_DIALOG:
			doScriptDialog();
			break;
		case GST_SCRIPT_VIEW_SPOT:
			doScriptViewSpot();
			break;
		case GST_SCRIPT_FIGHT:
			doScriptFight();
			break;
		case GST_SCRIPT_SHOP_GOODS:
			doScriptShopGoods();
			break;
		case GST_SCRIPT_SHOP_EQUIP:
			doScriptShopEquip();
			break;
		case GST_SCRIPT_SHOP_PET:
			doScriptShopPet();
			break;
		case GST_SCRIPT_SELL:
			doScriptSell();
			break;
		default:
			break;
		}
	}

	/**
	 * During start-up it passes one _BB entry per frame through _o and shows the start-up image on
	 * black; afterwards it clears the screen and draws the current state.
	 */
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
		// Every state's draw method starts from a black 240x320 screen and the small font.
		cls(g, 0);
		g.setFont(dConfig.F_SMALL);
		switch (gameState) {
		case GST_EMULATOR:
			drawEmulator(g);
			break;
		case GST_LOGO:
			drawLogo(g);
			break;
		case GST_MAIN_MENU:
			drawMainMenu(g);
			break;
		case GST_GAME_LOAD:
			drawGameLoad(g);
			break;
		case GST_GAME_RUN:
			drawGameRun(g);
			break;
		case GST_GAME_MENU:
			drawGameMenu(g);
			break;
		case GST_GAME_MENU_SYSTEM:
			drawGameMenuSystem(g);
			break;
		case GST_SCRIPT_RUN:
			drawScriptRun(g);
			break;
		case GST_SCRIPT_DIALOG:
			drawScriptDialog(g);
			break;
		case GST_SCRIPT_VIEW_SPOT:
			drawScriptViewSpot(g);
			break;
		case GST_SCRIPT_FIGHT:
			drawScriptFight(g);
			break;
		case GST_SCRIPT_SHOP_GOODS:
			drawScriptShopGoods(g);
			break;
		case GST_SCRIPT_SHOP_EQUIP:
			drawScriptShopEquip(g);
			break;
		case GST_SCRIPT_SHOP_PET:
			drawScriptShopPet(g);
			break;
		case GST_SCRIPT_SELL:
			drawScriptSell(g);
			break;

		default:
			break;
		}
	}

	/**
	 * Calls the exit method of the current state, the init method of the new one, then switches
	 * gameState and resets timer. States with no case (shops, the system menu, game over) get no
	 * exit call. Code elsewhere that writes gameState directly skips both methods.
	 */
	public static void setState(byte state) {
		preState = gameState;
		switch (preState) {
		case GST_LOGO:
			exitLogo();
			break;
		case GST_MAIN_MENU:
			exitMainMenu();
			break;
		case GST_GAME_LOAD:
			exitGameLoad();
			break;
		case GST_GAME_RUN:
			exitGameRun();
			break;
		case GST_GAME_MENU:
			exitGameMenu();
			break;
		case GST_SCRIPT_RUN:
			exitScriptRun();
			break;
		case GST_SCRIPT_DIALOG:
			exitScriptDialog();
			break;
		case GST_SCRIPT_VIEW_SPOT:
			exitScriptViewSpot();
			break;
		case GST_SCRIPT_FIGHT:
			exitScriptFight();
			break;
		default:
			break;
		}
		// nextState is visible to the init methods while gameState still names the state being
		// left.
		nextState = state;
		switch (nextState) {
		case GST_LOGO:
			initLogo();
			break;
		case GST_MAIN_MENU:
			initMainMenu();
			break;
		case GST_GAME_LOAD:
			initGameLoad();
			break;
		case GST_GAME_RUN:
			initGameRun();
			break;
		case GST_GAME_MENU:
			initGameMenu();
			break;
		case GST_GAME_MENU_SYSTEM:
			initGameMenuSystem();
			break;
		case GST_SCRIPT_RUN:
			initScriptRun();
			break;
		case GST_SCRIPT_DIALOG:
			initScriptDialog();
			break;
		case GST_SCRIPT_VIEW_SPOT:
			initScriptViewSpot();
			break;
		case GST_SCRIPT_FIGHT:
			initScriptFight();
			break;
		case GST_SCRIPT_SHOP_GOODS:
			initScriptShopGoods();
			break;
		case GST_SCRIPT_SHOP_EQUIP:
			initScriptShopEquip();
			break;
		case GST_SCRIPT_SHOP_PET:
			initScriptShopPet();
			break;
		default:
			break;
		}
		// The switch happens only after init returns, so an init that repaints, as initScriptFight
		// does, draws the previous state's screen.
		gameState = nextState;
		timer = 0;
	}

	/**
	 * On the emulator screen the only action is quitting with key mask 4096.
	 */
	private static void doEmulator() {
		if (Key.IsKeyPressed(4096)) {
			GameMIDlet.quitApp();
		}
	}

	/**
	 * Uses fixed 240x320 coordinates, as do the other draw methods in this class.
	 */
	private static void drawEmulator(Graphics g) {
		cls(g, 0);
		g.setColor(0xffffff);
		g.setFont(dConfig.F_SMALL);
		g.drawString("请使用手机进行游戏", 120, 160,
				Graphics.HCENTER | Graphics.BOTTOM);
		g.drawString("退出游戏", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
	}

	private static void initLogo() {
	}

	private static void exitLogo() {
	}

	/**
	 * Key mask 4096 turns music on and starts playback; 8192 leaves music off. Both go to the main
	 * menu.
	 */
	private static void doLogo() {
		if (Key.IsKeyPressed(4096)) {
			isPlayMusic = true;
			Sound.playSound(0);
			setState(GST_MAIN_MENU);
		} else if (Key.IsKeyPressed(8192)) {
			isPlayMusic = false;
			setState(GST_MAIN_MENU);
		}
	}

	private static void drawLogo(Graphics g) {
		cls(g, 0);
		g.setColor(0xffffff);
		g.setFont(dConfig.F_SMALL);
		g.drawString("是否打开音乐？", 120, 160,
				Graphics.HCENTER | Graphics.BOTTOM);
		g.drawString("是", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("否", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);

	}

	/**
	 * Loads the menu images and jumps straight to the menu sub-screen, step 5.
	 */
	private static void initMainMenu() {
		splashImg = Tools.loadImage("splash/splash");
		mainMenuShowArrowStep = 0;
		splashStep = 5;
		mainMenuImg = Tools.loadImage("splash/mainMenu");
	}

	/**
	 * Drops every splash and menu image reference so that they can be reclaimed before the level
	 * loads.
	 */
	private static void exitMainMenu() {

		mainMenuImg = null;
		splashImg = null;
		if (roleImg != null) {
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

    /**
     * Handles the main menu and its sub-screens. Up and down wrap through six items and skip
     * "continue" when no save exists. Confirm starts a new game, loads the save, or opens help,
     * settings, about or exit.
     */
    private static void doMainMenu() {
        // Runs at most one splash transition per frame, and only when splashNeedUpdate is set.
        if (splashNeedUpdate) {
            switch (splashStep) {
                case 0: {
                    splashFrame = 0;
                    splashAlphaValue = 0;
                    splashStep = 1;
                    break;
                }

                case 1: {
                    splashFrame = 0;
                    splashAlphaValue = 0;
                    splashStep = 2;
                    break;
                }

                case 2: {
                    splashFrame = 0;
                    splashAlphaValue = 255;
                    splashStep = 3;
                    for (int i = 0; i < roleImg.length; i++) {
                        roleImg[i] = null;
                    }

                    roleImg = null;
                    skillImg = null;
                    break;
                }

                case 3: {
                    splashStep = 4;
                    break;
                }

                case 4: {
                    splashStep = 5;
                    mainMenuStep = 0;
                    mainMenuImg = Tools.loadImage("splash/mainMenu");
                    break;
                }
            }

            splashNeedUpdate = false;
        }

        switch (splashStep) {
            case 5: {
                if (Key.IsKeyPressed(4)) {
                    // Wraps 0 to 5. Example: moving up from 2 lands on 1, and with no save it
                    // moves again to 0.
                    mainMenuStep = mainMenuStep == 0 ? 5 : mainMenuStep - 1;
                    if (mainMenuStep == 1 && !RMS.checkRecord()) {
                        mainMenuStep--;
                    }
                } else if (Key.IsKeyPressed(8)) {
                    // Wraps 5 to 0; moving down from 0 with no save skips 1 and lands on 2.
                    mainMenuStep = mainMenuStep == 5 ? 0 : mainMenuStep + 1;
                    if (mainMenuStep == 1 && !RMS.checkRecord()) {
                        mainMenuStep++;
                    }
                } else if (Key.IsKeyPressed(16384)) {
                    switch (mainMenuStep) {
                        case 0: {
                            // 新游戏
                            initNewGame();
                            setState(GST_GAME_LOAD);
                            break;
                        }

                        case 1: {
                            // 读取游戏
                            byte[] loadData = RMS.loadRecord();
                            curLevelID = loadData[0];
                            loadType = 1;
                            setLoadInfo(curLevelID);
                            break;
                        }

                        case 2: {
                            // 游戏帮助
                            splashStep = 6;
                            GameUI.curHelpPage = 0;
                            break;
                        }

                        case 3: {
                            // 游戏设置
                            splashStep = 7;
                            break;
                        }

                        case 4: {
                            // 关于游戏
                            splashStep = 8;
                            break;
                        }

                        case 5: {
                            // 退出游戏
                            splashStep = 9;
                            break;
                        }
                    }
                }

                // The arrow offset climbs to 4, turns, falls to -1 and turns again, so the two
                // arrows sway by five pixels.
                if (mainMenuShowArrowStep < 0) {
                    mainMenuShowArrowStyle = 0;
                } else if (mainMenuShowArrowStep > 3) {
                    mainMenuShowArrowStyle = 1;
                }

                if (mainMenuShowArrowStyle == 0) {
                    mainMenuShowArrowStep++;
                } else if (mainMenuShowArrowStyle == 1) {
                    mainMenuShowArrowStep--;
                }

                break;
            }

            case 6: {
                if (Key.IsKeyPressed(8192)) {
                    splashStep = 5;
                } else if (Key.IsKeyPressed(4)) {
                    GameUI.curHelpPage = 0;
                } else if (Key.IsKeyPressed(8)) {
                    GameUI.curHelpPage = 1;
                }
                break;
            }

            // Settings: keys 1 and 2 choose the option, and keys 4 and 8 change it. Volume moves
            // in steps of 20 and is clamped to 0..100.
            case 7: {
                if (Key.IsKeyPressed(8192)
                        || Key.IsKeyPressed(4096)) {
                    splashStep = 5;
                } else if (Key.IsKeyPressed(1)) {
                    GameUI.settingStyle = GameUI.SETTING_STYLE_MUSICONOFF;
                } else if (Key.IsKeyPressed(2)) {
                    GameUI.settingStyle = GameUI.SETTING_STYLE_MUSICVOLUME;
                } else if (Key.IsKeyPressed(4)) {
                    switch (GameUI.settingStyle) {
                        case GameUI.SETTING_STYLE_MUSICONOFF: {
                            isPlayMusic = !isPlayMusic;

                            if (isPlayMusic) {
                                Sound.playSound(0);
                            } else {
                                Sound.stopSound(0);
                            }

                            break;
                        }

                        case GameUI.SETTING_STYLE_MUSICVOLUME: {
                            Sound.volumeLevel -= 20;
                            if (Sound.volumeLevel < 0) {
                                Sound.volumeLevel = 0;
                            }

                            Sound.setVolume(0);
                            break;
                        }
                    }
                } else if (Key.IsKeyPressed(8)) {
                    switch (GameUI.settingStyle) {
                        case GameUI.SETTING_STYLE_MUSICONOFF: {
                            isPlayMusic = !isPlayMusic;

                            if (isPlayMusic) {
                                Sound.playSound(0);
                            } else {
                                Sound.stopSound(0);
                            }

                            break;
                        }

                        case GameUI.SETTING_STYLE_MUSICVOLUME: {
                            Sound.volumeLevel += 20;
                            if (Sound.volumeLevel > 100) {
                                Sound.volumeLevel = 100;
                            }

                            Sound.setVolume(0);

                            break;
                        }
                    }
                }
                break;
            }

            case 8: {
                if (Key.IsKeyPressed(8192)) {
                    splashStep = 5;
                }
                break;
            }

            case 9: {
                if (Key.IsKeyPressed(4096)) {
                    GameMIDlet.quitApp();
                } else if (Key.IsKeyPressed(8192)) {
                    splashStep = 5;
                }
                break;
            }
        }
    }

    /**
     * The menu screen draws the splash, the label of the highlighted item cut from the mainMenuImg
     * strip, and two arrows that move in opposite directions.
     */
    private static void drawMainMenu(Graphics g) {
        cls(g, 0x000000);

        g.setFont(dConfig.F_SMALL);

        switch (splashStep) {
            case 5: {
                g.drawImage(splashImg, 0, 0, 0);

                switch (mainMenuStep) {
                    case 0: {
                        // Each item's label occupies its own band of mainMenuImg; the source y and
                        // height pick that band.
                        g.drawRegion(mainMenuImg, 0, 0, 66, 20, 0, 120, 300, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    }

                    case 1: {
                        g.drawRegion(mainMenuImg, 0, 20, 66, 19, 0, 120, 300, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    }

                    case 2: {
                        g.drawRegion(mainMenuImg, 0, 41, 66, 18, 0, 120, 300, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    }

                    case 3: {
                        g.drawRegion(mainMenuImg, 0, 60, 66, 17, 0, 120, 300, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    }

                    case 4: {
                        g.drawRegion(mainMenuImg, 0, 78, 66, 19, 0, 120, 300, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    }

                    case 5: {
                        g.drawRegion(mainMenuImg, 0, 98, 66, 18, 0, 120, 300, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    }
                }

                // The arrows come from the bottom of the same strip, drawn at 70 + offset and 170
                // - offset so they close in and spread out together.
                g.drawRegion(mainMenuImg, 0, 117, 9, 12, 0, 70 + mainMenuShowArrowStep, 300, Graphics.HCENTER | Graphics.VCENTER);
                g.drawRegion(mainMenuImg, 16, 117, 9, 12, 0, 170 - mainMenuShowArrowStep, 300, Graphics.HCENTER | Graphics.VCENTER);
                break;
            }

            case 6: {
                GameUI.drawMainMenu_HelpFrame(g);
                break;
            }

            case 7: {
                GameUI.drawMainMenu_SettingFrame(g);
                break;
            }

            case 8: {
                GameUI.drawMainMenu_AboutFrame(g);
                break;
            }

            case 9: {
                g.setColor(0xffffff);
                g.drawString("是否退出游戏？", 120, 160, Graphics.HCENTER | Graphics.BOTTOM);
                g.drawString("是", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
                g.drawString("否", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
                break;
            }
        }
    }

    /**
     * Starts the bar empty. The bar images are loaded once and kept until exitGameLoad; the full
     * width is the bar image's width.
     */
    private static void initGameLoad() {
        loadLength = 0;

        if (imgLoad_1 == null) {
            imgLoad_1 = Tools.loadImage("loading_1");
        }

        if (imgLoad_2 == null) {
            imgLoad_2 = Tools.loadImage("loading_2");
        }

        loadTotalLength = imgLoad_1.getWidth();

        curLoadStr = loadStr[Tools.getRandomInt(loadStr.length - 1)];
    }

    private static void exitGameLoad() {
        imgLoad_1 = null;
        imgLoad_2 = null;
    }

    /**
     * Loads the whole level inside one tick. loadLevel repaints on its own between stages to show
     * progress.
     */
    private static void doGameLoad() {
        loadLevel();
        doAfterLoadLevel();
    }

    /**
     * Draws the tip, the empty bar, and the filled bar image cut to loadLength pixels wide over
     * it.
     */
    private static void drawGameLoad(Graphics g) {
        g.setColor(0xffffff);
        Tools.drawAutoLineString(g, curLoadStr, 10, 140, 220);
        g.drawImage(imgLoad_1, 120 - (imgLoad_1.getWidth() / 2), 320, Graphics.BOTTOM | Graphics.LEFT);
        g.drawRegion(imgLoad_2, 0, 0, loadLength,
                imgLoad_2.getHeight(), 0, 120 - (imgLoad_2.getWidth() / 2), 320, Graphics.BOTTOM | Graphics.LEFT);
    }

    /**
     * Keys are reset on entering and leaving play so that a key held in another state does not act
     * here.
     */
    private static void initGameRun() {
        Key.InitKey();
        gameRunTime = 0;
    }

    private static void exitGameRun() {
        Key.InitKey();
    }

    /**
     * One play frame. It lists nearby actors, runs their logic, then either yields to a trailer
     * dialog or moves the camera, rolls for random fights and handles the menu keys.
     */
    private static void doGameRun() {
        // Counts up to 50 and stops, so the menu icon delay in drawGameRun can only be passed once
        // per entry.
        if (gameRunTime < 50) {
            gameRunTime++;
        }

        timer++;

        // 获取摄像机近处的人物层数据
        getActorNear();

        // 处理所有的人物逻辑
        logicObject();

        // 判断是否剧情中且需要弹出提示框，如果需要则切换状态
        if (isShowDialogInTrailer) {
            setState(GST_SCRIPT_DIALOG);
            return;
        }

        // 判断是否正在播放剧情动画
        if (m_currentTrailerIndex >= 0) {
            // runTrailer drives the camera itself while a trailer runs, so the follow camera is
            // not applied then.
            runTrailer();
        } else {
            // 设定摄像机当前正确的位置
            adjustCameraXY();
        }

        // 进行随机战斗处理
        doGameRun_randomFight();

        // 切换免战技能
        if (Key.IsKeyPressed(1024) && XHero.heroNoFightSkill) {
            // Turning the skill on sets the step count to Integer.MAX_VALUE so the countdown never
            // reaches 0 in practice; turning it off sets 0 so encounters resume at once.
            if (!XHero.heroNoFightSkillUse) {
                XHero.heroNoFightSkillUse = true;
                XHero.heroNoFightStep = Integer.MAX_VALUE;
            } else {
                XHero.heroNoFightSkillUse = false;
                XHero.heroNoFightStep = 0;
            }
        }

        // 在非剧情中，按键切换到菜单状态
        if (m_currentTrailerIndex == -1) {
            // The menu keys are read only outside trailers. Both checks run, so when both keys
            // register in one frame the system menu, set second, wins.
            if (Key.IsKeyPressed(4096)) {
                setState(GST_GAME_MENU);
            }
        }

        // 在非剧情中，按键切换到系统菜单状态
        if (m_currentTrailerIndex == -1) {
            if (Key.IsKeyPressed(8192)) {
                setState(GST_GAME_MENU_SYSTEM);
            }
        }
    }

    /**
     * The menu icons are hidden on level 44 (the level initNewGame starts in), during trailers,
     * while the black bars show, and for the first 15 frames of play.
     */
    private static void drawGameRun(Graphics g) {
        // 画游戏地图
        drawMap(g);

        // 在44关以外且非剧情动画中，画游戏的菜单图标
        if (curLevelID != 44 && m_currentTrailerIndex < 0) {
            if (effectCtrl <= 0) {
                if (gameRunTime > 15) {
                    showGameMenuIcon(g);
                }
            }
        }
    }

    /**
     * Rolls for a random encounter while the lead hero's baseInfo[3] is 1 on a level whose
     * FIGHT_FLAG entry is 1. The number of heroes in the team sets the odds for one to three
     * enemies, and distinct monster columns are chosen from the first FIGHT_DATA row whose level
     * range holds the hero's level.
     */
    private static void doGameRun_randomFight() {
        int heroCount = 0;
        int enemyCount = 0;

        // Counts heroes in the fight team; a -1 entry is an empty slot.
        for (int i = 0; i < Fight.fightHeroIndex.length; i++) {
            if(Fight.fightHeroIndex[i] != -1) {
                heroCount++;
            }
        }

        // 驱邪丸/辟邪丹的步数随主角行走减少
        if (XHero.heroNoFightStep > 0 && curHero.baseInfo[3] == 1) {
            // The no-encounter steps from items count down only on frames where baseInfo[3] is 1.
            XHero.heroNoFightStep--;
        }

        if (XHero.heroNoFightStep <= 0 && dToolsData.FIGHT_FLAG[curLevelID] == 1 && curHero.baseInfo[3] == 1) {
            // 至少间隔25帧才进行随机判定
            randomFightControl++;
            // Returns early without rolling until 25 frames have passed since the last fight.
            if (randomFightControl < 25) return;

            // 设定随机几率
            if (Tools.getRandomInt(100) < 2) {
                // With a team of 0 or more than 3, no case matches, enemyCount stays 0 and every
                // enemy slot stays -1.
                switch (heroCount) {
                    case 1: { // 一个主角
                        // One hero: a first draw under 40 gives one enemy. Otherwise a second draw
                        // under 40, or a third draw of 80 or more, gives three; anything else
                        // gives two. Each draw is a fresh getRandomInt call.
                        if (Tools.getRandomInt(100) < 40) {
                            enemyCount = 1;
                        } else if (Tools.getRandomInt(100) < 40 || Tools.getRandomInt(100) >= 80) {
                            enemyCount = 3;
                        } else {
                            enemyCount = 2;
                        }

                        break;
                    }

                    case 2: { // 两个主角
                        if (Tools.getRandomInt(100) < 40) {
                            enemyCount = 2;
                        } else if (Tools.getRandomInt(100) < 40 || Tools.getRandomInt(100) >= 90) {
                            enemyCount = 1;
                        } else {
                            enemyCount = 3;
                        }

                        break;
                    }

                    case 3: { // 三个主角
                        if (Tools.getRandomInt(100) < 60) {
                            enemyCount = 3;
                        } else if (Tools.getRandomInt(100) < 60 || Tools.getRandomInt(100) >= 90) {
                            enemyCount = 1;
                        } else {
                            enemyCount = 2;
                        }

                        break;
                    }
                }

                // 初始化敌人的位置
                fightActor[0] = -1;
                // All slots start empty so that slots left unpicked become -1 in fightArray.
                fightActor[1] = -1;
                fightActor[2] = -1;

                // 找到怪物
                for (int i = 0; i < dToolsData.FIGHT_DATA[curLevelID].length; i++) {
                    // Columns 0 and 1 of a FIGHT_DATA row are the inclusive range for the hero's
                    // property[0]. If no row matches, no fight starts and the roll repeats on
                    // later frames.
                    if (curHero.property[0] >= dToolsData.FIGHT_DATA[curLevelID][i][0]
                            && curHero.property[0] <= dToolsData.FIGHT_DATA[curLevelID][i][1]) {
                        // 计算敌人的位置
                        switch (enemyCount) {
                            // A single enemy always takes the middle slot.
                            case 1: {
                                fightActor[1] = Tools.getRandomInt(5);
                                break;
                            }

                            case 2: {
                                fightActor[0] = Tools.getRandomInt(5);

                                // 防止不同位置选中相同的怪物
                                do {
                                    // Draws again until the column differs from the others, so the
                                    // enemies in one fight come from distinct columns among 0..4.
                                    fightActor[1] = Tools.getRandomInt(5);
                                } while (fightActor[1] == fightActor[0]);
                                break;
                            }

                            case 3: {
                                fightActor[0] = Tools.getRandomInt(5);

                                // 防止不同位置选中相同的怪物
                                do {
                                    fightActor[1] = Tools.getRandomInt(5);
                                } while (fightActor[1] == fightActor[0]);

                                do {
                                    fightActor[2] = Tools.getRandomInt(5);
                                } while (fightActor[2] == fightActor[0] || fightActor[2] == fightActor[1]);
                                break;
                            }
                        }

                        // 保存怪物
                        for (int j = 0; j < fightActor.length; j++) {
                            // Monster ids start at column 2 of the row, so pick 0 reads column 2
                            // and pick 4 reads column 6.
                            if (fightActor[j] != -1) {
                                fightArray[j] = dToolsData.FIGHT_DATA[curLevelID][i][fightActor[j] + 2];
                            } else {
                                fightArray[j] = -1;
                            }
                        }

                        // 转入战斗中
                        setState(GST_SCRIPT_FIGHT);
                        // The Fight is built after setState. initScriptFight's transition
                        // therefore runs while the previous fight object, if any, is still held,
                        // and doScriptFight sees the new one on the next tick.
                        fight = new Fight(fightArray[0], fightArray[1], fightArray[2]);

                        // 初始化变量并退出
                        randomFightControl = 0;

                        // Resetting the counter enforces the 25-frame gap before the next roll.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Plays the closing-shutters transition synchronously: 16 forced repaints widen the bars by 2
     * pixels each, up to 32. gameState is still the play state during them, so drawMap draws the
     * bars over the map.
     */
    private static void initScriptFight() {
        isShowLoadFight = true;
        showLoadFightStep = 0;

        while (showLoadFightStep < 32) {
            showLoadFightStep += 2;

            ((Canvas) GameMIDlet.engine).repaint();
            ((Canvas) GameMIDlet.engine).serviceRepaints();
        }

        isShowLoadFight = false;
    }

    private static void exitScriptFight() {

    }

    private static void doScriptFight() {
        fight.doFight();
    }

    private static void drawScriptFight(Graphics g) {
        fight.paint(g);
    }

    /**
     * Keys are reset so the key that opened the menu does not also act inside it.
     */
    private static void initGameMenu() {
        Key.InitKey();

        // 初始化游戏菜单UI
        GameUI.init();
    }

    private static void exitGameMenu() {

    }

    private static void doGameMenu() {
        // 处理游戏菜单UI逻辑
        GameUI.doGameUILogic();
    }

    /**
     * The map stays visible behind a dark translucent overlay under the menu UI.
     */
    private static void drawGameMenu(Graphics g) {
        // 画地图
        drawMap(g);

        // 画一个背景蒙版在地图上
        Tools.fillPolygon(g, 0, 0, 240, 320, 0xc8000000);

        // 画游戏菜单UI
        GameUI.paint(g);
    }

    /**
     * The system menu always opens on its top level with the first row selected.
     */
    private static void initGameMenuSystem() {
        gameMenuSystemState = GMST_SYSTEM;
        gameMenuSystemIndex = 0;
    }

    /**
     * In-game system menu: resume, save, settings, help or return to the main menu. Keys 1 and 2
     * move through five rows with wrap-around, and key 8192 resumes play from the top level.
     */
    private static void doGameMenuSystem() {
        switch (gameMenuSystemState) {
            case GMST_SYSTEM: {
                if (Key.IsKeyPressed(1)) {
                    gameMenuSystemIndex = gameMenuSystemIndex == 0 ? 4 : gameMenuSystemIndex - 1;
                } else if (Key.IsKeyPressed(2)) {
                    gameMenuSystemIndex = gameMenuSystemIndex == 4 ? 0 : gameMenuSystemIndex + 1;
                } else if (Key.IsKeyPressed(16384) || Key.IsKeyPressed(4096)) {
                    switch (gameMenuSystemIndex) {
                        case 0: {
                            // 继续游戏
                            setState(GST_GAME_RUN);
                            break;
                        }

                        case 1: {
                            // 保存游戏
                            doSave();
                            // Saves at once when the row is chosen, then shows the save
                            // sub-screen.
                            gameMenuSystemState = GMST_SAVE;
                            break;
                        }

                        case 2: {
                            // 游戏设置
                            gameMenuSystemState = GMST_SETTING;
                            break;
                        }

                        case 3: {
                            // 游戏帮助
                            gameMenuSystemState = GMST_HELP;
                            GameUI.curHelpPage = 0;
                            break;
                        }

                        // Returning to the main menu frees the level and switches state directly,
                        // without exit or init calls.
                        case 4: {
                            // 返回主菜单
                            doBackMainMenu();
                            break;
                        }
                    }
                } else if (Key.IsKeyPressed(8192)) {
                    // 继续游戏
                    setState(GST_GAME_RUN);
                }
                break;
            }

            case GMST_SETTING: {
                if (Key.IsKeyPressed(1)) {
                    GameUI.settingStyle = GameUI.SETTING_STYLE_MUSICONOFF;
                } else if (Key.IsKeyPressed(2)) {
                    GameUI.settingStyle = GameUI.SETTING_STYLE_MUSICVOLUME;
                } else if (Key.IsKeyPressed(4)) {
                    switch (GameUI.settingStyle) {
                        case GameUI.SETTING_STYLE_MUSICONOFF: {
                            isPlayMusic = !isPlayMusic;

                            if (isPlayMusic) {
                                Sound.playSound(0);
                            } else {
                                Sound.stopSound(0);
                            }

                            break;
                        }

                        case GameUI.SETTING_STYLE_MUSICVOLUME: {
                            Sound.volumeLevel -= 20;
                            if (Sound.volumeLevel < 0) {
                                Sound.volumeLevel = 0;
                            }

                            Sound.setVolume(0);
                            break;
                        }
                    }
                } else if (Key.IsKeyPressed(8)) {
                    switch (GameUI.settingStyle) {
                        case GameUI.SETTING_STYLE_MUSICONOFF: {
                            isPlayMusic = !isPlayMusic;

                            if (isPlayMusic) {
                                Sound.playSound(0);
                            } else {
                                Sound.stopSound(0);
                            }

                            break;
                        }

                        case GameUI.SETTING_STYLE_MUSICVOLUME: {
                            Sound.volumeLevel += 20;
                            if (Sound.volumeLevel > 100) {
                                Sound.volumeLevel = 100;
                            }

                            Sound.setVolume(0);

                            break;
                        }
                    }
                } else if (Key.IsKeyPressed(8192) || Key.IsKeyPressed(4096)) {
                    gameMenuSystemState = GMST_SYSTEM;
                }
                break;
            }

            case GMST_HELP: {
                if (Key.IsKeyPressed(4)) {
                    GameUI.curHelpPage = 0;
                } else if (Key.IsKeyPressed(8)) {
                    GameUI.curHelpPage = 1;
                } else if (Key.IsKeyPressed(8192)) {
                    gameMenuSystemState = GMST_SYSTEM;
                }
                break;
            }
        }
    }

    /**
     * The system menu is drawn over the live map.
     */
    private static void drawGameMenuSystem(Graphics g) {
        drawMap(g);
        GameUI.drawGameMenuSystem(g);
    }

    /**
     * Tears down the level and returns to the main menu by writing gameState directly, so neither
     * the current exit method nor initMainMenu runs. It therefore reloads the menu images itself.
     */
    public static void doBackMainMenu() {
        splashStep = 5;
        gameState = GST_MAIN_MENU;

        // 销毁地图资源
        Map.destroy();

        // 销毁动画资源
        for (int i = 0; i < dToolsData.animationDataId[curLevelID].length; i++) {
            // Destroys every animation of the current level. Unlike releaseAnimation, it keeps
            // none for reuse.
            if (XObject.animations[dToolsData.animationDataId[curLevelID][i]] != null) {
                XObject.animations[dToolsData.animationDataId[curLevelID][i]].destroy();
                XObject.animations[dToolsData.animationDataId[curLevelID][i]] = null;
            }
        }

        // 销毁其他
        GameUI.buttonDialog = null;
        commonAnim = null;

        // 清空人物数据
        for (int i = 0; i < actorInScreen.length; i++) {
            actorInScreen[i] = 0;
        }

        for (int i = 0; i < actorShells.length; i++) {
            actorShells[i] = 0;
        }

        // 销毁剧情
        m_nTrailersDuration = null;
        m_nTrailersTimeLinesCount = null;
        m_nTrailersTimeLinesActorID = null;
        m_trailers = null;

        // 销毁脚本和台词
        scriptCommonConditions = null;
        scriptCommonConducts = null;
        scriptLevelConditions = null;
        scriptLevelConducts = null;
        dialogCommonText = null;
        dialogLevelText = null;

        // 销毁其他
        curScriptObjectShellID = -1;

        // 读取主菜单
        mainMenuImg = Tools.loadImage("splash/mainMenu");
        splashImg = Tools.loadImage("splash/splash");

        // 初始化
        oldLevelID = -1;

        // oldLevelID has just been set to -1, so the next loadLevel skips releaseResource for
        // resources freed here.
        Key.InitKey();
        System.gc();
        pause(20L);
    }

	/**
	 * Restores a save made by getSaveData. It must run after the saved level's scene has loaded,
	 * because the objects' base info is read back into the objList built for that level in the
	 * same order. Everything is big-endian; from byte 75 on, each value is a 2-byte short.
	 */
	public static void doLoad() {
		//读取存档
		byte[] allData = RMS.loadRecord();
		// With no record it returns and leaves the freshly loaded level as it stands.
		if (allData == null) {
			return;
		}
		//读取情况下由于存在4英雄在游戏刚开始时是未初始化的 当存在读档情况下 英雄为NULL
		for (int i = 0; i < 4; i++) {
			// Hero objects may not exist yet when the first load happens straight from the main
			// menu.
			if (heros[i] == null) {
				heros[i] = new XHero();
			}
		}
		//1.关卡
		curLevelID = allData[0];
		//2.首次战斗
		if (allData[1] == 0) {
			Fight.isFirstFight = false;
		} else {
			Fight.isFirstFight = true;
		}
		//3.首次战斗2
		if (allData[2] == 0) {
			XHero.heroNoFightSkill = false;
		} else {
			XHero.heroNoFightSkill = true;
		}
		//4.主角色金额
		XHero.money = Tools.byteArrayToInt(new byte[] { allData[3], allData[4], allData[5], allData[6] });
		//5.系统标识
		systemFlag = Tools.byteArrayToInt(new byte[] { allData[7], allData[8], allData[9], allData[10] });
		// Weather that was running when saved is restarted from its bits in the restored flags.
		if ((systemFlag & 0x40) != 0) {
			Tools.currentRainType = 2;
			Tools.initRain();
		}
		if ((systemFlag & 0x400) != 0) {
			Tools.initSnow();
		}
		//6.初始无战斗状态(步数)
		XHero.heroNoFightStep = Tools.byteArrayToInt(new byte[] { allData[11], allData[12], allData[13], allData[14] });
		//7.工具变量(传送用)
		toolVar[0] = Tools.byteArrayToShort(new byte[] { allData[15], allData[16] });
		toolVar[1] = Tools.byteArrayToShort(new byte[] { allData[17], allData[18] });
		//12.英雄宠物
		XHero.heroCurPet = Tools.byteArrayToInt(new byte[] { allData[19], allData[20], allData[21], allData[22] });
		//8.英雄技能
		heros[0].curSkill[0] = Tools.byteArrayToInt(new byte[] { allData[23], allData[24], allData[25], allData[26] });
		heros[0].curSkill[1] = Tools.byteArrayToInt(new byte[] { allData[27], allData[28], allData[29], allData[30] });
		//9.英雄2技能
		heros[1].curSkill[0] = Tools.byteArrayToInt(new byte[] { allData[31], allData[32], allData[33], allData[34] });
		heros[1].curSkill[1] = Tools.byteArrayToInt(new byte[] { allData[35], allData[36], allData[37], allData[38] });
		//10.英雄3技能
		heros[2].curSkill[0] = Tools.byteArrayToInt(new byte[] { allData[39], allData[40], allData[41], allData[42] });
		heros[2].curSkill[1] = Tools.byteArrayToInt(new byte[] { allData[43], allData[44], allData[45], allData[46] });
		//11.英雄4技能
		heros[3].curSkill[0] = Tools.byteArrayToInt(new byte[] { allData[47], allData[48], allData[49], allData[50] });
		heros[3].curSkill[1] = Tools.byteArrayToInt(new byte[] { allData[51], allData[52], allData[53], allData[54] });
		//角色上阵情况
		Fight.fightHeroIndex[0] = Tools.byteArrayToInt(new byte[] { allData[55], allData[56], allData[57], allData[58] });
		Fight.fightHeroIndex[1] = Tools.byteArrayToInt(new byte[] { allData[59], allData[60], allData[61], allData[62] });
		Fight.fightHeroIndex[2] = Tools.byteArrayToInt(new byte[] { allData[63], allData[64], allData[65], allData[66] });
		for (int i = 0; i < Fight.fightHeroIndex.length; i++) {
			if (Fight.fightHeroIndex[i] == -1) {
				Fight.heroDieInfo[i] = 1;
			} else {
				Fight.heroDieInfo[i] = 0;
			}
		}
		//点金手数据记录
		Fight.HU_HP = Tools.byteArrayToInt(new byte[] { allData[67], allData[68], allData[69], allData[70] });
		Fight.HU_MP = Tools.byteArrayToInt(new byte[] { allData[71], allData[72], allData[73], allData[74] });

		// The fixed header ends at byte 74. From here on, section lengths come from the current
		// array sizes, so the reading order must match getSaveData exactly.
		int pos = 75; //记录偏移量
		byte[] temp = null; //交换
		for (int i = 0; i < objList.length; i++) {
			// Each hero takes 15 base-info shorts then 24 property shorts, 78 bytes in all.
			// Example: bytes 0x01, 0x2C decode to 300 and 0xFF, 0xFE to -2.
			if (i < 4) {
				//开机就有4个英雄 不在使用开机存储对象 读取英雄对象
				heros[i].baseInfo = new short[15];
				temp = new byte[heros[i].baseInfo.length << 1];
				System.arraycopy(allData, pos, temp, 0, temp.length);
				pos = pos + temp.length;
				for (int j = 0; j < heros[i].baseInfo.length; j++) {
					//4个英雄基本属性
					heros[i].baseInfo[j] = (short) (((temp[2 * j] & 0xFF) << 8) | (temp[2 * j + 1] & 0xFF));
				}

				heros[i].property = new short[24];
				temp = new byte[heros[i].property.length << 1];
				System.arraycopy(allData, pos, temp, 0, temp.length);
				pos = pos + temp.length;
				for (int j = 0; j < heros[i].property.length; j++) {
					//4个英雄一些乱七八糟的属性
					heros[i].property[j] = (short) (((temp[2 * j] & 0xFF) << 8) | (temp[2 * j + 1] & 0xFF));
				}
			} else {
				// Other objects use 16 shorts when they are system objects and 15 otherwise; null
				// slots take no bytes, which matches the save side.
				if (objList[i] != null) {
					//开机就有4个英雄 不在使用开机存储对象 从第5个开始取
					if (objList[i] instanceof XSystemObject) {
						objList[i].baseInfo = new short[16];
					} else {
						objList[i].baseInfo = new short[15];
					}

					temp = new byte[objList[i].baseInfo.length << 1];
					System.arraycopy(allData, pos, temp, 0, temp.length);
					pos = pos + temp.length;
					for (int j = 0; j < objList[i].baseInfo.length; j++) {
						//其余Object基本属性
						objList[i].baseInfo[j] = (short) (((temp[2 * j] & 0xFF) << 8) | (temp[2 * j + 1] & 0xFF));
					}
				}
			}
		}

		// Only column 5 of each skill entry is stored, one short per skill for each hero's table.
		for (int i = 0; i < dToolsData.SKILL_DATA.length; i++) {
			temp = new byte[dToolsData.SKILL_DATA[i].length << 1];
			System.arraycopy(allData, pos, temp, 0, temp.length);

			for (int j = 0; j < dToolsData.SKILL_DATA[i].length; j++) {
				dToolsData.SKILL_DATA[i][j][5] = (short) (((temp[2 * j] & 0xFF) << 8) | (temp[2 * j + 1] & 0xFF));
			}
			pos = pos + temp.length;
		}

		// Then one short for each of: drug counts (column 1), equipment counts (column 8),
		// material counts (column 1), pet column 2 and pet column 1, in that order.
		temp = new byte[dToolsData.DRUG_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < dToolsData.DRUG_DATA.length; i++) {
			dToolsData.DRUG_DATA[i][1] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		pos = pos + temp.length;

		//武器数量
		temp = new byte[dToolsData.WEAPON_EQUIP_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
			dToolsData.WEAPON_EQUIP_DATA[i][8] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		pos = pos + temp.length;

		//材料
		temp = new byte[dToolsData.MATERIAL_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < dToolsData.MATERIAL_DATA.length; i++) {
			dToolsData.MATERIAL_DATA[i][1] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		pos = pos + temp.length;

		//宠物
		temp = new byte[Goods.PET_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			Goods.PET_DATA[i][2] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		pos = pos + temp.length;

		temp = new byte[Goods.PET_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			Goods.PET_DATA[i][1] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}

		/////////系统与任务
		pos = pos + temp.length;
		// Last come all global variables and all task values.
		temp = new byte[systemVariates.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		pos = pos + temp.length;
		for (int i = 0; i < systemVariates.length; i++) {
			systemVariates[i] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		temp = new byte[systemTasks.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		pos = pos + temp.length;
		for (int i = 0; i < systemTasks.length; i++) {
			systemTasks[i] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}

		//清空
		Key.InitKey();
		//释放空间
		System.gc();
	}

	/**
	 * Writes the whole current state as one record, replacing the previous save through RMS.
	 */
	public static void doSave() {
		//存储数据
		byte[] allData = getSaveData();
		//保存存档
		RMS.saveRecord(allData);
	}

	/**
	 * 获取存储信息
	 *
	 * @return 信息内容
	 */
	private static byte[] getSaveData() {
		// Builds the save record. A 75-byte header of flags and ints is followed by sections of
		// 2-byte shorts whose lengths follow the current array sizes. doLoad must read back in
		// this exact order.
		byte[] allData = null;

		//数据主角色4
		int herosDataLength = 0;
		//剩余对象
		int otherObjDataLength = 0;

		//英雄技能
		int herosSkillDataLength = 0;
		//加药
		int drugDataLength = 0;
		//武器
		int equipDataLength = 0;
		//原料
		int materialDataLength = 0;
		//宠物
		int petDataLength = 0;
		//任务与系统变量
		int taskDataLength = 0;
		// Counts shorts, not bytes; the total is doubled when the array is allocated.
		for (int i = 0; i < objList.length; i++) {
			if (i < 4) {
				herosDataLength = herosDataLength + heros[i].baseInfo.length;
				herosDataLength = herosDataLength + heros[i].property.length;
			} else {
				if (objList[i] != null) {
					otherObjDataLength = otherObjDataLength + objList[i].baseInfo.length;
				}
			}
		}
		//读取技能
		for (int i = 0; i < dToolsData.SKILL_DATA.length; i++) {
			for (int j = 0; j < dToolsData.SKILL_DATA[i].length; j++) {
				herosSkillDataLength++;
			}
		}
		//读取加药
		for (int i = 0; i < dToolsData.DRUG_DATA.length; i++) {
			drugDataLength++;
		}
		//读取武器
		for (int i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
			equipDataLength++;
		}
		//读取材料
		for (int i = 0; i < dToolsData.MATERIAL_DATA.length; i++) {
			materialDataLength++;
		}
		//读取宠物
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			petDataLength++;
		}
		//读取宠物
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			petDataLength++;
		}
		//这里是变量与任务
		taskDataLength = taskDataLength + systemVariates.length;
		// Example size: four heroes at 39 shorts, two other objects of 15, 40 skills, 20 drugs, 30
		// equipment, 10 materials, 2 × 8 pet values and 150 globals make 156 + 30 + 40 + 20 + 30 +
		// 10 + 16 + 150 = 452 shorts, so 75 + 904 = 979 bytes.
		taskDataLength = taskDataLength + systemTasks.length;

		/**
		 * 数据主角色4 	* 2
		 * 剩余对象 		* 2
		 * 技能 		* 2
		 * 药			* 2
		 * 武器			* 2
		 * 原料			* 2
		 * 宠物			* 2
		 * 系统与任务		* 2
		 */

		allData = new byte[75 + (herosDataLength * 2) + (herosSkillDataLength * 2) + (otherObjDataLength * 2) + (drugDataLength * 2)
				+ (equipDataLength * 2) + (materialDataLength * 2) + (petDataLength * 2) + (taskDataLength * 2)];
		//关卡
		allData[0] = curLevelID;
		//首次战斗
		if (!Fight.isFirstFight) {
			allData[1] = 0;
		} else {
			allData[1] = 1;
		}
		//首次战斗2
		if (!XHero.heroNoFightSkill) {
			allData[2] = 0;
		} else {
			allData[2] = 1;
		}
		//金币
		byte[] money = Tools.intToByteArray(XHero.money);
		// Header ints are 4 bytes each, big-endian, at fixed offsets; the comments name each
		// range.
		System.arraycopy(money, 0, allData, 3, money.length);

		//系统标志0 => [7-10]
		byte[] sysFlag = Tools.intToByteArray(systemFlag);
		System.arraycopy(sysFlag, 0, allData, 7, sysFlag.length);

		//初始无战斗状态(步数) 初始无战斗 => [11-14]
		byte[] fightStep = Tools.intToByteArray(XHero.heroNoFightStep);
		System.arraycopy(fightStep, 0, allData, 11, fightStep.length);

		//工具变量(传送用变量) 工具变量 => [15-18]
		byte[] toolVar0 = Tools.shortToByteArray(toolVar[0]);
		System.arraycopy(toolVar0, 0, allData, 15, toolVar0.length);
		byte[] toolVar1 = Tools.shortToByteArray(toolVar[1]);
		System.arraycopy(toolVar1, 0, allData, 17, toolVar1.length);

		//英雄宠物 英雄宠物 => [19-22]
		byte[] petIndex = Tools.intToByteArray(XHero.heroCurPet); //int to byte
		System.arraycopy(petIndex, 0, allData, 19, petIndex.length); //保存主角色宠物index

		//英雄1技能存档 英雄技能0 + 1 => [23-26] [27-30]
		byte[] skillEquip = Tools.intToByteArray(heros[0].curSkill[0]);
		System.arraycopy(skillEquip, 0, allData, 23, skillEquip.length);
		skillEquip = Tools.intToByteArray(heros[0].curSkill[1]);
		System.arraycopy(skillEquip, 0, allData, 27, skillEquip.length);
		//英雄2技能存档 英雄技能0 + 1 => [31-34] [35-38]
		skillEquip = Tools.intToByteArray(heros[1].curSkill[0]);
		System.arraycopy(skillEquip, 0, allData, 31, skillEquip.length);
		skillEquip = Tools.intToByteArray(heros[1].curSkill[1]);
		System.arraycopy(skillEquip, 0, allData, 35, skillEquip.length);
		//英雄3技能存档 英雄技能0 + 1 => [39-42] [43-46]
		skillEquip = Tools.intToByteArray(heros[2].curSkill[0]);
		System.arraycopy(skillEquip, 0, allData, 39, skillEquip.length);
		skillEquip = Tools.intToByteArray(heros[2].curSkill[1]);
		System.arraycopy(skillEquip, 0, allData, 43, skillEquip.length);
		//英雄4技能存档 英雄技能0 + 1 => [47-50] [51-54]
		skillEquip = Tools.intToByteArray(heros[3].curSkill[0]);
		System.arraycopy(skillEquip, 0, allData, 47, skillEquip.length);
		skillEquip = Tools.intToByteArray(heros[3].curSkill[1]);
		System.arraycopy(skillEquip, 0, allData, 51, skillEquip.length);

		//角色上阵情况 上阵信息 => [55-66]
		byte[] fightGroup = Tools.intToByteArray(Fight.fightHeroIndex[0]); //int to byte
		System.arraycopy(fightGroup, 0, allData, 55, fightGroup.length);
		fightGroup = Tools.intToByteArray(Fight.fightHeroIndex[1]); //int to byte
		System.arraycopy(fightGroup, 0, allData, 59, fightGroup.length);
		fightGroup = Tools.intToByteArray(Fight.fightHeroIndex[2]); //int to byte
		System.arraycopy(fightGroup, 0, allData, 63, fightGroup.length);
		//点金手数据记录 => [67-74]
		byte[] hu = Tools.intToByteArray(Fight.HU_HP); //int to byte
		System.arraycopy(hu, 0, allData, 67, hu.length); //HP
		hu = Tools.intToByteArray(Fight.HU_MP); //int to byte
		System.arraycopy(hu, 0, allData, 71, hu.length); //MP
		/**
		 * 数据主角色4
		 * 剩余对象
		 * 技能
		 * 药
		 * 武器
		 * 原料
		 * 宠物
		 * 系统与任务
		 */
		int pos = 75; //记录偏移量
		byte[] temp = null; //交换
		for (int i = 0; i < objList.length; i++) {
			if (i < 4) {
				//开机就有4个英雄 不在使用开机存储对象 读取英雄对象
				temp = new byte[heros[i].baseInfo.length << 1];
				for (int j = 0; j < heros[i].baseInfo.length; j++) {
					// Each short is written high byte first, then low byte: 300 becomes 0x01,
					// 0x2C.
					temp[2 * j] = (byte) (heros[i].baseInfo[j] >> 8);
					temp[2 * j + 1] = (byte) (heros[i].baseInfo[j]);
				}
				System.arraycopy(temp, 0, allData, pos, temp.length);
				/**
				 * temp = byte[2 * array.length]
				 */
				//偏移量
				pos = pos + temp.length;

				temp = new byte[heros[i].property.length << 1];
				for (int j = 0; j < heros[i].property.length; j++) {
					temp[2 * j] = (byte) (heros[i].property[j] >> 8);
					temp[2 * j + 1] = (byte) (heros[i].property[j]);
				}
				System.arraycopy(temp, 0, allData, pos, temp.length);

				//偏移量
				pos = pos + temp.length;
			} else {
				if (objList[i] != null) {
					//非英雄
					temp = new byte[objList[i].baseInfo.length << 1];
					for (int j = 0; j < objList[i].baseInfo.length; j++) {
						temp[2 * j] = (byte) (objList[i].baseInfo[j] >> 8);
						temp[2 * j + 1] = (byte) (objList[i].baseInfo[j]);
					}
					System.arraycopy(temp, 0, allData, pos, temp.length);
					//偏移量
					pos = pos + temp.length;
				}
			}
		}

		//技能
		for (int i = 0; i < dToolsData.SKILL_DATA.length; i++) {
			temp = new byte[dToolsData.SKILL_DATA[i].length << 1];
			for (int j = 0; j < dToolsData.SKILL_DATA[i].length; j++) {
				// Writes column 5 of each skill entry, matching what doLoad reads back.
				temp[2 * j] = (byte) (dToolsData.SKILL_DATA[i][j][5] >> 8);
				temp[2 * j + 1] = (byte) (dToolsData.SKILL_DATA[i][j][5]);
			}
			System.arraycopy(temp, 0, allData, pos, temp.length);
			/**
			 * temp = byte[2 * array.length]
			 */
			//偏移量
			pos = pos + temp.length;
		}

		//加药
		temp = new byte[dToolsData.DRUG_DATA.length << 1];
		for (int i = 0; i < dToolsData.DRUG_DATA.length; i++) {
			temp[2 * i] = (byte) (dToolsData.DRUG_DATA[i][1] >> 8);
			temp[2 * i + 1] = (byte) (dToolsData.DRUG_DATA[i][1]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		//武器数量
		temp = new byte[dToolsData.WEAPON_EQUIP_DATA.length << 1];
		for (int i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
			temp[2 * i] = (byte) (dToolsData.WEAPON_EQUIP_DATA[i][8] >> 8);
			temp[2 * i + 1] = (byte) (dToolsData.WEAPON_EQUIP_DATA[i][8]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		//材料
		temp = new byte[dToolsData.MATERIAL_DATA.length << 1];
		for (int i = 0; i < dToolsData.MATERIAL_DATA.length; i++) {
			temp[2 * i] = (byte) (dToolsData.MATERIAL_DATA[i][1] >> 8);
			temp[2 * i + 1] = (byte) (dToolsData.MATERIAL_DATA[i][1]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		//宠物
		temp = new byte[Goods.PET_DATA.length << 1];
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			temp[2 * i] = (byte) (Goods.PET_DATA[i][2] >> 8);
			temp[2 * i + 1] = (byte) (Goods.PET_DATA[i][2]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;
		//宠物
		temp = new byte[Goods.PET_DATA.length << 1];
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			temp[2 * i] = (byte) (Goods.PET_DATA[i][1] >> 8);
			temp[2 * i + 1] = (byte) (Goods.PET_DATA[i][1]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		// 这里写入一些数据 系统与任务
		pos = pos + temp.length;

		temp = new byte[systemVariates.length << 1];
		for (int j = 0; j < systemVariates.length; j++) {
			temp[2 * j] = (byte) (systemVariates[j] >> 8);
			temp[2 * j + 1] = (byte) (systemVariates[j]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		temp = new byte[systemTasks.length << 1];
		for (int j = 0; j < systemTasks.length; j++) {
			temp[2 * j] = (byte) (systemTasks[j] >> 8);
			temp[2 * j + 1] = (byte) (systemTasks[j]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		return allData;
	}

	//脚本功能(商店相关)
	private static void initScriptShopGoods() {
		// The shop states hand all logic to GameUI; their draw methods put a dark overlay on the
		// map first.
		GameUI.initScriptShopGoods();
	}

	private static void doScriptShopGoods() {
		GameUI.doScriptShopGoods();
	}

	private static void drawScriptShopGoods(Graphics g) {
		//绘制背景
		drawMap(g);
		//背景阴影
		Tools.fillPolygon(g, 0, 0, 240, 320, 0xc8000000);

		GameUI.drawScriptShopGoods(g);
	}

	private static void initScriptShopEquip() {
		GameUI.initScriptShopEquip();
	}

	private static void doScriptShopEquip() {
		GameUI.doScriptShopEquip();
	}

	private static void drawScriptShopEquip(Graphics g) {
		//绘制背景
		drawMap(g);
		//背景阴影
		Tools.fillPolygon(g, 0, 0, 240, 320, 0xc8000000);

		GameUI.drawScriptShopEquip(g);
	}

	private static void initScriptShopPet() {
		GameUI.initScriptShopPet();
	}

	private static void doScriptShopPet() {
		GameUI.doScriptShopPet();
	}

	private static void drawScriptShopPet(Graphics g) {
		//绘制背景
		drawMap(g);
		//背景阴影
		Tools.fillPolygon(g, 0, 0, 240, 320, 0xc8000000);

		GameUI.drawScriptShopPet(g);
	}

	private static void doScriptSell() {

	}

	private static void drawScriptSell(Graphics g) {

	}

	//脚本功能(视点导航)
	private static void initScriptViewSpot() {
		//当前视点取屏幕中心
		curVX = cameraX + 120;
		// The view point starts at the screen centre in map pixels, 120 and 160 from the camera's
		// corner.
		curVY = cameraY + 160;
	}

	private static void exitScriptViewSpot() {

	}

	/**
	 * Moves the view point up to five single-pixel steps per frame toward vsDstX and vsDstY. Each
	 * step picks, among the eight neighbours, the one with the smallest Manhattan distance to the
	 * target, so diagonal steps come first. The camera centres on the result, and the script
	 * resumes once the point reaches the target.
	 */
	private static void doScriptViewSpot() {
		int[] val = new int[8];
		int times = 4;
		while (times > -1) {
			// Example: from (100, 100) toward (103, 110), the diagonal (+1, +1) scores 2 + 9 = 11,
			// beating 12 for either straight step, so diagonals are taken until x matches.
			val[0] = Math.abs(vsDstX - (curVX - 1)) + Math.abs(vsDstY - (curVY));
			val[1] = Math.abs(vsDstX - (curVX + 1)) + Math.abs(vsDstY - (curVY));
			val[2] = Math.abs(vsDstX - (curVX)) + Math.abs(vsDstY - (curVY - 1));
			val[3] = Math.abs(vsDstX - (curVX)) + Math.abs(vsDstY - (curVY + 1));
			val[4] = Math.abs(vsDstX - (curVX - 1)) + Math.abs(vsDstY - (curVY - 1));
			val[5] = Math.abs(vsDstX - (curVX - 1)) + Math.abs(vsDstY - (curVY + 1));
			val[6] = Math.abs(vsDstX - (curVX + 1)) + Math.abs(vsDstY - (curVY + 1));
			val[7] = Math.abs(vsDstX - (curVX + 1)) + Math.abs(vsDstY - (curVY - 1));
			//找到最小值
			int minValIndex = 0;
			// Scans from 7 down with a strict comparison. A tie keeps the candidate found first,
			// and index 0 stays chosen if nothing beats it.
			for (int j = val.length - 1; j >= 0; j--) {
				if (val[j] < val[minValIndex]) {
					minValIndex = j;
				}
			}
			switch (minValIndex) {
				case 0: {
					curVX = curVX - 1;
				}
				break;
				case 1: {
					curVX = curVX + 1;
				}
				break;
				case 2: {
					curVY = curVY - 1;
				}
				break;
				case 3: {
					curVY = curVY + 1;
				}
				break;
				case 4: {
					curVX = curVX - 1;
					curVY = curVY - 1;
				}
				break;
				case 5: {
					curVX = curVX - 1;
					curVY = curVY + 1;
				}
				break;
				case 6: {
					curVX = curVX + 1;
					curVY = curVY + 1;
				}
				break;
				case 7: {
					curVX = curVX + 1;
					curVY = curVY - 1;
				}
				break;
			}
			times--;
		}

		// The camera clamps to the map edges, so near an edge the view stops moving while curVX
		// and curVY keep going.
		adjustCameraXY(curVX, curVY);

		// At the target every neighbour is 1 away, so the point can step off and back within the
		// five steps; only the position after all five decides.
		if (Math.abs(curVX - (vsDstX)) + Math.abs(curVY - (vsDstY)) < 1) {
			setState(GST_SCRIPT_RUN);
		}
	}

	private static void drawScriptViewSpot(Graphics g) {
		//重新绘制地图
		drawMap(g);
	}
	private int _m;

	/**
	 * Reads config.bin in this order: scene count, scene offsets, animation count, class animation
	 * ids, then tool variables. Each count is a single signed byte.
	 */
	private static void loadGlobalData() {
		DataInputStream dis = null;
		try {
			// _m returns a stream only once _s is at least 1, after the start-up phase.
			dis = new DataInputStream(_m("".getClass(), "/config.bin"));
			// 场景数量
			sceneCount = dis.readByte();
			// One more offset than scenes, so each scene's end is the next entry.
			sceneOffset = new int[sceneCount + 1];
			for (int i = 0; i < sceneOffset.length; i++) {
				sceneOffset[i] = dis.readInt();
			}
			// 动画数量
			animationCount = dis.readByte();
			XObject.animations = new Animation[animationCount];
			// 角色类数量
			actorClassCount = dis.readByte();
			classAnimationIDs = new byte[actorClassCount];
			for (int i = 0; i < actorClassCount; i++) {
				classAnimationIDs[i] = dis.readByte();
			}
			// 工具变量个数
			byte toolVarCount = dis.readByte();
			// 工具变量
			toolVar = new short[toolVarCount];
			for (int i = 0; i < toolVarCount; i++) {
				toolVar[i] = dis.readShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				dis = null;
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Loads a level in order: free the old level, load the map, clouds for levels 0, 28 and 29,
	 * animations, scripts, then the scene. Between stages it repaints synchronously so the loading
	 * bar shows progress while the tick is blocked.
	 */
	private static void loadLevel() {
		// Steps are tenths of the bar width: with a 200-pixel bar, 20, then 40, then 60 pixels,
		// and so on.
		loadLength = loadTotalLength / 10;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		releaseResource(curLevelID, oldLevelID);
		// 加载地图 数据
		loadLength = loadTotalLength / 5;

		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();

		Map.loadMapRes(curLevelID);
		loadLength = loadTotalLength * 3 / 10;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		// Starting positions of the three cloud copies that drawMap scrolls.
		if (curLevelID == 0 || curLevelID == 28 || curLevelID == 29) {
			// 加载 云图片
			cloudImg = Tools.loadImage("cloud");
			cloudX1 = 170;
			cloudY1 = 204;
			cloudX2 = 61;
			cloudY2 = 211;
			cloudX3 = 180;
			cloudY3 = 50;
		}
		loadAnimationRes(curLevelID, 0);

		loadLength = loadTotalLength * 2 / 5;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		// Scripts load before the scene, so the script tables exist when the scene creates its
		// actors.
		loadScript(curLevelID);
		loadLength = loadTotalLength / 2;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		// loadScene rebuilds objList and, unless loadType is 2, refreshes herosBaseInfo and
		// herosProperty from the scene.
		loadScene(curLevelID);
		loadLength = loadTotalLength * 3 / 5;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();

		// The remaining stages only advance the bar to full.
		loadLength = loadTotalLength * 7 / 10;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		loadLength = loadTotalLength * 4 / 5;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		loadLength = loadTotalLength * 9 / 10;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		loadLength = loadTotalLength;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
	}

	/**
	 * Finishes a load according to loadType, then applies the hero names, the layer-based hero
	 * state, the map's attack flag and the camera. systemFlag is cleared at the end, so effect
	 * bits do not carry over.
	 */
	private static void doAfterLoadLevel() {
		switch (loadType) {
		// New game: four fresh heroes built from the scene's first four actors, zero experience
		// and money, cleared globals, starting skill pairs and toolVar, with the first-fight flag
		// set.
		case 0:
			curHero = null;
			curHeroine = null;
			for (int i = 0; i < 4; i++) {
				heros[i] = null;
				if (i == 0) {
					heros[i] = new XHero();
					heros[i].init(herosBaseInfo[i], herosProperty[i]);
					curHero = heros[0];
				} else {
					heros[i] = new XHero();
					heros[i].init(herosBaseInfo[i], herosProperty[i]);
				}
				heros[i].experience = 0;
			}
			XHero.money = 0;
			initOtherData();
			// Starting skills per hero; -1 in the second slot leaves it empty.
			heros[0].curSkill = new int[] { 0, -1 };
			heros[1].curSkill = new int[] { 4, -1 };
			heros[2].curSkill = new int[] { 11, 12 };
			heros[3].curSkill = new int[] { 6, 7 };
			Fight.isFirstFight = true;
			for (int i = 0; i < toolVar.length; i++) {
				toolVar[i] = 0;
			}
			setState(GST_GAME_RUN);
			break;
		// Continue: restores the save and gives hero 0 its script; hero 0 becomes the lead.
		case 1:
			doLoad();
			initObjectScript(heros[0]);
			curHero = heros[0];
			setState(GST_GAME_RUN);
			break;
		// Common load: the heroes are kept and the lead is placed at the requested point. A load
		// started from a script returns to the script state so the same conduct list continues.
		case 2:
			curHero = heros[0];
			curHero.setXY((short) nextHeroX, (short) nextHeroY);
			curHero.setDirection((short) nextHeroDir);
			if (isScript) {
				setState(GST_SCRIPT_RUN);
			} else {
				setState(GST_GAME_RUN);
			}
			break;
		}

		// Names are assigned after every load, including a restored save.
		heros[0].name = "方世玉";
		heros[1].name = "洪熙官";
		heros[2].name = "雷碧婷";
		heros[3].name = "严咏春";

		// A baseInfo[4] value of 100 gives the lead hero state 3; any other value gives state 0.
		// initScriptDialog applies the same rule.
		if (curHero.baseInfo[4] == 100) {
			curHero.setState((short) 3);
		} else {
			curHero.setState((short) 0);
		}
		// 地图是否可以攻击
		if (loadType != 1) {
			// Skipped for saved games, whose restored base info already carries the flag.
			if (MAP_CAN_ATTACK[curLevelID] == 1) {
				curHero.clearFlag(4096);
			} else {
				curHero.setFlag(4096);
			}
		}
		Map.objPositionIndex = 0;
		Key.InitKey();
		setCameraFollowBy(curHero);
		adjustCameraXY();
		systemFlag = 0;
	}

	/**
	 * 设置摄像头跟随此角色
	 * 
	 * @param curActor
	 *            设置成跟随此角色
	 */
	public static void setCameraFollowBy(XObject curActor) {
		objCameraFollowedBy = curActor;
	}

	/**
	 * 根据摄像头跟随对象的坐标来 调整摄像头的位置
	 */
	private static void adjustCameraXY() {
		// With no followed object the camera is left where it was.
		if (objCameraFollowedBy != null) {
			int cX = objCameraFollowedBy.baseInfo[8];
			int cY = objCameraFollowedBy.baseInfo[9];
			adjustCameraXY(cX, cY);
		}
	}

	/**
	 * 根据指定的坐标来调整摄像头的位置
	 * 
	 * @param cX
	 *            人物x坐标
	 * @param cY
	 *            人物y坐标
	 */

	private static void adjustCameraXY(int cX, int cY) {
		// Clamps the centre so the 240x320 view stays inside the map, then derives the three
		// boxes. Example: on a map 480 wide, a centre x of 50 becomes 120 (cameraX 0) and 400
		// becomes 360 (cameraX 240).
		if (cY < 160)
			cY = 160;
		else if (cY > Map.height - 160)
			cY = Map.height - 160;

		if (cX < 120)
			cX = 120;
		else if (cX > (Map.width - 120)) {
			cX = Map.width - 120;
		}
		// Narrow maps are centred instead of clamped.
		if (Map.width <= 120)
			cX = Map.width >> 1;
		if (Map.height <= 120)
			cY = Map.height >> 1;
		cameraX = cX - 120;
		cameraY = cY - 160;
		cameraBox[0] = (short) (cX - 120);
		cameraBox[1] = (short) (cY - 160);
		cameraBox[2] = (short) (cX + 120);
		cameraBox[3] = (short) (cY + 160);
		// Spans two screen widths and heights around the centre.
		cameraNearScreenBox[0] = (short) (cX - 240);
		cameraNearScreenBox[1] = (short) (cY - 320);
		cameraNearScreenBox[2] = (short) (cX + 240);
		cameraNearScreenBox[3] = (short) (cY + 320);
		// The screen plus two cells on each side, in map pixels.
		cameraInScreenBox[0] = (short) (cameraBox[0] - (Map.cellWidth << 1));
		cameraInScreenBox[1] = (short) (cameraBox[1] - (Map.cellHeight << 1));
		cameraInScreenBox[2] = (short) (cameraBox[2] + (Map.cellWidth << 1));
		cameraInScreenBox[3] = (short) (cameraBox[3] + (Map.cellHeight << 1));
	}

	/**
	 * Thread.sleep is static, so this sleeps the calling thread; interruption is only printed.
	 */
	public static void pause(long time) {
		try {
			t.sleep(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the fixed 240x320 area, not getWidth() by getHeight().
	 */
	private static void cls(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, 240, 320);
	}

	/**
	 * Zeroes every global variable and task; it is used when a new game starts.
	 */
	private static void initOtherData() {
		for (int i = 0; i < systemVariates.length; i++) {
			systemVariates[i] = 0;
		}
		for (int i = 0; i < systemTasks.length; i++) {
			systemTasks[i] = 0;
		}
	}

	/**
	 * 加载场景
	 * 
	 * @param newLevel
	 */
	private static void loadScene(int newLevel) {
		DataInputStream dis = null;
		short actorBaseInfo[][] = null, actorPropertyInfo[][] = null;
		try {
			// Scene layout from sceneOffset[newLevel]: text index (short), scene flag (int),
			// trailer frame period (short), actor count (short), actorCount + 1 base-info offsets,
			// base-info shorts, property offsets, property shorts, then the trailer block.
			dis = new DataInputStream(_m("".getClass(), "/scenes.bin"));
			// 跳跃
			dis.skip(sceneOffset[newLevel]);
			// 读取文本索引
			textIndex = dis.readShort();
			// 读取场景标志
			sceneFlag = dis.readInt();
			// 读取Fps
			FPS_RATE_TRAILER = dis.readShort();
			// 读取角色数量
			actorCount = dis.readShort();
			// 读取角色基本信息偏移
			int[] actorOffset = new int[actorCount + 1];
			for (int i = 0; i < actorOffset.length; i++) {
				actorOffset[i] = dis.readInt();
			}
			// 加载角色信息
			actorBaseInfo = new short[actorCount][];
			for (int i = 0; i < actorBaseInfo.length; i++) {
				// Offsets are in bytes, so each actor's short count is the gap halved: offsets 0
				// and 30 give 15 shorts.
				actorBaseInfo[i] = new short[((actorOffset[i + 1] - actorOffset[i]) >> 1)];
				for (int j = 0; j < actorBaseInfo[i].length; j++) {
					actorBaseInfo[i][j] = dis.readShort();
				}
			}
			// 加载角色属性偏移
			int[] actorPropertyOffset = new int[actorCount + 1];
			// Loops over actorOffset.length, which equals actorCount + 1, the same size as
			// actorPropertyOffset.
			for (int i = 0; i < actorOffset.length; i++) {
				actorPropertyOffset[i] = dis.readInt();
			}
			actorPropertyInfo = new short[actorCount][];
			for (int i = 0; i < actorPropertyInfo.length; i++) {
				actorPropertyInfo[i] = new short[((actorPropertyOffset[i + 1] - actorPropertyOffset[i]) >> 1)];
				for (int j = 0; j < actorPropertyInfo[i].length; j++) {
					actorPropertyInfo[i][j] = dis.readShort();
				}
			}
			// 读取预告片数据
			LoadTrailerData(dis);

			LoadString(textIndex);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				dis = null;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		if (actorCount > MAX_NUM_ACTOR) {
		}
		// Scene actors fill indices below pExtendActor; the 20 slots after them are for actors
		// created at run time.
		pExtendActor = actorCount;
		actorCount += MAX_NUM_EXTEND_ACTOR;
		objList = null;
		objList = new XObject[actorCount];
		// Level changes started by scripts (loadType 2) keep the heroes' current stats rather than
		// the scene's defaults.
		if (loadType != 2) {
			for (int i = 0; i < 4; i++) {
				// 加载角色的属性
				herosBaseInfo[i] = actorBaseInfo[i];
				herosProperty[i] = actorPropertyInfo[i];
			}
		}
		// Only actors whose base info has bit 2 set are created at load; produceActor returns null
		// for hero types and unknown types, leaving those slots empty.
		for (int i = 4; i < pExtendActor; i++) {
			if ((actorBaseInfo[i][2] & 2) == 2) {
				objList[i] = produceActor(actorBaseInfo[i][0], i);
				if (objList[i] != null) {
					objList[i].init(actorBaseInfo[i], actorPropertyInfo[i]);
					if ((objList[i]) instanceof XSystemObject) {
						objList[i].baseInfo[2] |= 0x10; // 程序生成的物体属于特殊物体
					}
				}
			}
		}
		// 解引用
		actorBaseInfo = null;
		actorPropertyInfo = null;
		// A fresh frame index table for treasure boxes on every scene load; 120 entries, indexed
		// by actor id.
		Map.preciousBoxFrameIndex = new byte[120];
	}

	/**
	 * 释放之前的一些资源 oldLevel == -1时是第一次进入 不需要释放资源
	 * 
	 * @param oldLevel
	 *            int
	 * @param newLevel
	 *            int
	 */
	private static void releaseResource(int newLevel, int oldLevel) {
		// Frees the old level's map, animations, actor lists, trailers, scripts and dialog text,
		// so the common script block is also read again by the next loadScript.
		if (oldLevel != -1) {
			// 释放地图资源
			Map.destroy();
			// 释放动画资源
			releaseAnimation();
			for (int i = 0; i < actorInScreen.length; i++) {
				actorInScreen[i] = 0;
			}
			for (int i = 0; i < actorShells.length; i++) {
				actorShells[i] = 0;
			}
			// 预告片
			m_nTrailersDuration = null;
			m_nTrailersTimeLinesCount = null;
			m_nTrailersTimeLinesActorID = null;
			m_trailers = null;
			// 脚本
			scriptCommonConditions = null;
			scriptCommonConducts = null;
			scriptLevelConditions = null;
			scriptLevelConducts = null;
			dialogCommonText = null;
			dialogLevelText = null;
			curScriptObjectShellID = -1;
		}
	}

	private static void LoadString(int blockID) {
	}

	/**
	 * 加载动画资源
	 */
	private static void loadAnimationRes(int levelId, int type) {
		// Forwards to Animation.loadAnimationRes with the level id and type.
		Animation.loadAnimationRes(levelId, type);
	}

	/**
	 * 释放动画组数据
	 */
	public static void releaseAnimation() {
		// 释放图片数据
		for (int i = 0; i < dToolsData.animationDataId[oldLevelID].length; i++) {
			// For each animation the old level had loaded: if the new level also lists it, only
			// destroyImg is called on it and the object is kept; otherwise it is destroyed and its
			// slot cleared.
			if (XObject.animations[dToolsData.animationDataId[oldLevelID][i]] != null) {
				int j = 0;
				for (; j < dToolsData.animationDataId[curLevelID].length; j++) {
					if (dToolsData.animationDataId[oldLevelID][i] == dToolsData.animationDataId[curLevelID][j]) {
						XObject.animations[dToolsData.animationDataId[oldLevelID][i]].destroyImg();
						break;
					}
				}
				// 新关卡不再使用的动画整体释放
				if (j >= dToolsData.animationDataId[curLevelID].length) {
					// The inner loop ran to the end without a match, so the new level does not
					// list this animation.
					XObject.animations[dToolsData.animationDataId[oldLevelID][i]].destroy();
					XObject.animations[dToolsData.animationDataId[oldLevelID][i]] = null;
				}
			}
		}
		System.gc();
		pause(20);
	}

	/**
	 * 初始化通用加载: the level to load, the hero initial x and y and
	 * direction, and whether the script will be run after the map is loaded.
	 * 
	 * @param newLevel
	 *            byte The new level
	 * @param x
	 *            int The hero x in the new level
	 * @param y
	 *            int The hero y in the new level
	 * @param dir
	 *            int The hero direction in the new level
	 * @param script
	 *            boolean whether to execute script after loading
	 */
	public static void initCommonLoad(byte newLevel, int x, int y, int dir, boolean script) {
		// Records where to put the lead hero and whether to resume the script, then starts a
		// loadType 2 load of the level.
		nextHeroX = x;
		nextHeroY = y;
		nextHeroDir = dir;
		isScript = script;
		loadType = 2;
		setLoadInfo(newLevel);
	}

	/**
	 * set the level
	 * 
	 * @param newLevel
	 */
	private static void setLoadInfo(byte newLevel) {
		// The current level becomes the old one so releaseResource and releaseAnimation know what
		// to free.
		oldLevelID = curLevelID;
		curLevelID = newLevel;
		setState(GST_GAME_LOAD);
	}

	/**
	 * Destroys and exits through the MIDlet. midlet is null afterwards, so nothing may use it
	 * after this call.
	 */
	public static void quitApp() {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
		midlet = null;
	}

	/**
	 * 主绘图方法 绘制地图、云、黑边、渐变和天气效果
	 * 
	 * @param g
	 *            Graphics 图形对象
	 */
	public static void drawMap(Graphics g) {
		// Draws the map and every screen effect, and also advances those effects. Their speed
		// therefore follows draw calls; any state that draws the map animates shake, clouds, bars
		// and fades.
		cls(g, 0);
		// Shaking moves cameraY by ±shakeSwing on alternate frames for shakeTime frames; the next
		// adjustCameraXY resets the camera.
		if (shakeTime > 0) {
			cameraY += shakeUp ? -shakeSwing : shakeSwing;
			shakeUp = !shakeUp;
			--shakeTime;
		}
		// 绘制地图
		Map.paint(g, cameraX, cameraY);
		// 绘制云
		if (curLevelID == 0 || curLevelID == 28 || curLevelID == 29) {
			// All three copies come from the cloud image; the second and third both use its lower
			// band.
			g.drawRegion(cloudImg, 0, 0, 205, 32, Sprite.TRANS_NONE, cloudX1,
					cloudY1, 0);
			g.drawRegion(cloudImg, 0, 32, 205, 61, Sprite.TRANS_NONE, cloudX2,
					cloudY2, 0);
			g.drawRegion(cloudImg, 0, 32, 205, 61, Sprite.TRANS_NONE, cloudX3,
					cloudY3, 0);
			// Copies drift left by 2, 1 and 2 pixels a frame and re-enter at x = 240 once they are
			// fully off the left edge.
			cloudX1 -= 2;
			cloudX2 -= 1;
			cloudX3 -= 2;
			if (cloudX1 < -100) {
				cloudX1 = 240;
			}
			if (cloudX2 < -200) {
				cloudX2 = 240;
			}
			if (cloudX3 < -200) {
				cloudX3 = 240;
			}
		}
		// 绘制黑边
		if ((systemFlag & 2) != 0
				|| (systemFlag & 4) != 0) {
			// Flag 2 grows the bars by 4 pixels a frame and clears itself at VIEW_HEIGHT, leaving
			// the bars drawn. Flag 4 shrinks them to 0. Example: VIEW_HEIGHT 85 takes 22 frames
			// and the bars stop at 88.
			if (VIEW_HEIGHT != 0) {
				if ((systemFlag & 2) != 0) {
					effectCtrl += 4;
					if (effectCtrl >= VIEW_HEIGHT) {
						systemFlag &= ~2;
					}
				} else {
					effectCtrl -= 4;
					if (effectCtrl <= 0) {
						systemFlag &= ~4;
					}
				}
			}

		}
		if (effectCtrl > 0) {
			g.setColor(0);
			g.fillRect(0, 0, 240, effectCtrl);
			g.fillRect(0, 320 - effectCtrl, 240,
					effectCtrl);
		}
		// 绘制渐变

		if ((systemFlag & 8) != 0
				|| (systemFlag & 0x10) != 0) {
			// Flag 8 raises the black overlay to full and stays set, leaving the screen black.
			// Flag 0x10 lowers it to 0 and then clears itself.
			if ((systemFlag & 8) != 0) {
				if (alphaValue < 255) {
					alphaValue += fadeSpeed;
					if (alphaValue >= 255) {
						Tools.fillPolygon(g, 0, 0, 240, 320,
								alphaValue << 24);
						alphaValue = 255;
					}
				}
			} else {
				if (alphaValue > 0) {
					alphaValue -= fadeSpeed;
					if (alphaValue <= 0) {
						systemFlag &= ~0x10;
					}
				}
			}
		}
		// The overlay is black with alphaValue as its alpha byte; once the value has gone to 0 or
		// below, nothing is drawn.
		if (alphaValue > 0) {
			Tools.fillPolygon(g, 0, 0, 240, 320,
					(alphaValue << 24));
		}
		// 绘制下雨
		if ((systemFlag & 0x40) != 0) {
			Tools.drawRainLine(g);
		}
		// 绘制阴天
		if ((systemFlag & 0x80) != 0) {
			Tools.drawCloudyDay(g);
		}
		// 绘制打雷
		if ((systemFlag & 0x100) != 0) {
			Tools.drawThunder(g);
		}
		// 绘制闪电
		if ((systemFlag & 0x200) != 0) {
			Tools.drawLightning(g);
		}
		// 绘制下雪
		if ((systemFlag & 0x400) != 0) {
			Tools.drawSnow(g);
		}

		// 绘制 runScriptPause
		if ((systemFlag & 0x1000) != 0) {
			// The pause fades to black in 13 frames (20 per frame) and back in 13.
			// runScriptPauseTimer then becomes -1, letting doScriptRun continue.
			Tools.fillPolygon(g, 0, 0, 240, 320,
					runScriptPauseTimerAlphaValue << 24);
			switch (runScriptPauseTimerStep) {
			case 0:
				runScriptPauseTimerAlphaValue += 20;
				if (runScriptPauseTimerAlphaValue > 255) {
					runScriptPauseTimerAlphaValue = 255;
					runScriptPauseTimerStep = 1;
				}
				break;
			case 1:
				runScriptPauseTimerAlphaValue -= 20;
				if (runScriptPauseTimerAlphaValue < 0) {
					runScriptPauseTimerAlphaValue = 0;
					runScriptPauseTimer = -1;
				}
				break;
			}
		}

		// 绘制进入战斗的过渡效果
		if (isShowLoadFight) {
			g.setColor(0x000000);
			// 8 × 10 cells of 32 pixels cover 256 × 320. Even rows fill from the left and odd rows
			// from the right, each showLoadFightStep pixels wide.
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 10; j++) {
					if (j % 2 == 0) {
						g.fillRect(i * 32, j * 32, showLoadFightStep, 32);
					} else {
						g.fillRect(i * 32 + (32 - showLoadFightStep), j * 32,
								showLoadFightStep, 32);
					}
				}
			}
		}
	}

	/**
	 * 得到角色附近的一块范围内的 角色编号 （以方便提高移动物体的对比效率）
	 */
	private static void getActorNear() {
		// Rebuilds actorShells and actorInScreen for this frame from objList, skipping the four
		// hero slots. It is also where finished run-time actors are removed.
		pActorShell = 0;
		pActorInScreen = 0;
		for (int i = 0; i < MAX_NUM_ACTOR_ACTIVE; i++) {
			actorShells[i] = 0;
			actorInScreen[i] = 0;
		}
		// Walks from the highest index down, so the lists hold actors in descending index order.
		for (int actorID = objList.length - 1; actorID >= 4; actorID--) {
			final XObject obj = objList[actorID];
			if (obj == null) {
				continue;
			}
			// Only the 20 spare slots are cleared when flag 256 is set; scene actors with the flag
			// stay in the list.
			if (obj.checkFlag(256) && actorID >= objList.length - MAX_NUM_EXTEND_ACTOR) {
				objList[actorID] = null;
				continue;
			}
			// Flag 4 keeps an actor processed wherever it is; others must have their position
			// inside the near box.
			if (obj.checkFlag(4) || (Tools.isPointInRect(
					obj.baseInfo[8], obj.baseInfo[9],
					cameraNearScreenBox[0], cameraNearScreenBox[1],
					cameraNearScreenBox[2], cameraNearScreenBox[3]))) {
				add2ActorShell(obj);
			}
		}
	}

	/**
	 * 添加角色到角色barrier中
	 * 
	 * @param obj
	 *            Object
	 */
	private static void add2ActorShell(XObject obj) {
		// baseInfo[1] is stored as the index: logicObject reads objList[actorShells[i]], so it
		// must equal the object's slot. Entries past 120 are dropped.
		if (pActorShell < actorShells.length) {
			actorShells[pActorShell++] = obj.baseInfo[1];
		}
		// Screen actors are always a subset of the shell list.
		if (Tools.isPointInRect(obj.baseInfo[8], obj.baseInfo[9],
				cameraInScreenBox[0], cameraInScreenBox[1],
				cameraInScreenBox[2], cameraInScreenBox[3])) {
			add2ActorInScreen(obj);
		}
	}

	/**
	 * 添加角色到角色屏幕中
	 * 
	 * @param obj
	 *            Object
	 */
	private static void add2ActorInScreen(XObject obj) {
		if (pActorInScreen < actorInScreen.length) {
			actorInScreen[pActorInScreen++] = obj.baseInfo[1];
		}
	}

	/**
	 * Runs actor logic, then the heroes, then checks for game over. When an actor's action starts
	 * a script, the rest of the list is deferred: the index is stored in curScriptObjectShellID
	 * and the next call resumes there.
	 */
	private static void logicObject() {
		XObject obj = null;
		boolean trailer_running = m_currentTrailerIndex >= 0;

		//首先是各个actor的logic
		int start = 0;
		// Resumes after the actor whose script ran, so actors earlier in the list do not act twice
		// in one pass.
		if (curScriptObjectShellID >= 0) start = curScriptObjectShellID;
		for (int i = start; i < pActorShell; i ++) {
			trailer_running = m_currentTrailerIndex >= 0;
			obj = objList[actorShells[i]];
			if (obj != null) {
				// Flag 0x10 enables animation updates and flag 0x08 enables logic; scripts toggle
				// them per actor.
				if (obj.checkFlag(0x10)) obj.updateAnimation();
				// During a trailer, only actors bound to a timeline move, and they follow
				// keyframes instead of their own logic.
				if (obj.checkFlag(0x08)) {
					if (trailer_running) {
						if (obj.m_timelineIndex >= 0) obj.UpdateTrailer();
					}
					else {
						// An action can start a trailer; the pass then ends at once and the resume
						// point is cleared.
						obj.action();
						trailer_running = m_currentTrailerIndex >= 0;
						if (trailer_running) {
							obj = null;
							curScriptObjectShellID = -1;
							return;
						}
					}
					// An action started a script, so the rest waits until a later call; -1 marks
					// the end of the list.
					if (GST_SCRIPT_RUN == GameEngine.gameState) {
						//记下下一个要处理的对象，下次从这里继续
						if (i >= pActorShell - 1) {
							curScriptObjectShellID = -1;
						}
						else {
							curScriptObjectShellID = i + 1;
						}
						return;
					}
				}
			}
		}
		// A complete pass clears the resume point.
		obj = null;
		curScriptObjectShellID = -1;

		//然后是主角队伍的logic
		for (int i = 0; i < 4; i ++) {
			// Heroes run after the other actors; a pass that returned early above skips them for
			// that frame.
			if (heros[i].checkFlag(0x08)) {
				heros[i].updateAnimation();
				if (trailer_running) {
					if (heros[i].m_timelineIndex >= 0) heros[i].UpdateTrailer();
				}
				else {
					heros[i].action();
				}
			}
		}
		
		//检查主角的状态决定游戏是否结束
		if (curHero.checkFlag(0x100)) {
			// Flag 0x100 on the lead hero sets the game-over bit and switches to the game-over
			// state.
			systemFlag |= 0x20;
			GameEngine.setState(GST_GAME_OVER);
		}
	}

	/**
	 * Maps an actor type from the scene data to an object class. Types 0–3 and unknown types give
	 * null; 24 gives a system object; the listed NPC and monster types give XNPC(1) and XMonster.
	 */
	public static final XObject produceActor(int type, int ID) {
		XObject a = null;
		switch (type) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 24:
			a = new XSystemObject();
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 26:
		case 27:
		case 30:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
			a = new XNPC(1);
			break;
		case 25:
		case 28:
		case 29:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
			a = new XMonster();
			break;
		default:
			break;
		}
		return a;
	}

	private static void initScriptRun() {
	}

	private static void exitScriptRun() {
	}

	/**
	 * Runs the script only when no script-driven moves are pending and no pause is active. When
	 * runScript reports completion, the owner is released and the state saved by setScriptRun, or
	 * replaced by a conduct, is restored. Exceptions are printed and the state is left as it is.
	 */
	private static void doScriptRun() {
		try {
			if (XObject.autoMoveNumInScript <= 0) {
				if (runScriptPauseTimer <= 0) {
					if (runScript()) {
						objScriptRun.isInScriptRunning = false;
						objScriptRun = null;
						curScriptConduct = null;
						setState(stateBeforeScript);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void drawScriptRun(Graphics g) {
		drawMap(g);
	}

   /**
    * Runs the conducts of the current script until one of them hands control
    * back to the game loop.
    *
    * @return true if the script has finished and nothing is left to show
    */
   private static boolean runScript()
   {
      // Executes conducts until one hands control back, returning false, or the list ends. Each
      // iteration consumes one id byte plus its parameters, so conduct and conductIndex always
      // point at the next conduct, and a later call resumes there.
      int conductID = -1;
      while (conduct < conductCount)
      {
         // Counts the conduct before it runs, so a conduct that yields is not run again on resume.
         conduct++;
         conductID = curScriptConduct[conductIndex++];
         int actorId;
         switch (conductID)
         {
            case CDT_SetRoleStateValueItem:
            {
               // Operate type 0 targets the lead hero; any other value targets the script's owner.
               int operateType = readConductParam(conductID, 0);
               int roleStateIndex = readConductParam(conductID, 1);
               // unused parameter, read to advance the cursor
               readConductParam(conductID, 2);
               switch (operateType)
               {
                  case 0:
                     curHero.setState((short) roleStateIndex);
                     continue;
                  default:
                     objScriptRun.setState((short) roleStateIndex);
                     continue;
               }
            }
            case CDT_SetMoveRoleItem:
            {
               int actorID = readConductParam(conductID, 0);
               int mapCoordX = readConductParam(conductID, 1);
               int mapCoordY = readConductParam(conductID, 2);
               int endDir = readConductParam(conductID, 3);
               // Converts cells to the pixel centre of the cell: with 16-pixel cells, column 5
               // becomes 5 × 16 + 8 = 88.
               mapCoordX = mapCoordX * Map.cellWidth + (Map.cellWidth >> 1);
               mapCoordY = mapCoordY * Map.cellHeight + (Map.cellHeight >> 1);
               XObject obj = getObject(actorID);
               if (obj != null)
               {
                  obj.setAutoMove((short) mapCoordX, (short) mapCoordY, (short) endDir, true);
               }
               // consecutive move conducts are started together
               if (conduct < conductCount && curScriptConduct[conductIndex] == CDT_SetMoveRoleItem)
               {
                  continue;
               }
               // After the last move in a run it yields; doScriptRun then waits until
               // XObject.autoMoveNumInScript reaches 0.
               return false;
            }
            case CDT_SetMoveCommandItem:
            {
               // Moves the lead hero within this level, or starts a level load that resumes this
               // script afterwards.
               int newLevel = readConductParam(conductID, 0);
               if (newLevel == -1)
               {
                  return false;
               }
               int x = readConductParam(conductID, 1);
               int y = readConductParam(conductID, 2);
               int dir = (short) readConductParam(conductID, 3);
               if (newLevel == curLevelID)
               {
                  getObject(0).setXY((short) x, (short) y);
                  getObject(0).setDirection((short) dir);
                  adjustCameraXY();
                  continue;
               }
               // isScript = true makes doAfterLoadLevel return to the script state. The static
               // cursor still points past this conduct, so the script continues on the new level.
               initCommonLoad((byte) newLevel, x, y, dir, true);
               return false;
            }
            case CDT_SetAddRoleItem:
            {
               int actorID = readConductParam(conductID, 0);
               int x = readConductParam(conductID, 1);
               int y = readConductParam(conductID, 2);
               int dir = readConductParam(conductID, 3);
               XObject obj = getObject(actorID);
               // A system object whose baseInfo[7] is 1 switches on the black bars at its own
               // height and pauses the script for this frame.
               if (obj instanceof XSystemObject && obj.baseInfo[7] == 1)
               {
                  XSystemObject so = (XSystemObject) obj;
                  so.active = true;
                  VIEW_HEIGHT = so.baseInfo[15];
                  systemFlag |= 2;
                  systemFlag &= ~4;
                  return false;
               }
               // Positive cells place and enable the actor. Other encodings are camera commands:
               // both negative pans to cell (-x, -y), (0, -1) pans to the actor, (0, 0) stops
               // following and (-1, 0) follows the actor.
               if (x > 0 && y > 0)
               {
                  x = x * Map.cellWidth + (Map.cellWidth >> 1);
                  y = y * Map.cellHeight + (Map.cellHeight >> 1);
                  if (obj != null)
                  {
                     // A heroine marked with flag 128 or 256 is revived to state 0 before being
                     // placed again.
                     if (obj == curHeroine && (obj.checkFlag(128) || obj.checkFlag(256)))
                     {
                        obj.clearFlag(256);
                        obj.setState((short) 0);
                     }
                     obj.setFlag(8);
                     obj.setXY((short) x, (short) y);
                     obj.setDirection((short) dir);
                     // The placement also becomes the actor's birth point.
                     obj.pointerFirstBornX = (short) x;
                     obj.pointerFirstBornY = (short) y;
                  }
                  continue;
               }
               // negative grid coordinates scroll the view to that cell
               if (x < 0 && y < 0)
               {
                  vsDstX = -x * Map.cellWidth + (Map.cellWidth >> 1);
                  vsDstY = -y * Map.cellHeight + (Map.cellHeight >> 1);
                  setState(GST_SCRIPT_VIEW_SPOT);
                  return false;
               }
               if (x == 0 && y == -1)
               {
                  if (obj != null)
                  {
                     vsDstX = obj.baseInfo[8];
                     vsDstY = obj.baseInfo[9];
                     setState(GST_SCRIPT_VIEW_SPOT);
                     return false;
                  }
                  continue;
               }
               if (x == 0 && y == 0)
               {
                  setCameraFollowBy(null);
                  continue;
               }
               if (x == -1 && y == 0)
               {
                  setCameraFollowBy(obj);
               }
               continue;
            }
            case CDT_SetDeleteRoleItem:
            {
               int actorID = readConductParam(conductID, 0);
               XObject obj = getObject(actorID);
               if (obj != null)
               {
                  // Removal only clears the update and logic flags; the object stays in objList.
                  obj.clearFlag(16);
                  obj.clearFlag(8);
               }
               continue;
            }
            case CDT_SetRoleActorItem:
            {
               int actorID = readConductParam(conductID, 0);
               int actionID = readConductParam(conductID, 1);
               XObject obj = getObject(actorID);
               if (obj != null)
               {
                  obj.setAnimationAction((short) actionID);
                  // Restarting a treasure box action resets its frame index in the shared box
                  // table.
                  if (obj instanceof XPreciousBox)
                  {
                     Map.preciousBoxFrameIndex[actorID] = 0;
                  }
               }
               continue;
            }
            case CDT_SetRolePropertyValueItem:
            {
               int rolePropertyIndex = readConductParam(conductID, 0);
               int rolePropertyValue = readConductParam(conductID, 1);
               int operateType = readConductParam(conductID, 2);
               switch (operateType)
               {
                  case 0:
                  {
                     // Property 9 is money and goes through addMoney; other properties are added
                     // directly.
                     if (rolePropertyIndex == 9)
                     {
                        curHero.addMoney(rolePropertyValue);
                     }
                     else
                     {
                        curHero.property[rolePropertyIndex] += rolePropertyValue;
                     }
                     // Builds the floating text with an explicit '+' for gains; negative values
                     // already carry '-'.
                     String s = rolePropertyValue > 0 ? "+" : "";
                     switch (rolePropertyIndex)
                     {
                        case 1:
                           curHero.addSubHPShow(0,
                                 new StringBuffer().append("\u8840").append(s)
                                       .append(rolePropertyValue).toString());
                           // Losing all HP through a script puts the hero into state 8.
                           if (curHero.property[1] <= 0)
                           {
                              curHero.setState((short) 8);
                           }
                           continue;
                        case 9:
                           curHero.addSubHPShow(0,
                                 new StringBuffer().append("\u91d1\u94b1").append(s)
                                       .append(rolePropertyValue).toString());
                           continue;
                        case 10:
                           curHero.addSubHPShow(0,
                                 new StringBuffer().append("\u7ecf\u9a8c").append(s)
                                       .append(rolePropertyValue).toString());
                           // Experience gains check for level-ups right away.
                           curHero.checkUpLevel();
                           continue;
                        case 11:
                           curHero.addSubHPShow(0,
                                 new StringBuffer().append("\u9b54").append(s)
                                       .append(rolePropertyValue).toString());
                           continue;
                        default:
                           continue;
                     }
                  }
                  default:
                  {
                     // For property 0 the value is the number of levels gained, which upLevel
                     // takes.
                     int subLevel = 0;
                     if (rolePropertyIndex == 0)
                     {
                        subLevel = rolePropertyValue;
                     }
                     objScriptRun.property[rolePropertyIndex] += rolePropertyValue;
                     if (rolePropertyIndex == 0)
                     {
                        objScriptRun.upLevel((short) subLevel);
                     }
                     continue;
                  }
               }
            }
            case CDT_SetAddGoodsItem:
            {
               int goodsID = readConductParam(conductID, 0);
               int counts = readConductParam(conductID, 1);
               // Item counts are capped at 99, as in every other add-item conduct.
               dToolsData.DRUG_DATA[goodsID][1] += counts;
               if (dToolsData.DRUG_DATA[goodsID][1] > 99)
               {
                  dToolsData.DRUG_DATA[goodsID][1] = 99;
               }
               continue;
            }
            case CDT_SetAddEquipsItem:
            {
               int goodsID = readConductParam(conductID, 0);
               int count = readConductParam(conductID, 1);
               dToolsData.WEAPON_EQUIP_DATA[goodsID][8] += count;
               if (dToolsData.WEAPON_EQUIP_DATA[goodsID][8] > 99)
               {
                  dToolsData.WEAPON_EQUIP_DATA[goodsID][8] = 99;
               }
               continue;
            }
            case CDT_SetAddSkillsItem:
            {
               int actorID = readConductParam(conductID, 0);
               int skillID = readConductParam(conductID, 1);
               int isCanUse = readConductParam(conductID, 2);
               // Switches to the prompt dialog without setState, so initScriptDialog does not run
               // and the text built here is shown as it stands. Later conducts still run in this
               // same loop.
               dlgType = DLG_TYPE_FORCE_PROMPT;
               dlgPrompter = true;
               // The name index comes from column 0 of the skill entry; column 5 is set to 1 for
               // learned and 0 for unlearned.
               int magicIndex = dToolsData.SKILL_DATA[actorID][skillID][0];
               switch (isCanUse)
               {
                  case 0:
                     dToolsData.SKILL_DATA[actorID][skillID][5] = 0;
                     break;
                  case 1:
                     dlgShowText = new StringBuffer().append(dlgShowText).append(heros[actorID].name)
                           .append("\u5b66\u5230\u6280\u80fd:")
                           .append(dToolsData.SKILL_NAME_DESCRIPTION[magicIndex][0]).toString();
                     dToolsData.SKILL_DATA[actorID][skillID][5] = 1;
                     break;
                  default:
                     break;
               }
               objScriptRun.isInScriptRunning = false;
               gameState = GST_SCRIPT_DIALOG;
               continue;
            }
            case CDT_SetAddCommonTalkItem:
               // Switches to a dialog and yields. The text id is looked up by initScriptDialog.
               dlgType = (short) readConductParam(conductID, 0);
               if (dlgType == DLG_TYPE_CG)
               {
                  // high byte is the CG picture, low byte the text id
                  int para = readConductParam(conductID, 1);
                  // For CG and poem dialogs the high byte picks the picture and the low byte is
                  // the text id: 0x0203 gives picture 2 and text 3. The byte cast makes low bytes
                  // of 0x80 and above negative.
                  cgPicIndex = para >> 8;
                  dlgTextID = (short) (byte) para;
                  picCG[cgPicIndex] = Tools.loadImage(new StringBuffer().append("CG/").append(cgPicIndex)
                        .toString());
                  Tools.posY = 0;
                  // Sets Tools.cgPosY from the picture height.
                  Tools.cgPosY = -287 + picCG[cgPicIndex].getHeight();
               }
               else if (dlgType == DLG_TYPE_POEM)
               {
                  int para = readConductParam(conductID, 1);
                  cgPicIndex = para >> 8;
                  dlgTextID = (short) (byte) para;
                  // A poem given a picture index of -1 loads no picture.
                  if (cgPicIndex != -1)
                  {
                     picCG[cgPicIndex] = Tools.loadImage(new StringBuffer().append("CG/").append(cgPicIndex)
                           .toString());
                  }
               }
               else
               {
                  dlgTextID = (short) readConductParam(conductID, 1);
               }
               objScriptRun.isInScriptRunning = false;
               setState(GST_SCRIPT_DIALOG);
               return false;
            case CDT_SetAddMapObjectItem:
            {
               int gx = readConductParam(conductID, 0);
               int gy = readConductParam(conductID, 1);
               int mapLayerID = readConductParam(conductID, 2);
               int newLayerValue = readConductParam(conductID, 3);
               // Writes one map cell of the given layer; deleting a cell writes -1 to it.
               Map.setLayerDataByGrid((byte) mapLayerID, gx, gy, (byte) newLayerValue);
               continue;
            }
            case CDT_SetDeleteMapObjectItem:
            {
               int gx = readConductParam(conductID, 0);
               int gy = readConductParam(conductID, 1);
               int mapLayerID = readConductParam(conductID, 2);
               Map.setLayerDataByGrid((byte) mapLayerID, gx, gy, (byte) -1);
               continue;
            }
            case CDT_SetSystemStateItem:
            {
               byte sysStateIndex = (byte) readConductParam(conductID, 0);
               // Ends the script now, returning true even if dialog text is pending, and makes the
               // given state the one restored.
               stateBeforeScript = sysStateIndex;
               return true;
            }
            case CDT_SetQuestItem:
            {
               int sysTasksIndex = readConductParam(conductID, 0);
               int newValue = readConductParam(conductID, 1);
               setTaskInfo(sysTasksIndex, (byte) newValue);
               continue;
            }
            case CDT_SetConditionSystemValueItem:
            {
               int sysVarIndex = readConductParam(conductID, 0);
               int newValue = readConductParam(conductID, 1);
               switch (sysVarIndex)
               {
                  case SV_INDEX_SCRIPT_HEROINE_FOLLOW:
                     switch (newValue)
                     {
                        case 0:
                           // Flag 8192 on the heroine turns following on or off.
                           curHeroine.clearFlag(8192);
                           continue;
                        case 1:
                           curHeroine.setFlag(8192);
                           continue;
                        default:
                           continue;
                     }
                  case SV_INDEX_SCRIPT_DELAY_TIME:
                     // The delay is given in ms and converted to frames: 700 becomes 10 at a 70 ms
                     // frame.
                     runScriptPauseTimer = newValue / dConfig.FPS_RATE;
                     runScriptPauseTimerAlphaValue = 0;
                     runScriptPauseTimerStep = 0;
                     return false;
                  case SV_INDEX_SCRIPT_SHAKE_SCREEN_SWING:
                     // The three shake settings arrive as separate conducts; a zero argument
                     // leaves the other two unchanged.
                     setEffectShakeScreen(0, newValue, 0);
                     continue;
                  case SV_INDEX_SCRIPT_SHAKE_SCREEN_TIME:
                     setEffectShakeScreen(0, 0, newValue);
                     continue;
                  case SV_INDEX_SCRIPT_PULL_DOWN:
                     setEffectScreenView(2);
                     continue;
                  case SV_INDEX_SCRIPT_PULL_UP:
                     setEffectScreenView(4);
                     continue;
                  case SV_INDEX_SCRIPT_FADE_IN:
                     // Fade-in and fade-out take their duration in ms through setEffectFade.
                     setEffectFade(8, newValue);
                     continue;
                  case SV_INDEX_SCRIPT_FADE_OUT:
                     setEffectFade(16, newValue);
                     continue;
                  case SV_INDEX_SCRIPT_SHOP:
                     // Enters the shopping state and yields.
                     shopID = (byte) newValue;
                     setState(GST_SCRIPT_SHOPPING);
                     return false;
                  case SV_INDEX_SCRIPT_FACE:
                     objScriptRun.setFaceInfo(newValue);
                     continue;
                  case SV_INDEX_SCRIPT_WORD:
                     objScriptRun.hasWord = newValue != 0;
                     continue;
                  case SV_INDEX_SCRIPT_KEY5_ATTACK:
                     // Value 0 clears flag 4096 on the lead hero; any other value sets it.
                     if (newValue == 0)
                     {
                        curHero.clearFlag(4096);
                        continue;
                     }
                     curHero.setFlag(4096);
                     continue;
                  case SV_INDEX_SCRIPT_SHAKE_SCREEN_DIRECTION:
                     setEffectShakeScreen(newValue, 0, 0);
                     continue;
                  case SV_INDEX_SCRIPT_BOSS2_ATTACK:
                     systemVariates[sysVarIndex] = (short) newValue;
                     continue;
                  case SV_INDEX_SCRIPT_FOOTMAN_ATTACK:
                     systemVariates[sysVarIndex] = (short) newValue;
                     continue;
                  case SV_INDEX_SCRIPT_FALLEN_RAIN:
                     setEffectFallenRain(newValue);
                     continue;
                  case SV_INDEX_SCRIPT_STOP_RAIN:
                     setStopRain();
                     continue;
                  case SV_INDEX_SCRIPT_CLOUDY:
                     setEffectCloudy(newValue);
                     continue;
                  case SV_INDEX_SCRIPT_STOP_CLOUDY:
                     setStopCloudy();
                     continue;
                  case SV_INDEX_SCRIPT_THUNDER:
                     setEffectThunder();
                     continue;
                  case SV_INDEX_SCRIPT_STOP_THUNDER:
                     setStopThunder();
                     continue;
                  case SV_INDEX_SCRIPT_LIGHTNING:
                     setEffectLightning();
                     continue;
                  case SV_INDEX_SCRIPT_STOP_LIGHTNING:
                     setStopLightning();
                     continue;
                  case SV_INDEX_SCRIPT_SNOW:
                     setEffectSnow(newValue);
                     continue;
                  case SV_INDEX_SCRIPT_STOP_SNOW:
                     setStopSnow();
                     continue;
                  case SV_INDEX_SCRIPT_SCREEN_BLACK:
                     setEffectBlackScreen(4096);
                     // A value of 0 holds the script through the black-screen fade. drawMap sets
                     // the timer to -1 when the fade ends.
                     if (newValue == 0)
                     {
                        runScriptPauseTimer = 1;
                     }
                     runScriptPauseTimerAlphaValue = 0;
                     runScriptPauseTimerStep = 0;
                     continue;
                  case SV_INDEX_SCRIPT_STOP_BLACK:
                     setStopBlackScreen();
                     continue;
                  case SV_INDEX_SCRIPT_SHOP_GOODS:
                     // Each shop variant releases the owner's running mark before switching, so
                     // the owner can trigger scripts again after the shop.
                     objScriptRun.isInScriptRunning = false;
                     shopID = (byte) newValue;
                     setState(GST_SCRIPT_SHOP_GOODS);
                     return false;
                  case SV_INDEX_SCRIPT_SHOP_EQUIP:
                     objScriptRun.isInScriptRunning = false;
                     shopID = (byte) newValue;
                     setState(GST_SCRIPT_SHOP_EQUIP);
                     return false;
                  case SV_INDEX_SCRIPT_SHOP_PET:
                     objScriptRun.isInScriptRunning = false;
                     shopID = (byte) newValue;
                     setState(GST_SCRIPT_SHOP_PET);
                     return false;
                  default:
                     continue;
               }
            }
            case CDT_SetPlayMusicItem:
            {
               int soundIndex = readConductParam(conductID, 0);
               crtMusicIndex = soundIndex;
               if (isPlayMusic)
               {
                  // Playback always uses sound 0; soundIndex is only stored.
                  Sound.playSound(0);
               }
               continue;
            }
            case CDT_SetPlayAviItem:
            {
               readConductParam(conductID, 0);
               continue;
            }
            case CDT_SetStopMusicItem:
            {
               readConductParam(conductID, 0);
               if (isPlayMusic)
               {
                  Sound.stopSound(0);
               }
               continue;
            }
            case CDT_SetLaunchFight:
            {
               // Reads up to eight 1-byte parameters: three enemy ids, an unused one, a pause flag
               // and, when needed, a pause type and two values. These are read only to keep the
               // cursor aligned with the bytes the script holds.
               int actorId1 = readConductParam(conductID, 0);
               int actorId2 = readConductParam(conductID, 1);
               int actorId3 = readConductParam(conductID, 2);
               readConductParam(conductID, 3);
               int pauseFight = readConductParam(conductID, 4);
               // the pause parameters are only read to advance the cursor
               switch (pauseFight)
               {
                  case 1:
                  {
                     int pauseType = readConductParam(conductID, 5);
                     switch (pauseType)
                     {
                        case 1:
                           readConductParam(conductID, 6);
                           readConductParam(conductID, 7);
                           break;
                        default:
                           break;
                     }
                     break;
                  }
                  default:
                     break;
               }
               // The fight object is created after setState, as in the random fight path.
               setState(GST_SCRIPT_FIGHT);
               fight = new Fight(actorId1, actorId2, actorId3);
               return false;
            }
            case CDT_SetFightTeam:
            {
               // Each slot of the team gets a hero index or -1, and its dead flag is set for empty
               // slots and cleared for filled ones.
               Fight.fightHeroIndex[0] = readConductParam(conductID, 0);
               Fight.fightHeroIndex[1] = readConductParam(conductID, 1);
               Fight.fightHeroIndex[2] = readConductParam(conductID, 2);
               readConductParam(conductID, 3);
               for (int i = 0; i < 3; i++)
               {
                  if (Fight.fightHeroIndex[i] != -1)
                  {
                     Fight.heroDieInfo[i] = 0;
                  }
                  else
                  {
                     Fight.heroDieInfo[i] = 1;
                  }
               }
               continue;
            }
            case CDT_SetAddMaterial:
            {
               int goodsID = readConductParam(conductID, 0);
               int counts = readConductParam(conductID, 1);
               dToolsData.MATERIAL_DATA[goodsID][1] += counts;
               if (dToolsData.MATERIAL_DATA[goodsID][1] > 99)
               {
                  dToolsData.MATERIAL_DATA[goodsID][1] = 99;
               }
               continue;
            }
            case CDT_SetPreciousBoxDetail:
            {
               // Type 0 adds drugs, 1 equipment, 2 materials and 3 money, each capped (99 items,
               // 999999 money). Each adds a line to obtainGoodsV and switches to the obtain dialog
               // without setState, so several boxes in one script pile their lines into one
               // dialog.
               int type = readConductParam(conductID, 0);
               int id = -1;
               int count = 0;
               switch (type)
               {
                  case 0:
                     id = readConductParam(conductID, 1);
                     count = readConductParam(conductID, 2);
                     dToolsData.DRUG_DATA[id][1] += count;
                     if (dToolsData.DRUG_DATA[id][1] > 99)
                     {
                        dToolsData.DRUG_DATA[id][1] = 99;
                     }
                     dlgType = DLG_TYPE_OBTAIN;
                     obtainGoodsV.addElement(new String(new StringBuffer()
                           .append("\u5f97\u5230\u836f\u54c1\uff1a")
                           .append(dToolsData.DRUG_NAME_DESCRIPTION[id][0]).append("\u00d7").append(count)
                           .toString()));
                     objScriptRun.isInScriptRunning = false;
                     gameState = GST_SCRIPT_DIALOG;
                     continue;
                  case 1:
                     id = readConductParam(conductID, 1);
                     count = readConductParam(conductID, 2);
                     dToolsData.WEAPON_EQUIP_DATA[id][8] += count;
                     if (dToolsData.WEAPON_EQUIP_DATA[id][8] > 99)
                     {
                        dToolsData.WEAPON_EQUIP_DATA[id][8] = 99;
                     }
                     dlgType = DLG_TYPE_OBTAIN;
                     obtainGoodsV.addElement(new String(new StringBuffer()
                           .append("\u5f97\u5230\u88c5\u5907\uff1a")
                           .append(dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[id][0]).append("\u00d7")
                           .append(count).toString()));
                     objScriptRun.isInScriptRunning = false;
                     gameState = GST_SCRIPT_DIALOG;
                     continue;
                  case 2:
                     id = readConductParam(conductID, 1);
                     count = readConductParam(conductID, 2);
                     dToolsData.MATERIAL_DATA[id][1] += count;
                     if (dToolsData.MATERIAL_DATA[id][1] > 99)
                     {
                        dToolsData.MATERIAL_DATA[id][1] = 99;
                     }
                     dlgType = DLG_TYPE_OBTAIN;
                     obtainGoodsV.addElement(new String(new StringBuffer()
                           .append("\u5f97\u5230\u6750\u6599\uff1a")
                           .append(dToolsData.MATERIAL_NAME_DESCRIPTION[id][0]).append("\u00d7")
                           .append(count).toString()));
                     objScriptRun.isInScriptRunning = false;
                     gameState = GST_SCRIPT_DIALOG;
                     continue;
                  case 3:
                     count = readConductParam(conductID, 1);
                     XHero.money += count;
                     if (XHero.money > 999999)
                     {
                        XHero.money = 999999;
                     }
                     dlgType = DLG_TYPE_OBTAIN;
                     obtainGoodsV.addElement(new String(new StringBuffer()
                           .append("\u5f97\u5230\u91d1\u94b1\uff1a\u00d7").append(count).toString()));
                     objScriptRun.isInScriptRunning = false;
                     gameState = GST_SCRIPT_DIALOG;
                     continue;
                  default:
                     continue;
               }
            }
            case CDT_SetOBJVisible:
            {
               actorId = readConductParam(conductID, 0);
               int isVisible = readConductParam(conductID, 1);
               // ids below 4 are heroes, the rest map objects
               switch (isVisible)
               {
                  case 0:
                     // Ids below 4 address heroes; others index objList directly. Value 0 sets
                     // flag 16 and value 1 clears it.
                     if (actorId < 4)
                     {
                        heros[actorId].setFlag(16);
                        continue;
                     }
                     objList[actorId].setFlag(16);
                     continue;
                  case 1:
                     if (actorId < 4)
                     {
                        heros[actorId].clearFlag(16);
                        continue;
                     }
                     objList[actorId].clearFlag(16);
                     continue;
                  default:
                     continue;
               }
            }
            case CDT_SetOBJLogic:
            {
               actorId = readConductParam(conductID, 0);
               int isDoLogic = readConductParam(conductID, 1);
               // Value 0 sets logic flag 8 and value 1 clears it, for heroes or map objects alike.
               switch (isDoLogic)
               {
                  case 0:
                     if (actorId < 4)
                     {
                        heros[actorId].setFlag(8);
                        continue;
                     }
                     objList[actorId].setFlag(8);
                     continue;
                  case 1:
                     if (actorId < 4)
                     {
                        heros[actorId].clearFlag(8);
                        continue;
                     }
                     objList[actorId].clearFlag(8);
                     continue;
                  default:
                     continue;
               }
            }
            case CDT_SetAddMoney:
            {
               int money = readConductParam(conductID, 0);
               XHero.money += money;
               if (XHero.money > 999999)
               {
                  XHero.money = 999999;
               }
               continue;
            }
            case CDT_SetWorldMapValidity:
            {
               int worldMapID = readConductParam(conductID, 0);
               int validity = readConductParam(conductID, 1);
               // Stores the validity at the given world map index.
               worldMapValidity[worldMapID] = validity;
               continue;
            }
            case CDT_CHECK_POINT:
               // Opens the game menu, releasing the owner first.
               objScriptRun.isInScriptRunning = false;
               setState(GST_GAME_MENU);
               return false;
            case CDT_Return_MainMenu:
               // Leaves the level for the main menu; the script stops here.
               doBackMainMenu();
               return false;
            case CDT_Variable_Set_Const:
            {
               int toolVarIndex = readConductParam(conductID, 0);
               int operate = readConductParam(conductID, 1);
               int value = readConductParam(conductID, 2);
               // Operation 0 assigns, 1 adds and 2 subtracts; the result is stored as a short and
               // wraps past 32767.
               switch (operate)
               {
                  case 0:
                     toolVar[toolVarIndex] = (short) value;
                     continue;
                  case 1:
                     toolVar[toolVarIndex] += (short) value;
                     continue;
                  case 2:
                     toolVar[toolVarIndex] -= (short) value;
                     continue;
                  default:
                     continue;
               }
            }
            case CDT_Variable_Set_Variable:
            {
               int toolVarIndex1 = readConductParam(conductID, 0);
               int operate = readConductParam(conductID, 1);
               int toolVarIndex2 = readConductParam(conductID, 2);
               switch (operate)
               {
                  case 0:
                     toolVar[toolVarIndex1] = toolVar[toolVarIndex2];
                     continue;
                  case 1:
                     toolVar[toolVarIndex1] += toolVar[toolVarIndex2];
                     continue;
                  case 2:
                     toolVar[toolVarIndex1] -= toolVar[toolVarIndex2];
                     continue;
                  default:
                     continue;
               }
            }
            case CDN_Random_DialogItem:
            {
               int randomTextID1 = readConductParam(conductID, 0);
               int randomTextID2 = readConductParam(conductID, 1);
               int randomTextID3 = readConductParam(conductID, 2);
               // Picks one of three text ids at random and shows it as a common dialog.
               switch (Tools.getRandomInt(3))
               {
                  case 0:
                     dlgTextID = (short) randomTextID1;
                     break;
                  case 1:
                     dlgTextID = (short) randomTextID2;
                     break;
                  case 2:
                     dlgTextID = (short) randomTextID3;
                     break;
                  default:
                     dlgTextID = (short) randomTextID1;
                     break;
               }
               dlgType = DLG_TYPE_COMMON;
               objScriptRun.isInScriptRunning = false;
               setState(GST_SCRIPT_DIALOG);
               return false;
            }
            case CDT_Recover_Hp:
               // restore every hero's HP and magic to their maximums
               for (int i = 0; i < 4; i++)
               {
                  if (heros[i] != null)
                  {
                     // Property 2 holds the maximum for property 1, and 12 for 11.
                     heros[i].property[1] = heros[i].property[2];
                     heros[i].property[11] = heros[i].property[12];
                  }
               }
               continue;
            default:
               continue;
         }
      }
      // Returns true only when nothing is waiting to be shown. Pending prompt text or obtained
      // items return false, so the dialog those conducts opened is shown before the script ends.
      if (dlgShowText.equals("") && obtainGoodsV.size() == 0)
      {
         return true;
      }
      return false;
   }

    private static int readConductParam(int conductID,int i){
        // Reads the next big-endian parameter of the width listed for this conduct and moves the
        // cursor. Example: conduct 1 parameter 3 is 1 byte, so the cursor moves by 1.
        int length=SCRIPT_CONDUCT_TABLE[conductID][i];
        int param=Tools.readFromByteArray(curScriptConduct,conductIndex,length);
        conductIndex+=length;
        return param;
    }
    
    //读取并装载剧情脚本
    public static void loadScript(int newLevel) {
        // Reads the level's scripts and then its dialog texts from script.bin. Failures are
        // printed and leave whatever was read so far.
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(_m("".getClass(), "/script.bin"));
            // Segment 0 of each section holds the common block, so level n is segment n + 1.
            newLevel++;
            readScript(dis, newLevel);
            readDialogText(dis, newLevel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                dis.close();
                dis = null;				
            } catch(Exception e) {
                e.printStackTrace();
            }
        }        
    } 
    
    private static void readScript(DataInputStream dis, int newLevel) {
        try {
            // The section starts with a short segment count and count + 1 int offsets. The common
            // block is read only when it is not already loaded, and the stream is left at the end
            // of the section so the dialog section can follow.
            boolean isScriptCommonLoaded = scriptCommonConditions != null;
            int segmentCount = dis.readShort();
            int[] offset = new int[segmentCount + 1];
            for (int i = 0; i < offset.length; i++) {
                offset[i] = dis.readInt();
            }
            // Offsets count from the end of the offset table; with the common block loaded the
            // stream skips straight to the level.
            if (isScriptCommonLoaded) {
                dis.skip(offset[newLevel]);
                readLevel(dis, newLevel, false);
            } else {
                readLevel(dis, 0, true);
                // After reading segment 0 the stream sits at offset[1], so only the difference is
                // skipped.
                dis.skip(offset[newLevel] - offset[1]);
                readLevel(dis, newLevel, false);
            }
            // Skips the segments after the level so the stream reaches the dialog text section.
            dis.skip(offset[segmentCount] - offset[newLevel + 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void readLevel(DataInputStream dis, int newLevel, boolean isCommon) {
        try {
            // One script per entry. Each script's sub-scripts keep condition arrays and conduct
            // arrays under matching indices.
            int count = dis.readShort();
            byte[][][] conditions = new byte[count][][];
            byte[][][] conducts = new byte[count][][];
            for (int i = 0; i < count; i++) {
                readAScript(dis);
                conditions[i] = subConditions;
                conducts[i] = subConducts;
                subConditions = null;
                subConducts = null;
            }
            if (isCommon) {
                scriptCommonConditions = conditions;
                scriptCommonConducts = conducts;
                scriptCommonCount = (short) conditions.length;
            } else {
                scriptLevelConditions = conditions;
                scriptLevelConducts = conducts;
                scriptLevelCount = (short) conditions.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void readAScript(DataInputStream dis) {
        try {
            // Reads all condition arrays first, then all conduct arrays, for count sub-scripts.
            int count = dis.readShort();
            subConditions = new byte[count][];
            subConducts = new byte[count][];
            for (int i = 0; i < count; i++) {
                subConditions[i] = readConditions(dis);
            }
            for (int i = 0; i < count; i++) {
                subConducts[i] = readConducts(dis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] readConditions(DataInputStream dis) {
        byte[] conditionUnits = null;
        try {
            int length = dis.readInt();
            // Holds the stored length plus 2. scanScript reads byte 0 as the trigger type and
            // checkCondition reads byte 1 as the condition count.
            conditionUnits = new byte[length + 2];
            dis.readFully(conditionUnits);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conditionUnits;
    }

    private static byte[] readConducts(DataInputStream dis) {
        byte[] conductUnits = null;
        try {
            int length = dis.readInt();
            // Holds the stored length plus 1; runScript reads byte 0 as the conduct count.
            conductUnits = new byte[length + 1];
            dis.readFully(conductUnits);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conductUnits;
    }

    private static void readDialogText(DataInputStream dis, int newLevel) {
        try {
            // Mirrors readScript's segment handling for dialog text: the common strings are read
            // only on the first load, then the level's strings, and the stream ends at the
            // section's end.
            boolean isDialogCommonLoaded = dialogCommonText != null;
            int segmentCount = dis.readShort();
            int[] offset = new int[segmentCount + 1];
            for (int i = 0; i < offset.length; i++) {
                offset[i] = dis.readInt();
            }
            if (isDialogCommonLoaded) {
                dis.skip(offset[newLevel]);
                int dtCount = dis.readShort();
                dialogLevelText = new String[dtCount];
                for (int i = 0; i < dtCount; i++) {
                    dialogLevelText[i] = dis.readUTF();
                }
                dialogLevelTextCount = (short)dtCount;
            } else {                
                int dtCount = dis.readShort();
                dialogCommonText = new String[dtCount];
                for (int i = 0; i < dtCount; i++) {
                    dialogCommonText[i] = dis.readUTF();
                }
                dialogCommonTextCount = (short)dtCount;
                dis.skip(offset[newLevel] - offset[1]);
                dtCount = dis.readShort();
                dialogLevelText = new String[dtCount];
                for (int i = 0; i < dtCount; i++) {
                    dialogLevelText[i] = dis.readUTF();
                }
                dialogLevelTextCount = (short)dtCount;
            }
            dis.skip(offset[segmentCount] - offset[newLevel + 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }    
    
    public static void initObjectScript(XObject obj){
        // Binds the object's script by its id in baseInfo[5]; -1 or any negative id means no
        // script. Example: with 10 common scripts, id 13 refers to level script 3.
        short scriptID = obj.baseInfo[5];
        if(scriptID>-1){
            if(scriptID<scriptCommonCount){
                obj.currentConditions=scriptCommonConditions[scriptID];
                obj.currentConducts=scriptCommonConducts[scriptID];
            }else{
                obj.currentConditions=scriptLevelConditions[scriptID-scriptCommonCount];
                obj.currentConducts=scriptLevelConducts[scriptID-scriptCommonCount];
            }
            obj.initScriptInfo();
        }
    }
    
    /*
    从scanStartSubScriptID开始检查obj的子脚本，
    触发类型与条件都满足时运行对应的行动
    */
    
    public static void scanScript(XObject objScaner){
        // Tests the object's sub-scripts from scanStartSubScriptID on. The first whose trigger and
        // conditions hold starts running, and the next scan begins after it, so sub-scripts take
        // turns.
        crtScriptObj = objScaner;
        for(int i=objScaner.scanStartSubScriptID;i<objScaner.currentConditions.length;i++){
            objScaner.curScriptConditions=objScaner.currentConditions[i];
            switch(objScaner.curScriptConditions[0]){
                case 0: {//主角在附近
                    if(!GameEngine.heroIsNear(objScaner)) {
                        continue;
                    }
                    break;
                }
                case 1://主角在附近并按键
                    {
                        // Key mask 16384 together with nearness starts the talk-style trigger.
                        if (Key.IsKeyPressed(16384) && GameEngine.heroIsNear(objScaner)) {
                            break;
                        }
                        continue;
                    }
                case 2: {//动作播放完毕
                    // Trigger 2 needs flag 128 and the animation sequence at its last frame with
                    // its count done; otherwise the sub-script is skipped.
                    if(!objScaner.checkFlag(128)) {
                        continue;
                    }
                     {
                        Animation ani = XObject.animations[objScaner.baseInfo[6]];
                        int actionID=objScaner.baseInfo[7];
                        int maxSCount = ani.actionSequenceCounts[actionID];
                        int lastMaxSDelay = ani.sequenceDatas[ani.actionSequenceOffset[actionID] + (objScaner.actionSquenceController[0] << 1)] >> 11 & 47;
                        if(objScaner.actionSquenceController[0] + 1<maxSCount || objScaner.actionSquenceController[1] + 1<lastMaxSDelay){
                            continue;
                        }
                    }
                    break;
                }
                //主角接触
                case 4: {
                    if(!heroIsApproach(objScaner)) {
                        continue;
                    }
                    break;
                }
                //主角不在附近
                case 6: {
                    if(heroIsNear(objScaner)) {
                       continue;
                    }
                    break;
                }
                // Trigger types without a case (3, 5 and others) run their conditions with no
                // trigger test.
                default:
                    break;
            }
            //跳过触发类型，检查条件
            objScaner.conditionIndex = 1;
            // Byte 0 is the trigger type, so condition parsing starts at byte 1.
            if(checkCondition(objScaner)){
                // Wraps to 0 after the last sub-script.
                objScaner.scanStartSubScriptID=(short)((i+1)%objScaner.currentConditions.length);
                objScaner.isInScriptRunning=true;
                setScriptRun(objScaner,objScaner.currentConducts[i]);
                return;
            }

        }
        // No sub-script fired, so the next scan starts from the first.
        objScaner.scanStartSubScriptID=0;
    }

    private static boolean checkCondition(XObject objScaner){
        // Evaluates the conditions in order as a logical AND and stops at the first false one.
        // Parameters are read through readConditionParam, which moves objScaner.conditionIndex.
        boolean isOK=true;
        int cmd=0;
        int conditionID=0;
        int conditionCount=objScaner.curScriptConditions[objScaner.conditionIndex++];
        while(isOK && cmd<conditionCount){
            cmd++;
            conditionID=objScaner.curScriptConditions[objScaner.conditionIndex++];
            switch(conditionID){
                //系统任务比较
                case 0:
                    {
                        int sysTaskIndex=readConditionParam(objScaner,conditionID,0);
                        int operate=readConditionParam(objScaner,conditionID,1);
                        int value=readConditionParam(objScaner,conditionID,2);
                        isOK=compare(systemTasks[sysTaskIndex],operate,value);
                    }
                    break;
                //主角属性比较
                case 1: 
                    {
                        int objProIndex=readConditionParam(objScaner,conditionID,0);
                        int operate=readConditionParam(objScaner,conditionID,1);
                        int value=readConditionParam(objScaner,conditionID,2);
                        // Property 9 is compared as an unsigned 16-bit value, so a stored -1
                        // counts as 65535.
                        if(objProIndex==9) 
                            isOK=compare(curHero.property[objProIndex]&0xFFFF,operate,value);
                        else
                            isOK=compare(curHero.property[objProIndex],operate,value);

                    }
                    break;
                //物品数量比较
                case 2:
                    {
                        int goodsBigType=readConditionParam(objScaner,conditionID,0);
                        int goodsIndex=readConditionParam(objScaner,conditionID,1);
                        int operate=readConditionParam(objScaner,conditionID,2);
                        int value=readConditionParam(objScaner,conditionID,3);
                        int crtGoodsCount=0;
                        switch(goodsBigType){
                            case 0: {//药品
                                crtGoodsCount=dToolsData.DRUG_DATA[goodsIndex][1];
                                break;
                            }
                            case 1:{//装备
                                crtGoodsCount=Goods.getWeaponEquipCount(goodsIndex);
                                break;
                            }
                            case 2: {//材料
                                crtGoodsCount=dToolsData.MATERIAL_DATA[goodsIndex][1];
                                break;
                            }
                        }
                        isOK=compare(crtGoodsCount,operate,value);
                    }
                    break;
                //系统变量比较
                case 3:
                    {
                        int sysVarIndex=readConditionParam(objScaner,conditionID,0);
                        int operate=readConditionParam(objScaner,conditionID,1);
                        int value=readConditionParam(objScaner,conditionID,2);
                        // Variable 12 tests the heroine's flags 128 and 256 instead of a stored
                        // value; a compare value of 1 inverts the result and the operator is
                        // ignored.
                        if(sysVarIndex==12) {      // 女主角标志检查
                            isOK=curHeroine.checkFlag(128) || curHeroine.checkFlag(256);
                            if(value==1) isOK=!isOK;
                        }
                        else
                            isOK=compare(systemVariates[sysVarIndex],operate,value);
                    }
                    break;
                //是否点击过dailogLineIndex
                case 4: 
                    {
                        int textIndex=readConditionParam(objScaner,conditionID,0);
                        isOK=dlgCurLineIndex==textIndex;
                        // Clearing the selection makes one option choice satisfy only one script.
                        if(isOK) dlgCurLineIndex=-1;
                    }
                    break;
                //宝箱开启检查
                case 5:
                    {
                        int boxLockItem=readConditionParam(objScaner,conditionID,0);
                        int preciousIndex=0;
                        // Finds the box entry whose low byte matches this object's baseInfo[1];
                        // with no match, entry 0 is used.
                        for(int i=0;i<dToolsData.PRECIOUS_DATA[curLevelID].length;i++)
                            if((byte)dToolsData.PRECIOUS_DATA[curLevelID][i]==objScaner.baseInfo[1]){ preciousIndex=i;break; }

                        if(XHero.isCanOpenTheLockedBox) {
                                // A box is closed while the bits above the low byte are zero.
                                // Opening records action 0, 3 or 6 as bit 0x100, 0x200 or 0x400.
                                isOK = dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] >> 8 == 0;
                                if (isOK) {
                                    int actionId = objScaner.baseInfo[7];
                                    if (actionId == 0) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x100;
                                    }
                                    if (actionId == 3) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x200;
                                    }
                                    if (actionId == 6) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x400;
                                    }
                                }
                        }else{
                            // Without the skill, opening needs a key parameter other than 0.
                            if (boxLockItem == 0) {//未有钥匙
                                isOK = false;
                            } else {
                                isOK = dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] >> 8 == 0;
                                if (isOK) {
                                    int actionId = objScaner.baseInfo[7];
                                    if (actionId == 0) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x100;
                                    }
                                    if (actionId == 3) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x200;
                                    }
                                    if (actionId == 6) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x400;
                                    }
                                }
                            }
                        }
                    }
                    break;
                //一次性条件，满足后将参数置为-1
                case 6:
                    {
                        int initValue=readConditionParam(objScaner,conditionID,0);
                        if(initValue>-1){
                            isOK=true;
                            // Writes -1 back over the 1-byte parameter in the loaded script data.
                            // The condition fails from then on, until script data is read again at
                            // the next level load.
                            objScaner.curScriptConditions[objScaner.conditionIndex-SCRIPT_SUFFIX_CONDITION_TABLE[6][0]] = -1;
                        }else{
                            isOK=false;
                        }
                    }
                    break;
                //主角朝向
                case 7:{
                        int direction = readConditionParam(objScaner,conditionID,0);
                        if (direction == curHero.baseInfo[7] 
                            || direction == curHero.baseInfo[7]-21 
                            || direction == curHero.baseInfo[7]-13) 
                                isOK = true;
                        else 
                            isOK = false;

                    }
                    break;
                //主角所在层
                case 8: {
                    int layer = readConditionParam(objScaner, conditionID, 0);
                    // baseInfo[4] of the lead hero is compared as its layer.
                    isOK = curHero.baseInfo[4] == layer;
                }
                    break;
                //技能有效性
                case 9: {
                    int heroID = readConditionParam(objScaner,conditionID,0);
                    int skillID = readConditionParam(objScaner,conditionID,1);
                    int validity = readConditionParam(objScaner, conditionID, 2);
                    if (dToolsData.SKILL_DATA[heroID][skillID][5] == validity) {
                        isOK = true;
                    } else {
                        isOK = false;
                    }
                    break;
                    }
                case 10:
                    {
                        int nullFace = readConditionParam(objScaner,conditionID,0);
                        switch(nullFace){
                            //等于
                            case 0: {
                                // faceIndex -1 means no face is set. Mode 0 tests for that and
                                // mode 1 for any face.
                                isOK = objScaner.faceIndex==-1;
                                 break;
                            }
                            //不等于
                            case 1: {
                                isOK = objScaner.faceIndex!=-1;
                                 break;
                            }
                            }
                        }
                        break;
                case 11: {
                    int toolVarIndex = readConditionParam(objScaner,conditionID,0);
                    int operate = readConditionParam(objScaner,conditionID,1);
                    int value=readConditionParam(objScaner,conditionID,2);
                    // Compares a tool variable with a constant; case 12 compares two tool
                    // variables.
                    isOK = compare(toolVar[toolVarIndex],operate,value);
                    break;
                }
                 case 12: {
                    int toolVarIndex1 = readConditionParam(objScaner,conditionID,0);
                    int operate = readConditionParam(objScaner,conditionID,1);
                    int toolVarIndex2=readConditionParam(objScaner,conditionID,2);
                    isOK = compare(toolVar[toolVarIndex1],operate,toolVar[toolVarIndex2]);
                    break;
                }

             } //switch
        } // while
        return isOK;
    }

    public static void setScriptRun(XObject obj,byte[] scriptConduct){
        // Starts running a conduct list: it remembers the state to return to, resets the cursor
        // and takes the conduct count from byte 0.
        stateBeforeScript=gameState;
        objScriptRun=obj;
        curScriptConduct=scriptConduct;
        conduct=0;
        conductIndex=0;
        conductCount=curScriptConduct[conductIndex++];
        setState(GST_SCRIPT_RUN);
    }

    private static int readConditionParam(XObject objScaner,int conditionID,int i){
        // Condition counterpart of readConductParam, reading with widths from
        // SCRIPT_SUFFIX_CONDITION_TABLE and the object's own cursor.
        int length=SCRIPT_SUFFIX_CONDITION_TABLE[conditionID][i];
        int param=Tools.readFromByteArray(objScaner.curScriptConditions,objScaner.conditionIndex,length);
        objScaner.conditionIndex+=length;
        return param;
    }

    private static boolean compare(int value0,int operate,int value1){
        // Operator codes: 0 >, 1 >=, 2 ==, 3 <=, 4 <, 5 !=; any other code gives false.
        switch(operate){
            case 0: return value0>value1;       case 1: return value0>=value1;
            case 2: return value0==value1;      case 3: return value0<=value1;
            case 4: return value0<value1;       case 5: return value0!=value1;
            default:return false;
        }
    }

    /*
     近点定义:
     有激活框的物体判断主角是否处于激活框内，
     否则判断主角是否在4格距离内
     */
    private static boolean heroIsNear(XObject obj){
        XObject objOther=curHero;
        if( (classFlags[obj.baseInfo[0]] & 0x10) == 16 )  {
            short[] activeBox = obj.getActivateBox();
            return Tools.isPointInRect(objOther.baseInfo[8], objOther.baseInfo[9], activeBox[0], activeBox[1], activeBox[2], activeBox[3]);
        }else{
            // Without an activation box, "near" means a Manhattan distance under four cells: with
            // 16-pixel cells, under 64 pixels.
            return (Math.abs(obj.baseInfo[8] - objOther.baseInfo[8]) + Math.abs(obj.baseInfo[9] - objOther.baseInfo[9])) < (Map.cellWidth << 2);
        }
    }

    /*
    触点定义:
    hero是否触碰到obj的条件框

    //条件框定义为:
    //1.obj的colBox
    //2.hero的colBox+10
    */
    private static boolean heroIsApproach(XObject obj){
        XObject objOther=curHero;
        short[] rect1=obj.getColBox();
        short[] rect2=objOther.getColBox();
        // The hero's box is widened by 10 pixels on each side before the overlap test, treating
        // entries 2 and 3 as width and height.
        rect2[0]-=10;
        rect2[1]-=10;
        rect2[2]+=20;
        rect2[3]+=20;

        if(Tools.isCollisionByRect(rect1,rect2))
            return true;
        else
            return false;
    }

    //0-3为主角，其余为物体
    private static final XObject getObject(int actorID)
    {
        // Returns null for negative ids, a hero for 0–3, and otherwise the objList slot, which may
        // itself be null.
        if (actorID < 0) return null;
        XObject obj = null;
        if ((actorID < 4) && (actorID >= 0)) {
            obj = GameEngine.heros[actorID];
        } else {
            obj = GameEngine.objList[actorID];
        }
        return obj;
    }

    private static void LoadTrailerData(DataInputStream dis) {
        // Trailer block layout: trailer count (byte); then per trailer its duration in frames
        // (short) and timeline count (byte); then per timeline an actor id (short), a keyframe
        // count (byte) and 9 bytes per keyframe.
        try {
            m_nTrailersCount = dis.readByte();
            m_nTrailersDuration = new short[m_nTrailersCount];
            m_nTrailersTimeLinesCount = new byte[m_nTrailersCount];
            m_nTrailersTimeLinesActorID = new short[m_nTrailersCount][];
            m_trailers = new byte[m_nTrailersCount][][];

            for (int trailer_id = 0; trailer_id < m_nTrailersCount; ++trailer_id) {
                m_nTrailersDuration[trailer_id] = dis.readShort();

                int timelines_count = dis.readByte();
                m_nTrailersTimeLinesCount[trailer_id] = (byte) timelines_count;
                m_nTrailersTimeLinesActorID[trailer_id] = new short[timelines_count];
                m_trailers[trailer_id] = new byte[timelines_count][];
                for (int timeline_id = 0; timeline_id < timelines_count; ++timeline_id) {
                    m_nTrailersTimeLinesActorID[trailer_id][timeline_id] = dis.readShort();
                    int keyframes_count = dis.readByte();
                    int len = keyframes_count * 9;//9列，每列一字节
                    m_trailers[trailer_id][timeline_id] = new byte[len];
                    dis.readFully(m_trailers[trailer_id][timeline_id]); 
                }
            }
            // No trailer is current after a load; -1 in the index keeps doGameRun on the normal
            // camera.
            m_currentTrailerIndex    = -1;
            m_currentTrailerFrame    = -1;
            m_currentTrailerCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initCurrentTrailer() {
        // Prepares the current trailer: it switches to the trailer frame period, unbinds every
        // actor and hero from timelines, then binds each timeline's actor and adds it to this
        // frame's shell list so it is updated even when off screen.
        FPS_RATE = FPS_RATE_TRAILER;
        XObject obj = null;
        for (short index = 0; index < objList.length; index++) {
            obj = objList[index];
            if (obj != null) {
                obj.m_timelineIndex = -1;
            }
        }

        for(int i=0;i<4;i++) if(heros[i]!=null) heros[i].m_timelineIndex=-1;

        m_currentTrailerFrame = 0;
        m_currentTrailerFrameX3=0;
        
        for (int timeline_id = 0; timeline_id < m_nTrailersTimeLinesCount[m_currentTrailerIndex]; ++timeline_id) {
            int actor_id = m_nTrailersTimeLinesActorID[m_currentTrailerIndex][timeline_id];
            XObject actor = null;
            if(actor_id < 4)
                actor = GameEngine.heros[actor_id];
            else
                actor = GameEngine.objList[actor_id];
            if (actor != null) {
                
                // Actors with no object are skipped and their timeline never plays.
                GameEngine.add2ActorShell(actor);
                actor.m_timelineIndex = timeline_id;
                actor.m_currentKeyFrameIndex = 0;
            }
        }
    }

	private static void StopCurrentTrailer()
	{
		// Ends the trailer: the normal frame period returns, the camera object is flagged 256 with
		// its update and logic flags cleared, a lead hero that took part goes back to state 0, and
		// the black bars start retracting.
		FPS_RATE = dConfig.FPS_RATE;
		m_currentTrailerIndex = -1;
		m_currentTrailerFrame = -1;
		// Relies on the camera object having been set while the trailer ran; it must not be null
		// here.
		m_currentTrailerCamera.setFlag(256);
		m_currentTrailerCamera.clearFlag(8);
		m_currentTrailerCamera.clearFlag(16);
		m_currentTrailerCamera = null;
		
		if (curHero.m_timelineIndex >= 0)
		{
			curHero.setState((short) 0);
		}
		systemFlag |= 4;
		systemFlag &= ~2;
	}
	private static void runTrailer()
	{
		// Plays one trailer frame. The first call only initialises; later calls advance the frame,
		// stop at the duration, and otherwise set the camera from the camera object's mode.
		if (m_currentTrailerFrame < 0)
		{
			isRunningTrailer = true;
			initCurrentTrailer();
			return;
		}
		
		m_currentTrailerFrameX3 += 3;
		m_currentTrailerFrame++;
		// A trailer of duration 100 shows frames 1 to 99 and stops as the frame reaches 100.
		if (m_currentTrailerFrame >= m_nTrailersDuration[m_currentTrailerIndex])
		{
			StopCurrentTrailer();
			
			isRunningTrailer = false;
			return;
		}
		
		//根据镜头状态更新摄像头
		switch (m_currentTrailerCamera.baseInfo[14])
		{
		// Camera mode 0 keeps following the followed object; mode 1 centres on the camera object's
		// position.
		case 0:
			adjustCameraXY();
			break;
		case 1:
			short cameraCenterX = m_currentTrailerCamera.baseInfo[8];
			short cameraCenterY = m_currentTrailerCamera.baseInfo[9];
			adjustCameraXY(cameraCenterX, cameraCenterY);
			break;
		}
	}
	/** 根据CAMERA信息获得当前所用的TRAILER_ID*/
	public static int GetTrailerIDByCameraID(int cameraID)
	{
		// Returns the first trailer with a timeline bound to this actor id, or -1.
		for (int trailer_id = 0; trailer_id < m_nTrailersCount; trailer_id++) {
			for (int timeline_id = 0; timeline_id < m_nTrailersTimeLinesCount[trailer_id]; timeline_id++) {
				if (m_nTrailersTimeLinesActorID[trailer_id][timeline_id] == cameraID)
					return trailer_id;
			}
		}
		return -1; //没有找到对应的预告片.
	}
	/**
	 * 初始化剧情脚本对话内容。
	 */
	private static void initScriptDialog()
	{
		// Prepares dialog text. It picks the source string, works out which side and head action
		// each page uses, strips the bracketed signs from the text and records them with positions
		// in the stripped text, and sets up prompt or option-menu details. Texts starting with
		// "[shi]" are split into poem lines instead.
		String dlgSrcText = null;
		
		// Trailer dialogs always read level text; script dialogs use common or level text
		// according to the owner's script id.
		if (isShowDialogInTrailer) 
		{
			dlgSrcText = dialogLevelText[dlgTextID];
		}
		else
		{
			objScriptRun.setState((short) 0);
			if (curHero.baseInfo[4] == 100)
				curHero.setState((short) 3);
			else
				curHero.setState((short) 0);

			short scriptID = objScriptRun.baseInfo[5];
			if (scriptID < scriptCommonCount)
				dlgSrcText = dialogCommonText[dlgTextID];
			else
				dlgSrcText = dialogLevelText[dlgTextID];
		}

		// sb loses the signs and becomes dlgShowText. tempSB is trimmed alongside it.
		StringBuffer sb = new StringBuffer(dlgSrcText);
		StringBuffer tempSB = new StringBuffer(dlgSrcText);
		Vector signVector = new Vector();
		// Sign pairs are found from the end backwards, so deleting one does not shift the
		// positions of the earlier ones.
		int startSignPos = dlgSrcText.lastIndexOf('[');
		int endSignPos = dlgSrcText.lastIndexOf(']');
		int beginIndex = 0, endIndex = 0, headAction = 0, headActor = 0, checkEndIndex = 0;

		// Each pass through MainLoop handles one speaker segment and restarts with continue; the
		// break at the bottom runs once everything is handled.
		MainLoop : while (true)
		{
			if (dlgSrcText.startsWith("[shi]"))
			{
				dlgPoemStr = Tools.split(dlgSrcText.substring(5) , '#');
				break MainLoop;
			}
			
			HeadAnalysis :
			{
//以下分析:触发HEAD显示位置
				for (int i = beginIndex;i < dlgSrcText.length();i++)
				 {
					 // "[r1]" anywhere in the text sets one head action, taken from the number
					 // after the text's last '=' up to the next ']', and skips the per-speaker
					 // analysis.
					 if (dlgSrcText.charAt(i)=='[' && (dlgSrcText.substring(i , i+4).equals("[r1]")))
					 {
						 int equalPos =dlgSrcText.lastIndexOf('=');
						 for (int j=equalPos; j < dlgSrcText.length(); j++)
						 {
							 if (dlgSrcText.charAt(j) == ']')
							 {
								headAction =
								 Integer.valueOf(dlgSrcText.substring(equalPos+1 , j));
								dlgHeadActionID.addElement(new Integer(headAction));
								break HeadAnalysis;
							 }
						 }
					 }
				 }

//分析:触发HEAD，标志到label
				int strLength = 0;
				ScanLoop :
				for (int i = beginIndex;i < dlgSrcText.length();i++)
				 {
					if (dlgSrcText.charAt(i)=='[')
					 {
						// A prompt sign adds one head entry of 2 per page of the text after it,
						// inserted at the front.
						if (dlgSrcText.charAt(i+1)=='p')
						 {//prompter
						 for (int j = i; j < dlgSrcText.length(); j++)
						 {
							 if(dlgSrcText.charAt(j) == ']')
							 {
								   String tempStr = Tools.getDescriptionStr(dlgSrcText.substring(j + 1));
								   
								   // Characters per line are the text width over the font width,
								   // and a page holds two lines: with width 189 and 12-pixel
								   // characters, 15 per line and 30 per page.
								   strLength = dialogRect[0][3] / dConfig.SF_WIDTH;
								   // Pages are rounded up: 45 characters at 30 per page make 2
								   // entries.
								   if (tempStr.length() % (strLength * 2) == 0)
								   {
									   int count = tempStr.length() / (strLength * 2);
									   for (int k = 0; k < count; k++) 
									   {
										   headPos.insertElementAt(new Integer(2), 0);
									   }
								   } 
								   else 
								   {
									   int count = tempStr.length() / (strLength * 2) + 1;
									   for (int k = 0; k < count; k++)
									   {
										   headPos.insertElementAt(new Integer(2), 0);
									   }
								   }
								   break HeadAnalysis;
							 }
						 }
					 }
					// "[l…]" and "[r…]" start a speaker segment on the left (0) or right (1); the
					// head action is the number after the last '=' before ']'.
					if (dlgSrcText.charAt(i+1)=='l')
					 {//左
					 for (int j = i; j < dlgSrcText.length(); j++)
					 {
						 if (dlgSrcText.charAt(j) == ']')
						  {
							  headActor = 0;
							  headAction = Integer.valueOf(dlgSrcText.substring(dlgSrcText.lastIndexOf('=', j) + 1, j));
							  beginIndex = j + 1;
							  break ScanLoop;
						  }
					 }
					 }
					
					 if (dlgSrcText.charAt(i + 1) == 'r')
					  {
					   //右
					   for (int j = i; j < dlgSrcText.length(); j++) 
					   {
						   if (dlgSrcText.charAt(j) == ']') 
						   {
							   headActor = 1;
							   headAction = Integer.valueOf(dlgSrcText.substring(dlgSrcText.lastIndexOf('=', j) + 1, j));
							   beginIndex = j + 1;
							   break ScanLoop;
						   }
					   }
					  } 
					}
				}
					
				// The segment runs until the character before the next left or right sign.
				for (int j = beginIndex; j < dlgSrcText.length(); j++) {
					if (dlgSrcText.charAt(j) == '[' && (dlgSrcText.charAt(j + 1) == 'l' || dlgSrcText.charAt(j + 1) == 'r')) {
						endIndex = j - 1;
						break;
					}
				}
				
				String  tempStr = "";
				String s = "";
				// No further speaker sign was found, so the rest of the text after endIndex is the
				// final segment.
				if (checkEndIndex == endIndex) {
					s = dlgSrcText.substring(endIndex + 1);

					tempStr = Tools.getDescriptionStr(s);
					strLength = dialogRect[0][3] / dConfig.SF_WIDTH;
					if (tempStr.length() % (strLength * 2) == 0) {
						int count = tempStr.length() / (strLength * 2);
						for (int k = 0; k < count; k++) {
							headPos.addElement(new Integer(headActor));
							dlgHeadActionID.addElement(new Integer(headAction));
						}
					} else {
						int count = tempStr.length() / (strLength * 2) + 1;
						for (int k = 0; k < count; k++) {
							headPos.addElement(new Integer(headActor));
							dlgHeadActionID.addElement(new Integer(headAction));
						}
					}
				} else {
					// Adds one head entry per page of this segment, then restarts the scan for the
					// next one.
					s = dlgSrcText.substring(beginIndex, endIndex + 1);

					tempStr = Tools.getDescriptionStr(s);
					strLength = dialogRect[0][3] / dConfig.SF_WIDTH;
					if (tempStr.length() % (strLength * 2) == 0) {
						int count = tempStr.length() / (strLength * 2);
						for (int k = 0; k < count; k++) {
							headPos.addElement(new Integer(headActor));
							dlgHeadActionID.addElement(new Integer(headAction));
						}
					} else {
						int count = tempStr.length() / (strLength * 2) + 1;
						for (int k = 0; k < count; k++) {
							headPos.addElement(new Integer(headActor));
							dlgHeadActionID.addElement(new Integer(headAction));
						}
					}
					checkEndIndex = endIndex;
					continue MainLoop;
				}
			}
			
			// Collects each sign's start and end position and deletes it from sb, moving back
			// through the source text.
			while (startSignPos != -1 && endSignPos != -1)
			{
				signVector.addElement(String.valueOf(startSignPos));
				signVector.addElement(String.valueOf(endSignPos));
				String tempSub = new String(sb);
				sb.delete(startSignPos, endSignPos + 1);
				tempSB.delete(startSignPos, tempSB.length());
				startSignPos = dlgSrcText.lastIndexOf('[',startSignPos - 1);
				endSignPos = dlgSrcText.lastIndexOf(']',endSignPos - 1);
			}
			
			// The vector holds positions in reverse text order, two per sign.
			signCount = signVector.size() >> 1;
			int signTotalLength = 0;
			int startPos = 0, type = 0, value = 0;
			dlgShowText = new String(sb);
			if (signCount * 3 > dlgSignInformation.length)
			{
				dlgSignInformation = new int[signCount * 3];
			}
			// Walks the signs in text order and stores them from slot 0 up. Each sign's position
			// in the stripped text is its source position minus the length of all earlier signs.
			for (int signIdx = signCount - 1; signIdx >= 0; signIdx--)
			{
				startSignPos = Integer.parseInt(
						(String) signVector.elementAt(signIdx << 1));
				endSignPos = Integer.parseInt(
						(String) signVector.elementAt((signIdx << 1) + 1));
				//获得此标志的触发位置:原位置-此标志之前的所有标志长度
				int index = (signCount - signIdx-1) * 3;
				// Example: in "[left=0=5]Hi[/n]yo", "[/n]" starts at 12 and the first sign is 10
				// long, so the new line triggers at 2, before "yo" in "Hiyo".
				startPos = startSignPos - signTotalLength;
				dlgSignInformation[index + 0] = startPos;
				String sign = dlgSrcText.substring(startSignPos + 1, endSignPos);
				//分析标志属性
				for (int j = 0; j < SIGN_KEY.length; j++)
				{
					// A sign matching no key keeps the previous sign's type.
					if (sign.toUpperCase().startsWith(SIGN_KEY[j].toUpperCase()))
					{
						type = j;
						break;
					}
				}
				//分析标志的私有参数
				switch (type)
				{
				 case 0:
				 case 1:
					 bShowLeft = type == 0;
					 // The speaker value lies between the first and last '=': "left=0=5" gives 0,
					 // the lead hero; -1 means the script owner and any other value an objList
					 // index.
					 int sPos = sign.indexOf('=');
					 int lPos = sign.lastIndexOf('=');
					 value = Integer.parseInt(sign.substring(sPos + 1, lPos));
					 switch (value){
					    case -1:
					    	objCurrentSaying = objScriptRun;
						    break;
					    case 0://hero
					    	objCurrentSaying = curHero;
						    break;
					    default://地图上的某个角色
						    objCurrentSaying = objList[value];
					 }
					 break;
				 case 2:
					 value = 0;
					 break;
				 case 3:
					 value = Integer.parseInt(sign.substring(sign.indexOf("=") + 1));
					 break;
				 case 4:
					 String color = sign.substring(sign.indexOf("=") + 1);
					 if (color.startsWith("0x") || color.startsWith("0X"))
					 {
						 color = color.substring(2);
					 }
					 // Colors are hex with an optional 0x prefix: "color=FF0000" gives red.
					 value = Integer.parseInt(color, 0x10);
					 break;
				 case 5:
					 value = Integer.parseInt(sign.substring(sign.indexOf("=") + 1));
					 break;
				 case 6:
					 value = 0;
					 break;
				 case 7:
					 value = 0;
					 break;
				}
				dlgSignInformation[index + 1] = type;
				dlgSignInformation[index + 2] = value;

				signTotalLength += endSignPos - startSignPos + 1;
			}

			// The first page starts at the text's beginning in the default color; drawDlgText
			// works out where the page ends.
			curStartIndex = 0;
			curEndIndex = dlgShowText.length();
			startTextColor = DLG_TEXT_DEFAULT_COLOR;

			switch (dlgType )
			{
				case DLG_TYPE_FORCE_PROMPT:
					// Only a first sign of type 6 (prompt) makes this an auto-closing prompt in
					// prompt color.
					dlgPrompter = signCount > 0 && dlgSignInformation[1] == 6;
					if (dlgPrompter)
					{//若第一个标志为提示标志，则改用提示色
						 startTextColor = DLG_TEXT_DEFAULT_COLOR_PMT;
					}
					break;
				case DLG_TYPE_OPTION_MENU:
					// Option rows are split at new-line and r1 signs; selection starts on row 1
					// and row 0 begins at index 0.
					dlgCurLineIndex = 1;
					optionNumOfRow = 1;//第一行;
					for (int j = 0; j < signCount; j++)
					{
						if (dlgSignInformation[(j * 3) + 1] == 2
							|| dlgSignInformation[(j * 3) + 1] == 7)
							optionNumOfRow++;
					}
					optionPosOfRows = new int[optionNumOfRow + 1];
					// The extra entry holds the text length, so the last row's substring ends
					// there.
					optionPosOfRows[optionNumOfRow] = dlgShowText.length();
					int posIndex = 1;
					for (int j = 0; j < signCount; j++)
					{
						if (dlgSignInformation[(j * 3) + 1] == 2
							|| dlgSignInformation[(j * 3) + 1] == 7)
							optionPosOfRows[posIndex++] = dlgSignInformation[j * 3];
					}
					// When the second sign is r1, row 0 is a heading and is drawn too.
					haveOptionHead = 	dlgSignInformation[4] == 7;
					break;
			}
			break;
		}
	}
	/**
	 * 结束脚本对话，清理对话数据。
	 */
	private static void exitScriptDialog()
	{
		// Resets all dialog state, restores the speaker's face to none and drops CG pictures, so
		// the next dialog starts clean.
		dlgShowText = "";
		dlgPrompter = false;
		if (objCurrentSaying != null) {
			objCurrentSaying.setFaceInfo(-1);
			objCurrentSaying = null;
		}
		dlgHeadActionIDIndex = 0;
		dlgHeadActionID.removeAllElements();
		headPos.removeAllElements();
		obtainGoodsV.removeAllElements();
		dlgPoemStr = null;
		for (int i = 0; i < picCG.length; i++)
		{
			if (picCG[i] != null)
			{
				picCG[i] = null;
			}
		}
	}
	/**
	 * 执行剧情脚本对话框。
	 */
	private static void doScriptDialog()
	{
		//处理对话本身操作
		switch (dlgType)
		{
			// Prompt dialogs with dlgPrompter close after 30 frames or on key 16384. Other
			// force-prompt dialogs only reset the counter on that key and close through the common
			// paging check below.
			case DLG_TYPE_FORCE_PROMPT:
				if (!dlgPrompter)
				{
					if (Key.IsKeyPressed(16384))
					{
						dlgForceCount = 0;
					}
				}
				else
				{
					dlgForceCount++;
					if (dlgForceCount > 30)
					{
						dlgForceCount = 0;
						isShowDialogInTrailer = false;
						setState(GST_GAME_RUN);
					}
					if (Key.IsKeyPressed(16384)){
						dlgForceCount = 0;
						isShowDialogInTrailer = false;
						setState(GST_GAME_RUN);
					}
				}
				break;
			case DLG_TYPE_OPTION_MENU:
				// Keys 2 and 1 move the selection through rows 1..optionNumOfRow-1 with
				// wrap-around; keys are reset so one press moves one row.
				if (Key.IsKeyPressed(2))
				{
					dlgCurLineIndex++;
					if (dlgCurLineIndex >= optionNumOfRow)
						dlgCurLineIndex = 1;
					Key.InitKey();
				}
				else if (Key.IsKeyPressed(1))
				{
					dlgCurLineIndex--;
					if (dlgCurLineIndex <= 0)
					{
						dlgCurLineIndex = optionNumOfRow - 1;
					}
					Key.InitKey();
				}
				break;
			case DLG_TYPE_BLACK_SCREEN:
				// Black-screen dialogs grow the cover for 11 frames (20 down to -24 in steps of
				// 4), hold it (40 frames for a single-space text, 20 otherwise), shrink it and
				// return to play.
				if (dlgShowText.equals(" "))
				{
					if (blackScreenCounter == 0) {
						pullPosY -= pullSpeed;
						pullPosX -= pullSpeed;
						if (pullPosY < -20)
						{
							blackScreenCounter = 1;
						}
					}
					else if (blackScreenCounter >= 1 && blackScreenCounter < 40)
					{
						blackScreenCounter++;
					}
					else
					{
						pullPosY += pullSpeed;
						pullPosX += pullSpeed;
						if (pullPosY > 20)
						{
							blackScreenCounter = 0;
							setState(GST_GAME_RUN);
						}
					}
				} 
				else
				{	if (blackScreenCounter == 0) {
						pullPosY -= pullSpeed;
						pullPosX -= pullSpeed;
						if (pullPosY < -20)
						{
							blackScreenCounter = 1;
						}
					}
					else if (blackScreenCounter >= 1 && blackScreenCounter < 20)
					{
						blackScreenCounter++;
					}
					else
					{
						pullPosY += pullSpeed;
						pullPosX += pullSpeed;
						if (pullPosY > 20)
						{
							blackScreenCounter = 0;
							setState(GST_GAME_RUN);
						}
					}
				}
				break;
			case DLG_TYPE_CG:
				// CG dialogs hold while Tools.posY is 0, up to 80 frames. A negative posY ends the
				// hold at once.
				if (blackScreenCounter == 0) {
					pullPosY -= pullSpeed;
					pullPosX -= pullSpeed;
					if (pullPosY < -20)
					{
						blackScreenCounter = 1;
					}
				}
				else if (blackScreenCounter < 80)
				{
					if (Tools.posY == 0) {
						blackScreenCounter++;
					} else if (Tools.posY < 0) {
						blackScreenCounter = 80;
					}
				}
				else
				{
					pullPosY += pullSpeed;
					pullPosX += pullSpeed;
					if (pullPosY > 20)
					{
						blackScreenCounter = 0;
						setState(GST_GAME_RUN);
					}
				}
				break;
			case DLG_TYPE_POEM:
				// Poems hold for 40 frames between cover in and out.
				if (blackScreenCounter == 0) {
					pullPosY -= pullSpeed;
					pullPosX -= pullSpeed;
					if (pullPosY < -20)
					{
						blackScreenCounter = 1;
					}
				}
				else if (blackScreenCounter < 40)
				{
					blackScreenCounter++;
				}
				else
				{
					pullPosY += pullSpeed;
					pullPosX += pullSpeed;
					if (pullPosY > 20)
					{
						blackScreenCounter = 0;
						setState(GST_GAME_RUN);
						
						/** 付费页面的激活 */
						if (dGame.gameVersion == 2)
						{
							// After the poem tied to picture 0 closes, game versions 2 and 3 open
							// the charge screen once, while no "active" record exists and none is
							// open.
							if (cgPicIndex == 0 && Charge_Fee_Http.checkRMS("active") == null && cfh == null)
							{
								Display.getDisplay(midlet);
								cfh = new Charge_Fee_Http(240, 320, _b(), midlet, engine, 0);
							}
						}
						else if (dGame.gameVersion == 3)
						{
							if (cgPicIndex == 0 && Charge_Fee_Http.checkRMS("active") == null && cfh == null)
							{
								Display.getDisplay(midlet);
								cfh = new Charge_Fee_Http(240, 320, _b(), midlet, engine, 0);
							}
						}
					}
				}
				break;
			case DLG_TYPE_OBTAIN:
				// Obtain dialogs close on their own after 30 frames; keys do not end them.
				dlgForceCount++;
				if (dlgForceCount > 30)
				{
					dlgForceCount = 0;
					isShowDialogInTrailer = false;
					setState(GST_GAME_RUN);
				}
				break;
			default:
				break;
		}
		// Key mask 17279 pages common, force-prompt and option dialogs. On an option dialog the
		// selected row stays in dlgCurLineIndex for condition 4 to read.
		if (Key.IsKeyPressed(17279) && dlgType != DLG_TYPE_BLACK_SCREEN
			&& dlgType != DLG_TYPE_CG
			&& !dlgPrompter
			&& dlgType != DLG_TYPE_POEM
			&& dlgType != DLG_TYPE_OBTAIN)
		{
			// When the page reaches the text's end, the dialog closes; otherwise the next page
			// starts where this one ended, in the color it ended with, with the next head entry.
			if (curEndIndex == dlgShowText.length())
			{//文字已全部显示则结束对话
				isShowDialogInTrailer = false;
				setState(GST_GAME_RUN);
			}
			else
			{//否则显示下一段
				curStartIndex = curEndIndex;
				curEndIndex = dlgShowText.length();
				startTextColor = endTextColor;
				dlgHeadActionIDIndex++;
			}
			Key.InitKey();
		}		
	}
    /**
     * MIDlet used by the start-up phase, set by the second constructor.
     */
    private static MIDlet _d;
    // RC4 state table
    private final byte[] _g = new byte[256];
    // SHA-1 state
    private int _j;
    private int _k;
    private int _l;
    private int _n;
    private int _p;
    private byte[] _q;
    private int[] _r;
    /**
     * Reference values for _a0, _a1 and _a2.
     */
    private static long _DD3 = -1484669029;
    private static long _DD7 = -2125584492;
    private static long _DD11 = -624049017;

    /**
     * Start-up constructor: 64 ms frames for 2048 ms, so 32 counted frames. It decrypts the
     * start-up data into _BB and _e before showing itself.
     */
    public GameEngine(MIDlet dlet, int i) {
        _a = 64;
        _b = 2048L;
        _c = 0L;
        _d = dlet;
        _g();
        setFullScreenMode(true);
        Display.getDisplay(_d).setCurrent(this);
    }

    /**
     * Draws the map, then the dialog for dlgType. Common and force-prompt pages use headPos to
     * draw the speaker on the left or right, or a prompt box. The cover, CG and poem types draw
     * the tiled black cover and their content during the hold.
     */
    private static void drawScriptDialog(Graphics g) {
        drawMap(g);
        switch (dlgType) {
        case DLG_TYPE_COMMON:
        case DLG_TYPE_FORCE_PROMPT:
            if (dlgType == DLG_TYPE_FORCE_PROMPT && dlgPrompter) {
                GameUI.showDialog(g, GameUI.DLG_TYPE_PROMPT);
                Tools.drawLoadingStr(dlgShowText, g, dConfig.F_SMALL);
                break;
            }
            // headPos and dlgHeadActionID must have an entry for every page index reached;
            // initScriptDialog adds one per page.
            if (((Integer) headPos.elementAt(dlgHeadActionIDIndex)).intValue() == 0) {
                GameUI.showDialog(g, GameUI.DLG_TYPE_LEFT);
                drawPublicFrame(g, ((Integer) dlgHeadActionID.elementAt(dlgHeadActionIDIndex)).intValue(), 0, 256, GameUI.DLG_TYPE_LEFT);
                drawDlgText(g, DLG_ROWS, -1, dialogRect[0]);
                break;
            }
            if (((Integer) headPos.elementAt(dlgHeadActionIDIndex)).intValue() == 1) {
                GameUI.showDialog(g, GameUI.DLG_TYPE_RIGHT);
                drawPublicFrame(g, ((Integer) dlgHeadActionID.elementAt(dlgHeadActionIDIndex)).intValue(), 240, 256, GameUI.DLG_TYPE_RIGHT);
                drawDlgText(g, DLG_ROWS, -1, dialogRect[0]);
                break;
            }
            if (((Integer) headPos.elementAt(dlgHeadActionIDIndex)).intValue() == 2) {
                GameUI.showDialog(g, GameUI.DLG_TYPE_PROMPT);
                Tools.drawLoadingStr(dlgShowText, g, dConfig.F_SMALL);
            }
            break;

        case DLG_TYPE_OBTAIN:
            GameUI.showDialog(g, GameUI.DLG_TYPE_PROMPT);
            Tools.drawObtainItem(g);
            break;

        case DLG_TYPE_OPTION_MENU: {
            GameUI.showDialog(g, GameUI.DLG_TYPE_OP_3);
            // The option menu always shows its head frame on the right at y 224.
            drawPublicFrame(g, ((Integer) dlgHeadActionID.elementAt(dlgHeadActionIDIndex)).intValue(), 240, 224, GameUI.DLG_TYPE_OP_3);
            int x = dialogRect[1][1];
            int y = dialogRect[1][2];
            int w = dialogRect[1][3];
            int h = dialogRect[1][4];
            // Without a heading, drawing starts at row 1, so row 0's text is not shown.
            int i1 = haveOptionHead ? 0 : 1;
            do {
                if (i1 >= optionNumOfRow) {
                    break;
                }
                if (dlgCurLineIndex == i1) {
                    g.setColor(DLG_SELECTED_COLOR);
                    g.fillRect(x, y, w, dConfig.SF_HEIGHT);
                    g.setColor(-1920348);
                } else {
                    g.setColor(startTextColor);
                }
                // Each row's text runs from its start to the next row's start.
                String strOption = dlgShowText.substring(optionPosOfRows[i1], optionPosOfRows[i1 + 1]);
                // A selected row too wide for the box scrolls; other rows are clipped to the box.
                if (dlgCurLineIndex == i1 && dConfig.F_SMALL.stringWidth(strOption) >= w) {
                    Tools.scrollStringInRect(g, strOption, x, y, w, dConfig.SF_HEIGHT);
                } else {
                    g.setClip(x, y, w, dConfig.SF_HEIGHT + 4);
                    g.drawString(strOption, x, y, 20);
                    g.setClip(0, 0, 240, 320);
                }
                y += dConfig.SF_HEIGHT + 4;
                i1++;
            } while (true);
            break;
        }

        case DLG_TYPE_BLACK_SCREEN:
            g.setColor(0);
            if (dlgShowText.equals("")) {
                for (int i1 = 0; i1 < 24; i1++) {
                    for (int j1 = 0; j1 < 32; j1++) {
                        // At pullPos 20 every width and height is zero or negative and nothing
                        // shows. At -24 the enlarged tiles overlap and cover the screen.
                        g.fillRect(20 * i1 + pullPosX, 20 * j1 + pullPosY, 20 - pullPosX - i1, 20 - pullPosY - j1);
                    }
                }
                break;
            }
            for (int i1 = 0; i1 < 24; i1++) {
                for (int j1 = 0; j1 < 32; j1++) {
                    g.fillRect(20 * i1 + pullPosX, 20 * j1 + pullPosY, 20 - pullPosX - i1, 20 - pullPosY - j1);
                }

            }

            // The text appears only from frame 5 to 39 of the hold.
            if (blackScreenCounter >= 5 && blackScreenCounter < 40) {
                Tools.drawLoadingStr(dlgShowText, g, dConfig.F_SMALL);
            }
            break;

        case DLG_TYPE_CG:
            g.setColor(0);
            for (int i1 = 0; i1 < 24; i1++) {
                for (int j1 = 0; j1 < 32; j1++) {
                    g.fillRect(20 * i1 + pullPosX, 20 * j1 + pullPosY, 20 - pullPosX - i1, 20 - pullPosY - j1);
                }

            }

            if (blackScreenCounter >= 10 && blackScreenCounter < 80) {
                g.drawImage(picCG[cgPicIndex], 120, 3, 17);
                g.setColor(0xffffff);
                // The CG text area starts 13 pixels below the picture and fills the rest of the
                // 287-pixel band.
                Tools.drawCGContent(g, dlgShowText, 20, picCG[cgPicIndex].getHeight() + 13, 200, 287 - picCG[cgPicIndex].getHeight());
            }
            break;

        case DLG_TYPE_POEM:
            g.setColor(0);
            for (int i1 = 0; i1 < 24; i1++) {
                for (int j1 = 0; j1 < 32; j1++) {
                    g.fillRect(20 * i1 + pullPosX, 20 * j1 + pullPosY, 20 - pullPosX - i1, 20 - pullPosY - j1);
                }

            }

            if (blackScreenCounter >= 10 && blackScreenCounter < 40) {
                Tools.drawPoemStr(g);
            }
            break;
        }
    }

    /**
     * Draws one page of dlgShowText from curStartIndex. Signs are applied at their positions
     * through matchDialogSign. The page stops at a speaker change or after numRow lines by pulling
     * curEndIndex back, and because the loop bound is curEndIndex that ends the loop.
     */
    private static void drawDlgText(Graphics g, int numRow, int curLineIndex, int[] block) {
        g.setFont(dConfig.F_SMALL);
        int x = block[1];
        int y = block[2];
        int curLine = 0;
        // A line index above 0 highlights that row behind the text.
        if (curLineIndex > 0) {
            g.setColor(DLG_SELECTED_COLOR);
            g.fillRect(x, y + curLineIndex * dConfig.SF_HEIGHT, block[3], dConfig.SF_HEIGHT);
        }
        g.setColor(startTextColor);
        for (int i = curStartIndex; i < curEndIndex; i++) {
            boolean bNewLine = false;
            int reValue = matchDialogSign(g, i);
            switch (reValue) {
            case MATCH_VALUE_NONE:
                break;

            // A speaker sign at the page's first character is ignored; anywhere else it ends the
            // page at that character.
            case MATCH_VALUE_NEW_PAGE:
                if (x == block[1] && y == block[2]) {
                    break;
                }
                x = block[1];
                y = block[2];
                curEndIndex = i;
                continue;

            case MATCH_VALUE_NEW_LINE:
                bNewLine = true;
                break;

            default:
                y -= reValue;
                break;
            }
            char ch = dlgShowText.charAt(i);
            // Wraps when a new-line sign is met or the next character would pass the block's right
            // edge.
            if (bNewLine || x + g.getFont().charWidth(ch) > block[1] + block[3]) {
                curLine++;
                x = block[1];
                y += dConfig.SF_HEIGHT + 4;
                // A third line ends the page before drawing this character, so it opens the next
                // page.
                if (curLine >= numRow) {
                    curEndIndex = i;
                    continue;
                }
            }
            g.drawChar(ch, x, y, 20);
            x += g.getFont().charWidth(ch);
            // Reaching the last character marks the whole text as shown, so the next key press
            // closes the dialog.
            if (i == dlgShowText.length() - 1) {
                curEndIndex = dlgShowText.length();
            }
        }

        // Remembers the color in effect so the next page continues with it.
        endTextColor = g.getColor();
    }

    /**
     * Applies every sign at this character position. Face and color signs act and the scan
     * continues; the first speaker or new-line sign returns its code at once.
     */
    private static int matchDialogSign(Graphics g, int charIndex) {
        int id = 0;
        for (int j = 0; j < signCount; j++) {
            if (charIndex == dlgSignInformation[id + 0]) {
                switch (dlgSignInformation[id + 1]) {
                case SIGN_KEY_ID_SHOW_LEFT:
                    return MATCH_VALUE_NEW_PAGE;

                case SIGN_KEY_ID_SHOW_RIGHT:
                    return MATCH_VALUE_NEW_PAGE;

                case SIGN_KEY_ID_NEW_LINE:
                    return MATCH_VALUE_NEW_LINE;

                case SIGN_KEY_ID_SMILE:
                    objCurrentSaying.setFaceInfo(dlgSignInformation[id + 2]);
                    break;

                case SIGN_KEY_ID_COLOR:
                    g.setColor(dlgSignInformation[id + 2]);
                    break;

                case SIGN_KEY_ID_FONT:
                case SIGN_KEY_ID_PROMPT:
                case SIGN_KEY_ID_RESERVED:
                    break;

                default:
                    System.out.println((new StringBuffer()).append("matchDialogSign():no match the dialog text sign = ").append(dlgSignInformation[id + 1]).toString());
                    break;
                }
            }
            // Each sign takes three ints, so the offset moves by 3.
            id += 3;
        }
        return MATCH_VALUE_NONE;
    }

    /**
     * Draws a speaker head with the shared animation at the given point; -1 means no head.
     */
    public static void drawPublicFrame(Graphics g, int actionID, int x, int y, int type) {
        if (actionID == -1) {
            return;
        }
        if (commonAnim == null) {
            commonAnim = XObject.animations[0];
        }
        commonAnim.SetAnim(actionID);
        commonAnim.setXY(x, y);
        commonAnim.paint(g);
    }

    public static void setTaskInfo(int sysTasksIndex, byte newValue) {
        systemTasks[sysTasksIndex] = newValue;
    }

    public static final boolean isTask(int taskID, byte taskValue) {
        return systemTasks[taskID] == taskValue;
    }

    /**
     * Sets only the arguments that are not zero, so each part can be set by its own conduct. Time
     * arrives in ms and is kept in frames: 700 becomes 10.
     */
    public static void setEffectShakeScreen(int shake_direction, int shake_swing, int shake_time) {
        if (shake_direction != 0) {
            shakeDirection = shake_direction;
        }
        if (shake_swing != 0) {
            shakeSwing = shake_swing;
        }
        if (shake_time != 0) {
            shakeTime = shake_time / dConfig.FPS_RATE;
        }
    }

    private static void setEffectFade(int fadeMask, int ms) {
        // 17850 is 255 × 70, so the fade completes in about ms milliseconds at 70 ms frames: ms =
        // 700 gives 25 per frame and 11 frames.
        fadeSpeed = 17850 / ms;
        alphaValue = fadeMask == 8 ? 0 : 255;
        // Starting one direction cancels the other, and alpha starts at its opposite end.
        systemFlag &= ~(fadeMask == 8 ? 16 : 8);
        systemFlag |= fadeMask;
    }

    /**
     * Sets bar bit 2 (grow) or 4 (shrink) in systemFlag; the old bit is not cleared here.
     */
    private static final void setEffectScreenView(int type) {
        systemFlag |= type;
    }

    public static final void setEffectBlackScreen(int type) {
        systemFlag |= type;
    }

    public static final void setStopBlackScreen() {
        systemFlag &= ~0x1000;
    }

    /**
     * Weather setters store the variant in Tools, reset the effect there and set the bit drawMap
     * checks; the stop methods only clear the bit.
     */
    private static final void setEffectFallenRain(int value) {
        Tools.currentRainType = value;
        Tools.initRain();
        systemFlag |= 0x40;
    }

    private static final void setStopRain() {
        systemFlag &= ~0x40;
    }

    private static final void setEffectCloudy(int value) {
        Tools.currentCloudyType = value;
        systemFlag |= 0x80;
    }

    private static final void setStopCloudy() {
        systemFlag &= ~0x80;
    }

    private static final void setEffectThunder() {
        systemFlag |= 0x100;
    }

    private static final void setStopThunder() {
        systemFlag &= ~0x100;
    }

    private static final void setEffectLightning() {
        systemFlag |= 0x200;
    }

    private static final void setStopLightning() {
        systemFlag &= ~0x200;
    }

    private static final void setEffectSnow(int value) {
        Tools.currentSnowType = value;
        Tools.initSnow();
        systemFlag |= 0x400;
    }

    private static final void setStopSnow() {
        systemFlag &= ~0x400;
    }

    private static void showGameMenuIcon(Graphics g) {
        // The icons bob one pixel every two frames (index 0..5 gives y 320, 320, 319, 319, 318,
        // 318); anchors 36 and 40 are bottom-left and bottom-right.
        g.drawRegion(systemIconImg, 0, 0, 29, 17, 0, 0, 320 - systemIconShowIndex / 2, 36);
        g.drawRegion(systemIconImg, 0, 17, 29, 17, 0, 240, 320 - systemIconShowIndex / 2, 40);
        systemIconShowIndex++;
        if (systemIconShowIndex > 5) {
            systemIconShowIndex = 0;
        }
    }

    /**
     * New games start on level 44 with loadType 0.
     */
    private static void initNewGame() {
        loadType = 0;
        curLevelID = 44;
    }

    /**
     * Charge result callback. On success, style 0 writes the "active" record that doScriptDialog
     * checks, and style 1 adds 20000 money and saves at once; the screen reference is cleared
     * either way.
     */
    public void chargeNotify(boolean isSuccess) {
        if (isSuccess) {
            switch (Charge_Fee_Http.chargeStyle) {
            case 0:
                Charge_Fee_Http.saveRMS("active", new byte[]{(byte) 0});
                break;

            case 1:
                XHero.money += 20000;
                doSave();
                break;
            }
        }
        cfh = null;
    }

    // Decrypts the resource block; its leading ints fill _BB and the image starts at offset 80.
    private void _g() {
        // Decrypts data. The first 80 bytes become twenty big-endian ints stored as decimal
        // strings in _BB, and the rest is the start-up image. Any failure, including a null result
        // from _r, ends the MIDlet.
        try {
            data = _r();
            int offset = 0;
            for (int index = 0; index < _BB.length; index++) {
                _BB[index] = new StringBuffer().append("")
                        .append((data[offset] & 0xff) << 24 | (data[offset + 1] & 0xff) << 16
                        | (data[offset + 2] & 0xff) << 8 | data[offset + 3] & 0xff).toString();
                offset += 4;
            }
            // The image bytes start at offset 80, after the twenty 4-byte ints.
            _e = Image.createImage(data, 80, data.length - 80);
            data = null;
            if (_e == null) {
                _d.notifyDestroyed();
            }
        } catch (Exception e) {
            data = null;
            _d.notifyDestroyed();
        }
    }

    /**
     * Hands control back to the MIDlet once the start-up loop has finished.
     */
    public void _i() throws Exception {
        ((GameMIDlet) _d)._a_a();
        ((GameMIDlet) _d)._b_b();
    }

    /**
     * Starts another thread on this canvas, which enters run() again.
     */
    public void _e() {
        new Thread(this).start();
    }

    /**
     * Draws the string in black one pixel up, left, right and down, then in white on top, for an
     * outlined look.
     */
    private static final void DrawEffect(Graphics graphics, String s, int i, int i1) {
        graphics.setColor(0);
        graphics.drawString(s, i, i1 - 1, 20);
        graphics.drawString(s, i - 1, i1, 20);
        graphics.drawString(s, i + 1, i1, 20);
        graphics.drawString(s, i, i1 + 1, 20);
        graphics.setColor(16777215);
        graphics.drawString(s, i, i1, 20);
    }

    private void _h() {
    }

    /**
     * Reads a big-endian int: bytes 00 00 01 2C give 300.
     */
    private static int _p(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    /**
     * Writes value as four big-endian bytes, the inverse of _p.
     */
    private static void _s(byte[] out, int offset, int value) {
        out[offset] = (byte) (value >>> 24);
        out[offset + 1] = (byte) (value >>> 16);
        out[offset + 2] = (byte) (value >>> 8);
        out[offset + 3] = (byte) value;
    }

    // String hash used by the integrity checks below.
    private static final int _l(String s) {
        byte[] bytes = s.getBytes();
        int hash = 147;
        try {
            int index = bytes.length;
            while (index > 0) {
                index--;
                // Hashes from the last byte to the first: for "A" (65), 147 × 147 = 21609, and
                // 21609 XOR 65 = 21544.
                hash = hash * 147 ^ bytes[index];
            }
            return hash;
        } catch (Exception e) {
            return hash;
        }
    }

    /**
     * Returns the clock only after the start-up phase; before it, 0.
     */
    public static long _n() {
        if (_s >= 1) {
            return System.currentTimeMillis();
        }
        return 0L;
    }

    /**
     * Opens resources only after the start-up phase and returns null before it. Without a class it
     * adds a leading '/' and uses String's class loader.
     */
    public static InputStream _m(Class c, String s) {
        if (_s >= 1) {
            if (c != null) {
                return c.getResourceAsStream(s);
            }
            if (!s.startsWith("/")) {
                s = new StringBuffer().append("/").append(s).toString();
            }
            return "".getClass().getResourceAsStream(s);
        }
        return null;
    }

    // RC4 key schedule
    private void _z(byte[] key) {
        for (int i = 0; i < 256; i++) {
            _g[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // Standard RC4 key schedule: the key repeats cyclically through the 256 swaps.
            j = (j + _g[i] + key[i % key.length]) & 0xff;
            byte tmp = _g[i];
            _g[i] = _g[j];
            _g[j] = tmp;
        }
        // Stream indices restart at 0 for each new key.
        _h = 0;
        _i = 0;
    }

    // RC4 keystream applied to count bytes
    private void _y(byte[] input, int inOffset, byte[] output, int outOffset, int count) {
        int x = _h;
        int y = _i;
        for (int k = 0; k < count; k++) {
            x = (x + 1) & 0xff;
            y = (y + _g[x]) & 0xff;
            byte tmp = _g[x];
            _g[x] = _g[y];
            _g[y] = tmp;
            // Each output byte is the input byte XOR the keystream byte; _h and _i carry the
            // indices between calls, so consecutive calls continue one stream.
            output[outOffset + k] = (byte) (input[inOffset + k] ^ _g[(_g[x] + _g[y]) & 0xff]);
        }
        _h = x;
        _i = y;
    }

    // Resets the SHA-1 state
    private final void _x() {
        _j = 0x67452301;
        _k = 0xefcdab89;
        _l = 0x98badcfe;
        _m = 0x10325476;
        _n = 0;
        _o = 0L;
        _p = 0;
        _n = -1009589776;
        // 64-byte pending block and 80-word schedule for the compression step; _o counts hashed
        // bits and _p the pending bytes.
        _q = new byte[64];
        _r = new int[80];
    }

    // SHA-1 compression of one 64-byte block
    private void _t(byte[] block, int offset) {
        int[] w = _r;
        int n = 0;
        while (n < 16) {
            w[n] = ((block[offset] << 24) | ((block[offset + 1] & 0xff) << 16) | ((block[offset + 2] & 0xff) << 8) | (block[offset + 3] & 0xff));
            n++;
            offset += 4;
        }
        // Expands 16 words to 80, each the XOR of four earlier words rotated left by one.
        for (int t = 16; t < 80; t++) {
            int mix = w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16];
            w[t] = (mix << 1) | (mix >>> 31);
        }
        // Four 20-round groups with their own mixing functions and constants; the working words
        // rotate as e, d, c, b, a each round.
        int a = _j;
        int b = _k;
        int c = _l;
        int d = _m;
        int e = _n;
        int t;
        for (t = 0; t < 20; t++) {
            int temp = ((a << 5) | (a >>> 27)) + ((b & c) | (~b & d)) + e + w[t] + 0x5a827999;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; t < 40; t++) {
            int temp = ((a << 5) | (a >>> 27)) + (b ^ c ^ d) + e + w[t] + 0x6ed9eba1;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; t < 60; t++) {
            int temp = ((a << 5) | (a >>> 27)) + ((b & c) | (b & d) | (c & d)) + e + w[t] - 0x70e44324;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; t < 80; t++) {
            int temp = ((a << 5) | (a >>> 27)) + (b ^ c ^ d) + e + w[t] - 0x359d3e2a;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        _j += a;
        _k += b;
        _l += c;
        _m += d;
        _n += e;
        // Each compressed block adds 512 bits to the message length.
        _o += 512;
    }

    // Pads the pending input and writes the 20-byte digest
    private final void _u(byte[] out, int offset) {
        byte[] block = _q;
        if (block != null) {
            int pad = _p;
            long bitLength = _o + (pad << 3);
            // Appends the 0x80 marker; if more than 56 bytes are then used, the rest is zeroed and
            // compressed, and a fresh block takes the length.
            block[pad++] = (byte) -128;
            if (pad > 56) {
                while (pad < 64) {
                    block[pad++] = (byte) 0;
                }
                _t(block, 0);
                pad = 0;
            }
            while (pad < 56) {
                block[pad++] = (byte) 0;
            }
            // Writes the 64-bit bit length big-endian into the last 8 bytes: 3 pending bytes with
            // nothing compressed give 24.
            _s(block, 56, (int) (bitLength >> 32));
            _s(block, 60, (int) bitLength);
            _t(block, 0);
            _q = null;
            _r = null;
        }
        _s(out, offset, _j);
        _s(out, offset + 4, _k);
        _s(out, offset + 8, _l);
        _s(out, offset + 12, _m);
        _s(out, offset + 16, _n);
    }

    /**
     * Returns the 20-byte digest; the buffers are released, so the state must be reset with _x
     * before hashing again.
     */
    private final byte[] _v() {
        byte[] out = new byte[20];
        _u(out, 0);
        return out;
    }

    // Feeds bytes into the SHA-1 state
    private final void _w(byte[] in, int off, int len) {
        // First completes a partly filled block if enough input arrives, then compresses whole
        // 64-byte blocks straight from the input and buffers the rest.
        if (_p > 0) {
            int fill = 64 - _p;
            if (len >= fill) {
                System.arraycopy(in, off, _q, _p, fill);
                _t(_q, 0);
                _p = 0;
                off += fill;
                len -= fill;
            }
        }
        for (; len >= 64; len -= 64) {
            _t(in, off);
            off += 64;
        }
        System.arraycopy(in, off, _q, _p, len);
        _p += len;
    }

    /**
     * The current Displayable, or null before start-up ends or when nothing is current.
     */
    public static Displayable _b() {
        if (Display.getDisplay(_d).getCurrent() == null)
            return null;
        if (_s < 1)
            return null;
        return Display.getDisplay(_d).getCurrent();
    }

    /**
     * Raising _s ends the start-up phase for run(), paint(), _m, _n and _b.
     */
    private void _f() {
        _s++;
    }

    // Decrypts and verifies a block: header byte, 7 salt bytes, RC4 body ending in a SHA-1 tag.
    private byte[] _q(byte[] key, byte[] encrypted) {
        // Layout: a header byte that must equal _f, 7 salt bytes, then an RC4 body holding the
        // plain length, a -1 marker, the payload and a 20-byte SHA-1 tag. The minimum length of 36
        // is those 8 + 8 + 20 bytes.
        int length = encrypted.length;
        final int OVERHEAD = 8 + 20;
        if (length < 36 || encrypted[0] != _f) {
            throw new IllegalArgumentException();
        }
        _x();
        // The RC4 key is the SHA-1 of the salt followed by key.
        _w(encrypted, 1, 7);
        _w(key, 0, key.length);
        _z(_v());
        byte[] body = new byte[length - 8];
        _y(encrypted, 8, body, 0, length - 8);
        int macOffset = length - OVERHEAD;
        _x();
        // The tag covers the 8 header bytes and the body up to the tag.
        _w(encrypted, 0, 8);
        _w(body, 0, length - 28);
        byte[] expectedTag = _v();
        // A mismatch in any byte rejects the input.
        for (int i = 0; i < 20; i++) {
            if (expectedTag[i] != body[macOffset + i]) {
                throw new IllegalArgumentException();
            }
        }
        int plainLength = _p(body, 0);
        int marker = _p(body, 4);
        byte[] result = new byte[plainLength];
        // Bytes 4–7 of the body must read -1.
        if (marker != -1) {
            throw new IllegalArgumentException();
        }
        // The payload is the body minus its 8-byte header and the tag: 36 bytes less than the
        // input.
        System.arraycopy(body, 8, result, 0, length - 36);
        return result;
    }

    private byte[] _r() {
        try {
            byte[] key = new byte[16];
            // Builds the 16-byte key from two 8-character literals, each passed through _o; a
            // failure returns null.
            System.arraycopy(_o("b32ah>15").getBytes(), 0, key, 0, 8);
            System.arraycopy(_o("698b885@").getBytes(), 0, key, 8, 8);
            return _q(key, data);
        } catch (Exception e) {
            return null;
        }
    }

    private String _o(String s) {
        char[] chars = new char[s.length()];
        s.getChars(0, s.length(), chars, 0);
        int shift = (char) 0;
        for (int idx = 0; idx < chars.length; idx++) {
            // Subtracts 1 from each char and XORs it with its position: at position 2, char code
            // 100 becomes 99 XOR 2 = 97.
            chars[idx] = (char) (chars[idx] - 1 ^ shift++);
        }
        return new String(chars);
    }

    /**
     * Each check is true when the hash of its _BB entry, minus _c, differs from the stored
     * reference.
     */
    public static boolean _a0() {
        return _DD7 != _l(_BB[7]) - _c;
    }

    public static boolean _a1() {
        return _DD11 != _l(_BB[11]) - _c;
    }

    public static boolean _a2() {
        return _DD3 != _l(_BB[3]) - _c;
    }
}
