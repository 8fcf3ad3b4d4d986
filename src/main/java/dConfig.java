/*
 * Compile-time settings for a MIDP game on a 240 by 320 screen: fonts, text anchors, resource
 * paths, map and script codes, debug switches and sprite resource IDs. The Font constants and the
 * small-font metrics built from them are read from the device when the class initialises, so they
 * differ between handsets. Nearly every field is final. currentFPS, isHeroNoCollision and
 * searchRoadTime are static but writable at runtime, and GAME_START_LEVEL is an instance field.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class dConfig {
	public static final boolean FULL_SCREEN_MODE = true;

	public static final short FPS_RATE = 70;

	public static final int KEY_COMBIN_TIME = 700;

	/*
	 * 定义字体
	 */
	public static final Font F_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * Font.getFont may return the device's nearest match, so two of these constants can end up as
	 * the same font on a handset that lacks a style or size.
	 */
	public static final Font F_MIDDLE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);
	public static final Font F_LARGE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_LARGE);
	public static final Font F_SMALL_BOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	public static final Font F_SMALL_ITALIC = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
			Font.SIZE_SMALL);
	public static final Font F_SMALL_UNDERLINED = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
	public static final Font F_MIDDLE_BOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);
	public static final Font F_MIDDLE_ITALIC = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
	public static final Font F_MIDDLE_UNDERLINED = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
	public static final Font F_LARGE_BOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_LARGE);
	public static final Font F_LARGE_ITALIC = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
			Font.SIZE_LARGE);
	public static final Font F_LARGE_UNDERLINED = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
	public static final Font F_DEFAULT = Font.getDefaultFont();

	// 屏幕的宽高
	public static final int S_WIDTH = 240;
	public static final int S_HEIGHT = 320;

	/**
	 * Shifting right by one halves the values: 240 >> 1 = 120 and 320 >> 1 = 160.
	 */
	public static final int S_WIDTH_HALF = S_WIDTH >> 1;
	public static final int S_HEIGHT_HALF = S_HEIGHT >> 1;

	// FONT配置
	// 小字体的行高
	public static final int SF_HEIGHT = dConfig.F_SMALL.getHeight() - 1;
	// 小字体的字宽
	public static final int SF_WIDTH = dConfig.F_SMALL.stringWidth("宽");

	// 写字的基线坐标
	private static final int SF_BASELINE_POS = dConfig.F_SMALL.getBaselinePosition();

	// 写字基线和其所占区域中心线的offset
	public static final int SF_DELTA_BASELINE = SF_BASELINE_POS - (SF_HEIGHT >> 1);

	/**
	 * Each anchor pairs one horizontal and one vertical Graphics constant. The first letter gives
	 * left, horizontal centre or right, and the second gives top, vertical centre or bottom.
	 */
	public static final int ANCHOR_LT = Graphics.LEFT | Graphics.TOP;
	/**
	 * MIDP accepts VCENTER for images but not for text, so this anchor and the other V anchors
	 * suit drawImage rather than drawString.
	 */
	public static final int ANCHOR_LV = Graphics.LEFT | Graphics.VCENTER;
	public static final int ANCHOR_LB = Graphics.LEFT | Graphics.BOTTOM;

	// 水平居中
	public static final int ANCHOR_HT = Graphics.HCENTER | Graphics.TOP;
	public static final int ANCHOR_HV = Graphics.HCENTER | Graphics.VCENTER;
	/**
	 * BASELINE is valid only for text, so this anchor suits drawString and not drawImage.
	 */
	public static final int ANCHOR_HB_LINE = Graphics.HCENTER | Graphics.BASELINE;
	/** 水平居中，底部对齐 */
	public static final int ANCHOR_HB = Graphics.HCENTER | Graphics.BOTTOM;

	public static final int ANCHOR_RT = Graphics.RIGHT | Graphics.TOP;
	public static final int ANCHOR_RV = Graphics.RIGHT | Graphics.VCENTER;
	public static final int ANCHOR_RB = Graphics.RIGHT | Graphics.BOTTOM;

	/*
	 * 游戏相关文件
	 */
	public static final String MAP_RES_FILE = "/map.bin";
	/**
	 * The leading slash makes each path start at the root of the application's resources when it
	 * is opened through Class.getResourceAsStream.
	 */
	public static final String FN_SCENE = "/scenes.bin";
	public static final String FN_SCRIPT = "/script.bin";
	public static final String ANIMATION_RES_FILE = "/animation.bin";
	public static final String ANIMATION_PLUS_RES_FILE = "/animationPlus.bin";
	public static final String FN_CONFIG = "/config.bin";

	/*
	 * 地图属性
	 */
	// 切屏模式
	public static final byte CHANGE_LINE_MODE = 1;
	/**
	 * SCROLL_MODE works out to 1 << 1 = 2, so the three modes are 1, 2 and 3. Mode 3 has both
	 * lower bits set, so a bitwise test for either of the other modes would also match it.
	 */
	public static final byte SCROLL_MODE = CHANGE_LINE_MODE << 1;
	public static final byte DISPLAY_ONEBYONE_MODE = 3;
	// 字体颜色
	public static final int FONT_COLOR1 = 0xf1940e;
	/**
	 * Each colour is a 24-bit 0xRRGGBB value, the form Graphics.setColor(int) takes.
	 */
	public static final int FONT_COLOR2 = 0x1d4d5b;
	public static final int FONT_COLOR3 = 0x788df9;

	public static final byte MAX_LEVEL_HERO = 99;
	/**
	 * Because this field is not static, each dConfig instance has its own copy, starting at 0.
	 */
	public int GAME_START_LEVEL = 0;

	// 地图
	public static final boolean MAP_USE_BUFFER = false;
	public static final byte MAP_MAX_NUM_ACTOR_IN_CELL = 5;
	/**
	 * MAP_LAYER_NONE_DATA (-1) and MAP_LAYER_DATA_NONE_DATA (0) are different markers; dGame
	 * declares both again with the same values.
	 */
	public static final byte MAP_LAYER_NONE_DATA = -1;
	public static final byte MAP_LAYER_DATA_NONE_DATA = 0;
	public static final byte MAP_LAYER_NONE_OBSTRUCT = 0;
	public static final byte MAP_LAYER_SEARCHROAD = 1;

	// 脚本相关
	// 表情静动
	public static final byte SCRIPT_FACE_NONE = -1;
	public static final byte SCRIPT_FACE_SMILE = 0;
	public static final byte SCRIPT_FACE_CRY = 1;
	public static final byte SCRIPT_FACE_ANGER = 2;

	// 对话时候的字体
	public static final byte SCRIPT_SMALL_FONT = 0;
	/**
	 * Codes 0 to 12 follow the order of the Font fields above: the three plain sizes, then bold,
	 * italic and underlined for each size, then the default font.
	 */
	public static final byte SCRIPT_MIDDLE_FONT = 1;
	public static final byte SCRIPT_LARGE_FONT = 2;
	public static final byte SCRIPT_SMALL_FONT_BOLD = 3;
	public static final byte SCRIPT_SMALL_FONT_ITALIC = 4;
	public static final byte SCRIPT_SMALL_FONT_UNDERLINED = 5;
	public static final byte SCRIPT_MIDDLE_FONT_BOLD = 6;
	public static final byte SCRIPT_MIDDLE_FONT_ITALIC = 7;
	public static final byte SCRIPT_MIDDLE_FONT_UNDERLINED = 8;
	public static final byte SCRIPT_LARGE_FONT_BOLD = 9;
	public static final byte SCRIPT_LARGE_FONT_ITALIC = 10;
	public static final byte SCRIPT_LARGE_FONT_UNDERLINED = 11;
	public static final byte SCRIPT_DEFAULT_FONT = 12;

	public static final int MAX_NUM_BULLET = 40;

	public static final byte BULLET_NUM_IN_SKY = 45;

	/**
	 * The two buffer identifiers are 1 and 2, so 0 is left free.
	 */
	public static final byte FIRST_BUFFER = 1;
	public static final byte SECOND_BUFFER = 2;

	/*******************************************************************************
	 * 调试使用的配置信息
	 ******************************************************************************/
	public static final boolean bDbgS = false;
	public static final boolean bErr = false;
	public static final boolean bDbgO = false;

	public static final int FIXED_PRECISION = 8;

	/**
	 * All four are 1, so multiplying by ZOOM_X and then dividing by ZOOM_X_DIV leaves a coordinate
	 * unchanged; the same holds on y.
	 */
	public static final int ZOOM_X = 1;
	public static final int ZOOM_Y = 1;
	public static final int ZOOM_X_DIV = 1;
	public static final int ZOOM_Y_DIV = 1;

	/**
	 * These repeat S_WIDTH and S_HEIGHT as separate literals, so changing one pair leaves the
	 * other unchanged.
	 */
	public static final int SCR_W = 240;
	public static final int SCR_H = 320;

	/**
	 * The SV view covers the whole screen from 0,0, and the GV size is the full screen as well.
	 */
	public static final int SV_W = SCR_W;
	public static final int SV_H = SCR_H;
	public static final int SV_X = 0;
	public static final int SV_Y = 0;

	public static final int GV_W = SCR_W;
	public static final int GV_H = SCR_H;

	// 显示FPS的选项，在确定不需要使用的时候设置为false
	public static final boolean drawFPS = false;
	/**
	 * Not final, so it can be written at runtime, unlike the surrounding switches.
	 */
	public static long currentFPS = 0;
	// 显示地图碰撞的选项，在确定不需要使用的时候设置为false
	public static final boolean drawObstruct = false;
	public static final boolean drawMapGrid = false;
	/**
	 * Writable at runtime, unlike the final drawing switches around it.
	 */
	public static boolean isHeroNoCollision = false;
	// 显示碰撞和位图的矩形,在确定不需要使用的时候设置为false
	public static final boolean drawCollisionRect = false;
	public static final boolean showSearchRoadInfo = false;
	public static final boolean drawSearchRoad = false;
	/**
	 * Writable at runtime, like currentFPS.
	 */
	public static long searchRoadTime = 0;

	/**
	 * Among the debug switches in this block, this is the only one set to true.
	 */
	public static final boolean showDebugInfo = true;
	public static final boolean showDebugActiveBox = false;
	public static final boolean showDebugCollisionBox = false;
	public static final boolean showMethodName = false;
	public static final boolean showFightInfo = false;
	public static final boolean showCommonInfo = false;
	public static final boolean showActorID = false;
	public static final boolean isHeroInvincibility = false;

	// 测试代码
	public static void printDebugError(String text) {
		// Three rows of exclamation marks before and after the text make it stand out on standard
		// error. A null text is printed by println as "null".
		System.err.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		System.err.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		System.err.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		System.err.println(text);
		System.err.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		System.err.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		System.err.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	// 资源ID
	public static final int SPRITE_FIGHT_UI = 26;
	/**
	 * The fight sprite IDs are not contiguous: HERO2 is 37 and HERO3 jumps to 40, and the UI, icon
	 * and hurt-effect IDs sit elsewhere.
	 */
	public static final int SPRITE_FIGHT_HERO1 = 36;
	public static final int SPRITE_FIGHT_HERO2 = 37;
	public static final int SPRITE_FIGHT_HERO3 = 40;
	public static final int SPRITE_FIGHT_HERO4 = 41;
	public static final int SPRITE_FIGHT_HURT_EFFECT = 54;
	public static final int SPRITE_ICON = 27;
	
	
	/**
	 * Six indices in pairs two apart: 0 and 1, 4 and 5, 8 and 9.
	 */
	public static final int FIGHT_GOODS[] = {0,1,4,5,8,9};   
	
}
