/*
 * Runs the in-game menu as a page machine: setUIState resets the target page's cursor and popup
 * fields and stores its id in crtUIState, then each frame doGameUILogic reads that page's keys and
 * paint draws it. init must run first, since it loads the sheets, builds roleClassID from
 * Fight.fightHeroIndex and binds roleAnim. Lists share one cursor scheme: a row in a fixed window,
 * an absolute index and the window's first entry. Result popups are stepped by the draw methods,
 * which open, hold and close a frame over 24 calls. Purchases and item use write straight into
 * Goods, dToolsData, XHero, Fight and GameEngine.
 */
import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.Display;

/**
 * Static input and drawing routines for the game menu pages (role state, equipment, items,
 * skills, pets, tasks and the message shop), the help, about, setting and system menu screens,
 * the dialogs, the fight goods and fight message screens, and the script shops for goods,
 * equipment and pets. Each shop has a do method for input and a draw method that is called every
 * frame. All state lives in static fields shared by every page, so only one shop screen can be
 * active at a time.
 */
public class GameUI {

    /**
     * Size of the system and save menu frame. With GAMEMENU_START_X and GAMEMENU_START_Y below,
     * drawGameMenuSystem_System and drawGameMenuSystem_Save draw it from (32,56) to (208,264).
     */
    private static final int GAMEMENU_WIDTH = 176;

    private static final int GAMEMENU_HEIGHT = 208;

    private static final int GAMEMENU_START_X = 32;

    private static final int GAMEMENU_START_Y = 56;

    /**
     * setUIState copies crtUIState here before storing the new page, so this holds the page that
     * was just left.
     */
    private static int preUIState = -1;//上一个主界面状态

    /**
     * Stays -1 until init calls setUIState; at -1 doGameUILogic and paint match no page case.
     */
    private static int crtUIState = -1;//主界面状态

    private static int nextUIState = -1;//下一个主界面状态

    /**
     * Page ids stored in crtUIState. doGameMenu opens ids 1..7 for menu entries 0..6, and
     * doGameUILogic and paint dispatch on the same values, so a new page needs a case in all
     * three, and in setUIState if it has state to reset.
     */
    private static final int UIS_GAMEMENU = 0;

    private static final int UIS_ROLE_STATE = 1;//人物状态

    private static final int UIS_ROLE_EQUIP = 2;//装备

    private static final int UIS_ROLE_TOOL = 3;//物品

    private static final int UIS_ROLE_SKILL = 4;//技能

    private static final int UIS_PET = 5;//宠物

    private static final int UIS_TASK = 6;//任务

    private static final int UIS_MSG_SHOP = 7;//信息店

    /**
     * Sprite sheets the menu draws from with fixed drawRegion rectangles, so the coordinates
     * throughout this class follow the sheet layouts. exit drops three of these, and several draw
     * methods and drawNumber reload a sheet when they find it null.
     */
    private static Image imgGameMenuZi;
    public static Image imgGameMenu;
    public static Image imgNumber;//数字图片
    public static Image imgGameMenuIcon;
    /**
     * Hero sprite shared by the role pages. initRoleAnim binds it to XObject.animations[58], so
     * moving or re-animating it here changes that shared object.
     */
    private static Animation roleAnim;
    /**
     * Scratch reference reused for every icon: each use picks an animation from
     * XObject.animations, sets its anim id and position, then paints, so it only ever holds
     * whatever was drawn last.
     */
    private static Animation iconAnim;

    /**
     * Cursor on the bottom menu bar, from 0 to MAX_INDEX_GAMEMENU inclusive; init resets it to 0.
     */
    private static int gameMenuIndex = 0;

    /**
     * Last valid menu index rather than a count: 6 gives seven entries. The static block below
     * sets it by game version.
     */
    private static int MAX_INDEX_GAMEMENU = 6;

    /**
     * Runs 0..5 on each doGameMenu call; drawGameMenu adds half of it, 0..2 px, to the selected
     * icon's y for a bobbing effect.
     */
    private static int gameMenuSelectShowIndex;//游戏菜单选中动画索引
    private static int roleIndex = 0;//游戏菜单 的角色选择索引(队内索引)
    /**
     * Highest valid index into roleClassID, one below the party size. At 0 only one hero exists,
     * so the role pages skip their left and right handling.
     */
    private static int roleMaxIndex;
    /**
     * Hero ids of the party members, built by initRoleTab. roleClassID[roleIndex] indexes
     * GameEngine.heros, picks the role animation and picks the hero's name image in drawRoleTab.
     */
    private static int roleClassID[];
    /**
     * Equipment list cursor: equipShowIndex is the highlighted row 0..2 of the three-row window,
     * equipListShowFirstIndex the entry in row 0 and equipListSelectIndex the absolute entry in
     * Goods.equipList. The key handling in doRoleEquip keeps the select index equal to the first
     * index plus the row.
     */
    private static int equipShowIndex = 0;
    private static int equipShowSelectIndex = 0;
    private static int equipListShowFirstIndex = 0;
    private static int equipListSelectIndex = 0;
    /**
     * Text, visibility flag and animation step of the equipment result popup; drawRoleEquip
     * advances the step and clears the flag once it passes 23.
     */
    private static String equipShowStr;
    private static boolean isShowEquipStr;
    private static int equipShowStrStep;
    /**
     * While true, doRoleTool reads only key 8192, which clears it; setUIState resets it to false
     * on entering the item page.
     */
    private static boolean isShowToolOption;
    
    //道具子菜单
    private static int toolShowIndex = 0;//当前所选中道具的位置
    private static int toolShowSelectIndex = 0;//当前所选中道具框的动画帧
    private static int toolListShowFirstIndex = 0;
    private static int toolListSelectIndex = 0;
	
    private static String toolShowStr;//工具展示 选择象形展示文本
    private static boolean isShowToolStr;//工具展示 是否动态显示文本
    private static int toolShowStrStep;//工具展示 文本动态步骤
    /**
     * Rows of {goods type, item id} built by getToolList, drugs before materials. The item page
     * rebuilds it after each use, and getToolList keeps only items with a count above 0.
     */
    private static int toolList[][];
    
    //技能子菜单
    private static int skillShowIndex = 0;//当前所选中技能的位置
    private static int skillShowSelectIndex = 0;//角色技能展示的   选择技能框索引
    private static boolean isShowSkillEquip;//角色技能展示的   是否显示装备法术技能
    /**
     * Which of the hero's two curSkill slots the equip box targets, 0 or 1. doRoleSkill only lets
     * it reach 1 while slot 0 holds a skill.
     */
    private static int skillEquipIndex = 0;//角色技能展示的   装备位置索引
    private static int petShowIndex = 0;      //显示的item的index
    private static int petShowSelectIndex = 0;//颜色index
    /**
     * The pet list uses the same three-row window rules as the equipment list, over Goods.petList.
     */
    private static int petListShowFirstIndex = 0;//角色Pet展示的   PetList显示第一个Pet列表内部索引
    private static int petListSelectIndex = 0;//角色Pet展示的   PetList选择的Pet列表内部索引
    private static String petShowStr;//角色Pet展示的   显示状态文本
    private static boolean isShowPetStr;//角色Pet展示的   是否动态显示文本
    private static int petShowStrStep;//角色Pet展示的   文本动态步骤
    /**
     * Taken from Goods.MSGTOOL_DATA when the class initializes. drawMsgShop_ShopListFrame reads
     * six rows starting at the window's first index on every call, so the table needs at least six
     * entries.
     */
    private static final int COUNT_SHOP_MSG = Goods.MSGTOOL_DATA.length;
	
    /**
     * Message shop cursor with a six-row window: row 0..5, first visible entry and absolute entry,
     * moved like the three-row lists but scrolling from row 5.
     */
    private static int shopMsgShowIndex = 0;//信息商店展示的   商品显示位置索引
    private static int shopMsgShowSelectIndex = 0;//信息商店展示的   选择框索引
    private static int shopMsgListShowFirstIndex = 0;//信息商店展示的   列表显示的第一个商品索引
    private static int shopMsgListSelectIndex = 0;//信息商店展示的   选择的商品索引
    private static String shopMsgShowStr;//信息商店展示的   状态信息文本
    private static boolean isShowShopMsgStr;//信息商店展示的   是否动态显示文本
    private static int shopMsgShowStrStep;//信息商店展示的   文本动态步骤

    //菜单项数量按版本决定
    static {
        // Versions other than 0, 1 and 2 keep the initial value of 6. Version 1 loses entry 6, the
        // one that opens the message shop.
        if (dGame.gameVersion == 0 || dGame.gameVersion == 2) {
            MAX_INDEX_GAMEMENU = 6;
        } else if (dGame.gameVersion == 1) {
            MAX_INDEX_GAMEMENU = 5;
        }
    }
    /**
     * Counter 0..5 shared by paint and the three script shops; the soft key icons are drawn lower
     * by half of it, 0..2 px.
     */
    private static int gameMenuIconShowIndex = 0;

    /**
     * Bar widths for drawBar; a bar fills value * length / maximum pixels, e.g. 150 of 300 over 80
     * px gives 40.
     */
    private static final int BAR_LENGTH_HP = 80;

    private static final int BAR_LENGTH_MP = 80;

    private static final int BAR_LENGTH_EXP = 80;

    private static final int BAR_LENGTH_LOYAL = 50;

    /**
     * Fill colors passed to drawCommonFrame: the dark one for the upper panels, the light one for
     * the description panels at the bottom of each page.
     */
    public static final int COLOR_COMMONFRAME_DARK = 0x705858;

    public static final int COLOR_COMMONFRAME_LIGHT = 0x907c73;

    public static final int COLOR_COMMONFRAME_BLACK = 0x000000;
    /**
     * Centres of the three tab labels. Each tab is 58 px wide from x 33, so its centre is 33 + 29
     * + 58*i: 62, 120 and 178. With three entries, drawRoleTab handles at most three party
     * members.
     */
    private static int roleNameX[] = {62, 120, 178};
    private static int roleNameY[] = {73, 73, 73};

    public static final int BLOCK_A_ITEM_BACK_COLOR = 0x1d4d5b;

    public static final int FONT_COLOR = 0xffffff;

    public static final int COLOR_LIST_SELECTED = 0x1d4d5b;
    /**
     * Dialog block table keyed by String.valueOf(type), e.g. "327680" for DLG_TYPE_LEFT; getBlocks
     * casts the stored value to int[][] and returns null when the key has no entry.
     */
    private static Hashtable htSignPos = new Hashtable();
    /**
     * Corner piece for showDialog, loaded on its first call and drawn four times per dialog with
     * different transforms.
     */
    private static Image imgDialog = null;
    /**
     * Null until showDialog first draws a left or right dialog; that call only sets it up, and
     * later calls advance and paint it.
     */
    public static Animation buttonDialog = null;

    /**
     * showDialog handles DLG_TYPE_LEFT and DLG_TYPE_RIGHT in the same branch, so both draw the
     * same box.
     */
    public static final int DLG_TYPE_LEFT = 327680;//0x50000

    public static final int DLG_TYPE_RIGHT = 327681;

    public static final int DLG_TYPE_OP_3 = 327682;//0x50002

    public static final int DLG_TYPE_PROMPT = 327683;//0x50003
    /**
     * Popup step for drawFightGoods_PopFrame, 0..23, held in one field shared by every caller of
     * that method.
     */
    private static int popIndex = 0;
	///////////////////////////////////////////////////////////////////////////////////
	//////////////////////////主界面(MainMenu)的界面绘画///////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////

	// 游戏帮助界面
    public static String helpStr[] = {
            "常规状态", "  导航键", "  上:上移;下:下移", "  左:左移;右:右移", "  中:确定", "  功能键",
            "  左软键:系统菜单/确定", "  右软键:回上一步", "  数字键", "  2:上移;8:下移", "  4:左移;6:右移", "  5:确定;*:御剑",
            "战斗状态", "  导航键", "  上:药品;下:逃跑", "  左:技能;右:绝技", "  中:攻击", "  功能键",
            "  左软键:攻击", "  右软键:回上一步", "  数字键", "  2:药品;8:逃跑", "  4:技能;6:绝技",
            "  5:攻击"
    };
    /**
     * Page 0 shows helpStr entries 0..11 and page 1 entries 12..23, each page's first line drawn
     * as a shaded heading; any other value leaves the help screens with their title and back label
     * only.
     */
    public static int curHelpPage = 0; // 帮助界面的页码
	
	/**
	 * 游戏关于界面
	 */
    public static String aboutStr[] = {
            "游戏名称: 新少林五虎", "版本: v1.0.0", "",
            "本游戏由星辰工作室制作发行", "公司主页：www.studio.example",
            "邮件：service@studio.example", "客服电话：000-00000000"
    };
	
	/**
	 * 游戏设置界面
	 */
    public static int settingStyle;

    /**
     * Row the setting screens mark with moving arrows: SETTING_STYLE_MUSICONOFF puts them at y
     * 98..108 beside the sound line, SETTING_STYLE_MUSICVOLUME at y 158..168 beside the volume
     * bars.
     */
    public static final int SETTING_STYLE_MUSICONOFF = 0;

    public static final int SETTING_STYLE_MUSICVOLUME = 1;
    /**
     * Arrow offset and direction. The setting screens draw with the step and then move it: it
     * climbs, turns after passing 3, falls, and turns after dropping below 0, so drawn offsets run
     * 0,1,2,3,4,3,2,1,0,-1,0 and the arrows swing outward by that many pixels.
     */
    private static int settingShowArrowStep = 0;
    private static int settingShowArrowStyle = 0;//0:左;1:右
	
	///////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////游戏内系统界面绘画////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////

    private static int gameMenuSystemShowSelectIndex = 0;
    /**
     * Popup step for drawGameMenuSystem_Save; passing 23 resets it and returns
     * GameEngine.gameMenuSystemState to GMST_SYSTEM.
     */
    private static int saveShowStrStep = 0;

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////脚本系统对话框绘画/////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////
	
    private static final int COUNT_SHOP_GOODS = 10;
	
    /**
     * The goods shop shows six rows at a time over DRUG_DATA rows 0..9; the list index is used
     * directly as the drug row for name, price and purchase.
     */
    private static int shopGoodsShowIndex = 0;// 判断现在在询问 商店否购物界面
    private static int shopGoodsShowSelectIndex = 0;// 判断购物界面哪一个选择
    private static int shopGoodsListShowFirstIndex = 0;// 判断商品列表的第一位
    private static int shopGoodsListSelectIndex = 0;// 判断商品列表的选择位
	
    private static String shopGoodsShowStr;// 商品的介绍
	private static boolean isShowShopGoodsStr = false;
	private static int shopGoodsShowStrStep = 0;// 对话框弹出过程
	
	private static boolean isShowBuyCountFrame = false;// 是否显示购买个数对话框
    /**
     * Quantity in the goods buy box, kept between 1 and 99 by doScriptShopGoods and set to 1 each
     * time the box opens.
     */
    private static int buyCount;// 当前要购买的商品数目

    /**
     * The equipment shop offers WEAPON_EQUIP_DATA rows 0..51 with six visible, so the window's
     * first index runs from 0 to 46.
     */
    private static final int COUNT_SHOP_EQUIP = 52;

    private static int shopEquipShowIndex = 0;

    private static int shopEquipShowSelectIndex = 0;
    private static int shopEquipListShowFirstIndex = 0;
    private static int shopEquipListSelectIndex = 0;
    private static String shopEquipShowStr;
	private static boolean isShowShopEquipStr = false;
	private static int shopEquipShowStrStep = 0;
	private static boolean isShowBuyEquipCountFrame = false;
    /**
     * Quantity in the equipment buy box, with the same 1..99 range and reset rule as buyCount.
     */
    private static int buyEquipCount;

    /**
     * Nine pets, rows 0..8 of Goods.PET_DATA and PET_NAME; with six visible rows the window's
     * first index runs from 0 to 3.
     */
    private static final int COUNT_SHOP_PET = 9;
    private static int shopPetShowIndex = 0;
    private static int shopPetShowSelectIndex = 0;
    private static int shopPetListShowFirstIndex = 0;
    private static int shopPetListSelectIndex = 0;
    private static String shopPetShowStr;
    private static boolean isShowShopPetStr;
    private static int shopPetShowStrStep;

    /**
     * Loads the four menu sheets, builds the party list, binds the role animation and enters the
     * main menu at entry 0. setUIState for any role page calls roleAnim and reads roleClassID, so
     * both must be set before such a page opens.
     */
    public static void init() {
        imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
        imgGameMenu = Tools.loadImage("UI/gameMenu");
        imgNumber = Tools.loadImage("UI/number");
        imgGameMenuIcon = Tools.loadImage("UI/gameMenuIcon");
        initRoleTab();
        initRoleAnim();
        setUIState(GameUI.UIS_GAMEMENU);
        gameMenuIndex = 0;
    }

    /**
     * Drops sheet and animation references. imgGameMenuIcon and buttonDialog are not cleared, and
     * drawNumber and the script shop draws reload a null sheet, so those keep working after exit.
     */
    public static void exit() {
        imgGameMenuZi = null;
        imgGameMenu = null;
        imgNumber = null;
        roleAnim = null;
        iconAnim = null;
    }

    /**
     * Input step for the current page, called once per frame; a crtUIState with no case does
     * nothing.
     */
    public static void doGameUILogic() {
        switch (crtUIState) {
            case UIS_GAMEMENU:
                doGameMenu();
                break;
            case UIS_ROLE_STATE:
                doRoleState();
                break;
            case UIS_ROLE_EQUIP:
                doRoleEquip();
                break;
            case UIS_ROLE_TOOL:
                doRoleTool();
                break;
            case UIS_ROLE_SKILL:
                doRoleSkill();
                break;
            case UIS_PET:
                doPet();
                break;
            case UIS_TASK:
                doTask();
                break;
            case UIS_MSG_SHOP:
                doMsgShop();
                break;
        }
    }

    /**
     * Draws the current page, then on every page but the main menu the two soft key icons, then
     * advances their bob counter.
     */
    public static void paint(Graphics g) {
        switch (crtUIState) {
            case UIS_GAMEMENU:
                drawGameMenu(g);
                break;
            case UIS_ROLE_STATE:
                drawRoleState(g);
                break;
            case UIS_ROLE_EQUIP:
                drawRoleEquip(g);
                break;
            case UIS_ROLE_TOOL:
                drawRoleTool(g);
                break;
            case UIS_ROLE_SKILL:
                drawRoleSkill(g);
                break;
            case UIS_PET:
                drawPet(g);
                break;
            case UIS_TASK:
                drawTask(g);
                break;
            case UIS_MSG_SHOP:
                drawMsgShop(g);
                break;
        }

        if (crtUIState != UIS_GAMEMENU) {
            // Anchors 36 and 40 are BOTTOM|LEFT and BOTTOM|RIGHT, so the icons hang from y 315
            // plus 0..2 px at the left and right screen edges.
            g.drawRegion(imgGameMenuIcon, 22, 0, 22, 22, 0, 5, 315 + gameMenuIconShowIndex / 2, 36);
            g.drawRegion(imgGameMenuIcon, 0, 0, 22, 22, 0, 235, 315 + gameMenuIconShowIndex / 2, 40);
        }
        // Advanced even on the main menu, so the icons keep their bob phase across page changes.
        gameMenuIconShowIndex++;
        if (gameMenuIconShowIndex > 5) {
            gameMenuIconShowIndex = 0;
        }
    }

    /**
     * Changes page. The outer switch on preUIState has only a default branch, so every transition
     * takes the same path: the target page's cursor and popup fields are reset, its data is
     * loaded, and only then is crtUIState set. Each role page restarts at the first hero; UIS_TASK
     * needs no setup.
     */
    public static void setUIState(int newUIState) {
        preUIState = crtUIState;
        switch (preUIState) {
            default:
                nextUIState = newUIState;
                switch (nextUIState) {
                    case UIS_GAMEMENU:
                        gameMenuSelectShowIndex = 0;
                        break;
                    case UIS_ROLE_STATE:
                        roleIndex = 0;
                        roleAnim.SetAnim(0);
                        // The sprite sits at (62,122) on the status and item pages and at (75,132)
                        // inside the equipment page's portrait box.
                        roleAnim.setXY(62, 122);
                        break;
                    case UIS_ROLE_EQUIP:
                        roleIndex = 0;
                        roleAnim.SetAnim(0);
                        roleAnim.setXY(75, 132);
                        equipShowIndex = 0;
                        equipShowSelectIndex = 0;
                        equipListShowFirstIndex = 0;
                        equipListSelectIndex = 0;
                        equipShowStr = "";
                        isShowEquipStr = false;
                        equipShowStrStep = 0;
                        break;
                    case UIS_ROLE_TOOL:
                        roleIndex = 0;
                        roleAnim.SetAnim(0);
                        roleAnim.setXY(62, 122);
                        isShowToolOption = false;
                        toolShowIndex = 0;
                        toolShowSelectIndex = 0;
                        toolListShowFirstIndex = 0;
                        toolListSelectIndex = 0;
                        toolShowStr = "";
                        isShowToolStr = false;
                        toolShowStrStep = 0;
                        // Built here so doRoleTool and the list frame have data on the page's
                        // first frame.
                        getToolList();
                        break;
                    case UIS_ROLE_SKILL:
                        roleIndex = 0;
                        skillShowIndex = 0;
                        skillShowSelectIndex = 0;
                        isShowSkillEquip = false;
                        skillEquipIndex = 0;
                        // Fills curUseableSkill for the first party member, which doRoleSkill and
                        // the skill list read; roleIndex is set to 0 just above, so these two
                        // lines must stay in this order.
                        GameEngine.heros[roleClassID[roleIndex]].getCurUseableSkill();
                        break;
                    case UIS_PET:
                        petShowIndex = 0;
                        petShowSelectIndex = 0;
                        petListShowFirstIndex = 0;
                        petListSelectIndex = 0;
                        petShowStr = "";
                        isShowPetStr = false;
                        petShowStrStep = 0;
                        // Fills Goods.petList, which the pet page's input and drawing read.
                        Goods.getPetList();
                        break;
                    case UIS_MSG_SHOP:
                        initMsgShop();
                        break;
                }
                // Stored last, after the page's fields are ready, so the next doGameUILogic or
                // paint sees a prepared page.
                crtUIState = nextUIState;
                break;
        }
    }

    /**
     * Moves the menu cursor with wrap-around: key 4 on entry 0 goes to MAX_INDEX_GAMEMENU and key
     * 8 on the last entry goes to 0, so with 6, key 8 on 6 gives 0. Keys 16384 or 4096 open the
     * page for the current entry and key 8192 returns the engine to GST_GAME_RUN. The branches are
     * chained with else, so one key acts per frame.
     */
    private static void doGameMenu() {
        if (Key.IsKeyPressed(4)) {
            gameMenuIndex = gameMenuIndex == 0 ? MAX_INDEX_GAMEMENU : gameMenuIndex - 1;
            // Restarts the bob so the newly selected icon starts its lift from 0.
            gameMenuSelectShowIndex = 0;
        } else if (Key.IsKeyPressed(8)) {
            gameMenuIndex = gameMenuIndex == MAX_INDEX_GAMEMENU ? 0 : gameMenuIndex + 1;
            gameMenuSelectShowIndex = 0;
        } else if (Key.IsKeyPressed(16384) || Key.IsKeyPressed(4096)) {
            switch (gameMenuIndex) {
                case 0:
                    setUIState(UIS_ROLE_STATE);
                    break;
                case 1:
                    setUIState(UIS_ROLE_EQUIP);
                    break;
                case 2:
                    setUIState(UIS_ROLE_TOOL);
                    break;
                case 3:
                    setUIState(UIS_ROLE_SKILL);
                    break;
                case 4:
                    setUIState(UIS_PET);
                    break;
                case 5:
                    setUIState(UIS_TASK);
                    break;
                case 6:
                    setUIState(UIS_MSG_SHOP);
                    break;
            }
        } else if (Key.IsKeyPressed(8192)) {
            GameEngine.setState(GameEngine.GST_GAME_RUN);
        }
        gameMenuSelectShowIndex++;
        if (gameMenuSelectShowIndex > 5) {
            gameMenuSelectShowIndex = 0;
        }
    }

    /**
     * Draws the bottom menu bar and its icons. One 11x10 corner cut is drawn four times with
     * transforms 0, 2, 1 and 3 (none, mirror, mirror-rotate-180 and rotate-180) for the bar's four
     * rounded corners.
     */
    private static void drawGameMenu(Graphics g) {
        g.setColor(0x8f8954);
        g.fillRect(10, 285, 220, 22);
        g.drawRegion(imgGameMenu, 207, 32, 11, 10, 0, 9, 284, 0);
        g.drawRegion(imgGameMenu, 207, 32, 11, 10, 2, 231, 284, 24);
        g.drawRegion(imgGameMenu, 207, 32, 11, 10, 1, 9, 308, 36);
        g.drawRegion(imgGameMenu, 207, 32, 11, 10, 3, 231, 308, 40);
        g.setColor(0x895c30);
        g.drawLine(18, 284, 222, 284);
        g.drawLine(18, 307, 222, 307);
        g.drawLine(9, 293, 9, 298);
        g.drawLine(230, 293, 230, 298);
        g.setColor(0x363433);
        g.drawLine(18, 285, 222, 285);
        g.drawLine(18, 306, 222, 306);
        g.drawLine(10, 293, 10, 298);
        g.drawLine(229, 293, 229, 298);
        // Each slot draws its own icon cut. The selected one sits at y 269 plus the bob, 10 px
        // above the others at 279, with its name at y 249 above it.
        for (int i = 0; i <= MAX_INDEX_GAMEMENU; i++) {
            // Versions 0, 2 and 3 draw seven slots; version 1 draws six at wider spacing, matching
            // its MAX_INDEX_GAMEMENU of 5. Any other version draws no icons.
            if (dGame.gameVersion == 0 || dGame.gameVersion == 2 || dGame.gameVersion == 3) {
                if (gameMenuIndex == i) {
                    switch (i) {
                        case 0:
                            g.drawRegion(imgGameMenu, 0, 32, 30, 27, 0, 13, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "属性", 13, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 1:
                            g.drawRegion(imgGameMenu, 30, 33, 26, 26, 0, 50, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "装备", 50, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 2:
                            g.drawRegion(imgGameMenu, 56, 33, 24, 26, 0, 83, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "物品", 83, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 3:
                            g.drawRegion(imgGameMenu, 80, 32, 22, 27, 0, 113, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "技能", 113, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 4:
                            g.drawRegion(imgGameMenu, 102, 32, 21, 27, 0, 142, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "宠物", 142, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 5:
                            g.drawRegion(imgGameMenu, 123, 32, 26, 27, 0, 169, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "任务", 169, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 6:
                            g.drawRegion(imgGameMenu, 149, 32, 24, 27, 0, 201, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "秘籍", 201, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            g.drawRegion(imgGameMenu, 0, 32, 30, 27, 0, 13, 279, 0);
                            break;
                        case 1:
                            g.drawRegion(imgGameMenu, 30, 33, 26, 26, 0, 50, 279, 0);
                            break;
                        case 2:
                            g.drawRegion(imgGameMenu, 56, 33, 24, 26, 0, 83, 279, 0);
                            break;
                        case 3:
                            g.drawRegion(imgGameMenu, 80, 32, 22, 27, 0, 113, 279, 0);
                            break;
                        case 4:
                            g.drawRegion(imgGameMenu, 102, 32, 21, 27, 0, 142, 279, 0);
                            break;
                        case 5:
                            g.drawRegion(imgGameMenu, 123, 32, 26, 27, 0, 169, 279, 0);
                            break;
                        case 6:
                            g.drawRegion(imgGameMenu, 149, 32, 24, 27, 0, 201, 279, 0);
                            break;
                    }
                }
            } else if (dGame.gameVersion == 1) {
                if (gameMenuIndex == i) {
                    switch (i) {
                        case 0:
                            g.drawRegion(imgGameMenu, 0, 32, 30, 27, 0, 18, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "属性", 13, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 1:
                            g.drawRegion(imgGameMenu, 30, 33, 26, 26, 0, 59, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "装备", 50, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 2:
                            g.drawRegion(imgGameMenu, 56, 33, 24, 26, 0, 96, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "物品", 83, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 3:
                            g.drawRegion(imgGameMenu, 80, 32, 22, 27, 0, 130, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "技能", 113, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 4:
                            g.drawRegion(imgGameMenu, 102, 32, 21, 27, 0, 163, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "宠物", 142, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                        case 5:
                            g.drawRegion(imgGameMenu, 123, 32, 26, 27, 0, 194, 269 + gameMenuSelectShowIndex / 2, 0);
                            Tools.drawShadowString(g, "任务", 169, 249, 0xd42737, FONT_COLOR, 0);
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            g.drawRegion(imgGameMenu, 0, 32, 30, 27, 0, 18, 279, 0);
                            break;
                        case 1:
                            g.drawRegion(imgGameMenu, 30, 33, 26, 26, 0, 59, 279, 0);
                            break;
                        case 2:
                            g.drawRegion(imgGameMenu, 56, 33, 24, 26, 0, 96, 279, 0);
                            break;
                        case 3:
                            g.drawRegion(imgGameMenu, 80, 32, 22, 27, 0, 130, 279, 0);
                            break;
                        case 4:
                            g.drawRegion(imgGameMenu, 102, 32, 21, 27, 0, 163, 279, 0);
                            break;
                        case 5:
                            g.drawRegion(imgGameMenu, 123, 32, 26, 27, 0, 194, 279, 0);
                            break;
                    }
                }
            }
        }
    }

	/**
	 * Keys 4 and 8 step through the party with wrap-around, e.g. with three heroes key 4 on index
	 * 0 gives 2; the sprite switches to the animation numbered by the hero's class ID. Key 8192
	 * returns to the main menu.
	 */
	private static void doRoleState() {
		if (roleMaxIndex != 0) {
			if (Key.IsKeyPressed(4)) {
				roleIndex = (roleIndex == 0) ? roleMaxIndex : (roleIndex - 1);
				roleAnim.SetAnim(roleClassID[roleIndex]);
			} else if (Key.IsKeyPressed(8)) {
				roleIndex = (roleIndex == roleMaxIndex) ? 0 : (roleIndex + 1);
				roleAnim.SetAnim(roleClassID[roleIndex]);
			}
		}
		if (Key.IsKeyPressed(8192)) {
			setUIState(UIS_GAMEMENU);
		}
	}

	/**
	 * Draws the status page: tab strip, hero sprite, level, three value bars each with a current
	 * and maximum readout, the attribute block, both equipped skills and the five equipment slots.
	 */
	private static void drawRoleState(Graphics g) {
		int tempX = 0;
		int tempHeroLevel = GameEngine.heros[roleClassID[roleIndex]].property[0];
		drawCommonFrame(g, 32, 56, 176, 18, 0x000000);
		drawCommonFrame(g, 32, 74, 176, 130, 0x705858);
		drawCommonFrame(g, 32, 204, 176, 60, 0x907c73);

		drawRoleTab(g);

		roleAnim.paint(g);
		// Painting and then advancing each frame makes the sprite play while the page is open.
		roleAnim.updataAnim();

		g.drawRegion(imgGameMenuZi, 74, 70, 25, 13, 0, 90, 80, 0);
		drawNumber(g, tempHeroLevel, 120, 86, 0xffffff, 20);

		g.drawRegion(imgGameMenuZi, 2, 0, 25, 13, 0, 90, 95, 0);
		// Bar from properties 1 and 2: 150 of 300 gives 150*80/300 = 40 px. Property 2 is the
		// divisor, so it must not be 0.
		drawBar(g, 120, 102, BAR_LENGTH_HP,
				GameEngine.heros[roleClassID[roleIndex]].property[1] * BAR_LENGTH_HP
						/ GameEngine.heros[roleClassID[roleIndex]].property[2],
				0x9b3d31, 0xdd2408);
		// The readout is built right to left: the maximum is drawn right-aligned at x 200 and
		// returns its left edge, e.g. 185 for 305; a 5 px block and the number strip's glyph at x
		// 50 fill 180..184; the current value then ends at 180.
		tempX = drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[2], 200, 94, 0xdd2408, 24);
		g.setColor(0xdd2408);
		g.fillRect(tempX - 5, 94, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, 0, tempX, 94, 24);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[1], tempX, 94, 0xdd2408, 24);

		g.drawRegion(imgGameMenuZi, 27, 0, 23, 13, 0, 90, 110, 0);
		drawBar(g, 120, 117, BAR_LENGTH_MP,
				GameEngine.heros[roleClassID[roleIndex]].property[11] * BAR_LENGTH_MP
						/ GameEngine.heros[roleClassID[roleIndex]].property[12],
				0x2a6561, 0x08b6ad);
		tempX = drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[12], 200, 109, 0x08b6ad, 24);
		g.setColor(0x08b6ad);
		g.fillRect(tempX - 5, 109, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, 0, tempX, 109, 24);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[11], tempX, 109, 0x08b6ad, 24);

		// 上限值按等级计算: 5 + sqrt(等级^5) - 2
		g.drawRegion(imgGameMenuZi, 75, 84, 25, 13, 0, 90, 125, 0);
		// Worked cap for level 9: 9^5 = 59049, whose root is 243, so the cap is 5 + 243 - 2 = 246,
		// and 123 experience fills 123*80/246 = 40 px.
		drawBar(g, 120, 132, BAR_LENGTH_EXP,
				GameEngine.heros[roleClassID[roleIndex]].property[10] * BAR_LENGTH_EXP
						/ (5 + (int) Math.sqrt(tempHeroLevel * tempHeroLevel * tempHeroLevel * tempHeroLevel * tempHeroLevel) - 2),
				0x0d860d, 0x14c514);
		tempX = drawNumber(g,
				5 + (int) Math.sqrt(tempHeroLevel * tempHeroLevel * tempHeroLevel * tempHeroLevel * tempHeroLevel) - 2,
				200, 124, 0x14c514, 24);
		g.setColor(0x14c514);
		g.fillRect(tempX - 5, 124, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, 0, tempX, 124, 24);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[10], tempX, 124, 0x14c514, 24);

		// Attribute block at (158,149); its numbers are right-aligned at a fixed x 196 whatever x
		// is passed.
		drawRoleProperty(g, 158, 149);
		// Slot 0 at (52,149) and slot 1 20 px right and down at (72,169), both with skill names.
		drawCurSkill(g, 52, 149, 0, true);
		drawCurSkill(g, 72, 169, 1, true);
		// Equipment row along the bottom panel, whose top left is (32,204).
		drawCurRoleEquip(g, 32, 204);
	}

	/**
	 * Switches hero as on the status page, reloads Goods.equipList every frame before the cursor
	 * code reads its length, and moves the three-row window over it. Confirm (16384) tries to put
	 * the selected entry on the current hero and raises the result popup.
	 */
	private static void doRoleEquip() {
		if (roleMaxIndex != 0) {
			if (Key.IsKeyPressed(4)) {
				roleIndex = (roleIndex == 0) ? roleMaxIndex : (roleIndex - 1);
				roleAnim.SetAnim(roleClassID[roleIndex]);
			} else if (Key.IsKeyPressed(8)) {
				roleIndex = (roleIndex == roleMaxIndex) ? 0 : (roleIndex + 1);
				roleAnim.SetAnim(roleClassID[roleIndex]);
			}
		}
		if (Key.IsKeyPressed(8192)) {
			setUIState(UIS_GAMEMENU);
		}

		Goods.getEquipList();
		equipShowSelectIndex++;
		if (equipShowSelectIndex > 7) {
			equipShowSelectIndex = 0;
		}

		// With no list, neither the cursor keys nor confirm are read.
		if (Goods.equipList != null) {
			if (Goods.equipList.length > 1) {
				if (Key.IsKeyPressed(1)) {
					// Up: when the highlight is already on row 0 the window scrolls back one entry
					// instead of the row moving; at the top of the list nothing changes.
					if (equipShowIndex == 0) {
						if (equipListShowFirstIndex > 0) {
							equipListShowFirstIndex--;
						}
					}
					if (equipListSelectIndex > 0) {
						equipListSelectIndex--;
					}
					if (equipShowIndex > 0) {
						equipShowIndex--;
					}
				} else if (Key.IsKeyPressed(2)) {
					// Fewer than three entries: no scrolling, the row and the absolute index move
					// together up to the last entry.
					if (Goods.equipList.length < 3) {
						if (equipShowIndex < Goods.equipList.length - 1) {
							equipShowIndex++;
							equipListSelectIndex++;
						}
					} else {
						// Three or more: the absolute index stops at the last entry, and on row 2
						// the window scrolls instead of the row moving. With five entries, four
						// presses give select 1,2,3,4 and first 0,0,1,2, the row reaching 2 on the
						// second press.
						if (equipListSelectIndex < Goods.equipList.length - 1) {
							equipListSelectIndex++;
							if (equipShowIndex == 2) {
								equipListShowFirstIndex++;
							}
						}
						if (equipShowIndex < 2) {
							equipShowIndex++;
						}
					}
				}
			}
			// putOnEquip receives the list position, not the item id. Result 0 resets all four
			// cursor fields to the list top; 1 and 2 replace the message; the popup is raised for
			// every result.
			if (Key.IsKeyPressed(16384)) {
				// Built from the entry's name before putOnEquip runs; results other than 1 and 2
				// keep this text.
				equipShowStr = "装备"
						+ dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[Goods.equipList[equipListSelectIndex]][0];
				switch (GameEngine.heros[roleClassID[roleIndex]]
						.putOnEquip(equipListSelectIndex)) {
				case 0:
					equipShowIndex = 0;
					equipShowSelectIndex = 0;
					equipListShowFirstIndex = 0;
					equipListSelectIndex = 0;
					break;
				case 1:
					equipShowStr = "等级不够";
					break;
				case 2:
					equipShowStr = "不能装备";
				}
				isShowEquipStr = true;
			}
		}
	}

	/**
	 * Draws the five panels, then the result popup, advancing it one step per call: steps 0..3
	 * grow it from a line to a 26 px frame, 4..18 show the text, 19..22 shrink it, 23 is a line
	 * again, and after 23 the flag clears. The text is on screen for 15 frames.
	 */
	private static void drawRoleEquip(Graphics g) {
		drawCommonFrame(g, 32, 56, 176, 18, 0x000000);
		drawCommonFrame(g, 32, 74, 80, 82, 0x705858);
		drawCommonFrame(g, 112, 74, 96, 82, 0x705858);
		drawCommonFrame(g, 32, 156, 176, 67, 0x705858);
		drawCommonFrame(g, 32, 223, 176, 41, 0x907c73);

		drawRoleTab(g);

		drawRoleEquip_RoleFrame(g);
		drawRoleEquip_PropertyFrame(g);
		drawRoleEquip_EquipListFrame(g);
		drawRoleEquip_EquipDesFrame(g);

		if (isShowEquipStr) {
			switch (equipShowStrStep) {
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			case 1:
				drawCommonFrame(g, 60, 145, 120, 6, 0x705858);
				break;
			case 2:
				drawCommonFrame(g, 60, 142, 120, 12, 0x705858);
				break;
			case 3:
				drawCommonFrame(g, 60, 139, 120, 18, 0x705858);
				break;
			case 4:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				g.setColor(0xffffff);
				g.drawString(equipShowStr, 120, 160, 33);
				break;
			case 19:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				break;
			case 20:
				drawCommonFrame(g, 60, 139, 120, 18, 0x705858);
				break;
			case 21:
				drawCommonFrame(g, 60, 142, 120, 12, 0x705858);
				break;
			case 22:
				drawCommonFrame(g, 60, 145, 120, 6, 0x705858);
				break;
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			default:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				g.setColor(0xffffff);
				g.drawString(equipShowStr, 120, 160, 33);
				break;
			}
			equipShowStrStep++;
			if (equipShowStrStep > 23) {
				equipShowStrStep = 0;
				isShowEquipStr = false;
			}
		}
	}

	/**
	 * Hero switching and the three-row window work as on the equipment page, over toolList, and
	 * are skipped while isShowToolOption is set. Confirm applies the selected item by its drug id
	 * to the hero at roleIndex and raises the popup; a successful use spends one, resets the
	 * cursor and rebuilds toolList.
	 */
	private static void doRoleTool() {
		if (!isShowToolOption) {
			if (roleMaxIndex != 0) {
				if (Key.IsKeyPressed(4)) {
					roleIndex = (roleIndex == 0) ? roleMaxIndex : (roleIndex - 1);
					roleAnim.SetAnim(roleClassID[roleIndex]);
				} else if (Key.IsKeyPressed(8)) {
					roleIndex = (roleIndex == roleMaxIndex) ? 0 : (roleIndex + 1);
					roleAnim.SetAnim(roleClassID[roleIndex]);
				}
			}

			if (toolList != null) {
				if (toolList.length > 1) {
					if (Key.IsKeyPressed(1)) {
						if (toolShowIndex == 0) {
							if (toolListShowFirstIndex > 0) {
								toolListShowFirstIndex--;
							}
						}
						if (toolListSelectIndex > 0) {
							toolListSelectIndex--;
						}
						if (toolShowIndex > 0) {
							toolShowIndex--;
						}
					} else if (Key.IsKeyPressed(2)) {
						if (toolList.length < 3) {
							if (toolShowIndex < toolList.length - 1) {
								toolShowIndex++;
								toolListSelectIndex++;
							}
						} else {
							if (toolListSelectIndex < toolList.length - 1) {
								toolListSelectIndex++;
								if (toolShowIndex == 2) {
									toolListShowFirstIndex++;
								}
							}
							if (toolShowIndex < 2) {
								toolShowIndex++;
							}
						}
					}
				}
				if (Key.IsKeyPressed(16384)) {
					// A row is {type, id}; drugs branch again on the id, materials only report
					// that they can't be used.
					switch (toolList[toolListSelectIndex][0]) {
					case Goods.GOODS_TYPE_DRUG:
						switch (toolList[toolListSelectIndex][1]) {
						// Ids 0 and 1 add a flat amount from Goods.getDrugEffect_1 to property 1,
						// capped at property 2. If property 1 is already at or above property 2
						// nothing is spent.
						case 0:
						case 1:
							if (GameEngine.heros[roleClassID[roleIndex]].property[1] >= GameEngine.heros[roleClassID[roleIndex]].property[2]) {
								toolShowStr = "无需使用";
							} else {
								GameEngine.heros[roleClassID[roleIndex]].property[1] += Goods
										.getDrugEffect_1(toolList[toolListSelectIndex][1]);
								if (GameEngine.heros[roleClassID[roleIndex]].property[1] > GameEngine.heros[roleClassID[roleIndex]].property[2]) {
									GameEngine.heros[roleClassID[roleIndex]].property[1] = GameEngine.heros[roleClassID[roleIndex]].property[2];
								}
								Goods
										.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
								toolShowStr = "使用"
										+ Goods
												.getDrugName(toolList[toolListSelectIndex][1]);
								toolShowIndex = 0;
								toolShowSelectIndex = 0;
								toolListShowFirstIndex = 0;
								toolListSelectIndex = 0;
								getToolList();
							}
							break;
						// Ids 2 and 3 restore a percentage of the maximum: with property 2 at 500
						// and an effect of 30, 500*30/100 = 150 is added before capping. The
						// multiply comes before the divide so small percentages don't round to 0.
						case 2:
						case 3:
							if (GameEngine.heros[roleClassID[roleIndex]].property[1] >= GameEngine.heros[roleClassID[roleIndex]].property[2]) {
								toolShowStr = "无需使用";
							} else {
								GameEngine.heros[roleClassID[roleIndex]].property[1] += GameEngine.heros[roleClassID[roleIndex]].property[2]
										* Goods
												.getDrugEffect_1(toolList[toolListSelectIndex][1])
										/ 100;
								if (GameEngine.heros[roleClassID[roleIndex]].property[1] > GameEngine.heros[roleClassID[roleIndex]].property[2]) {
									GameEngine.heros[roleClassID[roleIndex]].property[1] = GameEngine.heros[roleClassID[roleIndex]].property[2];
								}
								Goods
										.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
								toolShowStr = "使用"
										+ Goods
												.getDrugName(toolList[toolListSelectIndex][1]);
								toolShowIndex = 0;
								toolShowSelectIndex = 0;
								toolListShowFirstIndex = 0;
								toolListSelectIndex = 0;
								getToolList();
							}
							break;
						// Ids 4 and 5 do the same flat restore for property 11, capped at property
						// 12.
						case 4:
						case 5:
							if (GameEngine.heros[roleClassID[roleIndex]].property[11] >= GameEngine.heros[roleClassID[roleIndex]].property[12]) {
								toolShowStr = "无需使用";
							} else {
								GameEngine.heros[roleClassID[roleIndex]].property[11] += Goods
										.getDrugEffect_1(toolList[toolListSelectIndex][1]);
								if (GameEngine.heros[roleClassID[roleIndex]].property[11] > GameEngine.heros[roleClassID[roleIndex]].property[12]) {
									GameEngine.heros[roleClassID[roleIndex]].property[11] = GameEngine.heros[roleClassID[roleIndex]].property[12];
								}
								Goods
										.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
								toolShowStr = "使用"
										+ Goods
												.getDrugName(toolList[toolListSelectIndex][1]);
								toolShowIndex = 0;
								toolShowSelectIndex = 0;
								toolListShowFirstIndex = 0;
								toolListSelectIndex = 0;
								getToolList();
							}
							break;
						// Ids 6 and 7 restore a percentage of property 12 into property 11, the
						// same way as ids 2 and 3.
						case 6:
						case 7:
							if (GameEngine.heros[roleClassID[roleIndex]].property[11] >= GameEngine.heros[roleClassID[roleIndex]].property[12]) {
								toolShowStr = "无需使用";
							} else {
								GameEngine.heros[roleClassID[roleIndex]].property[11] += GameEngine.heros[roleClassID[roleIndex]].property[12]
										* Goods
												.getDrugEffect_1(toolList[toolListSelectIndex][1])
										/ 100;
								if (GameEngine.heros[roleClassID[roleIndex]].property[11] > GameEngine.heros[roleClassID[roleIndex]].property[12]) {
									GameEngine.heros[roleClassID[roleIndex]].property[11] = GameEngine.heros[roleClassID[roleIndex]].property[12];
								}
								Goods
										.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
								toolShowStr = "使用"
										+ Goods
												.getDrugName(toolList[toolListSelectIndex][1]);
								toolShowIndex = 0;
								toolShowSelectIndex = 0;
								toolListShowFirstIndex = 0;
								toolListSelectIndex = 0;
								getToolList();
							}
							break;
						// Ids 8 and 9 only show the message and spend nothing.
						case 8:
						case 9:
							toolShowStr = "无需使用";
							break;
						// Ids 10 and 11 add 100 or 300 to XHero.heroNoFightStep and spend one,
						// with no check first.
						case 10:
							XHero.heroNoFightStep += 100;
							Goods.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
							toolShowStr = "使用"
									+ Goods.getDrugName(toolList[toolListSelectIndex][1]);
							toolShowIndex = 0;
							toolShowSelectIndex = 0;
							toolListShowFirstIndex = 0;
							toolListSelectIndex = 0;
							getToolList();
							break;
						case 11:
							XHero.heroNoFightStep += 300;
							Goods.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
							toolShowStr = "使用"
									+ Goods.getDrugName(toolList[toolListSelectIndex][1]);
							toolShowIndex = 0;
							toolShowSelectIndex = 0;
							toolListShowFirstIndex = 0;
							toolListSelectIndex = 0;
							getToolList();
							break;
						// Id 12 adds 3000 to both Fight.HU_HP and Fight.HU_MP.
						case 12:
							Fight.HU_HP += 3000;
							Fight.HU_MP += 3000;
							Goods.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
							toolShowStr = "使用"
									+ Goods.getDrugName(toolList[toolListSelectIndex][1]);
							toolShowIndex = 0;
							toolShowSelectIndex = 0;
							toolListShowFirstIndex = 0;
							toolListSelectIndex = 0;
							getToolList();
							break;
						case 13:
							toolShowStr = "不能使用";
							break;
						}
						break;
					case Goods.GOODS_TYPE_MATERIAL:
						toolShowStr = "不能使用";
						break;
					}
					// Raised on every confirm; a drug id outside 0..13 keeps the previous
					// toolShowStr.
					isShowToolStr = true;
				}
			}
			if (Key.IsKeyPressed(8192)) {
				setUIState(UIS_GAMEMENU);
			}
		} else {
			// With the option flag set, only key 8192 is handled.
			if (Key.IsKeyPressed(8192)) {
				isShowToolOption = false;
			}
		}

		// Advances every frame in both modes, so the highlight keeps pulsing.
		toolShowSelectIndex++;
		if (toolShowSelectIndex > 7) {
			toolShowSelectIndex = 0;
		}
	}

	/**
	 * Draws the hero stats like the status page, then the three-row item list, its description and
	 * the result popup, which runs the same 24-step sequence as the equipment popup.
	 */
	private static void drawRoleTool(Graphics g){
		int tempX = 0;
		int tempHeroLevel = GameEngine.heros[roleClassID[roleIndex]].property[0];
		drawCommonFrame(g,32,56,176,18,0);
		drawCommonFrame(g,32,74,176,70,0x705858);
		drawCommonFrame(g,32,144,176,70,0x705858);
		drawCommonFrame(g,32,214,176,50,0x907C73);
		
		drawRoleTab(g);
		
		roleAnim.paint(g);
		roleAnim.updataAnim();
		
		//等级
		g.drawRegion(imgGameMenuZi, 74, 70, 25, 13, Sprite.TRANS_NONE, 90, 80, 0);
		// Graphics.TOP|Graphics.LEFT is 20, one of the two anchors drawNumber handles; the
		// TOP|RIGHT calls below are 24, the other.
		drawNumber(g, tempHeroLevel, 120, 86, 0xFFFFFF, Graphics.TOP|Graphics.LEFT);
		
		//血量
		g.drawRegion(imgGameMenuZi, 2, 0, 25, 13, Sprite.TRANS_NONE, 90, 95, 0);
		drawBar(g,120,102,BAR_LENGTH_HP,GameEngine.heros[roleClassID[roleIndex]].property[1]*BAR_LENGTH_HP/GameEngine.heros[roleClassID[roleIndex]].property[2],0x9B3D31,0xDD2408);
		tempX = drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[2], 200, 94, 0xDD2408, Graphics.TOP|Graphics.RIGHT);
		g.setColor(0xDD2408);
		g.fillRect(tempX-5, 94, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, Sprite.TRANS_NONE, tempX, 94, Graphics.TOP|Graphics.RIGHT);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[1], tempX, 94, 0xDD2408, Graphics.TOP|Graphics.RIGHT);
		
		//体力
		g.drawRegion(imgGameMenuZi, 27, 0, 23, 13, Sprite.TRANS_NONE, 90, 110, 0);
		drawBar(g,120,117,BAR_LENGTH_MP,GameEngine.heros[roleClassID[roleIndex]].property[11]*BAR_LENGTH_MP/GameEngine.heros[roleClassID[roleIndex]].property[12],0x2A6561,0x08B6AD);
		tempX = drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[12], 200, 109, 0x08B6AD, Graphics.TOP|Graphics.RIGHT);
		g.setColor(0x08B6AD);
		g.fillRect(tempX-5, 109, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, Sprite.TRANS_NONE, tempX, 109, Graphics.TOP|Graphics.RIGHT);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[11], tempX, 109, 0x08B6AD, Graphics.TOP|Graphics.RIGHT);
		
		//经验值
		g.drawRegion(imgGameMenuZi, 75, 84, 25, 13, Sprite.TRANS_NONE, 90, 125, 0);
		// The experience cap is 5 + floor(sqrt(level^5)) - 2. For level 4 that is sqrt(1024) = 32,
		// so the cap is 35. At level 0 it is 3, so the divisor is never zero for level 0 or above.
		// The next line repeats this expression, so change both together.
		drawBar(g,120,132,BAR_LENGTH_EXP,GameEngine.heros[roleClassID[roleIndex]].property[10]*BAR_LENGTH_EXP/(5+(int)Math.sqrt(tempHeroLevel*tempHeroLevel*tempHeroLevel*tempHeroLevel*tempHeroLevel)-2),0x0D860D,0x14C514);
		tempX = drawNumber(g, 5+(int)Math.sqrt(tempHeroLevel*tempHeroLevel*tempHeroLevel*tempHeroLevel*tempHeroLevel)-2, 200, 124, 0x14C514, Graphics.TOP|Graphics.RIGHT);
		g.setColor(0x14C514);
		g.fillRect(tempX-5, 124, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, Sprite.TRANS_NONE, tempX, 124, Graphics.TOP|Graphics.RIGHT);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[10], tempX, 124, 0x14C514, Graphics.TOP|Graphics.RIGHT);
		
		//工具列表框
		//工具描述框
		drawRoleTool_ToolListFrame(g);
		drawRoleTool_ToolDesFrame(g);

		// The cases are listed in another order but map steps to shapes exactly as drawRoleEquip
		// does.
		if(isShowToolStr){
			switch(toolShowStrStep){
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			case 22:
				drawCommonFrame(g,60,145,120,6,0x705858);
				break;
			case 21:
				drawCommonFrame(g,60,142,120,12,0x705858);
				break;
			case 20:
				drawCommonFrame(g,60,139,120,18,0x705858);
				break;
			case 19:
				drawCommonFrame(g,60,135,120,26,0x705858);
				break;
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			case 1:
				drawCommonFrame(g,60,145,120,6,0x705858);
				break;
			case 2:
				drawCommonFrame(g,60,142,120,12,0x705858);
				break;
			case 3:
				drawCommonFrame(g,60,139,120,18,0x705858);
				break;
			case 4:
				drawCommonFrame(g,60,135,120,26,0x705858);
				g.setColor(0xFFFFFF);
				g.drawString(toolShowStr, 120, 160, Graphics.BOTTOM|Graphics.HCENTER);
				break;
			default:
				drawCommonFrame(g,60,135,120,26,0x705858);
				g.setColor(0xFFFFFF);
				g.drawString(toolShowStr, 120, 160, Graphics.BOTTOM|Graphics.HCENTER);
				break;									
			}
			
			// Advanced in the draw method, so the popup's 24 steps follow paint calls.
			toolShowStrStep++;
			if(toolShowStrStep>23){
				toolShowStrStep = 0;
				isShowToolStr = false;
			}
		}
		
	}
	
	/**
	 * Two modes. Browsing: left and right change hero and reload its usable skills, up and down
	 * move skillShowIndex, confirm opens the equip box. Equip box: left and right pick slot 0 or
	 * 1, confirm writes the highlighted skill into that slot unless the other slot already holds
	 * it and then closes the box, and 8192 closes it with no change.
	 */
	private static void doRoleSkill(){//处理角色技能转换逻辑

		if(!isShowSkillEquip){//没有显示装备法术技能
			if(roleMaxIndex != 0){
				if(Key.IsKeyPressed(4)){//左
					roleIndex = roleIndex == 0 ? roleMaxIndex : roleIndex-1;
					skillShowIndex = 0;
					skillShowSelectIndex = 0;
					skillEquipIndex = 0;
					
					// Reloads curUseableSkill for the new hero; the cursor was zeroed just above
					// so it can't point past the new, perhaps shorter, list.
					GameEngine.heros[roleClassID[roleIndex]].getCurUseableSkill();
				}
				else if(Key.IsKeyPressed(8)){//右
					roleIndex = roleIndex == roleMaxIndex ? 0 : roleIndex+1;
					skillShowIndex = 0;
					skillShowSelectIndex = 0;
					skillEquipIndex = 0;
					
					GameEngine.heros[roleClassID[roleIndex]].getCurUseableSkill();
				}
			}

			if(Key.IsKeyPressed(8192)){//清除
				setUIState(UIS_GAMEMENU);
			}

			// Up, down and confirm are read only when the hero has a usable skill list.
			if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill != null){//有可以使用的技能
				if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill.length > 1){//可使用的技能有多个
					if(Key.IsKeyPressed(1)){//上
						// No window here: skillShowIndex is both the list index and the drawn row.
						if(skillShowIndex > 0){
							skillShowIndex--;
						}
					}
					else if(Key.IsKeyPressed(2)){//下
						if(skillShowIndex < GameEngine.heros[roleClassID[roleIndex]].curUseableSkill.length-1){
							skillShowIndex++;
						}
					}
				}
				// skillShowIndex at this moment picks the skill the box will equip.
				if(Key.IsKeyPressed(16384)){//装备
					isShowSkillEquip = true;
				}
			}

		}
		else{//显示装备技能界面

			if(Key.IsKeyPressed(8192)){//清除
				isShowSkillEquip = false;
			}
			else if(Key.IsKeyPressed(16384)){//装备
				// E.g. with curSkill {5, 7}, confirming skill 7 for slot 0 is refused and the box
				// stays open, while skill 9 replaces 5 and closes it.
				if(skillEquipIndex == 0){
					//另一装备位未装备该技能时才可装备
					if(GameEngine.heros[roleClassID[roleIndex]].curSkill[1] != GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[skillShowIndex]){
						GameEngine.heros[roleClassID[roleIndex]].curSkill[skillEquipIndex] = GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[skillShowIndex];
						isShowSkillEquip = false;
					}
				}
				else if(skillEquipIndex == 1){
					//另一装备位未装备该技能时才可装备
					if(GameEngine.heros[roleClassID[roleIndex]].curSkill[0] != GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[skillShowIndex]){
						GameEngine.heros[roleClassID[roleIndex]].curSkill[skillEquipIndex] = GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[skillShowIndex];
						isShowSkillEquip = false;
					}
				}
			}
			else if(Key.IsKeyPressed(4)){//左
				if(skillEquipIndex == 1){
					skillEquipIndex--;
				}
			}
			else if(Key.IsKeyPressed(8)){//右
				// Slot 1 is reachable only while slot 0 holds a skill, -1 marking it empty.
				if(skillEquipIndex == 0){
					if(GameEngine.heros[roleClassID[roleIndex]].curSkill[0] != -1){
						skillEquipIndex++;
					}
				}
			}
		}

		// This counter cycles 0-7 every frame whatever the input.
		skillShowSelectIndex++;
		if(skillShowSelectIndex > 7){
			skillShowSelectIndex = 0;
		}
	}
	
	/**
	 * Draws the message bar, skill list and description frames, and the two-slot equip box on top
	 * while isShowSkillEquip is set.
	 */
	private static void drawRoleSkill(Graphics g){//绘制角色技能界面
		//消息条框
		drawCommonFrame(g,32,56,176,18,0x000000);
		//技能列表框
		drawCommonFrame(g,32,74,176,124,0x705858);
		//技能描述框
		drawCommonFrame(g,32,198,176,66,0x907C73);

		drawRoleTab(g);

		drawRoleSkill_SkillListFrame(g);
		drawRoleSkill_SkillDesFrame(g);

		if(isShowSkillEquip){
			drawRoleSkill_SkillEquip(g);
		}
	}
	
	private static void doPet(){//处理宠物界面逻辑
		// setUIState runs at once but the rest of this call still reads keys, against the freshly
		// reset fields.
		if(Key.IsKeyPressed(8192)){//清除
			setUIState(UIS_GAMEMENU);
		}
		
		if(Goods.petList!=null){
			if(Goods.petList.length>1){
				if(Key.IsKeyPressed(1)){//向上选择
					
						if(petShowIndex==0){
							if(petListShowFirstIndex>0){
								petListShowFirstIndex--;
							}
						}
						if(petListSelectIndex>0){
							petListSelectIndex--;
						}
						if(petShowIndex >0){
							petShowIndex--;	
						}
					
				}
				else if(Key.IsKeyPressed(2)){//向下选择
					if(Goods.petList.length<3){
						if(petShowIndex < Goods.petList.length-1){
								petShowIndex++;
								petListSelectIndex++;
							}
					}else{
						if(petListSelectIndex<Goods.petList.length-1){
							petListSelectIndex++;
								
							if(petShowIndex==2)
							{
								petListShowFirstIndex++;	
								
							}
							
						}
						if(petShowIndex <2){
							petShowIndex++;
						}						
					}
					
				}
			}
			
			// The three actions match the three buttons drawPet_PetButtonGroup draws; the else
			// chain lets one act per frame.
			if(Key.IsKeyPressed(1024)){//装备

				// The message and the new current pet both take the pet id from petList at the
				// absolute index.
				petShowStr = "装备"+Goods.PET_NAME[Goods.petList[petListSelectIndex]];
				XHero.heroCurPet=Goods.petList[petListSelectIndex];

				isShowPetStr = true;
			}
			else if(Key.IsKeyPressed(16)){//喂食
				
				if(Goods.getDrugCount(dToolsData.DRUG_CHONGWUSHIPIN) > 0){//确认有宠物食物
					// Column 3 is what drawPet_PetIconFrame shows as a percentage; feeding sets it
					// straight to 100 and costs one pet food, and at 100 nothing is spent.
					if(Goods.PET_DATA[Goods.petList[petListSelectIndex]][3] < 100){//宠物快乐度不是最高
						Goods.setDrugCount_SubOne(dToolsData.DRUG_CHONGWUSHIPIN);
						petShowStr = "喂养"+Goods.PET_NAME[Goods.petList[petListSelectIndex]];
						Goods.PET_DATA[Goods.petList[petListSelectIndex]][3] = 100;
					}
					else{//宠物快乐度最高
						petShowStr = "无需喂食";
					}
				}
				else{//无宠物食物(提示)
					petShowStr = "缺少宠物食品";
				}
				// The popup shows for every feed attempt, including the refusals.
				isShowPetStr = true;
			}
			else if(Key.IsKeyPressed(2048)){//升级
				
				// Column 1 is the level 0..3, shown as a Roman numeral suffix and used to pick the
				// PET_PRO row; 3 is the top.
				if(Goods.PET_DATA[Goods.petList[petListSelectIndex]][1] >= 3){//宠物级别最高
					petShowStr = "已至最高级";
				}
				else{//升级
					Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]++;
					petShowStr = Goods.PET_NAME[Goods.petList[petListSelectIndex]]+"升级";
				}
				
				isShowPetStr = true;
			}
		}
		
		petShowSelectIndex++;
		if(petShowSelectIndex > 7){
			petShowSelectIndex = 0;
		}
		
		
	}
	
	/**
	 * Draws the pet page's panels, title, icon, list, properties and buttons, then the result
	 * popup with the same 24-step sequence as the other pages.
	 */
	private static void drawPet(Graphics g){
		//消息条框
		drawCommonFrame(g,32,56,176,18,0x705858);
		//Pet列表框
		drawCommonFrame(g,32,74,80,67,0x705858);
		//图标框
		drawCommonFrame(g,112,74,96,67,0x705858);
		//Pet描述框
		drawCommonFrame(g,32,141,176,123,0x907C73);

		g.drawRegion(imgGameMenuZi, 50, 28, 25, 13, Sprite.TRANS_NONE, 120, 65, Graphics.HCENTER|Graphics.VCENTER);
	
		//宠物图标框
		drawPet_PetIconFrame(g);
		//宠物列表框
		drawPet_PetListFrame(g);
		//宠物描述框
		drawPet_PetDesFrame(g);
		//宠物按钮组
		drawPet_PetButtonGroup(g);

		//宠物状态对话框
		if(isShowPetStr){
			switch(petShowStrStep){
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			case 22:
				drawCommonFrame(g,60,145,120,6,0x705858);
				break;
			case 21:
				drawCommonFrame(g,60,142,120,12,0x705858);
				break;
			case 20:
				drawCommonFrame(g,60,139,120,18,0x705858);
				break;
			case 19:
				drawCommonFrame(g,60,135,120,26,0x705858);
				break;
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			case 1:
				drawCommonFrame(g,60,145,120,6,0x705858);
				break;
			case 2:
				drawCommonFrame(g,60,142,120,12,0x705858);
				break;
			case 3:
				drawCommonFrame(g,60,139,120,18,0x705858);
				break;
			case 4:
				drawCommonFrame(g,60,135,120,26,0x705858);
				g.setColor(0xFFFFFF);
				g.drawString(petShowStr, 120, 160, Graphics.BOTTOM|Graphics.HCENTER);
				break;
			default:
				drawCommonFrame(g,60,135,120,26,0x705858);
				g.setColor(0xFFFFFF);
				g.drawString(petShowStr, 120, 160, Graphics.BOTTOM|Graphics.HCENTER);
				break;									
			}
			
			petShowStrStep++;
			if(petShowStrStep>23){
				petShowStrStep = 0;
				isShowPetStr = false;
			}
		}
	}

	/**
	 * Only key 8192 is read; the task page has no cursor.
	 */
	private static void doTask(){
		if(Key.IsKeyPressed(8192)){//清除
			setUIState(UIS_GAMEMENU);
		}
	}	
	
	private static void drawTask(Graphics g){//显示任务信息界面
		//消息条框
		drawCommonFrame(g,32,56,176,18,0x705858);
		//任务框
		drawCommonFrame(g,32,74,176,190,0x705858);

		g.drawRegion(imgGameMenuZi, 50, 14, 25, 13, Sprite.TRANS_NONE, 120, 65, Graphics.HCENTER|Graphics.VCENTER);
		
		//滚动条
		g.setColor(0x56433A);
		// The scrollbar is drawn with its thumb fixed near the top; one task is shown and the page
		// doesn't scroll.
		g.fillRect(194, 79, 8, 163);
		g.setColor(0x3C2F2A);
		g.fillRect(196, 81-1, 4, 5);
		g.fillRect(196, 239-3, 4, 5);
		g.fillRect(197, 86-1, 2, 151);
		g.setColor(0xC0AD97);
		g.fillRect(197, 82-1, 2, 3);
		g.fillRect(197, 240-3, 2, 3);
		g.setColor(0x725D53);
		g.fillRect(195, 86-1, 6, 10);
		g.setColor(0xC0AD97);
		g.fillRect(196, 87-1, 4, 8);

		//显示当前任务描述
		int taskID = -1;//当前的任务ID(没有为-1)
		
		
		for(int iTaskIndex = 0; iTaskIndex < dToolsData.TASK_NAMES.length; iTaskIndex++){//查找当前任务(状态为1或99的最后一个任务)
			if(GameEngine.isTask(iTaskIndex, (byte)1) || GameEngine.isTask(iTaskIndex, (byte)99)){
				taskID = iTaskIndex;
			}
		}
		
		// Name and description lines are placed 20 px apart from y 79.
		g.setFont(dConfig.F_SMALL);
		if(taskID != -1){//找到当前任务
			//显示任务名称
			g.setColor(0x00FF00);
			g.drawString("名称：", 37, 79, 0);
			g.setColor(0xFFFFFF);
			g.drawString(dToolsData.TASK_NAMES[taskID][0], 37, 99, 0);
			//显示任务描述
			g.setColor(0x00FF00);
			g.drawString("任务描述：", 37, 119, 0);
			Tools.drawStringInRect(g, dToolsData.TASK_NAMES[taskID][1], 37, 139, 150, 150, 20, 0xFFFFFF);
			
		}
		else{//没找到当前任务
			//显示提示信息
			g.setColor(0xFFFFFF);
			g.drawString("当前无任务", 37, 79, 0);
		
		}	
	}

	
	/**
	 * Called from setUIState, so each visit to the message shop starts at the top with no popup.
	 */
	private static void initMsgShop(){//初始化信息商店数据
		shopMsgShowIndex = 0;//信息商店展示的   商品显示位置索引
		shopMsgShowSelectIndex = 0;//信息商店展示的   选择框索引
		shopMsgListShowFirstIndex = 0;//信息商店展示的   列表显示的第一个商品索引
		shopMsgListSelectIndex = 0;//信息商店展示的   选择的商品索引
		
		shopMsgShowStr = "";//信息商店展示的   状态信息
		isShowShopMsgStr = false;//信息商店展示的   是否显示状态信息
		shopMsgShowStrStep = 0;//信息商店展示的   显示状态信息的步数
	}
	
	/**
	 * Six-row window over COUNT_SHOP_MSG entries of Goods.MSGTOOL_DATA, whose column 1 is the
	 * price. Confirm (16384 or 4096) charges XHero.money and applies the entry by its index; key
	 * 8192 returns to the menu.
	 */
	private static void doMsgShop(){//处理信息商店逻辑
		
		
		if(Key.IsKeyPressed(1)){//向上选择
			if(shopMsgShowIndex==0){
				if(shopMsgListShowFirstIndex>0){
					shopMsgListShowFirstIndex--;
				}
			}
			if(shopMsgListSelectIndex>0){
				shopMsgListSelectIndex--;
			}
			if(shopMsgShowIndex >0){
				shopMsgShowIndex--;	
			}
		}
		else if(Key.IsKeyPressed(2)){//向下选择
			// Down scrolls from row 5, the last visible row. With eight entries, seven presses
			// leave select 7 and first 2.
			if(shopMsgListSelectIndex<COUNT_SHOP_MSG-1){
				shopMsgListSelectIndex++;
				if(shopMsgShowIndex==5){
					shopMsgListShowFirstIndex++;
				
				}
			
			}
			if(shopMsgShowIndex <5){
					shopMsgShowIndex++;
				}
			
		}
		else if(Key.IsKeyPressed(16384)||Key.IsKeyPressed(4096)){//进行购买(需判断并扣除游戏币)
			// Item 0 is bought once: bought again, only the message shows and nothing is paid.
			if(shopMsgListSelectIndex==0 && XHero.heroNoFightSkill){
				shopMsgShowStr = "已购买";
				isShowShopMsgStr = true;
			}
			else if(XHero.money >= Goods.MSGTOOL_DATA[shopMsgListSelectIndex][1]){//有钱
				//扣除购买商品的费用
				XHero.money-=Goods.MSGTOOL_DATA[shopMsgListSelectIndex][1];
				//设置购买成功文字提示
				shopMsgShowStr = "购买成功";
				isShowShopMsgStr = true;
				
				switch(shopMsgListSelectIndex){
				case 0:
					// The flag is saved at once through GameEngine.doSave, and the check above
					// refuses item 0 while it is set.
					XHero.heroNoFightSkill = true;
					GameEngine.doSave();
					break;
				case 1:
					Fight.HU_HP+=100000;
					Fight.HU_MP+=100000;
					break;
				case 2:
					// Raises every fighting hero one level: property 0 goes up by one and
					// upLevel(1) is called; empty slots (-1) in Fight.fightHeroIndex are skipped.
					for(int iTempHeroIndex = 0; iTempHeroIndex < Fight.fightHeroIndex.length; iTempHeroIndex++){//循环所有的战斗英雄
						if(Fight.fightHeroIndex[iTempHeroIndex] != -1){
							GameEngine.heros[Fight.fightHeroIndex[iTempHeroIndex]].property[0]++;
							GameEngine.heros[Fight.fightHeroIndex[iTempHeroIndex]].upLevel((short)1);
						}
					}
					break;
				case 3:
					for(int iTempHeroIndex = 0; iTempHeroIndex < Fight.fightHeroIndex.length; iTempHeroIndex++){//循环所有的战斗英雄
						if(Fight.fightHeroIndex[iTempHeroIndex] != -1){
							// Same as item 2 with three levels.
							GameEngine.heros[Fight.fightHeroIndex[iTempHeroIndex]].property[0]+=3;
							GameEngine.heros[Fight.fightHeroIndex[iTempHeroIndex]].upLevel((short)3);
						}
					}
					break;
			    case 4:
					// Items 4 to 7 each add one to column 8 of five consecutive WEAPON_EQUIP_DATA
					// rows: 52..56, 57..61, 62..66 and 67..71. Column 8 is the number the
					// equipment list draws in green beside each name.
					dToolsData.WEAPON_EQUIP_DATA[52][8]++;
					dToolsData.WEAPON_EQUIP_DATA[53][8]++;
					dToolsData.WEAPON_EQUIP_DATA[54][8]++;
					dToolsData.WEAPON_EQUIP_DATA[55][8]++;
					dToolsData.WEAPON_EQUIP_DATA[56][8]++;
					break;
			    case 5:
					dToolsData.WEAPON_EQUIP_DATA[57][8]++;
					dToolsData.WEAPON_EQUIP_DATA[58][8]++;
					dToolsData.WEAPON_EQUIP_DATA[59][8]++;
					dToolsData.WEAPON_EQUIP_DATA[60][8]++;
					dToolsData.WEAPON_EQUIP_DATA[61][8]++;
					break;
			    case 6:
					dToolsData.WEAPON_EQUIP_DATA[62][8]++;
					dToolsData.WEAPON_EQUIP_DATA[63][8]++;
					dToolsData.WEAPON_EQUIP_DATA[64][8]++;
					dToolsData.WEAPON_EQUIP_DATA[65][8]++;
					dToolsData.WEAPON_EQUIP_DATA[66][8]++;
					break;
			    case 7:
					dToolsData.WEAPON_EQUIP_DATA[67][8]++;
					dToolsData.WEAPON_EQUIP_DATA[68][8]++;
					dToolsData.WEAPON_EQUIP_DATA[69][8]++;
					dToolsData.WEAPON_EQUIP_DATA[70][8]++;
					dToolsData.WEAPON_EQUIP_DATA[71][8]++;
					break;
				// An index past 7 is charged and shows the success text with no other effect.
				default:
					break;
				}
			}
			else{//缺少金钱
				shopMsgShowStr = "金钱不够";
				isShowShopMsgStr = true;
			}
			
		}
		else if(Key.IsKeyPressed(8192)){//退出商店
			setUIState(UIS_GAMEMENU);
		}
		
		
		// Advances every frame whatever the keys, so the selected row keeps pulsing.
		shopMsgShowSelectIndex++;
		if(shopMsgShowSelectIndex > 7){
			shopMsgShowSelectIndex = 0;
		}
		
	}
	/**
	 * Draws the shop, its list and description, then the purchase popup. The case labels are out
	 * of order but map steps to shapes as the other popups do. When the popup closes on version 2
	 * after 金钱不够, a Charge_Fee_Http is created if GameEngine.cfh is still null.
	 */
	private static void drawMsgShop(Graphics g)
	{

		drawCommonFrame(g,32,56,176,18,0x705858);
		drawCommonFrame(g,32,74,176,140,0x705858);
		drawCommonFrame(g,32,214,176,50,0x907c73);
		//"商店"
		g.drawRegion(imgGameMenuZi, 75,28,25,13,0,120,65,Graphics.VCENTER|Graphics.HCENTER);
		drawMsgShop_ShopListFrame(g);
		drawMsgShop_ShopDesFrame(g);
		if(isShowShopMsgStr)
		{
			switch(shopMsgShowStrStep)
			{
				case 0:
					g.setColor(0x705858);
					g.drawLine(60,148,180,148);
				break;
				case 1:
					drawCommonFrame(g,60,145,120,6,0x705858);
				break;
				case 2:
					drawCommonFrame(g,60,142,120,12,0x705858);
				break;
				case 3:
					drawCommonFrame(g,60,139,120,18,0x705858);
				break;
				case 4:
					drawCommonFrame(g,60,135,120,26,0x705858);
					g.setColor(0xffffff);
					g.drawString(shopMsgShowStr,120,160,Graphics.BOTTOM|Graphics.HCENTER);
				break;
				default:
					drawCommonFrame(g,60,135,120,26,0x705858);
					g.setColor(0xffffff);
					g.drawString(shopMsgShowStr,120,160,Graphics.BOTTOM|Graphics.HCENTER);
				break;
				case 22:
					drawCommonFrame(g,60,145,120,6,0x705858);
				break;
				case 21:
					drawCommonFrame(g,60,142,120,12,0x705858);
				break;
				case 20:
					drawCommonFrame(g,60,139,120,18,0x705858);
				break;
				case 19:
					drawCommonFrame(g,60,135,120,26,0x705858);
				break;
				case 23:
					g.setColor(0x705858);
					g.drawLine(60,148,180,148);
				break;
			}
			shopMsgShowStrStep ++;
			if(shopMsgShowStrStep > 23)
			{
				shopMsgShowStrStep = 0;
				isShowShopMsgStr = false;
				//金钱不够时弹出计费界面
				if(dGame.gameVersion == 2 && shopMsgShowStr.equals("金钱不够") && GameEngine.cfh == null)
				{
					// Created only while GameEngine.cfh is null, so a second shortfall while one
					// exists makes no new instance.
					GameEngine.cfh = new Charge_Fee_Http(240,320,Display.getDisplay(GameEngine.midlet).getCurrent(),GameEngine.midlet,GameEngine.engine,1);

				}

			}
		}
	}
	/**
	 * Counts the non -1 slots of Fight.fightHeroIndex, then copies those ids into roleClassID in
	 * slot order, using roleIndex as the write position before resetting it. E.g. {2, -1, 0} gives
	 * roleMaxIndex 1 and {2, 0}, which Tools.sortArray(roleClassID, 0) then reorders. An empty
	 * party gives roleMaxIndex -1 and a zero-length array.
	 */
	private static void initRoleTab()
	{
		// Starts at -1 so the count ends as the last index, not the size.
		roleMaxIndex = -1;
		roleIndex = 0;
		for(int i = 0; i < Fight.fightHeroIndex.length; i ++)
			if(Fight.fightHeroIndex[i] != -1)
				roleMaxIndex ++;
		roleClassID = new int[roleMaxIndex + 1];
		for(int i = 0; i < Fight.fightHeroIndex.length; i ++)
			if(Fight.fightHeroIndex[i] != -1)
				roleClassID[roleIndex ++] = Fight.fightHeroIndex[i];
		roleIndex = 0;
		Tools.sortArray(roleClassID,0);
	}
	private static void initRoleAnim()
	{
		// Assigns the shared object, not a copy, so SetAnim and setXY on roleAnim act on
		// XObject.animations[58].
		roleAnim = XObject.animations[58];
		roleAnim.SetAnim(0);
	}
	/**
	 * Two passes over DRUG_DATA and MATERIAL_DATA: the first counts rows whose column 1 is above 0
	 * to size the array, the second fills it in the same order, drugs first. Each row stores the
	 * goods type and the source row's column 0 as the id. E.g. drug counts {3, 0, 1} and one
	 * stocked material give three rows.
	 */
	private static void getToolList()
	{
		int toolListLength = 0;
		int toolListIndex = 0;
		toolList = null;
		for(int i = 0; i < dToolsData.DRUG_DATA.length; i ++)
		{
			if(dToolsData.DRUG_DATA[i][1] > 0)
				toolListLength ++;
		}
		for(int i = 0; i < dToolsData.MATERIAL_DATA.length; i ++)
		{
			if(dToolsData.MATERIAL_DATA[i][1] > 0)
			toolListLength ++;
		}
		// Sized from the first pass, so both passes must use the same test on column 1 or the fill
		// runs past the end.
		toolList = new int[toolListLength][2];
		for(int i = 0; i < dToolsData.DRUG_DATA.length; i ++)
		{
			if(dToolsData.DRUG_DATA[i][1] > 0)
			{
				toolList[toolListIndex][0] = Goods.GOODS_TYPE_DRUG;
				toolList[toolListIndex][1] = dToolsData.DRUG_DATA[i][0];
				toolListIndex ++;
			}
		}
		for(int i = 0; i < dToolsData.MATERIAL_DATA.length; i ++)
		{
			if(dToolsData.MATERIAL_DATA[i][1] > 0)
			{
				toolList[toolListIndex][0] = Goods.GOODS_TYPE_MATERIAL;
				toolList[toolListIndex][1] = dToolsData.MATERIAL_DATA[i][0];
				toolListIndex ++;
			}
		}
	}
	//绘画通用框架
	public static void drawCommonFrame(Graphics g,int x,int y,int width,int height,int color)
	{
		// Draws a border with cut 2 px corners in 0xae6a5d, a light line one pixel inside it, then
		// fills from (x+2, y+2) with width-3 by height-3. E.g. (32, 56, 176, 18) fills x 34..206
		// and y 58..72.
		g.setColor(0xae6a5d);
		g.drawLine(x + 2,y,x + width - 2,y);
		g.drawLine(x + 2,y + height,x + width - 2,y + height);
		g.drawLine(x,y + 2,x,y + height - 2);
		g.drawLine(x + width,y + 2,x + width,y + height - 2);
		g.drawLine(x + 2,y,x,y + 2);
		g.drawLine(x + width - 2,y,x + width,y + 2);
		g.drawLine(x,y + height - 2,x + 2,y + height);
		g.drawLine(x + width - 2,y + height,x + width,y + height - 2);

		g.setColor(0xf3e0c9);
		g.drawLine(x + 2,y + 1,x + width - 2,y + 1);
		g.drawLine(x + 2,y + height - 1,x + width - 2,y + height - 1);
		g.drawLine(x + 1,y + 2,x + 1,y + height - 2);
		g.drawLine(x + width - 1,y + 2,x + width - 1,y + height - 2);
		g.setColor(color);
		g.fillRect(x + 2,y + 2,width - 3,height - 3);
	}
	//绘画页面切换框
	private static void drawTabFrame(Graphics g,int x,int y,int width,int height,int color)
	{
		// Like drawCommonFrame but with no bottom edge and a fill reaching y + height, so the tab
		// opens into the panel below it.
		g.setColor(0x725d53);
		g.drawLine(x,y,x + width,y);
		g.drawLine(x,y,x,y + height - 1);
		g.drawLine(x + width,y,x + width,y + height - 1);
		g.setColor(0xf3e0c9);
		g.drawLine(x + 1,y + 1,x + width - 1,y + 1);
		g.drawLine(x + 1,y + 1,x + 1,y + height - 1);
		g.drawLine(x + width - 1,y + 1,x + width - 1,y + height - 1);
		g.setColor(color);
		g.fillRect(x + 2,y + 2,width - 3,height - 1);
	}
	/**
	 * The current hero's tab is drawn at x 33 + 58 * roleIndex, e.g. 91 for the second hero, with
	 * a mirrored corner cut at each end. Each hero's name image is chosen by class ID 0..3 and
	 * centred at roleNameX[i]; the current hero's name is then drawn again from a second set of
	 * cuts.
	 */
	private static void drawRoleTab(Graphics g)
	{
		drawTabFrame(g,32 + roleIndex * 58 + 1,57,58,18,0x705858);
		g.drawRegion(imgGameMenu,176,45,12,9,0,32 + roleIndex * 58 + 1,57,0);
		g.drawRegion(imgGameMenu,176,45,12,9,2,32 + roleIndex * 58 + 58 + 2,57,Graphics.TOP | Graphics.RIGHT);
		for(int i = 0; i < (roleMaxIndex + 1); i ++)
		{
			switch(roleClassID[i])
			{
				case 0:
					g.drawRegion(imgGameMenuZi, 0,84,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
				break;
				case 1:
					g.drawRegion(imgGameMenuZi,37,70,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
				break;
				case 2:
					g.drawRegion(imgGameMenuZi, 0,70,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
				break;
				case 3:
					g.drawRegion(imgGameMenuZi,37,84,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
			if(roleIndex == i)
			{
				switch(roleClassID[i])
				{
					case 0:
						g.drawRegion(imgGameMenuZi, 0,56,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
					break;
					case 1:
						g.drawRegion(imgGameMenuZi,62,42,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
					break;
					case 2:
						g.drawRegion(imgGameMenuZi,25,42,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
					break;
					case 3:
						g.drawRegion(imgGameMenuZi,37,55,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
					break;
				}

			}
		}
	}
	//anchor 20：从x向右绘画；anchor 24：以x为右端向左绘画；返回数字左端的x
	public static int drawNumber(Graphics g,int number,int x,int y,int color,int anchor)
	{
		// Loaded on demand, so numbers can be drawn before init or after exit.
		if(imgNumber == null)
			imgNumber = Tools.loadImage("UI/number");
		int tempNum;
		int numberLength = 1;
		int numBit[];
		// Negative values are drawn as 0.
		if(number < 0)
			number = 0;
		tempNum = number;
		// Counts digits by repeated division: 305 becomes 30 and then 3, giving three digits; 0
		// gives one.
		while(tempNum / 10 != 0)
		{
			tempNum /= 10;
			numberLength ++;
		}
		tempNum = number;
		numBit = new int[numberLength];
		// Fills digits from the right, so 305 becomes {3, 0, 5}; digit d is cut from x d*5 of the
		// 5x7 strip.
		for(int i = numberLength - 1; i >= 0; i --)
		{
			numBit[i] = tempNum % 10;
			tempNum /= 10;
		}
		g.setColor(color);
		// Anchor 20 (TOP|LEFT): a color strip behind the digits, digits drawn rightward from x,
		// and x returned.
		if(anchor == 20)
		{

			g.fillRect(x,y,numberLength * 5,7);
			for(int i = 0; i < numberLength; i ++)
				g.drawRegion(imgNumber,numBit[i] * 5,0,5,7,0,x + i * 5,y,0);
			return x;
		}
		else if(anchor == 24)
		{
			// Anchor 24 (TOP|RIGHT): the number ends at x. At x 200, 305 covers 185..199 and 185
			// is returned, so a caller can place the next piece left of it.
			g.fillRect(x - numberLength * 5,y,numberLength * 5,7);
			for(int i = numberLength - 1; i >= 0; i --)
				g.drawRegion(imgNumber,numBit[i] * 5,0,5,7,0,x - numberLength * 5 + i * 5,y,0);
			return x - numberLength * 5;
		}
		// Any other anchor, such as TOP|HCENTER, draws nothing and returns 0, after the color has
		// been set.
		return 0;
	}
	/**
	画条
	@param g：画到哪里去
	@param x,y：画在哪
	@param totalWidth：条的外框宽度
	@param insideWidth：当前值
	@param color1,color2：条颜色
	*/
	private static void drawBar(Graphics g,int x,int y,int totalWidth,int insideWidth,int color1,int color2)
	{
		// Draws an outline totalWidth+1 wide and 5 tall with a shadow line under it, then a
		// two-tone fill. With insideWidth 20 the highlight runs x+1..x+18 and the body x+2..x+18.
		g.setColor(0xffe4d8);
		g.drawRect(x,y,totalWidth,4);
		g.setColor(0x454536);
		g.drawLine(x,y + 5,x + totalWidth - 1,y + 5);
		// Kept at 3 or more so the highlight and body lengths never go negative; an empty bar
		// still shows a 1 px highlight.
		if(insideWidth < 3)
			insideWidth = 3;
		g.setColor(color1);
		g.drawLine(x + 1,y + 1,x + 1,y + 3);
		g.drawLine(x + 1,y + 1,x + insideWidth - 2,y + 1);
		g.setColor(color2);
		g.fillRect(x + 2,y + 2,insideWidth - 3,2);
	}
	//绘画角色属性信息
	private static void drawRoleProperty(Graphics g,int x,int y)
	{
		//显示属性信息框
		g.setColor(0x5d4b43);
		// Three 7 px rows at y, y+8 and y+16 hold properties 4, 5 and 3 with their icons, and the
		// money row is at y+31. The numbers are right-aligned at a fixed x 196.
		g.fillRect(x,y,2,7);
		g.fillRect(x + 3,y,35,7);
		g.fillRect(x + 39,y,3,7);

		g.fillRect(x,y + 8,2,7);
		g.fillRect(x + 3, y + 8,35,7);
		g.fillRect(x + 39,y + 8,3,7);

		g.fillRect(x, y + 16,2,7);
		g.fillRect(x + 3, y + 16,35,7);
		g.fillRect(x + 39,y + 16,3,7);
		g.drawRegion(imgGameMenu,174,32,8,8,0,x + 3, y,0);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[4], 196, y, 0xffffff, 24);
		g.drawRegion(imgGameMenu,182,32,8,8,0,x + 3, y + 8,0);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[5], 196, y + 8, 0xffffff, 24);
		g.drawRegion(imgGameMenu,190,32,8,8,0,x + 3, y + 16,0);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[3], 196, y + 16, 0xffffff, 24);
		// tempX is the money's left edge, so the coin cut, anchored TOP|RIGHT at tempX-1, ends one
		// pixel before the first digit.
		int tempX = drawNumber(g,XHero.money,196,y + 31,0xffffff,24);
		g.drawRegion(imgGameMenu,208,44,8,9,0,tempX - 1,y + 30,24);

	}
	//绘画当前技能
	private static void drawCurSkill(Graphics g,int x,int y,int skillID,boolean isShowSkillName)
	{
		// Draws a 22x22 slot frame from four cuts. When curSkill[skillID] holds a skill, its row
		// in SKILL_DATA for the hero's class is found by column 0, and the icon is painted from
		// columns 16 (animation) and 17 (anim id) 3 px inside. A skill id missing from the table
		// leaves the slot empty; each slot still gets its small corner label.
		int skillIndex = -1;

		g.drawRegion(imgGameMenu,200,32,3,22,0,x,y,0);
		g.drawRegion(imgGameMenu,175,41,16,3,0,x + 3,y,0);
		g.drawRegion(imgGameMenu,175,41,16,3,0,x + 3,y + 19,0);
		g.drawRegion(imgGameMenu,200,32,3,22,2,x + 19,y,0);
		// -1 marks an empty slot.
		if(GameEngine.heros[roleClassID[roleIndex]].curSkill[skillID] != -1)
		{
			for(int i = 0; i < dToolsData.SKILL_DATA[roleClassID[roleIndex]].length; i ++)
			{
				if(GameEngine.heros[roleClassID[roleIndex]].curSkill[skillID] == dToolsData.SKILL_DATA[roleClassID[roleIndex]][i][0])
				{
					skillIndex = i;
					break;
				}
			}
			if(skillIndex >= 0)
			{
				iconAnim = XObject.animations[dToolsData.SKILL_DATA[roleClassID[roleIndex]][skillIndex][16]];
				iconAnim.SetAnim(dToolsData.SKILL_DATA[roleClassID[roleIndex]][skillIndex][17]);
				iconAnim.setXY(x + 3,y + 3);
				iconAnim.paint(g);
				if(isShowSkillName)
					Tools.drawHollowString(g,dToolsData.SKILL_NAME_DESCRIPTION[dToolsData.SKILL_DATA[roleClassID[roleIndex]][skillIndex][0]][0],x + 23,y + 20,0,0xffffff,Graphics.BOTTOM | Graphics.LEFT);
			}
		}
		switch(skillID)
		{
			case 0:
				//"普"
				g.drawRegion(imgGameMenuZi,75,59,7,7,0,x + 1,y - 1,0);
			break;
			case 1:
				//"主"
				g.drawRegion(imgGameMenuZi,87,59,7,7,0,x + 1,y - 1,0);
			break;

		}

	}
	//绘画当前角色装备--装备页的字和选项框
	private static void drawCurRoleEquip(Graphics g,int x,int y)
	{
		//"装备"
		g.drawRegion(imgGameMenuZi,75,14,25,13,0,x + 5,	y + 5,0);
		//武器,头盔,铠甲,鞋子,戒指hero property 14(武器),15(头盔),16(铠甲),17(鞋子),18(戒指)
		//绘画装备显示框
		drawEquipBottom(g,x + 18,y + 35);
		// Five sockets 30 px apart from x+18, in the order of properties 14 to 18; each id other
		// than -1 draws its icon from WEAPON_EQUIP_DATA columns 11 and 12, 15 px above its socket.
		drawEquipBottom(g,x + 48,y + 35);
		drawEquipBottom(g,x + 78,y + 35);
		drawEquipBottom(g,x + 108,y + 35);
		drawEquipBottom(g,x + 138,y + 35);
		//绘画装备
		int weaponID = GameEngine.heros[roleClassID[roleIndex]].property[14];
		int armetID = GameEngine.heros[roleClassID[roleIndex]].property[15];
		int loricaeID = GameEngine.heros[roleClassID[roleIndex]].property[16];
		int shoesID = GameEngine.heros[roleClassID[roleIndex]].property[17];
		int ringID = GameEngine.heros[roleClassID[roleIndex]].property[18];
		if(weaponID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[weaponID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[weaponID][12]);
			iconAnim.setXY(x + 18,y + 20);
			iconAnim.paint(g);
		}
		if(armetID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[armetID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[armetID][12]);
			iconAnim.setXY(x + 48,y + 20);
			iconAnim.paint(g);
		}
		if(loricaeID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[loricaeID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[loricaeID][12]);
			iconAnim.setXY(x + 78,y + 20);
			iconAnim.paint(g);
		}
		if(shoesID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[shoesID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[shoesID][12]);
			iconAnim.setXY(x + 108,y + 20);
			iconAnim.paint(g);
		}
		if(ringID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[ringID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[ringID][12]);
			iconAnim.setXY(x + 138,y + 20);
			iconAnim.paint(g);
		}
	}
	//绘画一个装备显示框
	private static void drawEquipBottom(Graphics g,int x,int y)
	{
		// A 19x11 socket: light fill, dark outline without corners, and a shorter line under it as
		// a shadow.
		g.setColor(0xc0ad97);
		g.fillRect(x + 1,y + 1,17,8);
		g.setColor(0x0c0c0c);
		g.drawLine(x + 1,y,x + 17,y);
		g.drawLine(x + 1,y + 9,x + 17,y + 9);
		g.drawLine(x,y + 1,x,y + 8);
		g.drawLine(x + 18,y + 1,x + 18,y + 8);
		g.drawLine(x + 2,y + 10,x + 15,y + 10);
	}
	//绘画角色装备---角色框
	private static void drawRoleEquip_RoleFrame(Graphics g)
	{
		//底框
		g.setColor(0x5d4b43);
		// Portrait box 60x60 at (42,83) with the sprite and five sockets around it. The slots are
		// placed differently from drawCurRoleEquip: property 15 top left, 16 top right, 18 bottom
		// left, 14 bottom right and 17 below the box.
		g.fillRect(42,83,60,60);

		//绘画角色
		roleAnim.paint(g);
		roleAnim.updataAnim();
		//绘画头盔框
		drawEquipBottom(g,42,98);
		//绘画戒指框
		drawEquipBottom(g,42,120);
		//绘画铠甲框
		drawEquipBottom(g,88,98);
		//绘画武器框
		drawEquipBottom(g,88,120);
		//绘画鞋子框
		drawEquipBottom(g,65,142);

		//绘画装备
		int weaponID = GameEngine.heros[roleClassID[roleIndex]].property[14];
		int armetID = GameEngine.heros[roleClassID[roleIndex]].property[15];
		int loricaeID = GameEngine.heros[roleClassID[roleIndex]].property[16];
		int shoesID = GameEngine.heros[roleClassID[roleIndex]].property[17];
		int ringID = GameEngine.heros[roleClassID[roleIndex]].property[18];
		if(weaponID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[weaponID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[weaponID][12]);
			iconAnim.setXY(88,110);
			iconAnim.paint(g);
		}
		if(armetID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[armetID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[armetID][12]);
			iconAnim.setXY(42,88);
			iconAnim.paint(g);
		}
		if(loricaeID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[loricaeID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[loricaeID][12]);
			iconAnim.setXY(88,88);
			iconAnim.paint(g);
		}
		if(shoesID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[shoesID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[shoesID][12]);
			iconAnim.setXY(65,132);
			iconAnim.paint(g);
		}
		if(ringID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[ringID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[ringID][12]);
			iconAnim.setXY(42,110);
			iconAnim.paint(g);
		}
	}
	//绘画角色装备---属性框
	private static void drawRoleEquip_PropertyFrame(Graphics g)
	{
		//绘画属性名称
		//"攻"
		g.drawRegion(imgGameMenuZi,2,0,25,13,0,78 + 41, 80,0);
		//"防"
		g.drawRegion(imgGameMenuZi,27,0,23,13,0,78 + 41, 95,0);
		//"力"
		g.drawRegion(imgGameMenuZi,25,14,25,13,0,78 + 41, 110,0);
		//"血"
		g.drawRegion(imgGameMenuZi,25,28,25,13,0,78 + 41, 125,0);
		//"法"
		g.drawRegion(imgGameMenuZi,50,0,25,13,0,78 + 41, 140,0);
		// 画属性的数字
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[2], 149, 84, 0xffffff, 20);
		// Numbers are left-anchored at x 149, 15 px apart, each 4 px below its label; the order is
		// properties 2, 12, 4, 5 and 3.
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[12], 149, 99, 0xffffff, 20);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[4], 149, 114, 0xffffff,20);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[5], 149, 129, 0xffffff,20);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[3], 149, 144, 0xffffff,20);

	}
    
    /**
     * Draws three row backgrounds, then up to three entries with icon, name, column 9 in white
     * right-aligned at x 180 and column 8 in green from x 182, then the scrollbar.
     */
    private static void drawRoleEquip_EquipListFrame(Graphics g)
    {
        g.setFont(dConfig.F_SMALL);
        for(int i=0;i<3;i++)
        {
            if(equipShowIndex!=i)
            {
                g.setColor(0x5D4B43);
                g.fillRect(37,161+19*i,4,18);
                g.fillRect(42,161+19*i,139,18);
                g.fillRect(182,161+19*i,8,18);
            }
            else
            {
                // The highlighted row cycles 0x4E3F39, 0x3D322C, 0x4E3F39, 0x725D53, 0x8F837C,
                // 0xB4A9A3, 0x8F837C, 0x725D53 as the counter runs 0..7, a dark-to-light pulse
                // every list here uses.
                switch(equipShowSelectIndex)
                {
                    case 0:
                        g.setColor(0x4E3F39);
                        break;
                    case 1:
                        g.setColor(0x3D322C);
                        break;
                    case 2:
                        g.setColor(0x4E3F39);
                        break;
                    case 3:
                        g.setColor(0x725D53);
                        break;
                    case 4:
                    case 6:
                        g.setColor(0x8F837C);
                        break;
                    case 5:
                        g.setColor(0xB4A9A3);
                        break;
                    case 7:
                        g.setColor(0x725D53);
                        break;
                }
                g.fillRect(37,161+19*i,4,18);
                g.fillRect(42,161+19*i,140,18);
                g.fillRect(183,161+19*i,8,18);
            }
            g.setColor(0x3C2F2A);
            g.fillRect(46,163+19*i,14,14);
        }
        if(Goods.equipList!=null)
        {
            // Under three entries they are drawn from index 0; otherwise rows show the first index
            // to the first index plus 2.
            if(Goods.equipList.length<3)
            {
                for(int i=0;i<Goods.equipList.length;i++)
                {
                    iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[i]][11]];
                    iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[i]][12]);
                    iconAnim.setXY(46, 163 + 19 * i);
                    iconAnim.paint(g);
                    g.setColor(0xFFFFFF);
                    g.drawString(dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[Goods.equipList[i]][0], 64, 179+i*19, 36);
                    drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[i]][9], 180, 172+i*19, 0xFFFFFF, 24);
                    drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[i]][8], 182, 172+i*19, 0x00FF00, 20);
                }
            }
            else
            {
                for(int i=0;i<3;i++)
                {
                    iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListShowFirstIndex+i]][11]];
                    iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListShowFirstIndex+i]][12]);
                    iconAnim.setXY(46, 163 + 19 * i);
                    iconAnim.paint(g);
                    g.setColor(0xFFFFFF);
                    g.drawString(dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[Goods.equipList[equipListShowFirstIndex+i]][0], 64, 179+i*19, 36);
                    drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListShowFirstIndex+i]][9], 180, 171+i*19, 0xFFFFFF, 24);
                    drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListShowFirstIndex+i]][8], 182, 171+i*19, 0x00FF00, 20);
                }
            }
        }
        g.setColor(0x56433A);
        g.fillRect(194,161,8,56);
        g.setColor(0x3C2F2A);
        g.fillRect(196,162,4,5);
        g.fillRect(196,211,4,5);
        g.fillRect(197,167,2,44);
        g.setColor(0xC0AD97);
        g.fillRect(197,163,2,3);
        g.fillRect(197,212,2,3);
        g.setColor(0x725D53);
        if(Goods.equipList!=null)
        {
            if(Goods.equipList.length<=3)
            {
                g.fillRect(195,167,6,10);
                g.setColor(0xC0AD97);
                g.fillRect(196,168,4,8);
            }
            else
            {
                // The 10 px thumb moves 34 px over the track: first index 0..length-3 maps to
                // 34*first/(length-3), e.g. seven entries with first 2 gives 34*2/4 = 17.
                g.fillRect(195,167 + 34 * equipListShowFirstIndex / (Goods.equipList.length - 3),6,10);
                g.setColor(0xC0AD97);
                g.fillRect(196,167 + 34 * equipListShowFirstIndex / (Goods.equipList.length - 3) + 1,4,8);
            }
        }
        else
        {
            g.fillRect(195,167,6,10);
            g.setColor(0xC0AD97);
            g.fillRect(196,168,4,8);
        }
    }
    
    private static void drawRoleEquip_EquipDesFrame(Graphics g)
    {
        String strSrc;
        int firstSign;
        int secondSign;
        String[] strDes=new String[2];
        if(Goods.equipList!=null)
        {
            strSrc=dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[Goods.equipList[equipListSelectIndex]][1];
            firstSign=strSrc.indexOf("[");
            secondSign=strSrc.indexOf("]");
            strDes[0]=strSrc.substring(0,firstSign);
            strDes[1]=strSrc.substring(secondSign+1);
            g.setColor(0xFFFFFF);
            g.drawString(strDes[0], 36, 229,0);
            g.drawString(strDes[1], 36, 244,0);
        }
    }
    
    /**
     * Draws six row backgrounds and the usable skills, each icon found by matching its id against
     * column 0 of SKILL_DATA for the hero's baseInfo[0]; names come from SKILL_NAME_DESCRIPTION by
     * skill id. The thumb is fixed at the top.
     */
    private static void drawRoleSkill_SkillListFrame(Graphics g)
    {
        g.setFont(dConfig.F_SMALL);
        for(int i=0;i<6;i++)
        {
            if(skillShowIndex!=i)
            {
                g.setColor(0x5D4B43);
                g.fillRect(37,79 + 19 * i,4,18);
                g.fillRect(42,79 + 19 * i,139,18);
                g.fillRect(182,79 + 19 * i,8,18);
            }
            else
            {
                switch(skillShowSelectIndex)
                {
                    case 0:
                        g.setColor(0x4E3F39);
                        break;
                    case 1:
                        g.setColor(0x3D322C);
                        break;
                    case 2:
                        g.setColor(0x4E3F39);
                        break;
                    case 3:
                        g.setColor(0x725D53);
                        break;
                    case 4:
                    case 6:
                        g.setColor(0x8F837C);
                        break;
                    case 5:
                        g.setColor(0xB4A9A3);
                        break;
                    case 7:
                        g.setColor(0x725D53);
                        break;
                }
                g.fillRect(37,79 + 19 * i,4,18);
                g.fillRect(42,79 + 19 * i,140,18);
                g.fillRect(183,79 + 19 * i,8,18);
            }
            g.setColor(0x3C2F2A);
            g.fillRect(46,81 + 19 * i,14,14);
        }
        if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill!=null)
        {
            for(int i=0;i<GameEngine.heros[roleClassID[roleIndex]].curUseableSkill.length;i++)
            {
                for(int j=0;j<dToolsData.SKILL_DATA[GameEngine.heros[roleClassID[roleIndex]].baseInfo[0]].length;j++)
                {
                    if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[i]==dToolsData.SKILL_DATA[GameEngine.heros[roleClassID[roleIndex]].baseInfo[0]][j][0])
                    {
                        iconAnim=XObject.animations[dToolsData.SKILL_DATA[GameEngine.heros[roleClassID[roleIndex]].baseInfo[0]][j][16]];
                        iconAnim.SetAnim(dToolsData.SKILL_DATA[GameEngine.heros[roleClassID[roleIndex]].baseInfo[0]][j][17]);
                        iconAnim.setXY(46,81+19*i);
                        iconAnim.paint(g);
                    }
                }
                g.setColor(0xFFFFFF);
                g.drawString(dToolsData.SKILL_NAME_DESCRIPTION[GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[i]][0],66,98+19*i,36);
            }
            
        }
        g.setColor(0x56433A);
        g.fillRect(194,79,8,113);
        g.setColor(0x3C2F2A);
        g.fillRect(196,80,4,5);
        g.fillRect(196,186,4,5);
        g.fillRect(197,85,2,101);
        g.setColor(0xC0AD97);
        g.fillRect(197,81,2,3);
        g.fillRect(197,187,2,3);
        g.setColor(0x725D53);
        g.fillRect(195,85,6,10);
        g.setColor(0xC0AD97);
        g.fillRect(196,86,4,8);
    }
    
    /**
     * Splits the highlighted skill's description around its '[...]' part into two lines, the same
     * way as the equipment description, with the same need for both brackets.
     */
    private static void drawRoleSkill_SkillDesFrame(Graphics g)
    {
        String strSrc;
        int firstSign;
        int secondSign;
        String[] strDes=new String[2];
        if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill!=null)
        {
            strSrc=dToolsData.SKILL_NAME_DESCRIPTION[GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[skillShowIndex]][1];
            firstSign=strSrc.indexOf("[");
            secondSign=strSrc.indexOf("]");
            strDes[0]=strSrc.substring(0,firstSign);
            strDes[1]=strSrc.substring(secondSign+1);
            g.setColor(0xFFFFFF);
            g.drawString(strDes[0], 36, 205,0);
            g.drawString(strDes[1], 36, 220,0);
        }
    }
    
    /**
     * Box with four corner cuts, a pulsing fill behind the chosen slot at x 83 or 133, and both
     * slots drawn without names.
     */
    private static void drawRoleSkill_SkillEquip(Graphics g)
    {
        drawCommonFrame(g,56,176,126,38,0x3C2F2A);
        g.drawRegion(imgGameMenu,176,45,12,9,0,56,176,0);
        g.drawRegion(imgGameMenu,176,45,12,9,1,56,215,36);
        g.drawRegion(imgGameMenu,176,45,12,9,2,183,176,24);
        g.drawRegion(imgGameMenu,176,45,12,9,3,183,215,40);
        switch(skillShowSelectIndex)
        {
            case 0:
                g.setColor(0x4E3F39);
                break;
            case 1:
                g.setColor(0x3D322C);
                break;
            case 2:
                g.setColor(0x4E3F39);
                break;
            case 3:
                g.setColor(0x725D53);
                break;
            case 4:
            case 6:
                g.setColor(0x8F837C);
                break;
            case 5:
                g.setColor(0xB4A9A3);
                break;
            case 7:
                g.setColor(0x725D53);
                break;
        }
        if(skillEquipIndex==0)
            g.fillRect(83,186,22,22);
        else if(skillEquipIndex==1)
            g.fillRect(133,186,22,22);
        drawCurSkill(g,83,186,0,false);
        drawCurSkill(g,133,186,1,false);
    }
    
    /**
     * Same three-row layout as the equipment list at y 150. Drugs take the icon from DRUG_DATA
     * columns 8 and 9 and materials from MATERIAL_DATA columns 3 and 4; both draw the name and, in
     * green, the count in column 1.
     */
    private static void drawRoleTool_ToolListFrame(Graphics g)
    {
        g.setFont(dConfig.F_SMALL);
        for(int i=0;i<3;i++)
        {
            if(toolShowIndex!=i)
            {
                g.setColor(0x5D4B43);
                g.fillRect(37,150+19*i,4,18);
                g.fillRect(42,150+19*i,139,18);
                g.fillRect(182,150+19*i,8,18);
            }
            else
            {
                switch(toolShowSelectIndex)
                {
                    case 0:
                        g.setColor(0x4E3F39);
                        break;
                    case 1:
                        g.setColor(0x3D322C);
                        break;
                    case 2:
                        g.setColor(0x4E3F39);
                        break;
                    case 3:
                        g.setColor(0x725D53);
                        break;
                    case 4:
                    case 6:
                        g.setColor(0x8F837C);
                        break;
                    case 5:
                        g.setColor(0xB4A9A3);
                        break;
                    case 7:
                        g.setColor(0x725D53);
                        break;
                }
                g.fillRect(37,150+19*i,4,18);
                g.fillRect(42,150+19*i,140,18);
                g.fillRect(183,150+19*i,8,18);
            }
            g.setColor(0x3C2F2A);
            g.fillRect(46,152+19*i,14,14);
        }
        if(toolList!=null)
        {
            if(toolList.length<3)
            {
                for(int i=0;i<toolList.length;i++)
                {
                    // The stored id indexes DRUG_DATA and DRUG_NAME_DESCRIPTION as a row, so each
                    // row's column 0 must equal its position.
                    if(toolList[i][0]==Goods.GOODS_TYPE_DRUG)
                    {
                        iconAnim = XObject.animations[dToolsData.DRUG_DATA[toolList[i][1]][8]];
                        iconAnim.SetAnim(dToolsData.DRUG_DATA[toolList[i][1]][9]);
                        iconAnim.setXY(46, 151 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(0xFFFFFF);
                        g.drawString(dToolsData.DRUG_NAME_DESCRIPTION[toolList[i][1]][0], 64, 167+i*19, 36);
                        drawNumber(g, dToolsData.DRUG_DATA[toolList[i][1]][1], 182, 160+i*19, 0x00FF00, 20);
                    }
                    else if(toolList[i][0]==Goods.GOODS_TYPE_MATERIAL)
                    {
                        iconAnim = XObject.animations[dToolsData.MATERIAL_DATA[toolList[i][1]][3]];
                        iconAnim.SetAnim(dToolsData.MATERIAL_DATA[toolList[i][1]][4]);
                        iconAnim.setXY(46, 151 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(0xFFFFFF);
                        g.drawString(dToolsData.MATERIAL_NAME_DESCRIPTION[toolList[i][1]][0], 64, 167+i*19, 36);
                        drawNumber(g, dToolsData.MATERIAL_DATA[toolList[i][1]][1], 182, 160+i*19, 0x00FF00, 20);
                    }
                }
            }
            else
            {
                for(int i=0;i<3;i++)
                {
                    if(toolList[toolListShowFirstIndex+i][0]==Goods.GOODS_TYPE_DRUG)
                    {
                        iconAnim = XObject.animations[dToolsData.DRUG_DATA[toolList[toolListShowFirstIndex+i][1]][8]];
                        iconAnim.SetAnim(dToolsData.DRUG_DATA[toolList[toolListShowFirstIndex+i][1]][9]);
                        iconAnim.setXY(46, 151 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(0xFFFFFF);
                        g.drawString(dToolsData.DRUG_NAME_DESCRIPTION[toolList[toolListShowFirstIndex+i][1]][0], 64, 167+i*19, 36);
                        drawNumber(g, dToolsData.DRUG_DATA[toolList[toolListShowFirstIndex+i][1]][1], 182, 160+i*19, 0x00FF00, 20);
                    }
                    else if(toolList[toolListShowFirstIndex+i][0]==Goods.GOODS_TYPE_MATERIAL)
                    {
                        iconAnim = XObject.animations[dToolsData.MATERIAL_DATA[toolList[toolListShowFirstIndex+i][1]][3]];
                        iconAnim.SetAnim(dToolsData.MATERIAL_DATA[toolList[toolListShowFirstIndex+i][1]][4]);
                        iconAnim.setXY(46, 151 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(0xFFFFFF);
                        g.drawString(dToolsData.MATERIAL_NAME_DESCRIPTION[toolList[toolListShowFirstIndex+i][1]][0], 64, 167+i*19, 36);
                        drawNumber(g, dToolsData.MATERIAL_DATA[toolList[toolListShowFirstIndex+i][1]][1], 182, 160+i*19, 0x00FF00, 20);
                    }
                }
            }
        }
        g.setColor(0x56433A);
        g.fillRect(194,149,8,56);
        g.setColor(0x3C2F2A);
        g.fillRect(196,150,4,5);
        g.fillRect(196,199,4,5);
        g.fillRect(197,155,2,44);
        g.setColor(0xC0AD97);
        g.fillRect(197,151,2,3);
        g.fillRect(197,200,2,3);
        g.setColor(0x725D53);
        if(toolList!=null)
        {
            if(toolList.length<=3)
            {
                g.fillRect(195,155,6,10);
                g.setColor(0xC0AD97);
                g.fillRect(196,156,4,8);
            }
            else
            {
                // The thumb travels 34 px as on the equipment list.
                g.fillRect(195,155 + 34 * toolListShowFirstIndex / (toolList.length - 3),6,10);
                g.setColor(0xC0AD97);
                g.fillRect(196,155 + 34 * toolListShowFirstIndex / (toolList.length - 3) + 1,4,8);
            }
        }
        else
        {
            g.fillRect(195,155,6,10);
            g.setColor(0xC0AD97);
            g.fillRect(196,156,4,8);
        }
    }
    
    /**
     * Shows column 1 of the selected item's name/description table, wrapped to 170 px from
     * (36,216).
     */
    private static void drawRoleTool_ToolDesFrame(Graphics g)
    {
        String strDes=null;
        if(toolList!=null)
        {
            if(toolList[toolListSelectIndex][0]==Goods.GOODS_TYPE_DRUG)
            {
                strDes=dToolsData.DRUG_NAME_DESCRIPTION[toolList[toolListSelectIndex][1]][1];
            }
            else if(toolList[toolListSelectIndex][0]==Goods.GOODS_TYPE_MATERIAL)
            {
                strDes=dToolsData.MATERIAL_NAME_DESCRIPTION[toolList[toolListSelectIndex][1]][1];
            }
            g.setColor(0xFFFFFF);
            Tools.drawAutoLineString(g,strDes,36,216,170);
        }
    }
    
    /**
     * Draws the selected pet's 32 px picture centred at (73,100) (anchor 3 is HCENTER|VCENTER),
     * cut by pet id 0..8, and its PET_DATA column 3 as a loyalty percentage.
     */
    private static void drawPet_PetIconFrame(Graphics g)
    {
        g.setColor(0x5D4B43);
        g.fillRect(42,83,60,52);
        if(Goods.petList!=null)
        {
            switch(Goods.petList[petListSelectIndex])
            {
                case 0:
                    g.drawRegion(imgGameMenu,0,0,32,32,0,73,100,3);
                    break;
                case 1:
                    g.drawRegion(imgGameMenu,33,2,31,31,0,73,100,3);
                    break;
                case 2:
                    g.drawRegion(imgGameMenu,219,32,32,27,0,73,100,3);
                    break;
                case 3:
                    g.drawRegion(imgGameMenu,64,0,32,32,0,73,100,3);
                    break;
                case 4:
                    g.drawRegion(imgGameMenu,96,0,32,32,0,73,100,3);
                    break;
                case 5:
                    g.drawRegion(imgGameMenu,128,0,32,32,0,73,100,3);
                    break;
                case 6:
                    g.drawRegion(imgGameMenu,160,0,31,32,0,73,100,3);
                    break;
                case 7:
                    g.drawRegion(imgGameMenu,192,0,32,31,0,73,100,3);
                    break;
                case 8:
                    g.drawRegion(imgGameMenu,224,0,32,32,0,73,100,3);
                    break;
            }
            Tools.drawShadowString(g, "忠诚"+Goods.PET_DATA[Goods.petList[petListSelectIndex]][3]+"%", 73, 134, 0, 0xFFFFFF, 33);
        }
    }
    /**
     * Three rows at y 80 + 19i from x 117 with each pet's name and level numeral; the pet equal to
     * XHero.heroCurPet is drawn in red with a marker at x 179.
     */
    private static void drawPet_PetListFrame(Graphics g){
        g.setFont(dConfig.F_SMALL);
        //***************画item背景
        for(int i=0;i<3;i++){
            if(petShowIndex==i){
                switch(petShowSelectIndex){
                case 0: g.setColor(0x4e3f39);break;
                case 1: g.setColor(0x3d322c);break;
                case 2: g.setColor(0x4e3f39);break;
                case 3: g.setColor(0x725d53);break;
                case 4: g.setColor(0x8f837c);break;
                case 5: g.setColor(0xb4a9a3);break;
                case 6: g.setColor(0x8f837c);break;
                case 7: g.setColor(0x725d53);break;
                }

                g.fillRect(24+93, 65+15+19*i, 4,18);
                g.fillRect(24+98, 65+15+19*i, 70, 18);
            }else{
                g.setColor(0x5d4b43);
                g.fillRect(24+93, 65+15+19*i, 4,18);
                g.fillRect(24+98, 65+15+19*i, 69, 18);
            }
        }
        //****************输出文字
        String tempStr = "";
        if(Goods.petList!=null){
            if(Goods.petList.length<3){
                for(int i=0;i<Goods.petList.length;i++){
                    // Levels outside 0..3 leave tempStr from the previous row.
                    switch(Goods.PET_DATA[Goods.petList[i]][1]){
                    case 0:tempStr="Ⅰ";break;
                    case 1:tempStr="Ⅱ";break;
                    case 2:tempStr="Ⅲ";break;
                    case 3:tempStr="Ⅳ";break;
                }
                    if (Goods.petList[i] == XHero.heroCurPet)
                    {
                        g.setColor(0xff0000);
                        Tools.drawShadowString(g, Goods.PET_NAME[Goods.petList[i]] + tempStr, 24 + 98,
                                               65 + 15 + 11 + 18 / 2 + 19 * i, 0, 0xff0000,
                                               Graphics.BOTTOM | Graphics.LEFT);
                        //显示围绕着文字的出战标志
                        g.drawRegion(imgGameMenu, 128+123,38,13,13,0,24+98+57,65+15+3+19*i,0);
                    }
                    else
                    {
                        g.setColor(0xffffff);
                        g.drawString(Goods.PET_NAME[Goods.petList[i]] + tempStr, 24 + 98,
                                65 + 15 + 11 + 18 / 2 + 19 * i, Graphics.BOTTOM | Graphics.LEFT);
                    }
                }
            }else{
                for(int i=0;i<3;i++){
                    switch(Goods.PET_DATA[Goods.petList[petListShowFirstIndex+i]][1]){
                    case 0:tempStr="Ⅰ";break;
                    case 1:tempStr="Ⅱ";break;
                    case 2:tempStr="Ⅲ";break;
                    case 3:tempStr="Ⅳ";break;
                }
                    if (Goods.petList[petListShowFirstIndex + i] == XHero.heroCurPet)
                    {
                        g.setColor(0xff0000);
                        Tools.drawShadowString(g,
                                               Goods.PET_NAME[Goods.petList[petListShowFirstIndex + i]] +
                                               tempStr, 24 + 98, 65 + 15 + 11 + 18 / 2 + 19 * i, 0,
                                               0xff0000, Graphics.BOTTOM | Graphics.LEFT);
                        //显示围绕着文字的出战标志
                        g.drawRegion(imgGameMenu, 128+123,38,13,13,0,24+98+57,65+15+3+19*i,0);
                    }
                    else
                    {
                        g.setColor(0xffffff);
                        g.drawString(Goods.PET_NAME[Goods.petList[petListShowFirstIndex + i]] +
                                     tempStr, 24 + 98, 65 + 15 + 11 + 18 / 2 + 19 * i, Graphics.BOTTOM | Graphics.LEFT);
                    }
                }
            }
        }

        //画滚动条
        g.setColor(0x56433a);
        g.fillRect(24+170,65+15,8,56);
        g.setColor(0x3c2f2a);
        g.fillRect(24+170+2,65+15+1,4,5);
        g.fillRect(24+170+2,65+15+49,4,5);
        g.fillRect(24+170+3,65+15+6,2,44);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+3,65+15+2,2,3);
        g.fillRect(24+170+3,65+15+50,2,3);

        g.setColor(0x725d53);
        if(Goods.petList!=null){
            if(Goods.petList.length<=3){
                g.fillRect(24+170+1,65+15+6,6,10);
                g.setColor(0xc0ad97);
                g.fillRect(24+170+2,65+15+6+1,4,8);
            }else{
                // The thumb moves 34 px over first index 0..length-3, as on the other three-row
                // lists.
                g.fillRect(24+170+1,65+15+6+34*petListShowFirstIndex/(Goods.petList.length-3),6,10);
                g.setColor(0xc0ad97);
                g.fillRect(24+170+2,65+15+6+34*petListShowFirstIndex/(Goods.petList.length-3)+1,4,8);
            }
        }else{
            g.fillRect(24+170+1,65+15+6,6,10);
            g.setColor(0xc0ad97);
            g.fillRect(24+170+2,65+15+6+1,4,8);
        }
    }

    private static void drawPet_PetDesFrame(Graphics g){
        g.setFont(dConfig.F_SMALL);
        if(Goods.petList!=null){
            g.setColor(0x00ff00);
            g.drawString("特性",37,143,0);
            g.drawString("当前",102,143,0);
            g.setColor(0xff0000);
            g.drawString("升级后",157,143,0);

            // Rows start one small-font line plus a pixel below the headings.
            int y = 143+dConfig.SF_HEIGHT+1;
            // The row of PET_PRO, PET_PRO_CUR and PET_PRO_PLUS is pet id * 4 + level, four rows
            // per pet: pet 2 at level 1 reads row 9. Each string of that row is one line, in three
            // columns.
            for(int i=0;i<Goods.PET_PRO[Goods.petList[petListSelectIndex]*4+Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]].length;i++){
                g.setColor(0xffffff);
                g.drawString(Goods.PET_PRO[Goods.petList[petListSelectIndex]*4+Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]][i],37,y,0);
                g.drawString(Goods.PET_PRO_CUR[Goods.petList[petListSelectIndex]*4+Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]][i],102,y,0);
                g.setColor(0xff0000);
                g.drawString(Goods.PET_PRO_PLUS[Goods.petList[petListSelectIndex]*4+Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]][i],157,y,0);
                y+=dConfig.SF_HEIGHT+1;
            }
        }
    }

    /**
     * Three buttons, 58, 60 and 58 px wide, from x 32 at y 264, with centred labels at 61, 120 and
     * 179.
     */
    private static void drawPet_PetButtonGroup(Graphics g){
        drawCommonFrame(g,16+16,147+117,58,18,0x705858);
        drawCommonFrame(g,16+16+58,147+117,60,18,0x705858);
        drawCommonFrame(g,16+16+58+60,147+117,58,18,0x705858);
        g.setColor(0xffffff);
        Tools.drawShadowString(g,"* : 装备",61,282,0,0xffffff,Graphics.BOTTOM | Graphics.HCENTER);
        Tools.drawShadowString(g,"0 : 喂食",120,282,0,0xffffff,Graphics.BOTTOM | Graphics.HCENTER);
        Tools.drawShadowString(g,"# : 升级",179,282,0,0xffffff,Graphics.BOTTOM | Graphics.HCENTER);
    }

    /**
     * Six row backgrounds, six entries from the window's first index with icon (MSGTOOL_DATA
     * columns 2 and 3), name and green price, the player's money at the bottom right, then the
     * scrollbar.
     */
    private static void drawMsgShop_ShopListFrame(Graphics g){
        g.setFont(dConfig.F_SMALL);

        for(int i=0;i<6;i++){
            if(shopMsgShowIndex==i){
                switch(shopMsgShowSelectIndex){
                case 0: g.setColor(0x4e3f39);break;
                case 1: g.setColor(0x3d322c);break;
                case 2: g.setColor(0x4e3f39);break;
                case 3: g.setColor(0x725d53);break;
                case 4: g.setColor(0x8f837c);break;
                case 5: g.setColor(0xb4a9a3);break;
                case 6: g.setColor(0x8f837c);break;
                case 7: g.setColor(0x725d53);break;
                }

                g.fillRect(13+24, 65+15+19*i, 4,18);
                g.fillRect(13+24+5, 65+15+19*i, 140, 18);
                g.fillRect(13+24+5+141, 65+15+19*i, 8, 18);
            }else{
                g.setColor(0x5d4b43);
                g.fillRect(13+24, 65+15+19*i, 4,18);
                g.fillRect(13+24+5, 65+15+19*i, 139, 18);
                g.fillRect(13+24+5+140, 65+15+19*i, 8, 18);
            }
            //图标底框
            g.setColor(0x3c2f2a);
            g.fillRect(16+30, 65+15+2+19*i, 16-2, 16-2);
        }

        for(int i=0;i<6;i++){
            iconAnim = XObject.animations[Goods.MSGTOOL_DATA[shopMsgListShowFirstIndex+i][2]];
            iconAnim.SetAnim(Goods.MSGTOOL_DATA[shopMsgListShowFirstIndex+i][3]);
            iconAnim.setXY(16+29, 65+15+1+19*i);
            iconAnim.paint(g);
            g.setColor(0xffffff);

            g.drawString(Goods.MSGTOOL_NAME_RES[shopMsgListShowFirstIndex+i][0],
                         16+46+2,
                         65+15+10+19*i+18/2, Graphics.BOTTOM | Graphics.LEFT);
            drawNumber(g,Goods.MSGTOOL_DATA[shopMsgListShowFirstIndex+i][1],181,65+15+5+19*i,0x00ff00,Graphics.TOP|Graphics.RIGHT);
        }


        if(imgGameMenu==null) imgGameMenu = Tools.loadImage("UI/gameMenu");
        // Coin cut at (160,199) beside the money, which is right-aligned at x 200.
        g.drawRegion(imgGameMenu, 208,44, 8, 9, 0,160, 200-1, 0);
        drawNumber(g,XHero.money,200,200,0xffffff,Graphics.TOP|Graphics.RIGHT);

        //画滚动条
        g.setColor(0x56433a);
        g.fillRect(24+170,65+15,8,111);
        g.setColor(0x3c2f2a);
        g.fillRect(24+170+2,65+15+1,4,5);
        g.fillRect(24+170+2,65+15+105,4,5);
        g.fillRect(24+170+3,65+15+6,2,99);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+3,65+15+2,2,3);
        g.fillRect(24+170+3,65+15+106,2,3);
        g.setColor(0x725d53);
        // The thumb moves 89 px: first index 0..COUNT_SHOP_MSG-6 maps to
        // 89*first/(COUNT_SHOP_MSG-6), so with eight entries first 2 puts it at 86+89 = 175, the
        // bottom of the track.
        g.fillRect(24+170+1,65+15+6+89*shopMsgListShowFirstIndex/(COUNT_SHOP_MSG-6),6,10);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+2,65+15+6+89*shopMsgListShowFirstIndex/(COUNT_SHOP_MSG-6)+1,4,8);
    }

    /**
     * Wraps the selected entry's text, column 1 of MSGTOOL_NAME_RES, to 168 px from (36,219).
     */
    private static void drawMsgShop_ShopDesFrame(Graphics g){
        g.setColor(0xffffff);
        Tools.drawAutoLineString(g,Goods.MSGTOOL_NAME_RES[shopMsgListSelectIndex][1],16+20,
                                 219,
                                 214-46);
    }

    /**
     * Each branch fills the box one row at a time with a gradient, draws a black and cyan double
     * border, and stamps the corner image at all four corners with transforms 0, 2, 1 and 3.
     */
    public static final void showDialog(Graphics g, int type) {
        if (imgDialog == null) imgDialog = Tools.loadImage("dialog");
        // DLG_TYPE_LEFT and DLG_TYPE_RIGHT draw the bottom box over rows 256..319. DLG_TYPE_OP_3
        // draws a taller bottom box from row 230, and DLG_TYPE_PROMPT a box from row 118 to 201.
        // Any other type draws nothing.
        switch (type) {
        case DLG_TYPE_LEFT:
        case DLG_TYPE_RIGHT:

            // Row i gets color (25 + i/2, 5 + i, 57 + i): the top row is (25,5,57) and row 59 is
            // (54,64,116).
            for (int i = 0; i < 60; i++) {
                g.setColor(25 + i / 2, 5 + i, 57 + i);
                g.drawLine(3, 259 + i, 236, 259 + i); //中部
            }
            g.setColor(0x000000);
            g.drawLine(2, 256, 237, 256);
            g.drawLine(1, 257, 1, 257);
            g.drawLine(238, 257, 238, 257);
            g.drawLine(2, 258, 237, 258);
            g.setColor(0x00ffff);
            g.drawLine(2, 257, 237, 257);

            g.setColor(0x000000);
            g.drawLine(0, 258, 0, 317);
            g.drawLine(2, 258, 2, 317);
            g.drawLine(237, 258, 237, 317);
            g.drawLine(239, 258, 239, 317);
            g.setColor(0x00ffff);
            g.drawLine(1, 258, 1, 317);
            g.drawLine(238, 258, 238, 317);

            g.setColor(0x000000);

            g.drawLine(2, 317, 237, 317);
            g.drawLine(1, 318, 1, 318);
            g.drawLine(238, 318, 238, 318);
            g.drawLine(2, 319, 237, 319);
            g.setColor(0x00ffff);
            g.drawLine(2, 318, 237, 318);

            // The corner image goes at the top left as is, mirrored (2) anchored TOP|RIGHT at x
            // 237, flipped (1) at the bottom left and rotated 180 (3) at the bottom right.
            g.drawImage(imgDialog, 3, 259, 0); //TOP | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 2, 237, 259,
                         24); //TOP | RIGHT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 1, 3, 317,
                         36); //BOTTOM | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 3, 237, 317,
                         40); //BOTTOM | RIGHT
            // The first call only sets the button up, without painting; it is advanced and painted
            // from the second call on.
            if (buttonDialog == null)
            {
                buttonDialog = XObject.animations[55];
                buttonDialog.SetAnim(0);
                buttonDialog.setFrameID(0);
                buttonDialog.setXY(228, 300);
            }
            else
            {
                buttonDialog.updataAnim();
                buttonDialog.paint(g);
            }

            break;
        case DLG_TYPE_OP_3:

            // Same gradient over 86 rows, 233..318.
            for (int i = 0; i < 86; i++) {
                g.setColor(25 + i / 2, 5 + i, 57 + i);
                g.drawLine(3, 259 + i - 26, 236, 259 + i - 26); //中部
            }
            g.setColor(0x000000);
            g.drawLine(2, 230, 237, 230);
            g.drawLine(1, 231, 1, 231);
            g.drawLine(238, 231, 238, 231);
            g.drawLine(2, 232, 237, 232);
            g.setColor(0x00ffff);
            g.drawLine(2, 231, 237, 231);

            g.setColor(0x000000);
            g.drawLine(0, 232, 0, 317);
            g.drawLine(2, 232, 2, 317);
            g.drawLine(237, 232, 237, 317);
            g.drawLine(239, 232, 239, 317);
            g.setColor(0x00ffff);
            g.drawLine(1, 232, 1, 317);
            g.drawLine(238, 232, 238, 317);

            g.setColor(0x000000);

            g.drawLine(2, 317, 237, 317);
            g.drawLine(1, 318, 1, 318);
            g.drawLine(238, 318, 238, 318);
            g.drawLine(2, 319, 237, 319);
            g.setColor(0x00ffff);
            g.drawLine(2, 318, 237, 318);

            g.drawImage(imgDialog, 3, 233, 0); //TOP | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 2, 237, 233,
                         24); //TOP | RIGHT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 1, 3, 317,
                         36); //BOTTOM | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 3, 237, 317,
                         40); //BOTTOM | RIGHT
            break;
        case DLG_TYPE_PROMPT:

            // Same gradient over 80 rows, 121..200.
            for (int i = 0; i < 80; i++) {
                g.setColor(25 + i / 2, 5 + i, 57 + i);
                g.drawLine(3, 259 + i - 138, 236, 259 + i - 138); //中部
            }
            g.setColor(0x000000);
            g.drawLine(2, 128 - 10, 237, 128 - 10);
            g.drawLine(1, 129 - 10, 1, 129 - 10);
            g.drawLine(238, 129 - 10, 238, 129 - 10);
            g.drawLine(2, 130 - 10, 237, 130 - 10);
            g.setColor(0x00ffff);
            g.drawLine(2, 129 - 10, 237, 129 - 10);

            g.setColor(0x000000);
            g.drawLine(0, 130 - 10, 0, 199);
            g.drawLine(2, 130 - 10, 2, 199);
            g.drawLine(237, 130 - 10, 237, 199);
            g.drawLine(239, 130 - 10, 239, 199);
            g.setColor(0x00ffff);
            g.drawLine(1, 130 - 10, 1, 199);
            g.drawLine(238, 130 - 10, 238, 199);

            g.setColor(0x000000);

            g.drawLine(2, 199, 237, 199);
            g.drawLine(1, 200, 1, 200);
            g.drawLine(238, 200, 238, 200);
            g.drawLine(2, 201, 237, 201);
            g.setColor(0x00ffff);
            g.drawLine(2, 200, 237, 200);

            g.drawImage(imgDialog, 3, 131 - 10, 0); //TOP | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 2, 237,
                         131 - 10, 24); //TOP | RIGHT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 1, 3,
                         199, 36); //BOTTOM | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 3, 237,
                         199, 40); //BOTTOM | RIGHT
            break;
        }
    }

    /**
     * Public entry to the block table; returns null when no block is stored for the type.
     */
    public static final int[][] getDialogBlock(int type) {
        return getBlocks(type);
    }

    private static int[][] getBlocks(int pos) {
        return (int[][]) htSignPos.get(String.valueOf(pos));
    }
    /**
     * Three panels at y 66, 84 and 208, the title centred above the second, then the list and the
     * description of the current goods.
     */
    public static void drawFightGoods(Graphics g){
        drawCommonFrame(g,16+16,17+49,176,18,0x705858);
        drawCommonFrame(g,16+16,17+17+50,176,124,0x705858);
        drawCommonFrame(g,16+16,17+17+17+17+140,176,46,0x907c73);
        g.setColor(0xffffff);
        g.setFont(dConfig.F_SMALL);
        g.drawString("物品",16+16+88,17+17+50,Graphics.BOTTOM|Graphics.HCENTER);
        drawFightGoods_GoodsListFrame(g);
        drawFightGoods_GoodsDes(g);
    }

    /**
     * Six rows at y 89 + 19i with the Fight cursor's pulse; counts from Fight.goodsCount are drawn
     * for every entry of Fight.goodsList without a window offset, and the thumb stays at the top.
     */
    private static void drawFightGoods_GoodsListFrame(Graphics g){
        g.setFont(dConfig.F_SMALL);
        for(int i=0;i<6;i++){
            if(Fight.goodsShowIndex==i){
                switch(Fight.goodsShowSelectIndex){
                case 0: g.setColor(0x4e3f39);break;
                case 1: g.setColor(0x3d322c);break;
                case 2: g.setColor(0x4e3f39);break;
                case 3: g.setColor(0x725d53);break;
                case 4: g.setColor(0x8f837c);break;
                case 5: g.setColor(0xb4a9a3);break;
                case 6: g.setColor(0x8f837c);break;
                case 7: g.setColor(0x725d53);break;
                }

                g.fillRect(13+24,65+15+9+19*i, 4,18);
                g.fillRect(13+24+5,65+15+9+19*i, 140, 18);
                g.fillRect(13+24+5+141,65+15+9+19*i, 8, 18);
            }else{
                g.setColor(0x5d4b43);
                g.fillRect(13+24, 65+15+9+19*i, 4,18);
                g.fillRect(13+24+5, 65+15+9+19*i, 139, 18);
                g.fillRect(13+24+5+140, 65+15+9+19*i, 8, 18);
            }
            //图标底框
            g.setColor(0x3c2f2a);
            g.fillRect(16+30, 65+15+9+19*i+2, 16-2, 16-2);
        }
        //****************输出数量
        if(Fight.goodsList!=null){
            for(int i=0;i<Fight.goodsList.length;i++){
                drawNumber(g,Fight.goodsCount[i],190,65+15+20+19*i,0x00ff00,Graphics.TOP|Graphics.RIGHT);
            }
        }

        //画滚动条
        g.setColor(0x56433a);
        g.fillRect(24+154+16,65+15+9,8,56+57);
        g.setColor(0x3c2f2a);
        g.fillRect(24+170+2,65+15+9+1,4,5);
        g.fillRect(24+170+2,65+15+9+107,4,5);
        g.fillRect(24+170+3,65+15+9+6,2,44+57);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+3,65+15+9+2,2,3);
        g.fillRect(24+170+3,65+15+9+108,2,3);
        g.setColor(0x725d53);
        g.fillRect(24+170+1,65+15+9+6,6,10);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+2,65+15+9+6+1,4,8);
    }

    private static void drawFightGoods_GoodsDes(Graphics g){
        if(Fight.goodsList!=null){
            // Fight.goodsShowIndex is used directly as the list index.
            String str = Goods.getDrugDes(Fight.goodsList[Fight.goodsShowIndex]);
            g.setColor(0xffffff);
            g.setFont(dConfig.F_SMALL);
            Tools.drawAutoLineString(g
                                     ,str
                                     ,16+16+4
                                     ,212
                                     ,176);
        }
    }

    /***************
     *画弹出框
     */
    public static boolean drawFightGoods_PopFrame(Graphics g) {
        // Advances popIndex on each call and returns true on the call that completes step 23,
        // after resetting it, so a caller can draw it every frame and close when it returns true.
        // Fight.titleString is shown on steps 4..18.
        switch (popIndex){
        case 0: g.setColor(0x705858);g.drawLine(60,148,180,148);break;
        case 1: drawCommonFrame(g,60,145,120,6,0x705858);break;
        case 2: drawCommonFrame(g,60,142,120,12,0x705858);break;
        case 3: drawCommonFrame(g,60,139,120,18,0x705858);break;
        case 4: drawCommonFrame(g,60,135,120,26,0x705858);
                g.setColor(0xffffff);g.drawString(Fight.titleString,120,160, Graphics.HCENTER | Graphics.BOTTOM);break;

        case 19: drawCommonFrame(g,60,135,120,26,0x705858);break;
        case 20: drawCommonFrame(g,60,139,120,18,0x705858);break;
        case 21: drawCommonFrame(g,60,142,120,12,0x705858);break;
        case 22: drawCommonFrame(g,60,145,120,6,0x705858);break;
        case 23: g.setColor(0x705858);g.drawLine(60,148,180,148);break;
        default: drawCommonFrame(g,60,135,120,26,0x705858);
                 g.setColor(0xffffff);g.drawString(Fight.titleString,120,160, Graphics.HCENTER | Graphics.BOTTOM);break;
        }
        popIndex++;

        if(popIndex>23){
            popIndex=0;
            return true;
        }else{
            return false;
        }
    }

    /**
     * Same three panels as drawFightGoods with a different title, then the tool list and
     * description.
     */
    public static void drawFightMsgTool(Graphics g){
        drawCommonFrame(g,16+16,17+49,176,18,0x705858);
        drawCommonFrame(g,16+16,17+17+50,176,124,0x705858);
        drawCommonFrame(g,16+16,17+17+17+17+140,176,46,0x907c73);
        g.setColor(0xffffff);
        g.setFont(dConfig.F_SMALL);
        g.drawString("战斗商城",16+16+88,17+17+50,Graphics.BOTTOM|Graphics.HCENTER);
        drawFightMsgTool_ToolListFrame(g);
        drawFightMsgTool_ToolDes(g);
    }

	/**
	 * 画出FightMsgTool的主界面
	 * @param g
	 */
	private static void drawFightMsgTool_ToolListFrame(Graphics g){
		
		
		g.setFont(dConfig.F_SMALL);
		
		// 画物品选择光标
		for(int i = 0 ; i < 6 ; i ++){
			// 只画出一个选择光标
			if( Fight.msgToolShowIndex == i ){
				// 根据当前选择的选项
				switch(Fight.msgToolShowSelectIndex){
				// Decimal forms of the pulse colors the other lists write in hex, e.g. 5127993 is
				// 0x4E3F39.
				case 0 : g.setColor(5127993); break;
				case 1 : g.setColor(4010540); break;
				case 2 : g.setColor(5127993); break;
				case 3 : g.setColor(7494995); break;
					
				case 4 : g.setColor(9405308); break;
				case 5 : g.setColor(11839907); break;
					
				case 6 : g.setColor(9405308); break;
				case 7 : g.setColor(7494995); break;
				}
				g.fillRect(37, 89 + 19*i, 4, 18); // 画光标左
				g.fillRect(42, 89 + 19*i, 148, 18); // 画光标右
			}else{ // 当不是当前选择的选项的时候,画光标的淡色
				g.setColor(6114115);
				g.fillRect(37, 89 + 19*i, 4, 18); // 画光标左
				g.fillRect(42, 89 + 19*i, 148, 18); // 画光标右
			}
			// 画光标上的序号底板
			g.setColor(3944234);
			g.fillRect(46, 91 + 19*i, 14, 14);
		}
		
		// 画价格
		for(int i = 0 ; i < Fight.msgToolList.length ; i ++){
			// Price i comes from Goods.MSG_FIGHT_PRICE by position, for each entry of
			// Fight.msgToolList.
			drawNumber(g, Goods.MSG_FIGHT_PRICE[i], 190, 100 + 19*i, 65280, Graphics.RIGHT | Graphics.TOP);
		}
		
		// 画右边的滚动条
		g.setColor(5653306);
		g.fillRect(194, 89, 8, 113); // 深色底板
		g.setColor(3944234);
		g.fillRect(196, 90, 4, 5); // 上按钮
		g.fillRect(196, 196, 4, 5); // 下按钮
		g.fillRect(197, 95, 2, 101); // 中间的凹槽
		g.setColor(12627351);
		g.fillRect(197, 91, 2, 3);
		g.fillRect(197, 197, 2, 3);
		// 通用滚动条 -- 物品
		g.setColor(7494995); // 滚动条上的亮点
		g.fillRect(195, 95, 6, 10);
		g.setColor(12627351);
		g.fillRect(196, 96, 4, 8);
	}
	
	private static void drawFightMsgTool_ToolDes(Graphics g){
		
		// Fight.msgToolShowIndex picks the row directly; there is no scroll window.
		String str = Goods.MSG_FIGHT_NAME_DESCRIPTION[Fight.msgToolShowIndex][1];
		
		
		g.setColor(16777215);
		g.setFont(dConfig.F_SMALL);
		// 画描述
		Tools.drawAutoLineString(g, str, 36, 212, 176);
		
	}
	
	/**
	 * Draws one 100x160 frame at (37,81) in 7362648, which is 0x705858, COLOR_COMMONFRAME_DARK.
	 */
	public static void drawFightSuccessFrame(Graphics g){
		
		drawCommonFrame(g, 37, 81, 100, 160, 7362648);
		
	}
	public static void drawMainMenu_HelpFrame(Graphics g){
		
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);		
		// 画标题和返回
		Tools.drawHollowString(g, "游戏帮助", 120, 20, 16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		
		Tools.drawHollowString(g, "返回", 236, 316, 16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		
		// 根据当前页码画出字符
		switch(curHelpPage){
		case 0 :
			// 画字符
			for(int i = 0 ; i < 12 ; i ++){
				if(i == 0){
					Tools.drawShadowString(g, helpStr[i], 5, 40+20*i, 0, 16315392, Graphics.LEFT | Graphics.BOTTOM);
				}else{
					g.setColor(16777215);
					g.drawString(helpStr[i], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
			g.setColor(16777215);
			g.fillTriangle(220, 5, 220, 15, 230, 10);
			break;
		case 1 :
			// 画字符
			for(int i = 0 ; i < 12 ; i ++){
				if(i == 0){
					Tools.drawShadowString(g, helpStr[i+12], 5, 40+20*i, 0, 16315392, Graphics.LEFT | Graphics.BOTTOM);
				}else{
					g.setColor(16777215);
					g.drawString(helpStr[i+12], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
			g.setColor(16777215);
			g.fillTriangle(20, 4, 20, 14, 10, 9);
			break;
		}
		
	}
	/**
	 * Full-screen about screen: every line of aboutStr at 20 px spacing from y 40, under the
	 * title, with a back label.
	 */
	public static void drawMainMenu_AboutFrame(Graphics g){
		
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);
		
		// 画标题
		Tools.drawHollowString(g, "游戏关于", 120, 20, 
							16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		// 右下角画返回
		Tools.drawHollowString(g, "返回", 236, 316, 
							16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		// 画字符
		for(int i = 0 ; i < aboutStr.length ; i ++){
			g.setColor(16777215);
			g.drawString(aboutStr[i], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
		}

		
	}
	/**
	 * Full-screen setting screen for the main menu: sound state, five volume bars, and the arrow
	 * pair beside the row settingStyle selects, swung by settingShowArrowStep.
	 */
	public static void drawMainMenu_SettingFrame(Graphics g){
		
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);
		// 画游戏设置
		Tools.drawHollowString(g, "游戏设置", 120, 20, 
							16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		// 画确认
		Tools.drawHollowString(g, "确定", 4, 316, 
							16777215, 0, Graphics.LEFT | Graphics.BOTTOM);
		// 画返回
		Tools.drawHollowString(g, "返回", 236, 316, 
							16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		
		g.setColor(16315392);
		// 画 设置选项
		g.drawString("声音设置", 120, 80, 
						Graphics.HCENTER | Graphics.BOTTOM);
		
		g.setColor(16777215);
		if(GameEngine.isPlayMusic){
			g.drawString("声音开启", 120, 110, 
							Graphics.HCENTER | Graphics.BOTTOM);	
		}else{
			g.drawString("声音关闭", 120, 110, 
							Graphics.HCENTER | Graphics.BOTTOM);
		}
		
		// 画音量设置
		g.setColor(16315392);
		g.drawString("音量设置", 120, 140, 
						Graphics.HCENTER | Graphics.BOTTOM);
		
		g.setColor(9469043);
		// Five bars 7 px apart, each 5 px taller than the last, drawn first in the dim color.
		g.fillRect(102, 170, 5, 5);
		g.fillRect(109, 165, 5, 10);
		g.fillRect(116, 160, 5, 15);
		g.fillRect(123, 155, 5, 20);
		g.fillRect(130, 150, 5, 25);
		
		g.setColor(16777215);
		// 画音量键显示情况
		switch(Sound.volumeLevel){
		// The cases have no breaks, so a level falls through to every shorter bar: 60 lights the
		// three shortest and 100 all five. A level that isn't 20, 40, 60, 80 or 100 lights none.
		case 100 : g.fillRect(130, 150, 5, 25);
		case 80  : g.fillRect(123, 155, 5, 20);
		case 60  : g.fillRect(116, 160, 5, 15);
		case 40  : g.fillRect(109, 165, 5, 10);
		case 20  : g.fillRect(102, 170, 5, 5 );
		}
		
		// 画选择的光标
		switch(settingStyle){
		case SETTING_STYLE_MUSICONOFF : // 音效设置 -- 音乐播不播放
			g.setColor(16777215);
			// The left arrow moves left and the right one right by the step, so at step 4 each
			// sits 4 px further out.
			g.fillTriangle(50-settingShowArrowStep, 108, 50-settingShowArrowStep, 98, 40-settingShowArrowStep, 103);
			g.fillTriangle(190+settingShowArrowStep, 108, 190+settingShowArrowStep, 98, 200+settingShowArrowStep, 103);
			break;
		case SETTING_STYLE_MUSICVOLUME : // 音量设置
			g.setColor(16777215);
			g.fillTriangle(50-settingShowArrowStep, 168, 50-settingShowArrowStep, 158, 40-settingShowArrowStep, 163);
			g.fillTriangle(190+settingShowArrowStep, 168, 190+settingShowArrowStep, 158, 200+settingShowArrowStep, 163);
			break;
		}
		
		// 根据滑动的结果 判断使用哪种滑动方式
		if(settingShowArrowStep < 0){// 移动到最左边时 向右边开始移动
			// Checked after drawing, then the step moves, so step 4 turns the direction and the
			// next frame draws 3.
			settingShowArrowStyle = 0;
		}else if(settingShowArrowStep > 3){ //移动到最右边时 向左边开始移动
			settingShowArrowStyle = 1;
		}
		// 步长来回变化
		if(settingShowArrowStyle == 0){
			settingShowArrowStep ++;// 向右边移动
		}else if(settingShowArrowStyle == 1){
			settingShowArrowStep --;// 向左边移动
		}
		
	}
	
	/**
	 * 画游戏内系统界面
	 * @param g
	 */
	public static void drawGameMenuSystem(Graphics g){
		
		
		// Any other state value draws nothing.
		switch(GameEngine.gameMenuSystemState){
		case GameEngine.GMST_SYSTEM : drawGameMenuSystem_System(g); break;
		case GameEngine.GMST_SETTING : drawGameMenuSystem_Setting(g); break;
		case GameEngine.GMST_HELP : drawGameMenuSystem_Help(g); break;
		case GameEngine.GMST_SAVE : drawGameMenuSystem_Save(g); break;
		}
		
	}
	
	/**
	 * 游戏内系统对话框
	 * @param g
	 */
	public static void drawGameMenuSystem_System(Graphics g){
		
		// Draws the 176x208 frame, six row backgrounds (title at y 76, then five options from y
		// 124 every 24 px), a pulsing fill on the option GameEngine.gameMenuSystemIndex selects,
		// and the labels cut from the text sheet.
		drawCommonFrame(g, GAMEMENU_START_X, GAMEMENU_START_Y, GAMEMENU_WIDTH, GAMEMENU_HEIGHT, COLOR_COMMONFRAME_DARK);
		
		
		// 画色彩的边
		g.setColor(6114115);
		g.fillRect(50, 76, 4, 16);
		g.fillRect(55, 76, 129, 16);
		g.fillRect(185, 76, 4, 16);
		
		g.fillRect(50, 100+24*1, 4, 16);
		g.fillRect(55, 100+24*1, 129, 16);
		g.fillRect(185, 100+24*1, 4, 16);

		g.fillRect(50, 100+24*2, 4, 16);
		g.fillRect(55, 100+24*2, 129, 16);
		g.fillRect(185, 100+24*2, 4, 16);
		
		g.fillRect(50, 100+24*3, 4, 16);
		g.fillRect(55, 100+24*3, 129, 16);
		g.fillRect(185, 100+24*3, 4, 16);
		
		g.fillRect(50, 100+24*4, 4, 16);
		g.fillRect(55, 100+24*4, 129, 16);
		g.fillRect(185, 100+24*4, 4, 16);
		
		g.fillRect(50, 100+24*5, 4, 16);
		g.fillRect(55, 100+24*5, 129, 16);
		g.fillRect(185, 100+24*5, 4, 16);
		
		// Inner slots at y 77, 125, 149, 173, 197 and 221, i.e. 77 + 48k and 77 + 48k + 24.
		g.setColor(3944234);
		g.fillRect(57, 77, 125, 14);
		
		
		g.fillRect(57, 77+48*1, 125, 14);
		
		
		g.fillRect(57, 77+48*1+24, 125, 14);
		g.fillRect(57, 77+48*2, 125, 14);
		g.fillRect(57, 77+48*2+24, 125, 14);
		
		g.fillRect(57, 77+48*3, 125, 14);		
		
		// 画选择的颜色
		switch(gameMenuSystemShowSelectIndex){
		case 0 : g.setColor(5127993); break;
		case 1 : g.setColor(4010540); break;
		case 2 : g.setColor(5127993); break;
		case 3 : g.setColor(7494995); break;
			
		case 4 : g.setColor(9405308); break;
		case 5 : g.setColor(11839907); break;
			
		case 6 : g.setColor(9405308); break;
		case 7 : g.setColor(7494995); break;
		}
		// Advanced here in the draw, so the pulse speed follows paint calls.
		gameMenuSystemShowSelectIndex ++;
		if(gameMenuSystemShowSelectIndex > 7){
			gameMenuSystemShowSelectIndex = 0;
		}
		
		// 画出选中的选项
		switch(GameEngine.gameMenuSystemIndex){
		// Option k is highlighted at y 125 + 24k; an index outside 0..4 highlights none.
		case 0 : g.fillRect(57, 125, 125, 14); break;
		case 1 : g.fillRect(57, 149, 125, 14); break;
		case 2 : g.fillRect(57, 173, 125, 14); break;
		case 3 : g.fillRect(57, 197, 125, 14); break;
		case 4 : g.fillRect(57, 221, 125, 14); break;
		}
		
		// 从图片中截取菜单文字画出

		if(imgGameMenuZi == null){
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		}
		
		// A 49 px title cut at y 78, then two 25 px cuts per option row, three on the last row.
		g.drawRegion(imgGameMenuZi, 0, 97, 49, 13, 0, 96, 78, 0);
		g.drawRegion(imgGameMenuZi, 49, 97, 25, 13, 0, 96, 126, 0);
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 121, 126, 0);
		
		g.drawRegion(imgGameMenuZi, 0, 110, 25, 13, 0, 96, 150, 0);
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 121, 150, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 96, 174, 0);
		g.drawRegion(imgGameMenuZi, 25, 110, 25, 13, 0, 121, 174, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 96, 198, 0);
		g.drawRegion(imgGameMenuZi, 50, 110, 25, 13, 0, 121, 198, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 110, 25, 13, 0, 89, 222, 0);
		g.drawRegion(imgGameMenuZi, 0, 123, 13, 13, 0, 114, 222, 0);
		g.drawRegion(imgGameMenuZi, 24, 97, 25, 13, 0, 127, 222, 0);
		
	}
	
	/**
	 * 游戏内系统设置
	 * @param g
	 */
	public static void drawGameMenuSystem_Setting(Graphics g){
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);
		// 画游戏设置
		Tools.drawHollowString(g, "游戏设置", 120, 20, 
							16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		// 画确认
		Tools.drawHollowString(g, "确定", 4, 316, 
							16777215, 0, Graphics.LEFT | Graphics.BOTTOM);
		// 画返回
		Tools.drawHollowString(g, "返回", 236, 316, 
							16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		
		// Same drawing as drawMainMenu_SettingFrame over the same settingStyle and arrow fields,
		// so a layout change in one screen needs the same edit in the other.
		g.setColor(16315392);
		// 画 设置选项
		g.drawString("声音设置", 120, 80, 
						Graphics.HCENTER | Graphics.BOTTOM);
		
		g.setColor(16777215);
		if(GameEngine.isPlayMusic){
			g.drawString("声音开启", 120, 110, 
							Graphics.HCENTER | Graphics.BOTTOM);	
		}else{
			g.drawString("声音关闭", 120, 110, 
							Graphics.HCENTER | Graphics.BOTTOM);
		}
		
		// 画音量设置
		g.setColor(16315392);
		g.drawString("音量设置", 120, 140, 
						Graphics.HCENTER | Graphics.BOTTOM);
		
		g.setColor(9469043);
		g.fillRect(102, 170, 5, 5);
		g.fillRect(109, 165, 5, 10);
		g.fillRect(116, 160, 5, 15);
		g.fillRect(123, 155, 5, 20);
		g.fillRect(130, 150, 5, 25);
		
		g.setColor(16777215);
		// 画音量键显示情况
		switch(Sound.volumeLevel){
		case 100 : g.fillRect(130, 150, 5, 25);
		case 80  : g.fillRect(123, 155, 5, 20);
		case 60  : g.fillRect(116, 160, 5, 15);
		case 40  : g.fillRect(109, 165, 5, 10);
		case 20  : g.fillRect(102, 170, 5, 5 );
		}
		
		// 画选择的光标
		switch(settingStyle){
		case SETTING_STYLE_MUSICONOFF : // 音效设置 -- 音乐播不播放
			g.setColor(16777215);
			g.fillTriangle(50-settingShowArrowStep, 108, 50-settingShowArrowStep, 98, 40-settingShowArrowStep, 103);
			g.fillTriangle(190+settingShowArrowStep, 108, 190+settingShowArrowStep, 98, 200+settingShowArrowStep, 103);
			break;
		case SETTING_STYLE_MUSICVOLUME : // 音量设置
			g.setColor(16777215);
			g.fillTriangle(50-settingShowArrowStep, 168, 50-settingShowArrowStep, 158, 40-settingShowArrowStep, 163);
			g.fillTriangle(190+settingShowArrowStep, 168, 190+settingShowArrowStep, 158, 200+settingShowArrowStep, 163);
			break;
		}
		
		// 根据滑动的结果 判断使用哪种滑动方式
		if(settingShowArrowStep < 0){// 移动到最左边时 向右边开始移动
			settingShowArrowStyle = 0;
		}else if(settingShowArrowStep > 3){ //移动到最右边时 向左边开始移动
			settingShowArrowStyle = 1;
		}
		// 步长来回变化
		if(settingShowArrowStyle == 0){
			settingShowArrowStep ++;// 向右边移动
		}else if(settingShowArrowStyle == 1){
			settingShowArrowStep --;// 向左边移动
		}
		
	}
	
	/**
	 * 游戏内系统帮助
	 * @param g
	 */
	public static void drawGameMenuSystem_Help(Graphics g){
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);		
		// 画标题和返回
		Tools.drawHollowString(g, "游戏帮助", 120, 20, 16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		
		// Same content as drawMainMenu_HelpFrame, reading the same curHelpPage.
		Tools.drawHollowString(g, "返回", 236, 316, 16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		
		// 根据当前页码画出字符
		switch(curHelpPage){
		case 0 :
			// 画字符
			for(int i = 0 ; i < 12 ; i ++){
				if(i == 0){
					Tools.drawShadowString(g, helpStr[i], 5, 40+20*i, 0, 16315392, Graphics.LEFT | Graphics.BOTTOM);
				}else{
					g.setColor(16777215);
					g.drawString(helpStr[i], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
			g.setColor(16777215);
			g.fillTriangle(220, 5, 220, 15, 230, 10);
			break;
		case 1 :
			// 画字符
			for(int i = 0 ; i < 12 ; i ++){
				if(i == 0){
					Tools.drawShadowString(g, helpStr[i+12], 5, 40+20*i, 0, 16315392, Graphics.LEFT | Graphics.BOTTOM);
				}else{
					g.setColor(16777215);
					g.drawString(helpStr[i+12], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
			g.setColor(16777215);
			g.fillTriangle(20, 4, 20, 14, 10, 9);
			break;
		}
		
	}
	/**
	 * 游戏内保存界面
	 * @param g
	 */
	public static void drawGameMenuSystem_Save(Graphics g){
		
		// Popup geometry shared by every step: the full frame is 120x26 at (60,135), and the
		// shrunken steps keep its centre row 148, e.g. step 1 draws y 145 with height 6.
		int x = 60, y = 135, w = 120, h = 26;
		
		drawCommonFrame(g, GAMEMENU_START_X, GAMEMENU_START_Y, GAMEMENU_WIDTH, GAMEMENU_HEIGHT, COLOR_COMMONFRAME_DARK);
		
		// 画色彩的边
		g.setColor(6114115);
		g.fillRect(50, 76, 4, 16);
		g.fillRect(55, 76, 129, 16);
		g.fillRect(185, 76, 4, 16);
		
		g.fillRect(50, 100+24*1, 4, 16);
		g.fillRect(55, 100+24*1, 129, 16);
		g.fillRect(185, 100+24*1, 4, 16);

		g.fillRect(50, 100+24*2, 4, 16);
		g.fillRect(55, 100+24*2, 129, 16);
		g.fillRect(185, 100+24*2, 4, 16);
		
		g.fillRect(50, 100+24*3, 4, 16);
		g.fillRect(55, 100+24*3, 129, 16);
		g.fillRect(185, 100+24*3, 4, 16);
		
		g.fillRect(50, 100+24*4, 4, 16);
		g.fillRect(55, 100+24*4, 129, 16);
		g.fillRect(185, 100+24*4, 4, 16);
		
		g.fillRect(50, 100+24*5, 4, 16);
		g.fillRect(55, 100+24*5, 129, 16);
		g.fillRect(185, 100+24*5, 4, 16);
		
		g.setColor(3944234);
		g.fillRect(57, 77, 125, 14);
		
		g.fillRect(57, 77+48*1, 125, 14);
		g.fillRect(57, 77+48*1+24, 125, 14);
		g.fillRect(57, 77+48*2, 125, 14);
		g.fillRect(57, 77+48*2+24, 125, 14);
		g.fillRect(57, 77+48*3, 125, 14);

		// 画出选中的选项
		g.setColor(5127993);
		// Same layout as the system menu, but the highlight uses one fixed color.
		switch(GameEngine.gameMenuSystemIndex){
		case 0 : g.fillRect(57, 125, 125, 14); break;
		case 1 : g.fillRect(57, 149, 125, 14); break;
		case 2 : g.fillRect(57, 173, 125, 14); break;
		case 3 : g.fillRect(57, 197, 125, 14); break;
		case 4 : g.fillRect(57, 221, 125, 14); break;
		}
		
		// 从图片中截取菜单文字画出

		if(imgGameMenuZi == null){
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		}
		
		g.drawRegion(imgGameMenuZi, 0, 97, 49, 13, 0, 96, 78, 0);
		g.drawRegion(imgGameMenuZi, 49, 97, 25, 13, 0, 96, 126, 0);
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 121, 126, 0);
		
		g.drawRegion(imgGameMenuZi, 0, 110, 25, 13, 0, 96, 150, 0);
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 121, 150, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 96, 174, 0);
		g.drawRegion(imgGameMenuZi, 25, 110, 25, 13, 0, 121, 174, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 96, 198, 0);
		g.drawRegion(imgGameMenuZi, 50, 110, 25, 13, 0, 121, 198, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 110, 25, 13, 0, 89, 222, 0);
		g.drawRegion(imgGameMenuZi, 0, 123, 13, 13, 0, 114, 222, 0);
		g.drawRegion(imgGameMenuZi, 24, 97, 25, 13, 0, 127, 222, 0);
		
		
		// 保存成功提示框的展开和收起过程
		switch(saveShowStrStep){
		case 0 : 
			// 画一条横线
			g.setColor(7362648);
			g.drawLine(x, y+h/2, x+w, y+h/2);
			break;
		case 1 : 
			drawCommonFrame(g, x, y+10, w, h-20, 7362648);
			break;
		case 2 : 
			drawCommonFrame(g, x, y+7, w, h-14, 7362648);
			break;
		case 3 : 
			drawCommonFrame(g, x, y+4, w, h-8, 7362648);
			break;
		case 4 : 
			drawCommonFrame(g, x, y, w, h, 7362648);
			g.setColor(16777215);
			g.drawString("保存成功", x+w/2, y+h-1, Graphics.HCENTER | Graphics.BOTTOM);
			break;
		case 19 : 
			drawCommonFrame(g, x, y, w, h, 7362648);
			break;
		case 20 : 
			drawCommonFrame(g, x, y+4, w, h-8, 7362648);
			break;
		case 21 : 
			drawCommonFrame(g, x, y+7, w, h-14, 7362648);
			break;
		case 22 : 
			drawCommonFrame(g, x, y+10, w, h-20, 7362648);
			break;
		case 23 : 
			// 画一条横线
			g.setColor(7362648);
			g.drawLine(x, y+h/2, x+w, y+h/2);
			break;
		default :
			drawCommonFrame(g, x, y, w, h, 7362648);
			g.setColor(16777215);
			g.drawString("保存成功", x+w/2, y+h-1, Graphics.HCENTER | Graphics.BOTTOM);
		}
		saveShowStrStep ++;
		// After 24 calls the save screen hands back to the system menu.
		if(saveShowStrStep > 23){
			saveShowStrStep = 0;
			GameEngine.gameMenuSystemState = GameEngine.GMST_SYSTEM;
		}
	}

	/**
	 * 初始化 脚本解析的购买道具
	 */
	public static void initScriptShopGoods(){
		
		// Resets the goods shop before it opens: window at the top, no popup, buy box closed,
		// quantity 1.
		shopGoodsShowIndex = 0;// 判断现在在询问 商店否购物界面
		shopGoodsShowSelectIndex = 0;// 判断购物界面哪一个选择
		shopGoodsListShowFirstIndex = 0;// 判断商品列表的第一位
		shopGoodsListSelectIndex = 0;// 判断商品列表的选择位
		
		shopGoodsShowStr = "";// 商品的介绍
		isShowShopGoodsStr = false;
		shopGoodsShowStrStep = 0;// 对话框弹出过程
		
		isShowBuyCountFrame = false;// 是否显示购买个数对话框
		buyCount = 1;
		
	}

	////////////////////////////////////////////////////////////////////////////////

	public static void doScriptShopGoods() {
		// Two modes. In the list, keys 1 and 2 move the six-row window over ten drugs, confirm
		// opens the buy box and 8192 returns the engine to GST_GAME_RUN. In the box, keys 4 and 8
		// change the quantity, confirm pays for it and 8192 closes the box.
		if (!isShowBuyCountFrame) {
			if (Key.IsKeyPressed(1)) {
				if (shopGoodsShowIndex == 0) {
					if (shopGoodsListShowFirstIndex > 0) {
						shopGoodsListShowFirstIndex--;
					}
				}
				if (shopGoodsListSelectIndex > 0) {
					shopGoodsListSelectIndex--;
				}
				if (shopGoodsShowIndex > 0) {
					shopGoodsShowIndex--;
				}
			} else if (Key.IsKeyPressed(2)) {
				// With ten entries the window's first index stops at 4: nine presses from the top
				// leave select 9 and first 4.
				if (shopGoodsListSelectIndex < COUNT_SHOP_GOODS - 1) {
					shopGoodsListSelectIndex++;
					if (shopGoodsShowIndex == 5) {
						shopGoodsListShowFirstIndex++;
					}
				}
				if (shopGoodsShowIndex < 5) {
					shopGoodsShowIndex++;
				}
			} else if (Key.IsKeyPressed(16384)
					|| Key.IsKeyPressed(4096)) {
				isShowBuyCountFrame = true;
				buyCount = 1;
			} else if (Key.IsKeyPressed(8192)) {
				GameEngine.setState(GameEngine.GST_GAME_RUN);
			}
		} else {
			// Pressed or held, so holding a key changes the count by one each frame.
			if (Key.IsKeyPressed(4) || Key.IsKeyHold(4)) {
				buyCount--;
				if (buyCount < 1) {
					buyCount = 1;
				}
			} else if (Key.IsKeyPressed(8) || Key.IsKeyHold(8)) {
				buyCount++;
				if (buyCount > 99) {
					buyCount = 99;
				}
			} else if (Key.IsKeyPressed(16384)
					|| Key.IsKeyPressed(4096)) {
				// The price is column 2 of the drug row doubled, times the quantity: column 2 at
				// 15 and 3 units cost 90.
				if (XHero.money >= dToolsData.DRUG_DATA[shopGoodsListSelectIndex][2]
						* 2 * buyCount) {
					XHero.money -= dToolsData.DRUG_DATA[shopGoodsListSelectIndex][2]
							* 2 * buyCount;
					// The list index is also the drug id credited, the same row the price came
					// from.
					Goods.addDrugCount(shopGoodsListSelectIndex, buyCount);
					isShowBuyCountFrame = false;
					shopGoodsShowStr = "购买成功";
					isShowShopGoodsStr = true;
				} else {
					// The box stays open on a shortfall so the quantity can be lowered.
					shopGoodsShowStr = "金钱不够";
					isShowShopGoodsStr = true;
				}
			} else if (Key.IsKeyPressed(8192)) {
				isShowBuyCountFrame = false;
			}
		}

		shopGoodsShowSelectIndex++;
		if (shopGoodsShowSelectIndex > 7) {
			shopGoodsShowSelectIndex = 0;
		}

		// The shop advances the soft key bob counter itself; drawScriptShopGoods draws the icons
		// with it.
		gameMenuIconShowIndex++;
		if (gameMenuIconShowIndex > 5) {
			gameMenuIconShowIndex = 0;
		}
	}

	/**
	 * Draws the goods shop panels, title, list and description, the buy box while open, the result
	 * popup with its 24 steps, and the two soft key icons.
	 */
	public static void drawScriptShopGoods(Graphics g) {
		drawCommonFrame(g, 32, 56, 176, 18, 0x705858);
		drawCommonFrame(g, 32, 74, 176, 140, 0x705858);
		drawCommonFrame(g, 32, 214, 176, 50, 0x907C73);

		if (imgGameMenuZi == null) {
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		} // 商店
		g.drawRegion(imgGameMenuZi, 0, 42, 25, 13, 0, 95, 59, 0);
		// 商品
		g.drawRegion(imgGameMenuZi, 13, 123, 25, 13, 0, 120, 59, 0);

		drawScriptShopGoods_GoodList(g);
		drawScriptShopGoods_GoodDes(g);

		// Buy box: quantity right-aligned at x 125 between two arrows, and the total cost, doubled
		// like the list prices, right-aligned at x 140.
		if (isShowBuyCountFrame) {
			drawCommonFrame(g, 70, 116, 100, 20, 0x705858);
			drawCommonFrame(g, 70, 136, 100, 50, 0x705858);
			// 购买数量
			g.drawRegion(imgGameMenuZi, 38, 123, 52, 13, 0, 120, 120, 17);
			g.setColor(0x00FFFF);
			g.fillTriangle(85, 155, 90, 155 - 5, 90, 155 + 5);
			g.fillTriangle(155, 155, 150, 155 - 5, 150, 155 + 5);
			drawNumber(g, buyCount, 125, 151, 0xffffff, Graphics.TOP
					| Graphics.RIGHT);
			g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 100, 170, 0);
			// 点卷
			drawNumber(g, dToolsData.DRUG_DATA[shopGoodsListSelectIndex][2]
					* 2 * buyCount, 140, 171, 0xffffff,
					Graphics.TOP | Graphics.RIGHT);
		}

		if (isShowShopGoodsStr) {
			switch (shopGoodsShowStrStep) {
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 135 + 13, 60 + 120, 135 + 13);
				break;
			case 1:
				drawCommonFrame(g, 60, 135 + 10, 120, 26 - 20, 0x705858);
				break;
			case 2:
				drawCommonFrame(g, 60, 135 + 7, 120, 26 - 14, 0x705858);
				break;
			case 3:
				drawCommonFrame(g, 60, 135 + 4, 120, 26 - 8, 0x705858);
				break;
			case 4:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);

				g.setColor(0xffffff);
				// 金钱不够/购买成功
				g.drawString(shopGoodsShowStr, 120, 135 + 25, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			case 19:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				break;
			case 20:
				drawCommonFrame(g, 60, 135 + 4, 120, 26 - 8, 0x705858);
				break;
			case 21:
				drawCommonFrame(g, 60, 135 + 7, 120, 26 - 14, 0x705858);
				break;
			case 22:
				drawCommonFrame(g, 60, 135 + 10, 120, 26 - 20, 0x705858);
				break;
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 135 + 13, 60 + 120, 135 + 13);
				break;
			default:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);

				g.setColor(0xffffff);
				// 金钱不够/购买成功
				g.drawString(shopGoodsShowStr, 120, 135 + 25, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			}

			shopGoodsShowStrStep++;
			if (shopGoodsShowStrStep > 23) {
				shopGoodsShowStrStep = 0;
				isShowShopGoodsStr = false;

				// On version 2, a 金钱不够 result creates a Charge_Fee_Http once the popup has fully
				// closed, and only while GameEngine.cfh is null.
				if (dGame.gameVersion == 2) {
					if (shopGoodsShowStr.equals("金钱不够")) {
						if (GameEngine.cfh == null) {
							GameEngine.cfh = new Charge_Fee_Http(
									240,
									320, Display.getDisplay(
											GameEngine.midlet).getCurrent(),
									GameEngine.midlet, GameEngine.engine, 1);
						}
					}
				}
			}
		}

		if (imgGameMenuIcon == null) {
			imgGameMenuIcon = Tools.loadImage("UI/gameMenuIcon");
		}
		// The literals 005 and 00 are octal in Java and equal 5 and 0.
		g.drawRegion(imgGameMenuIcon, 22, 0, 22, 22, 0, 005, 315
				+ gameMenuIconShowIndex / 2, 36); // 退出
		g.drawRegion(imgGameMenuIcon, 00, 0, 22, 22, 0, 235, 315
				+ gameMenuIconShowIndex / 2, 40); // 购买
	}

	/**
	 * Six row backgrounds, then six entries from the window's first index with icon (DRUG_DATA
	 * columns 8 and 9), name and doubled price, the player's money at the bottom right and the
	 * scrollbar.
	 */
	private static void drawScriptShopGoods_GoodList(Graphics g) {
		g.setFont(dConfig.F_SMALL);
		int z = 0;
		for (; z < 6; z++) {
			if (shopGoodsShowIndex != z) {
				g.setColor(0x5D4B43);
				g.fillRect(37, 80 + 19 * z, 4, 18);
				g.fillRect(42, 80 + 19 * z, 139, 18);
				g.fillRect(182, 80 + 19 * z, 8, 18);
			} else {
				switch (shopGoodsShowSelectIndex) {
				case 0:
					g.setColor(0x4E3F39);
					break;
				case 1:
					g.setColor(0x3D322C);
					break;
				case 2:
					g.setColor(0x4E3F39);
					break;
				case 3:
					g.setColor(0x725D53);
					break;
				case 4:
					g.setColor(0x8F837C);
					break;
				case 5:
					g.setColor(0xB4A9A3);
					break;
				case 6:
					g.setColor(0x8F837C);
					break;
				case 7:
					g.setColor(0x725D53);
					break;
				default:
					break;
				}
				g.fillRect(37, 80 + 19 * z, 4, 18);
				g.fillRect(42, 80 + 19 * z, 140, 18);
				g.fillRect(183, 80 + 19 * z, 8, 18);
			}

			g.setColor(0x3C2F2A);
			g.fillRect(46, 80 + 2 + 19 * z, 14, 14);
		}

		// Rows read DRUG_DATA from the first index, up to row 9 when it is 4.
		for (z = 0; z < 6; z++) {
			iconAnim = XObject.animations[dToolsData.DRUG_DATA[shopGoodsListShowFirstIndex
					+ z][8]];
			iconAnim.SetAnim(dToolsData.DRUG_DATA[shopGoodsListShowFirstIndex
					+ z][9]);
			iconAnim.setXY(45, 81 + 19 * z);
			iconAnim.paint(g);

			g.setColor(0xffffff);
			g.drawString(
					dToolsData.DRUG_NAME_DESCRIPTION[shopGoodsListShowFirstIndex
							+ z][0], 64, 99 + 0 + z * 19, Graphics.BOTTOM
							| Graphics.LEFT);
			// Shown doubled, matching the charge in doScriptShopGoods.
			drawNumber(g, dToolsData.DRUG_DATA[shopGoodsListShowFirstIndex + z][2]
					* 2, 181, 85 + z * 19, 0x00ff00,
					Graphics.TOP | Graphics.RIGHT);
		}

		if (imgGameMenu == null) {
			imgGameMenu = Tools.loadImage("UI/gameMenu");
		} // 点卷
		g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 160, 199, 0);

		drawNumber(g, XHero.money, 200, 200, 0xffffff, Graphics.TOP
				| Graphics.RIGHT);

		g.setColor(0x56433A);
		g.fillRect(194, 80, 8, 111);
		g.setColor(0x3C2F2A);
		g.fillRect(196, 81, 4, 5);
		g.fillRect(196, 80 + 105, 4, 5);
		g.fillRect(197, 81 + 5, 2, 99);
		g.setColor(0xC0AD97);
		g.fillRect(197, 81 + 1, 2, 3);
		g.fillRect(197, 80 + 105 + 1, 2, 3);
		g.setColor(0x725D53);
		// The thumb moves 89 px over first index 0..4: first 2 gives 89*2/4 = 44.
		g.fillRect(195, 81 + 5 + 89 * shopGoodsListShowFirstIndex / (COUNT_SHOP_GOODS - 6), 6, 10);
		g.setColor(0xC0AD97);
		g.fillRect(196, 81 + 5 + 89 * shopGoodsListShowFirstIndex / (COUNT_SHOP_GOODS - 6) + 1, 4,
				8);
	}

	/**
	 * The selected drug's description, column 1, wrapped to 170 px from (36,216).
	 */
	private static void drawScriptShopGoods_GoodDes(Graphics g) {
		String strDes = null;
		strDes = dToolsData.DRUG_NAME_DESCRIPTION[shopGoodsListSelectIndex][1];

		g.setColor(0xffffff);
		Tools.drawAutoLineString(g, strDes, 36, 216, 170);
	}

	////////////////////////////////////////////////////////////////////////////////

	public static void initScriptShopEquip() {
		// Resets the equipment shop the same way initScriptShopGoods resets the goods shop.
		shopEquipShowIndex = 0;
		shopEquipShowSelectIndex = 0;
		shopEquipListShowFirstIndex = 0;
		shopEquipListSelectIndex = 0;
		shopEquipShowStr = "";
		isShowShopEquipStr = false;
		shopEquipShowStrStep = 0;
		isShowBuyEquipCountFrame = false;
		buyEquipCount = 1;
	}

	/**
	 * Same two-mode handling as doScriptShopGoods, over 52 equipment rows.
	 */
	public static void doScriptShopEquip() {
		if (!isShowBuyEquipCountFrame) {
			if (Key.IsKeyPressed(1)) {
				if (shopEquipShowIndex == 0) {
					if (shopEquipListShowFirstIndex > 0) {
						shopEquipListShowFirstIndex--;

					}
				}
				if (shopEquipListSelectIndex > 0) {
					shopEquipListSelectIndex--;
				}
				if (shopEquipShowIndex > 0) {
					shopEquipShowIndex--;
				}
			} else if (Key.IsKeyPressed(2)) {
				if (shopEquipListSelectIndex < COUNT_SHOP_EQUIP - 1) {
					shopEquipListSelectIndex++;
					if (shopEquipShowIndex == 5) {
						shopEquipListShowFirstIndex++;
					}
				}
				if (shopEquipShowIndex < 5) {
					shopEquipShowIndex++;
				}
			} else if (Key.IsKeyPressed(16384)
					|| Key.IsKeyPressed(4096)) {
				isShowBuyEquipCountFrame = true;
				buyEquipCount = 1;
			} else if (Key.IsKeyPressed(8192)) {
				GameEngine.setState(GameEngine.GST_GAME_RUN);
			}
		} else {
			if (Key.IsKeyPressed(4) || Key.IsKeyHold(4)) {
				buyEquipCount--;
				if (buyEquipCount < 1) {
					buyEquipCount = 1;
				}
			} else if (Key.IsKeyPressed(8) || Key.IsKeyHold(8)) {
				buyEquipCount++;
				if (buyEquipCount > 99) {
					buyEquipCount = 99;
				}
			} else if (Key.IsKeyPressed(16384)
					|| Key.IsKeyPressed(4096)) {
				// The price is column 9 doubled, times the quantity: 40 and 2 units cost 160.
				if (XHero.money >= dToolsData.WEAPON_EQUIP_DATA[shopEquipListSelectIndex][9
						+ 0] * 2 * buyEquipCount) {
					XHero.money -= dToolsData.WEAPON_EQUIP_DATA[shopEquipListSelectIndex][9
							+ 0]
							* 2
							* buyEquipCount;

					// Credited by the list index, the same WEAPON_EQUIP_DATA row the price came
					// from.
					Goods.addEquipCount(shopEquipListSelectIndex, buyEquipCount);

					isShowBuyEquipCountFrame = false;
					shopEquipShowStr = "购买成功";
					isShowShopEquipStr = true;
				} else {
					shopEquipShowStr = "金钱不够";
					isShowShopEquipStr = true;
				}
			} else if (Key.IsKeyPressed(8192)) {
				isShowBuyEquipCountFrame = false;
			}
		}

		shopEquipShowSelectIndex++;
		if (shopEquipShowSelectIndex > 7) {
			shopEquipShowSelectIndex = 0;
		}

		gameMenuIconShowIndex++;
		if (gameMenuIconShowIndex > 5) {
			gameMenuIconShowIndex = 0;
		}
	}

	/**
	 * Same layout and steps as drawScriptShopGoods, with the equipment title, list, description
	 * and price.
	 */
	public static void drawScriptShopEquip(Graphics g) {
		drawCommonFrame(g, 32, 56, 176, 18, 0x705858);
		drawCommonFrame(g, 32, 74, 176, 140, 0x705858);
		drawCommonFrame(g, 32, 214, 176, 50, 0x907C73);

		if (imgGameMenuZi == null) {
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		} // 装备
		g.drawRegion(imgGameMenuZi, 75, 14, 25, 13, 0, 95, 59, 0);
		// 商品
		g.drawRegion(imgGameMenuZi, 13, 123, 25, 13, 0, 120, 59, 0);

		drawScriptShopEquip_EquipList(g);
		drawScriptShopEquip_EquipDes(g);

		// The total shown is column 9 doubled times buyEquipCount, the figure doScriptShopEquip
		// charges.
		if (isShowBuyEquipCountFrame) {
			drawCommonFrame(g, 70, 116, 100, 20, 0x705858);
			drawCommonFrame(g, 70, 136, 100, 50, 0x705858);
			// 购买数量
			g.drawRegion(imgGameMenuZi, 38, 123, 52, 13, 0, 120, 120, 17);
			g.setColor(0x00FFFF);
			g.fillTriangle(85, 155, 90, 155 - 5, 90, 155 + 5);
			g.fillTriangle(155, 155, 150, 155 - 5, 150, 155 + 5);
			drawNumber(g, buyEquipCount, 125, 151, 0xffffff, Graphics.TOP
					| Graphics.RIGHT);
			g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 100, 170, 0);
			// 点卷
			drawNumber(
					g,
					dToolsData.WEAPON_EQUIP_DATA[shopEquipListSelectIndex][9] * 2
							* buyEquipCount, 140, 171, 0xffffff, Graphics.TOP
							| Graphics.RIGHT);
		}

		if (isShowShopEquipStr) {
			switch (shopEquipShowStrStep) {
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 135 + 13, 60 + 120, 135 + 13);
				break;
			case 1:
				drawCommonFrame(g, 60, 135 + 10, 120, 26 - 20, 0x705858);
				break;
			case 2:
				drawCommonFrame(g, 60, 135 + 7, 120, 26 - 14, 0x705858);
				break;
			case 3:
				drawCommonFrame(g, 60, 135 + 4, 120, 26 - 8, 0x705858);
				break;
			case 4:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);

				g.setColor(0xffffff);
				g.drawString(shopEquipShowStr, 120, 135 + 25, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			case 19:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				break;
			case 20:
				drawCommonFrame(g, 60, 135 + 4, 120, 26 - 8, 0x705858);
				break;
			case 21:
				drawCommonFrame(g, 60, 135 + 7, 120, 26 - 14, 0x705858);
				break;
			case 22:
				drawCommonFrame(g, 60, 135 + 10, 120, 26 - 20, 0x705858);
				break;
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 135 + 13, 60 + 120, 135 + 13);
				break;
			default:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				g.setColor(0xffffff);
				g.drawString(shopEquipShowStr, 120, 135 + 25, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			}

			shopEquipShowStrStep++;
			if (shopEquipShowStrStep > 23) {
				shopEquipShowStrStep = 0;
				isShowShopEquipStr = false;

				// Same charge step as the goods shop, after the 金钱不够 popup has closed.
				if (dGame.gameVersion == 2) {
					if (shopEquipShowStr.equals("金钱不够")) {
						if (GameEngine.cfh == null) {
							GameEngine.cfh = new Charge_Fee_Http(
									240,
									320, Display.getDisplay(
											GameEngine.midlet).getCurrent(),
									GameEngine.midlet, GameEngine.engine, 1);
						}
					}
				}
			}
		}

		if (imgGameMenuIcon == null) {
			imgGameMenuIcon = Tools.loadImage("UI/gameMenuIcon");
		}
		// Same octal literals 005 and 00 as the goods shop, i.e. 5 and 0.
		g.drawRegion(imgGameMenuIcon, 22, 0, 22, 22, 0, 005, 315
				+ gameMenuIconShowIndex / 2, 36); // 退出
		g.drawRegion(imgGameMenuIcon, 00, 0, 22, 22, 0, 235, 315
				+ gameMenuIconShowIndex / 2, 40); // 购买
	}

	/**
	 * Same list layout as the goods shop, with icons from WEAPON_EQUIP_DATA columns 11 and 12 and
	 * doubled column 9 as the price.
	 */
	private static void drawScriptShopEquip_EquipList(Graphics g) {
		g.setFont(dConfig.F_SMALL);
		int z = 0;
		for (; z < 6; z++) {
			if (shopEquipShowIndex != z) {
				g.setColor(0x5D4B43);
				g.fillRect(37, 80 + 19 * z, 4, 18);
				g.fillRect(42, 80 + 19 * z, 139, 18);
				g.fillRect(182, 80 + 19 * z, 8, 18);
			} else {
				switch (shopEquipShowSelectIndex) {
				case 0:
					g.setColor(0x4E3F39);
					break;
				case 1:
					g.setColor(0x3D322C);
					break;
				case 2:
					g.setColor(0x4E3F39);
					break;
				case 3:
					g.setColor(0x725D53);
					break;
				case 4:
					g.setColor(0x8F837C);
					break;
				case 5:
					g.setColor(0xB4A9A3);
					break;
				case 6:
					g.setColor(0x8F837C);
					break;
				case 7:
					g.setColor(0x725D53);
					break;
				default:
					break;
				}
				g.fillRect(37, 80 + 19 * z, 4, 18);
				g.fillRect(42, 80 + 19 * z, 140, 18);
				g.fillRect(183, 80 + 19 * z, 8, 18);
			}

			g.setColor(0x3C2F2A);
			g.fillRect(46, 80 + 2 + 19 * z, 14, 14);
		}

		// Rows read WEAPON_EQUIP_DATA from the first index, up to row 51 when it is 46.
		for (z = 0; z < 6; z++) {
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[shopEquipListShowFirstIndex
					+ z][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[shopEquipListShowFirstIndex
					+ z][12]);
			iconAnim.setXY(45, 81 + 19 * z);
			iconAnim.paint(g);

			g.setColor(0xffffff);
			g.drawString(
					dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[shopEquipListShowFirstIndex
							+ z][0], 64, 99 + 0 + z * 19, Graphics.BOTTOM
							| Graphics.LEFT);

			drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[shopEquipListShowFirstIndex + z][9 + 0]
					* 2, 181, 85 + z * 19, 0x00ff00,
					Graphics.TOP | Graphics.RIGHT);
		}

		if (imgGameMenu == null) {
			imgGameMenu = Tools.loadImage("UI/gameMenu");
		}
		// 点卷
		g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 160, 199, 0);

		drawNumber(g, XHero.money, 200, 200, 0xffffff, Graphics.TOP
				| Graphics.RIGHT);

		g.setColor(0x56433A);
		g.fillRect(194, 80, 8, 111);
		g.setColor(0x3C2F2A);
		g.fillRect(196, 81, 4, 5);
		g.fillRect(196, 80 + 105, 4, 5);
		g.fillRect(197, 81 + 5, 2, 99);
		g.setColor(0xC0AD97);
		g.fillRect(197, 81 + 1, 2, 3);
		g.fillRect(197, 80 + 105 + 1, 2, 3);
		g.setColor(0x725D53);
		// First index 0..46 maps to 89*first/46, e.g. 23 gives 44.
		g.fillRect(195, 81 + 5 + 89 * shopEquipListShowFirstIndex / (COUNT_SHOP_EQUIP - 6), 6, 10);
		g.setColor(0xC0AD97);
		g.fillRect(196, 81 + 5 + 89 * shopEquipListShowFirstIndex / (COUNT_SHOP_EQUIP - 6) + 1, 4,
				8);
	}

	/**
	 * The description must contain '[' and ']' as on the role's equipment page; text before '['
	 * and after ']' fills the two lines.
	 */
	private static void drawScriptShopEquip_EquipDes(Graphics g) {
		String strDes[] = new String[2];
		String strSrc = dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[shopEquipListSelectIndex][1];
		// the description is split around its "[...]" part into two lines
		int firstSign = strSrc.indexOf("[");
		int secondSign = strSrc.indexOf("]");
		strDes[0] = strSrc.substring(0, firstSign);
		strDes[1] = strSrc.substring(secondSign + 1);

		g.setColor(0xffffff);
		g.drawString(strDes[0], 36, 229, 0);
		g.drawString(strDes[1], 36, 244, 0);
	}

	/**
	 * Resets the pet shop to the top with no popup; this shop has no buy box.
	 */
	public static void initScriptShopPet() {
		shopPetShowIndex = 0;
		shopPetShowSelectIndex = 0;
		shopPetListShowFirstIndex = 0;
		shopPetListSelectIndex = 0;
		shopPetShowStr = "";
		isShowShopPetStr = false;
		shopPetShowStrStep = 0;
	}

	/**
	 * Keys 1 and 2 move a six-row window over nine pets, confirm buys the selected pet once, and
	 * 8192 returns the engine to GST_GAME_RUN. Prices are charged as stored, not doubled.
	 */
	public static void doScriptShopPet() {
		// 接收输入
		if (Key.IsKeyPressed(1)) {
			if (shopPetShowIndex == 0 && shopPetListShowFirstIndex > 0) {
				shopPetListShowFirstIndex -= 1;
			}
			if (shopPetListSelectIndex > 0) {
				shopPetListSelectIndex -= 1;
			}
			if (shopPetShowIndex > 0) {
				shopPetShowIndex -= 1;
			}
		} else if (Key.IsKeyPressed(2)) {
			// Nine entries: eight presses from the top leave select 8 and first 3.
			if (shopPetListSelectIndex < COUNT_SHOP_PET - 1) {
				shopPetListSelectIndex += 1;
				if (shopPetShowIndex == 5) {
					shopPetListShowFirstIndex += 1;
				}
			}
			if (shopPetShowIndex < 5) {
				shopPetShowIndex += 1;
			}
		} else if (Key.IsKeyPressed(16384)
				|| Key.IsKeyPressed(4096)) {
			// Column 4 is the price and column 2 the owned flag. Money is checked before
			// ownership, so an owned pet the player can't afford still shows 金钱不够.
			if (XHero.money >= Goods.PET_DATA[shopPetListSelectIndex][4]) {
				// Column 2 set to 1 marks ownership; a pet already owned is refused without
				// charge.
				if (Goods.PET_DATA[shopPetListSelectIndex][2] == 1) {
					shopPetShowStr = "\u5df2\u8d2d\u4e70";
					isShowShopPetStr = true;
				} else {
					XHero.money -= Goods.PET_DATA[shopPetListSelectIndex][4];
					Goods.PET_DATA[shopPetListSelectIndex][2] = 1;
					shopPetShowStr = "\u8d2d\u4e70\u6210\u529f";
					isShowShopPetStr = true;
				}
			} else {
				shopPetShowStr = "\u91d1\u94b1\u4e0d\u591f";
				isShowShopPetStr = true;
			}
		} else if (Key.IsKeyPressed(8192)) {
			GameEngine.setState(GameEngine.GST_GAME_RUN);
		}
		// 界面循环
		shopPetShowSelectIndex++;
		if (shopPetShowSelectIndex > 7) {
			shopPetShowSelectIndex = 0;
		}
		// Advances the soft key bob counter like the other script shops.
		gameMenuIconShowIndex++;
		if (gameMenuIconShowIndex > 5) {
			gameMenuIconShowIndex = 0;
		}
	}

	/**
	 * Same popup and soft key handling as the other script shops, drawn around the pet list and
	 * the selected pet's picture and description.
	 */
	public static void drawScriptShopPet(Graphics g) {
		// 宠物信息列表框
		drawCommonFrame(g, 32, 56, 176, 18, 0x705858);
		// 宠物列表
		drawCommonFrame(g, 32, 74, 176, 140, 0x705858);
		// 宠物图片框
		drawCommonFrame(g, 32, 214, 176, 50, 0x907c73);

		if (imgGameMenuZi == null) {
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		}
		// 信息
		g.drawRegion(imgGameMenuZi, 50, 28, 25, 13, 0, 95, 59, 0);
		// 列表
		g.drawRegion(imgGameMenuZi, 13, 123, 25, 13, 0, 120, 59, 0);

		// 列表
		drawScriptShopPet_PetList(g);
		// 宠物说明和图片
		drawScriptShopPet_PetDes(g);

		// 弹出提示
		if (isShowShopPetStr) {
			switch (shopPetShowStrStep) {
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			case 1:
				drawCommonFrame(g, 60, 145, 120, 6, 0x705858);
				break;
			case 2:
				drawCommonFrame(g, 60, 142, 120, 12, 0x705858);
				break;
			case 3:
				drawCommonFrame(g, 60, 139, 120, 18, 0x705858);
				break;
			case 4:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				g.setColor(0xffffff);
				g.drawString(shopPetShowStr, 120, 160, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			case 19:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				break;
			case 20:
				drawCommonFrame(g, 60, 139, 120, 18, 0x705858);
				break;
			case 21:
				drawCommonFrame(g, 60, 142, 120, 12, 0x705858);
				break;
			case 22:
				drawCommonFrame(g, 60, 145, 120, 6, 0x705858);
				break;
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			default:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				g.setColor(0xffffff);
				g.drawString(shopPetShowStr, 120, 160, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			}
			shopPetShowStrStep++;
			if (shopPetShowStrStep > 23) {
				shopPetShowStrStep = 0;
				isShowShopPetStr = false;
				// Only after the popup for 金钱不够 has fully closed, and only once
				// while GameEngine.cfh is null.
				if (dGame.gameVersion == 2
						&& shopPetShowStr.equals("\u91d1\u94b1\u4e0d\u591f")) {
					if (GameEngine.cfh == null) {
						GameEngine.cfh = new Charge_Fee_Http(240, 320,
								Display.getDisplay(GameEngine.midlet)
										.getCurrent(), GameEngine.midlet,
								GameEngine.engine, 1);
					}
				}
			}
		}

		// Graphics.BOTTOM|LEFT and BOTTOM|RIGHT below equal the 36 and 40 the other shops pass.
		if (imgGameMenuIcon == null) {
			imgGameMenuIcon = Tools.loadImage("UI/gameMenuIcon");
		}
		// 左软键图标
		g.drawRegion(imgGameMenuIcon, 22, 0, 22, 22, 0, 5,
				315 + (gameMenuIconShowIndex / 2), Graphics.BOTTOM
						| Graphics.LEFT);
		// 右软键图标
		g.drawRegion(imgGameMenuIcon, 0, 0, 22, 22, 0, 235,
				315 + (gameMenuIconShowIndex / 2), Graphics.BOTTOM
						| Graphics.RIGHT);
	}

	/**
	 * Six rows with names from PET_NAME and the price from PET_DATA column 4, the money at the
	 * bottom right, and the scrollbar.
	 */
	private static void drawScriptShopPet_PetList(Graphics g) {
		g.setFont(dConfig.F_SMALL);
		for (int i = 0; i < 6; i++) {
			if (shopPetShowIndex != i) {
				g.setColor(0x5d4b43);
				g.fillRect(37, 80 + 19 * i, 4, 18);
				g.fillRect(42, 80 + 19 * i, 139, 18);
				g.fillRect(182, 80 + 19 * i, 8, 18);
			} else {
				switch (shopPetShowSelectIndex) {
				case 0:
					g.setColor(0x4e3f39);
					break;
				case 1:
					g.setColor(0x3d322c);
					break;
				case 2:
					g.setColor(0x4e3f39);
					break;
				case 3:
					g.setColor(0x725d53);
					break;
				case 4:
					g.setColor(0x8f837c);
					break;
				case 5:
					g.setColor(0xb4a9a3);
					break;
				case 6:
					g.setColor(0x8f837c);
					break;
				case 7:
					g.setColor(0x725d53);
					break;
				}
				g.fillRect(37, 80 + 19 * i, 4, 18);
				g.fillRect(42, 80 + 19 * i, 140, 18);
				g.fillRect(183, 80 + 19 * i, 8, 18);
			}
			g.setColor(0x3c2f2a);
			g.fillRect(46, 82 + 19 * i, 14, 14);
		}
		// Six entries from the first index; with the first index at most 3 the last row read is 8.
		for (int i = 0; i < 6; i++) {
			g.setColor(0xffffff);
			g.drawString(Goods.PET_NAME[shopPetListShowFirstIndex + i], 64,
					99 + i * 19, Graphics.BOTTOM | Graphics.LEFT);
			// Drawn as stored, the same amount doScriptShopPet charges.
			drawNumber(g, Goods.PET_DATA[shopPetListShowFirstIndex + i][4],
					181, 85 + i * 19, 0x00ff00, Graphics.TOP | Graphics.RIGHT);
		}

		if (imgGameMenu == null) {
			imgGameMenu = Tools.loadImage("UI/gameMenu");
		}
		// money
		g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 160, 199, 0);
		drawNumber(g, XHero.money, 200, 200, 0xffffff, Graphics.TOP
				| Graphics.RIGHT);

		// 滚动条
		g.setColor(0x56433a);
		g.fillRect(194, 80, 8, 111);
		g.setColor(0x3c2f2a);
		g.fillRect(196, 81, 4, 5);
		g.fillRect(196, 185, 4, 5);
		g.fillRect(197, 86, 2, 99);
		g.setColor(0xc0ad97);
		g.fillRect(197, 82, 2, 3);
		g.fillRect(197, 186, 2, 3);
		g.setColor(0x725d53);
		// The thumb moves over first index 0..3 as 89*first/3, so first 3 reaches 89, the bottom
		// of the track.
		g
				.fillRect(195, 86 + (89 * shopPetListShowFirstIndex / (COUNT_SHOP_PET - 6)), 6,
						10);
		g.setColor(0xc0ad97);
		g.fillRect(196, 86 + (89 * shopPetListShowFirstIndex / (COUNT_SHOP_PET - 6)) + 1, 4, 8);
	}

	/**
	 * Draws the selected pet's picture, cut by index as in drawPet_PetIconFrame, centred at
	 * (55,240), then its description.
	 */
	private static void drawScriptShopPet_PetDes(Graphics g) {
		if (imgGameMenu == null) {
			imgGameMenu = Tools.loadImage("UI/gameMenu");
		}
		// 宠物图
		switch (shopPetListSelectIndex) {
		case 0:
			g.drawRegion(imgGameMenu, 0, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 1:
			g.drawRegion(imgGameMenu, 33, 2, 31, 31, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 2:
			g.drawRegion(imgGameMenu, 219, 32, 32, 27, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 3:
			g.drawRegion(imgGameMenu, 64, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 4:
			g.drawRegion(imgGameMenu, 96, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 5:
			g.drawRegion(imgGameMenu, 128, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 6:
			g.drawRegion(imgGameMenu, 160, 0, 31, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 7:
			g.drawRegion(imgGameMenu, 192, 0, 32, 31, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 8:
			g.drawRegion(imgGameMenu, 224, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		}
		// 宠物说明
		g.setColor(0xffffff);
		// Wrapped to 128 px from x 75, to the right of the picture.
		Tools.drawAutoLineString(g, Goods.PET_DES[shopPetListSelectIndex], 75,
				220, 128);
	}
}
