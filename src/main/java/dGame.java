/**
 * Holds map-layer and script-face markers with the same values as dConfig, plus a writable
 * gameVersion. It starts at GAME_WAP (3), one of four version codes from 0 to 3.
 */
public class dGame {
	public static final byte MAP_LAYER_DATA_NONE_DATA = 0;
	/** 空的,无贴图数据 , 表示地图数据中无数据 */
	public static final byte MAP_LAYER_NONE_DATA = -1;
	/** 空的,贴图中无障碍点 */
	public static final byte MAP_LAYER_NONE_OBSTRUCT = 0;
	/*
	 * 常规脚本
	 */
	public static final byte SCRIPT_FACE_NONE = -1;
	
	/** 游戏版本区分 */
	public static byte gameVersion = 3;
	public static final byte GAME_DEV  = 0;
	public static final byte GAME_MBOX = 1;
	public static final byte GAME_MSG  = 2;
	public static final byte GAME_WAP  = 3;
}
