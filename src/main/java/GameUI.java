import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI {

    private static final int GAMEMENU_WIDTH = 176;

    private static final int GAMEMENU_HEIGHT = 208;

    private static final int GAMEMENU_START_X = 32;

    private static final int GAMEMENU_START_Y = 56;

    private static int preUIState = -1;//上一个主界面状态

    private static int crtUIState = -1;//主界面状态

    private static int nextUIState = -1;//下一个主界面状态

    private static final int UIS_GAMEMENU = 0;

    private static final int UIS_ROLE_STATE = 1;//人物状态

    private static final int UIS_ROLE_EQUIP = 2;//装备

    private static final int UIS_ROLE_TOOL = 3;//物品

    private static final int UIS_ROLE_SKILL = 4;//技能

    private static final int UIS_PET = 5;//宠物

    private static final int UIS_TASK = 6;//任务

    private static final int UIS_MSG_SHOP = 7;//信息店

    private static Image imgGameMenuZi;

    public static Image imgGameMenu;

    public static Image imgNumber;

    public static Image imgGameMenuIcon;

    private static Animation roleAnim;

    private static Animation iconAnim;

    private static int gameMenuIndex = 0;

    /**
     * Inclusive upper bound for gameMenuIndex. doGameMenu and drawGameMenu loop and wrap with <=
     * and ==, so it must be the last valid index, not a count.
     */
    private static int MAX_INDEX_GAMEMENU = 6;

    private static int gameMenuSelectShowIndex;//游戏菜单选中动画索引

    private static int roleIndex = 0;

    private static int roleMaxIndex;

    private static int roleClassID[];

    private static int equipShowIndex = 0;

    private static int equipShowSelectIndex = 0;

    private static int equipListShowFirstIndex = 0;

    private static int equipListSelectIndex = 0;

    private static String equipShowStr;

    private static boolean isShowEquipStr;

    private static int equipShowStrStep;

    private static boolean isShowToolOption;

    private static int toolShowIndex = 0;

    private static int toolShowSelectIndex = 0;

    private static int toolListShowFirstIndex = 0;

    private static int toolListSelectIndex = 0;

    private static String toolShowStr;

    private static boolean isShowToolStr;

    private static int toolShowStrStep;

    private static int toolList[][];

    private static int skillShowIndex = 0;

    private static int skillShowSelectIndex = 0;

    private static boolean isShowSkillEquip;

    private static int skillEquipIndex = 0;

    private static int petShowIndex = 0;

    private static int petShowSelectIndex = 0;

    private static int petListShowFirstIndex = 0;

    private static int petListSelectIndex = 0;

    private static String petShowStr;

    private static boolean isShowPetStr;

    private static int petShowStrStep;

    /**
     * Taken from Goods.MSGTOOL_DATA when this class is initialized, so it always matches that
     * table's length.
     */
    private static final int COUNT_SHOP_MSG = Goods.MSGTOOL_DATA.length;

    private static int shopMsgShowIndex = 0;

    private static int shopMsgShowSelectIndex = 0;

    private static int shopMsgListShowFirstIndex = 0;

    private static int shopMsgListSelectIndex = 0;

    private static String shopMsgShowStr;

    private static boolean isShowShopMsgStr;

    private static int shopMsgShowStrStep;

    //菜单项数量按版本决定
    static {
        // MAX_INDEX_GAMEMENU is the highest selectable index, counted inclusively: 6 gives seven
        // entries (0..6) and 5 gives six. With version 1 the seventh entry (index 6, the shop) can
        // never be selected. Any other version value keeps the initializer's 6.
        if (dGame.gameVersion == 0 || dGame.gameVersion == 2) {
            MAX_INDEX_GAMEMENU = 6;
        } else if (dGame.gameVersion == 1) {
            MAX_INDEX_GAMEMENU = 5;
        }
    }

    private static int gameMenuIconShowIndex = 0;

    private static final int BAR_LENGTH_HP = 80;

    private static final int BAR_LENGTH_MP = 80;

    private static final int BAR_LENGTH_EXP = 80;

    private static final int BAR_LENGTH_LOYAL = 50;

    public static final int COLOR_COMMONFRAME_DARK = 0x705858;

    public static final int COLOR_COMMONFRAME_LIGHT = 0x907c73;

    public static final int COLOR_COMMONFRAME_BLACK = 0x000000;

    /**
     * Name positions for up to three roles, 58 px apart on the same row.
     */
    private static int roleNameX[] = {62, 120, 178};

    private static int roleNameY[] = {73, 73, 73};

    public static final int BLOCK_A_ITEM_BACK_COLOR = 0x1d4d5b;

    public static final int FONT_COLOR = 0xffffff;

    public static final int COLOR_LIST_SELECTED = 0x1d4d5b;

    private static Hashtable htSignPos;

    private static Image imgDialog = null;

    public static Animation buttonDialog = null;

    public static final int DLG_TYPE_LEFT = 327680;//0x50000

    public static final int DLG_TYPE_RIGHT = 327681;

    public static final int DLG_TYPE_OP_3 = 327682;//0x50002

    public static final int DLG_TYPE_PROMPT = 327683;//0x50003

    private static int popIndex = 0;

    /**
     * Each element is one display line. Lines starting with two spaces are sub-items under the
     * unindented headings.
     */
    public static String helpStr[] = {
            "常规状态", "  导航键", "  上:上移;下:下移", "  左:左移;右:右移", "  中:确定", "  功能键",
            "  左软键:系统菜单/确定", "  右软键:回上一步", "  数字键", "  2:上移;8:下移", "  4:左移;6:右移", "  5:确定;*:御剑",
            "战斗状态", "  导航键", "  上:药品;下:逃跑", "  左:技能;右:绝技", "  中:攻击", "  功能键",
            "  左软键:攻击", "  右软键:回上一步", "  数字键", "  2:药品;8:逃跑", "  4:技能;6:绝技",
            "  5:攻击"
    };

    public static int curHelpPage = 0;

    public static String aboutStr[] = {
            "游戏名称: 新少林五虎", "版本: v1.0.0", "",
            "本游戏由星辰工作室制作发行", "公司主页：www.studio.example",
            "邮件：service@studio.example", "客服电话：000-00000000"
    };

    public static int settingStyle;

    public static final int SETTING_STYLE_MUSICONOFF = 0;

    public static final int SETTING_STYLE_MUSICVOLUME = 1;

    private static int settingShowArrowStep = 0;

    private static int settingShowArrowStyle = 0;//0:左;1:右

    private static int gameMenuSystemShowSelectIndex = 0;

    private static int saveShowStrStep = 0;

    private static final int COUNT_SHOP_GOODS = 10;

    private static int shopGoodsShowIndex = 0;

    private static int shopGoodsShowSelectIndex = 0;

    private static int shopGoodsListShowFirstIndex = 0;

    private static int shopGoodsListSelectIndex = 0;

    private static String shopGoodsShowStr;

    private static boolean isShowShopGoodsStr;

    private static int shopGoodsShowStrStep;

    private static boolean isShowBuyCountFrame;

    private static int buyCount;

    private static final int COUNT_SHOP_EQUIP = 52;

    private static int shopEquipShowIndex = 0;

    private static int shopEquipShowSelectIndex = 0;

    private static int shopEquipListShowFirstIndex = 0;

    private static int shopEquipListSelectIndex = 0;

    private static String shopEquipShowStr;

    private static boolean isShowShopEquipStr;

    private static int shopEquipShowStrStep;

    private static boolean isShowBuyEquipCountFrame;

    private static int buyEquipCount;

    private static final int COUNT_SHOP_PET = 9;

    private static int shopPetShowIndex = 0;

    private static int shopPetShowSelectIndex = 0;

    private static int shopPetListShowFirstIndex = 0;

    private static int shopPetListSelectIndex = 0;

    private static String shopPetShowStr;

    private static boolean isShowShopPetStr;

    private static int shopPetShowStrStep;

    /**
     * Loads the menu images and role tables before any state change. setUIState dereferences
     * roleAnim and roleClassID when it enters the role screens, so this must run first.
     */
    public static void init() {
        imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
        imgGameMenu = Tools.loadImage("UI/gameMenu");
        imgNumber = Tools.loadImage("UI/number");
        imgGameMenuIcon = Tools.loadImage("UI/gameMenuIcon");
        initRoleTab();
        initRoleAnim();
        // Always starts on the main menu with the first entry highlighted.
        setUIState(GameUI.UIS_GAMEMENU);
        gameMenuIndex = 0;
    }

    /**
     * Drops the images and animations loaded by init. roleAnim becomes null, so init must run
     * again before any role screen is entered. imgGameMenuIcon is kept.
     */
    public static void exit() {
        imgGameMenuZi = null;
        imgGameMenu = null;
        imgNumber = null;
        roleAnim = null;
        iconAnim = null;
    }

    /**
     * Per-frame input and logic for the current sub-screen. While crtUIState is still -1 or holds
     * an unlisted value, nothing runs.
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

        // Every sub-screen also draws two 22x22 corner icons. Anchor 36 is BOTTOM|LEFT at x 5 and
        // anchor 40 is BOTTOM|RIGHT at x 235. The y bobs by gameMenuIconShowIndex / 2, which is 0,
        // 0, 1, 1, 2, 2 px.
        if (crtUIState != UIS_GAMEMENU) {
            g.drawRegion(imgGameMenuIcon, 22, 0, 22, 22, 0, 5, 315 + gameMenuIconShowIndex / 2, 36);
            g.drawRegion(imgGameMenuIcon, 0, 0, 22, 22, 0, 235, 315 + gameMenuIconShowIndex / 2, 40);
        }
        // Advances on every paint, including the main menu, and wraps over 0..5, giving a
        // six-frame bob cycle.
        gameMenuIconShowIndex++;
        if (gameMenuIconShowIndex > 5) {
            gameMenuIconShowIndex = 0;
        }
    }

    /**
     * Enters a new sub-screen and resets that screen's cursor, scroll and message fields. The
     * outer switch has only a default branch, so the previous state never changes the outcome; it
     * is only recorded in preUIState.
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
                        // Role screens always restart on the first role, roleClassID[0].
                        roleAnim.SetAnim(0);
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
                        // The tool list is rebuilt on every entry, so items gained or used since
                        // the last visit appear.
                        getToolList();
                        break;
                    case UIS_ROLE_SKILL:
                        roleIndex = 0;
                        skillShowIndex = 0;
                        skillShowSelectIndex = 0;
                        isShowSkillEquip = false;
                        skillEquipIndex = 0;
                        // Refreshes the usable skills of the role at index 0, which roleIndex was
                        // just reset to. roleClassID must already be filled by initRoleTab.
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
                        // The pet list is rebuilt on every entry to this screen.
                        Goods.getPetList();
                        break;
                    case UIS_MSG_SHOP:
                        initMsgShop();
                        break;
                }
                // crtUIState changes only after the target's fields are reset, so the next logic
                // or paint pass sees a fully prepared screen. UIS_TASK has no case above and
                // switches without any reset.
                crtUIState = nextUIState;
                break;
        }
    }

    /**
     * Main menu input. The else-if chain handles at most one key per frame, in this priority: key
     * 4, key 8, the confirm keys, then key 8192.
     */
    private static void doGameMenu() {
        if (Key.IsKeyPressed(4)) {
            // Wraps from the first entry to the last. With MAX_INDEX_GAMEMENU = 5, index 0 goes to
            // 5. The bob counter restarts so the newly selected icon starts from its base
            // position.
            gameMenuIndex = gameMenuIndex == 0 ? MAX_INDEX_GAMEMENU : gameMenuIndex - 1;
            gameMenuSelectShowIndex = 0;
        } else if (Key.IsKeyPressed(8)) {
            // Wraps from the last entry back to 0.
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
            GameEngine.setState((byte) 4);
        }
        // Bob counter cycles over 0..5. drawGameMenu halves it, so the selected icon sits at y
        // 269, 269, 270, 270, 271, 271.
        gameMenuSelectShowIndex++;
        if (gameMenuSelectShowIndex > 5) {
            gameMenuSelectShowIndex = 0;
        }
    }

    /**
     * Draws the menu bar across y 284..307 and one icon per entry from 0 to MAX_INDEX_GAMEMENU.
     */
    private static void drawGameMenu(Graphics g) {
        g.setColor(0x8f8954);
        g.fillRect(10, 285, 220, 22);
        // One 11x10 corner piece is reused for all four corners through Sprite transforms: 0 is
        // none, 2 is mirror, 1 is mirror+rot180 and 3 is rot180. The anchors are 0 and 24
        // (TOP|LEFT and TOP|RIGHT) and 36 and 40 (BOTTOM|LEFT and BOTTOM|RIGHT).
        g.drawRegion(imgGameMenu, 207, 32, 11, 10, 0, 9, 284, 0);
        g.drawRegion(imgGameMenu, 207, 32, 11, 10, 2, 231, 284, 24);
        g.drawRegion(imgGameMenu, 207, 32, 11, 10, 1, 9, 308, 36);
        g.drawRegion(imgGameMenu, 207, 32, 11, 10, 3, 231, 308, 40);
        // Two-tone border. The outer lines at y 284 and 307 and the inner lines at y 285 and 306
        // are each one pixel apart, with short vertical ends at the bar's sides.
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
        for (int i = 0; i <= MAX_INDEX_GAMEMENU; i++) {
            // Versions 0, 2 and 3 use the seven-entry layout, with icons at x 13, 50, 83, 113,
            // 142, 169 and 201. Version 1 spreads six icons wider. Any other version draws only
            // the bar.
            if (dGame.gameVersion == 0 || dGame.gameVersion == 2 || dGame.gameVersion == 3) {
                // The selected icon is drawn 8 to 10 px higher than the others (y 269..271 against
                // 279) and gets its label at y 249. The unselected icons share the same source
                // rectangles, without bob or label.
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
                // Six-entry layout for version 1: icons at x 18, 59, 96, 130, 163 and 194, roughly
                // 33 to 41 px apart.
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

}
