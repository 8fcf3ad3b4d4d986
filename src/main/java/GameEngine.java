import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * A Canvas that also runs as a Runnable. Nearly all game state lives in static fields, so it is
 * shared by every instance and lasts as long as the class stays loaded. Anything that must start
 * fresh for a new game has to be reset explicitly.
 */
public class GameEngine extends Canvas implements Runnable, ChargeCallback {

    public static GameMIDlet midlet;
    public static Thread t;
    public static GameEngine engine;

    public static long FPS_RATE;
    public static long FPS_RATE_TRAILER;

    /**
     * -1 lies outside the 0 to 24 range used by real states, so it can stand for no state in
     * preState, gameState or nextState.
     */
    public static final byte GST_NONE = -1;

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
    /**
     * Codes 15 to 17 are not assigned, so the state codes are not a dense range. Their count
     * cannot be used to size a table indexed by state.
     */
    public static final byte GST_CG = 18;

    public static final byte GST_SCRIPT_SHOP_GOODS = 19;
    public static final byte GST_SCRIPT_SHOP_EQUIP = 20;
    public static final byte GST_SCRIPT_SHOP_PET = 21;
    public static final byte GST_SCRIPT_SELL = 22;
    public static final byte GST_GAME_MENU_SYSTEM = 23;

    public static final byte GST_EMULATOR = 24;

    /**
     * Each mask is a single distinct bit, so several can be ORed into one int and each tested with
     * &. Bit 0x1 is left unassigned.
     */
    public static final int MASK_FL_PULL_DOWN = 0x2;
    public static final int MASK_FL_PULL_UP = 0x4;

    public static final int MASK_FL_FADE_IN = 0x8;
    public static final int MASK_FL_FADE_OUT = 0x10;
    public static final int MASK_FL_GAME_OVER = 0x20;

    public static final int MASK_FL_FALLEN_RAIN = 0x40;
    public static final int MASK_FL_CLOUDY = 0x80;
    public static final int MASK_FL_THUNDER = 0x100;
    public static final int MASK_FL_LIGHTNING = 0x200;
    public static final int MASK_FL_SNOW = 0x400;
    public static final int MASK_FL_EARTHQUAKE = 0x800;

    public static final int MASK_FL_BLACK_SCREEN = 0x1000;

    /**
     * sceneCount, animationCount and actorClassCount are bytes, so each can count at most 127
     * entries.
     */
    public static byte sceneCount;

    public static int[] sceneOffset;

    public static byte animationCount;

    public static byte actorClassCount;

    /**
     * Each long holds 64 mask bits.
     */
    public static long[] animationMasks;

    /**
     * Per-class data is kept in parallel byte arrays, so each holds one entry per actor class at
     * the same index.
     */
    public static byte[] classAnimationIDs;
    public static byte[] classDefaultZs;
    public static byte[] classFlags;

    public static final byte BLOCK_ID_COMMON_STRING = 0;
    public static String[] commonStrings;
    public static String[] levelStrings;
    public static short textIndex;

    private static int sceneFlag;
    private static short actorCount;

    public static boolean isRunning;
    public static byte preState;
    public static byte gameState;
    public static byte nextState;
    public static int timer;
    public static int systemFlag;
    public static int gameTime;
    public static byte oldLevelID = 0;
    public static byte curLevelID = 0;
    private static final String[] levelsName;
    private static int[] worldMapValidity;
    private static String[] worldMapName;
    public static int cameraX;
    public static int cameraY;
    public static short[] cameraBox;
    public static short[] cameraNearScreenBox;
    public static short[] cameraInScreenBox;
    public static XObject objCameraFollowedBy;
    public static Fight fight;
    public static int[] fightActor;
    public static int[] fightArray;
    public static boolean isShowLoadFight;//是否显示 读条 自动战斗
    public static int showLoadFightStep;//显示 读条 自动战斗步骤
    private static final byte[] MAP_CAN_ATTACK;

    public static XObject crtScriptObj;

    public static byte loadType;
    /**
     * Load types 0 to 3 say how the next level load was reached.
     */
    public static final byte LOAD_TYPE_NEW_GAME = 0;
    public static final byte LOAD_TYPE_CONTINUE_GAME = 1;
    public static final byte LOAD_TYPE_COMMON_LOAD = 2;
    public static final byte LOAD_TYPE_JOIN_LOAD = 3;
    public static short pExtendActor;

    public static XObject[] objList;
    /**
     * Declared as a short although only 4 heroes are allowed.
     */
    public static final short MAX_NUM_HERO = 4;

    public static XHero[] heros;

    public static short[][] herosBaseInfo;
    public static short[][] herosProperty;
    public static XHero curHero;
    public static XHeroine curHeroine;
    /**
     * These limits are declared as bytes, so neither can be raised above 127 without changing the
     * type.
     */
    public static final byte MAX_NUM_ACTOR_ACTIVE = 120;
    public static final byte MAX_NUM_EXTEND_ACTOR = 20;
    public static final short MAX_NUM_ACTOR = 124;

    public static short pActorShell;
    public static short[] actorShells;
    public static short pActorInScreen;
    public static short[] actorInScreen;
    public static long beforeMemory;
    public static long usedMemory;
    /**
     * Shifting a coordinate right by 8 gives its region, so one region spans 256 units. For
     * example, 700 >> 8 = 2.
     */
    private static final byte REGION_SIZE_BITS = 8;
    public static short[] toolVar;
    public static int lineController;
    public static int maxLineController;
    public static int pixelFromTop;
    public static int pixelFromLeft;
    public static boolean isPlayMusic;
    public static int crtMusicIndex;
    /**
     * These memory load types share the values 0 and 1 with LOAD_TYPE_NEW_GAME and
     * LOAD_TYPE_CONTINUE_GAME. A bare value therefore does not say which group it came from.
     */
    public static final byte LOAD_TYPE_LOW_MOMERY = 0;
    public static final byte LOAD_TYPE_HUGE_MOMERY = 1;
    private static Image cloudImg;
    private static int cloudX1, cloudX2, cloudX3;
    private static int cloudY1, cloudY2, cloudY3;
    private static Image systemIconImg;
    private static int systemIconShowIndex;

    private static int gameRunTime;

    private static int splashStep;
    /**
     * Splash steps run 0 to 9 in a single sequence, from the R steps through the splash to the
     * menu pages and exit.
     */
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

    private static int mainMenuStep;
    /**
     * Main-menu steps start again at 0 and overlap the splash steps. mainMenuStep and splashStep
     * values only mean something against their own constants.
     */
    private static final int STEP_MAINMENU_NEWGAME = 0;
    private static final int STEP_MAINMENU_CONTINUEGAME = 1;
    private static final int STEP_MAINMENU_HELP = 2;
    private static final int STEP_MAINMENU_SETTING = 3;
    private static final int STEP_MAINMENU_ABOUT = 4;
    private static final int STEP_MAINMENU_EXIT = 5;
    private static int mainMenuShowArrowStep;
    private static int mainMenuShowArrowStyle;

    public static Charge_Fee_Http cfh;

    private static Image imgLoad_1;
    private static Image imgLoad_2;
    private static int loadLength;
    private static int loadTotalLength;
    private static String[] loadStr;
    private static String curLoadStr;

    private static int randomFightControl;
    public static int gameMenuSystemState;
    /**
     * System-menu pages 0 to 3 are the values gameMenuSystemState takes.
     */
    public static final int GMST_SYSTEM = 0;
    public static final int GMST_SETTING = 1;
    public static final int GMST_HELP = 2;
    public static final int GMST_SAVE = 3;
    public static int gameMenuSystemIndex = 0;

    private static int vsDstX, vsDstY;

    private static int curVX, curVY;

    private static byte shopID;

    private static int nextHeroX, nextHeroY;
    private static int nextHeroDir;

    private static boolean isScript = false;

    /**
     * These precondition codes use 0 to 6, and the condition codes below reuse 0 to 0x0C. A byte's
     * meaning depends on which of the two tables it is read from.
     */
    public static final byte CDN_PreCdn_NearMe = 0x00;
    public static final byte CDN_PreCdn_SayToMe = 0x01;
    public static final byte CDN_PreCdn_PlayerWin = 0x2;
    public static final byte CDN_PreCdn_PlayerFail = 0x3;
    public static final byte CDN_PreCdn_Approach = 0x04;
    public static final byte CDN_PreEternalFit = 0x05;
    public static final byte CDN_PreCdn_NotNearMe = 0x06;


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
    public static final byte CDT_SetObjectEnalbeItem = 0x0D;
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
    public static final byte CDT_SetOBJVisibal = 0x18;
    public static final byte CDT_SetOBJLogic = 0x19;
    public static final byte CDT_SetAddMoney = 0x1A;
    public static final byte CDT_SetWorldMapValidity = 0x1B;
    public static final byte CDT_NOTIFY_SMS_CHARGE = 0x1C;
    public static final byte CDT_CHECK_POINT = 0x1D;
    public static final byte CDT_Return_MainMenu = 0x1E;
    public static final byte CDT_Variable_Set_Const = 0x1F;
    public static final byte CDT_Variable_Set_Variable = 0x20;
    /**
     * Despite the CDN prefix, 0x21 continues the CDT numbering after 0x20. It must not collide
     * with any CDT code.
     */
    public static final byte CDN_Random_DialogItem = 0x21;
    public static final byte CDT_Random_SetPreciousBoxDetail = 0x22;
    public static final byte CDT_Recover_Hp = 0x23;


    private static final byte[][] SCRIPT_PRE_CONDITION_TABLE;

    private static final byte[][] SCRIPT_SUFFIX_CONDITION_TABLE;
    private static final byte[][] SCRIPT_CONDUCT_TABLE;
    private static int conduct;
    private static int conductCount;
    private static int conductIndex;
    private static XObject objScriptRun;
    private static byte[] curScriptConduct;
    private static byte stateBeforeScript;
    /**
     * -1 marks the absence of a script.
     */
    public static final int NONE_SCRIPT_ID = -1;

    private static short scriptCommonCount;
    private static byte[][][] scriptCommonConditions;
    private static byte[][][] scriptCommonConducts;

    private static short dialogCommonTextCount;
    private static String[] dailogCommonText;

    private static short scriptLevelCount;
    private static byte[][][] scriptLevelConditions;
    private static byte[][][] scriptLevelConducts;

    private static short dialogLeveTextlCount;
    public static String[] dailogLevelText;


    private static int curScriptObjectShellID;

    private static int runScriptPauseTimer;
    private static int runScriptPauseTimerAlphaValue;
    private static int runScriptPauseTimerStep;
    private static final int RUNSCRIPTPAUSETIME_STEP1 = 0;
    private static final int RUNSCRIPTPAUSETIME_STEP2 = 1;

    private static byte[][] subConditions;
    private static byte[][] subConducts;
    public static int m_nTrailersCount;
    public static int m_currentTrailerIndex;
    public static int m_currentTrailerFrame;
    public static int m_currentTrailerFrameX3;
    public static short[] m_nTrailersDuration;
    public static byte[] m_nTrailersTimeLinesCount;
    public static short[][] m_nTrailersTimeLinesActorID;
    public static byte[][][] m_trailers;

    public static XObject m_currentTrailerCamera;
    public static int m_currentTrailerCameraActorID;
    public static boolean isRunningTrailer;
    /**
     * Dialog types run 0 to 7 without gaps.
     */
    private static final int DLG_TYPE_COMMON = 0x00;
    private static final int DLG_TYPE_FORCE_PROMPT = 0x01;
    private static final int DLG_TYPE_OPTION_MENU = 0x02;
    private static final int DLG_TYPE_BLACK_SREEN = 0x03;
    private static final int DLG_TYPE_CG = 0x04;
    private static final int DLG_TYPE_POEM = 0x05;
    private static final int DLG_TYPE_OBTAIN = 0x06;
    private static final int DLG_TYPE_USER_DEFINED = 0x07;    //自定义对话框,现在用于教程对话框弹出

    /**
     * NEW_PAGE fits in 16 bits, NEW_LINE in 24 and NONE fills all 32. The three markers therefore
     * never equal one another.
     */
    public static final int MATCH_VALUE_NEW_PAGE = 0xFFFF;
    public static final int MATCH_VALUE_NEW_LINE = 0xFFFFFF;
    /**
     * As an int, 0xFFFFFFFF is -1, so this sentinel compares equal to any other -1 marker.
     */
    public static final int MATCH_VALUE_NONE = 0xFFFFFFFF;

    public static Vector obtainGoodsV;

    public static int[][] dialogRect;
    /**
     * A sign record is three ints long, holding the position, type and value at offsets 0, 1 and
     * 2. Record n starts at n * 3, so record 2's value sits at index 8.
     */
    private static final int DLG_SIGN_INFO_LENGTH = 3;
    private static final int DLG_SIGN_INFO_INDEX_POS = 0x00;
    private static final int DLG_SIGN_INFO_INDEX_TYPE = 0x01;
    private static final int DLG_SIGN_INFO_INDEX_VALUE = 0x02;

    public static short dlgType;
    public static short dlgTextID;
    private static String dlgShowText;
    private static int signCount;
    private static int[] dlgSignInformation;
    public static boolean bShowLeft;
    public static Vector dlgHeadActionID;
    public static int dlgHeadActionIDIndex;
    public static Vector headPos;
    public static boolean isShowDialogInTrailer;

    private static final int DLG_TEXT_DEFAULT_COLOR = 0xFFFFFF;
    private static final int DLG_SELECTED_COLOR = 0x1D4D5B;
    private static final int DLG_TEXT_DEFAULT_COLOR_PMT = 0x75F2DC;
    private static int startTextColor;
    private static int endTextColor;

    private static int curStartIndex;
    private static int curEndIndex;

    public static XObject objCurrentSaying;
    /**
     * Plain dialogs show two rows at a time, and option dialogs show three.
     */
    private static final int DLG_ROWS = 2;
    private static final int DLG_OP_ROWS = 3;
    private static final int DLG_FORCE_COUNT = 50;
    private static int dlgForceCount;
    private static boolean dlgPrompter;
    private static int optionNumOfRow;
    private static int dlgCurLineIndex;
    private static int[] optionPosOfRows;

    private static boolean haveOptionHead;

    public static Image[] picCG;
    public static int cgPicIndex;
    public static String[] dlgPoemStr;
    /**
     * Sign IDs run 0 to 7 without gaps, one for each kind of sign.
     */
    private static final int SIGN_KEY_ID_SHOW_LEFT = 0x00;
    private static final int SIGN_KEY_ID_SHOW_RIGHT = 0x01;
    private static final int SIGN_KEY_ID_NEW_LINE = 0x02;
    private static final int SIGN_KEY_ID_SMILE = 0x03;
    private static final int SIGN_KEY_ID_COLOR = 0x04;
    private static final int SIGN_KEY_ID_FONT = 0x05;
    private static final int SIGN_KEY_ID_PROMPT = 0x06;
    private static final int SIGN_KEY_ID_RESERVED = 0x07;

    private final static String[] SIGN_KEY;
    /**
     * These two characters open and close a sign inside dialog text.
     */
    private static final char CHAR_DIALOG_START_SIGN = '[';
    private static final char CHAR_DIALOG_END_SIGN = ']';

    /**
     * Left and right are told apart as 0 versus -1.
     */
    private static final int DLG_SHOW_LEFT_VALUE = 0;
    private static final int DLG_SHOW_RIGHT_VALUE = -1;
    private static int blackScreenCounter;

    private static int pullPosX, pullPosY;
    private static int pullSpeed;

    public static Animation commonAnim;
    public static Animation faceAnim;

    /**
     * The values rise with a task's progress (0, 1, 99, 100), which leaves 2 to 98 unnamed.
     */
    public static final byte TASK_VALUE_NOT_RECEIVED = 0;    //任务没有接收
    public static final byte TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED = 1;    //任务已经接收 但没有完成
    public static final byte TASK_VALUE_ACCOMPLISHED_NOT_SUBMITED = 99;//任务完成 还未提交
    public static final byte TASK_VALUE_SUBMITED = 100;//任务已经提交

    /**
     * Both counts are bytes, so neither can grow past 127. The highest SV_INDEX slot named below
     * is 59, which stays under this count of 100.
     */
    private static final byte COUNT_SYSTEM_VARIATE = 100;
    private static final byte COUNT_SYSTEM_TASK = 50;

    public static short[] systemVariates;

    public static short[] systemTasks;
    public static short[] systemTasksActorIDs;

    /**
     * Slot numbers do not follow declaration order: 13 comes after 3, and 14 to 38 have no name
     * here. A new slot must not reuse any number already listed.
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

    private static int VIEW_HEIGHT;
    private static int effectCtrl;//影响 是否能打断战斗
    private static int alphaValue;
    private static int fadeSpeed;

    private static int shakeDirection;
    private static int shakeSwing;
    private static int shakeTime;
    private static boolean shakeUp;
    /**
     * Fight pause modes run 0 to 2. A paused fight is resumed either by round or by HP.
     */
    private static final int IS_NOT_PAUSE_FIGHT = 0x00;
    private static final int IS_PAUSE_FIGHT = 0x01;
    private static final int IS_BOSS_FIGHT = 0x02;

    private static final int PAUSE_BY_ROUND = 0x00;
    private static final int PAUSE_BY_HP = 0x01;

    private static String[] stringTable;

    private static byte[] data;

    private int tick = 0;
    private int keyIndex;
    private long keyLong;
    private static long keyLongShared;
    private static MIDlet midletRef;
    private Image imageCache;
    private byte mode = 2;
    /**
     * A 256-byte scratch array, created once per instance and never replaced because the field is
     * final.
     */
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

}
