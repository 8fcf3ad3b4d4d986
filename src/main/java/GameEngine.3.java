import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas keeps all its state in static fields. Each game state has its own init, exit, do
 * and draw methods, and the current one is chosen by gameState.
 */
public class GameEngine extends Canvas implements Runnable, ChargeCallback {

    public static byte gameState;
    public static int timer;

    public static byte oldLevelID;
    public static byte curLevelID;
    public static Fight fight;
    public static int[] fightActor;
    public static int[] fightArray;
    public static boolean isShowLoadFight;
    public static int showLoadFightStep;
    public static byte loadType; // 1:读取存档
    public static XHero curHero;
    public static short[] actorShells;
    public static short[] actorInScreen;
    public static boolean isPlayMusic;

    private static int gameRunTime;

    private static int splashStep;
    private static Image splashImg;
    private static Image[] roleImg;
    private static Image skillImg;
    private static Image mainMenuImg;
    private static short splashFrame;
    private static short splashAlphaValue;
    private static boolean splashNeedUpdate;

    private static int mainMenuStep;
    private static int mainMenuShowArrowStep;
    private static int mainMenuShowArrowStyle;

    private static Image imgLoad_1;
    private static Image imgLoad_2;
    private static int loadLength;
    private static int loadTotalLength;
    private static String[] loadStr;
    private static String curLoadStr;

    private static int randomFightControl;

    public static int gameMenuSystemState;
    public static int gameMenuSystemIndex;

    private static byte[][][] scriptCommonConditions;
    private static byte[][][] scriptCommonConducts;
    private static String[] dailogCommonText;
    private static byte[][][] scriptLevelConditions;
    private static byte[][][] scriptLevelConducts;
    public static String[] dailogLevelText;
    private static int curScriptObjectShellID;

    public static int m_currentTrailerIndex;
    public static short[] m_nTrailersDuration;
    public static byte[] m_nTrailersTimeLinesCount;
    public static short[][] m_nTrailersTimeLinesActorID;
    public static byte[][][] m_trailers;
    public static boolean isShowDialogInTrailer;
    public static Animation commonAnim;
    private static int effectCtrl;

    private static void doMainMenu() {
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
                    // The role and skill images are released once the splash reaches step 2.
                    // roleImg is null afterwards, so this case must not run a second time, and
                    // splashStep moves past it here.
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
                    // The main menu sheet is loaded only on entering step 5. The draw code for
                    // step 5 needs both mainMenuImg and splashImg.
                    mainMenuImg = Tools.loadImage("splash/mainMenu");
                    break;
                }
            }

            // Each time splashNeedUpdate is set, the splash advances by exactly one step.
            splashNeedUpdate = false;
        }

        switch (splashStep) {
            case 5: {
                if (Key.IsKeyPressed(4)) {
                    mainMenuStep = mainMenuStep == 0 ? 5 : mainMenuStep - 1;
                    // "Load" is item 1 and is skipped when no record exists. Moving up from 2
                    // lands on 0, moving down from 0 lands on 2, and the wrap keeps the index
                    // within 0 to 5.
                    if (mainMenuStep == 1 && !RMS.checkRecord()) {
                        mainMenuStep--;
                    }
                } else if (Key.IsKeyPressed(8)) {
                    mainMenuStep = mainMenuStep == 5 ? 0 : mainMenuStep + 1;
                    if (mainMenuStep == 1 && !RMS.checkRecord()) {
                        mainMenuStep++;
                    }
                } else if (Key.IsKeyPressed(16384)) {
                    switch (mainMenuStep) {
                        case 0: {
                            // 新游戏
                            initNewGame();
                            setState((byte) 3);
                            break;
                        }

                        case 1: {
                            // 读取游戏
                            byte[] loadData = RMS.loadRecord();
                            // The first byte of the saved record is read as the level to load.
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

                // The arrow offset bounces back and forth. It counts up until it passes 3, then
                // down until it drops below 0, so it ranges from -1 to 4.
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

            case 7: {
                if (Key.IsKeyPressed(8192)
                        || Key.IsKeyPressed(4096)) {
                    splashStep = 5;
                } else if (Key.IsKeyPressed(1)) {
                    GameUI.settingStyle = 0;
                } else if (Key.IsKeyPressed(2)) {
                    GameUI.settingStyle = 1;
                } else if (Key.IsKeyPressed(4)) {
                    switch (GameUI.settingStyle) {
                        case 0: {
                            // Left and right both toggle music. Only the volume row uses the
                            // direction.
                            isPlayMusic = !isPlayMusic;

                            if (isPlayMusic) {
                                Sound.playSound(0);
                            } else {
                                Sound.stopSound(0);
                            }

                            break;
                        }

                        case 1: {
                            // Volume moves in steps of 20, clamped to 0 to 100, which gives six
                            // levels.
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
                        case 0: {
                            isPlayMusic = !isPlayMusic;

                            if (isPlayMusic) {
                                Sound.playSound(0);
                            } else {
                                Sound.stopSound(0);
                            }

                            break;
                        }

                        case 1: {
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

    private static void drawMainMenu(Graphics g) {
        cls(g, 0x000000);

        g.setFont(dConfig.F_SMALL);

        switch (splashStep) {
            case 5: {
                g.drawImage(splashImg, 0, 0, 0);

                switch (mainMenuStep) {
                    case 0: {
                        // Each menu item has its own label rectangle in mainMenuImg. Rows 0 to 116
                        // hold the six labels, and row 117 holds the two arrows.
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

                // The two arrows move in mirror image around x = 120. The left one sits at 69 to
                // 74 and the right one at 166 to 171.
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
                // The "yes" label is drawn at the left and "no" at the right. In doMainMenu, key
                // 4096 quits and key 8192 returns to the menu.
                g.drawString("是", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
                g.drawString("否", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
                break;
            }
        }
    }

    private static void initGameLoad() {
        loadLength = 0;

        if (imgLoad_1 == null) {
            imgLoad_1 = Tools.loadImage("loading_1");
        }

        if (imgLoad_2 == null) {
            imgLoad_2 = Tools.loadImage("loading_2");
        }

        // The bar fills up to the full width of loading_1. drawGameLoad shows loading_2 only up to
        // loadLength pixels wide.
        loadTotalLength = imgLoad_1.getWidth();

        curLoadStr = loadStr[Tools.getRandomInt(loadStr.length - 1)];
    }

    private static void exitGameLoad() {
        imgLoad_1 = null;
        imgLoad_2 = null;
    }

    private static void doGameLoad() {
        loadLevel();
        doAfterLoadLevel();
    }

    private static void drawGameLoad(Graphics g) {
        g.setColor(0xffffff);
        Tools.drawAutoLineString(g, curLoadStr, 10, 140, 220);
        g.drawImage(imgLoad_1, 120 - (imgLoad_1.getWidth() / 2), 320, Graphics.BOTTOM | Graphics.LEFT);
        g.drawRegion(imgLoad_2, 0, 0, loadLength,
                imgLoad_2.getHeight(), 0, 120 - (imgLoad_2.getWidth() / 2), 320, Graphics.BOTTOM | Graphics.LEFT);
    }

    private static void initGameRun() {
        Key.InitKey();
        gameRunTime = 0;
    }

    private static void exitGameRun() {
        Key.InitKey();
    }

    private static void doGameRun() {
        // gameRunTime stops at 50 so it cannot grow without limit. drawGameRun only tests whether
        // it is above 15.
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
            // Returning here skips the trailer, the camera, random fights and menu keys for this
            // frame, so nothing else changes before state 9 takes over.
            setState((byte) 9);
            return;
        }

        // 判断是否正在播放剧情动画
        if (m_currentTrailerIndex >= 0) {
            runTrailer();
        } else {
            // 设定摄像机当前正确的位置
            adjustCameraXY();
        }

        // 进行随机战斗处理
        doGameRun_randomFight();

        // 切换免战技能
        if (Key.IsKeyPressed(1024) && XHero.heroNoFightSkill) {
            if (!XHero.heroNoFightSkillUse) {
                XHero.heroNoFightSkillUse = true;
                // Integer.MAX_VALUE keeps heroNoFightStep above 0, so the random-fight check never
                // passes while the skill is on. Turning it off sets the step to 0, so encounters
                // can resume at once.
                XHero.heroNoFightStep = Integer.MAX_VALUE;
            } else {
                XHero.heroNoFightSkillUse = false;
                XHero.heroNoFightStep = 0;
            }
        }

        // 在非剧情中，按键切换到菜单状态
        if (m_currentTrailerIndex == -1) {
            // These are two independent checks. If keys 4096 and 8192 are both pressed in one
            // frame, setState(7) runs first and setState(23) is the one that stays.
            if (Key.IsKeyPressed(4096)) {
                setState((byte) 7);
            }
        }

        // 在非剧情中，按键切换到系统菜单状态
        if (m_currentTrailerIndex == -1) {
            if (Key.IsKeyPressed(8192)) {
                setState((byte) 23);
            }
        }
    }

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

    private static void doGameRun_randomFight() {
        int heroCount = 0;
        int enemyCount = 0;

        for (int i = 0; i < Fight.fightHeroIndex.length; i++) {
            if(Fight.fightHeroIndex[i] != -1) {
                heroCount++;
            }
        }

        // Random encounters are checked only while the no-fight step has run out, the level's
        // FIGHT_FLAG is 1 and curHero.baseInfo[3] is 1. Any other frame leaves randomFightControl
        // untouched.
        if (XHero.heroNoFightStep <= 0 && dToolsData.FIGHT_FLAG[curLevelID] == 1 && curHero.baseInfo[3] == 1) {
            // 至少间隔25帧才进行随机判定
            randomFightControl++;
            // randomFightControl is reset only when a fight actually starts. Once 25 frames have
            // passed, the roll below happens on every frame until an encounter is created.
            if (randomFightControl < 25) return;

            // 设定随机几率
            if (Tools.getRandomInt(100) < 2) {
                // If heroCount is not 1 to 3, enemyCount stays 0. Then all three fightActor slots
                // stay -1, and the Fight is built with three -1 entries.
                switch (heroCount) {
                    case 1: { // 一个主角
                        // Each comparison draws a new random number, so the later tests are
                        // reached only after the earlier draws fail. The odds of each enemy count
                        // depend on this order, not only on the thresholds.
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
                fightActor[1] = -1;
                fightActor[2] = -1;

                // 找到怪物
                for (int i = 0; i < dToolsData.FIGHT_DATA[curLevelID].length; i++) {
                    if (curHero.property[0] >= dToolsData.FIGHT_DATA[curLevelID][i][0]
                            && curHero.property[0] <= dToolsData.FIGHT_DATA[curLevelID][i][1]) {
                        // 计算敌人的位置
                        switch (enemyCount) {
                            case 1: {
                                // A single enemy always goes in the middle slot, and slots 0 and 2
                                // stay -1.
                                fightActor[1] = Tools.getRandomInt(5);
                                break;
                            }

                            case 2: {
                                fightActor[0] = Tools.getRandomInt(5);

                                // 防止不同位置选中相同的怪物
                                do {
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

                                // The third slot must differ from both earlier picks, so three
                                // distinct columns are chosen.
                                do {
                                    fightActor[2] = Tools.getRandomInt(5);
                                } while (fightActor[2] == fightActor[0] || fightActor[2] == fightActor[1]);
                                break;
                            }
                        }

                        // 保存怪物
                        for (int j = 0; j < fightActor.length; j++) {
                            if (fightActor[j] != -1) {
                                // Columns 0 and 1 of the row are the level range, so the monster
                                // ids start at column 2. A chosen position p reads column p + 2.
                                fightArray[j] = dToolsData.FIGHT_DATA[curLevelID][i][fightActor[j] + 2];
                            } else {
                                fightArray[j] = -1;
                            }
                        }

                        // 转入战斗中
                        setState((byte) 12);
                        fight = new Fight(fightArray[0], fightArray[1], fightArray[2]);

                        // 初始化变量并退出
                        randomFightControl = 0;

                        return;
                    }
                }
            }
        }
    }

    private static void initScriptFight() {
        isShowLoadFight = true;
        showLoadFightStep = 0;

        // This blocks the caller. It makes 16 synchronous repaints as showLoadFightStep goes 2, 4,
        // …, 32, and serviceRepaints makes each frame paint before the next step.
        while (showLoadFightStep < 32) {
            showLoadFightStep += 2;

            ((Canvas) GameMIDlet.engine).repaint();
            ((Canvas) GameMIDlet.engine).serviceRepaints();
        }

        // The flag goes off only after the loop, so every repaint above sees isShowLoadFight as
        // true.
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

    private static void drawGameMenu(Graphics g) {
        // 画地图
        drawMap(g);

        // 画一个背景蒙版在地图上
        Tools.fillPolygon(g, 0, 0, 240, 320, 0xc8000000);

        // 画游戏菜单UI
        GameUI.paint(g);
    }

    private static void initGameMenuSystem() {
        gameMenuSystemState = 0;
        gameMenuSystemIndex = 0;
    }

    private static void doGameMenuSystem() {
        switch (gameMenuSystemState) {
            case 0: {
                if (Key.IsKeyPressed(1)) {
                    // The system menu index wraps within 0 to 4.
                    gameMenuSystemIndex = gameMenuSystemIndex == 0 ? 4 : gameMenuSystemIndex - 1;
                } else if (Key.IsKeyPressed(2)) {
                    gameMenuSystemIndex = gameMenuSystemIndex == 4 ? 0 : gameMenuSystemIndex + 1;
                } else if (Key.IsKeyPressed(16384) || Key.IsKeyPressed(4096)) {
                    switch (gameMenuSystemIndex) {
                        case 0: {
                            // 继续游戏
                            setState((byte) 4);
                            break;
                        }

                        case 1: {
                            // 保存游戏
                            doSave();
                            gameMenuSystemState = 3;
                            break;
                        }

                        case 2: {
                            // 游戏设置
                            gameMenuSystemState = 1;
                            break;
                        }

                        case 3: {
                            // 游戏帮助
                            gameMenuSystemState = 2;
                            GameUI.curHelpPage = 0;
                            break;
                        }

                        case 4: {
                            // 返回主菜单
                            doBackMainMenu();
                            break;
                        }
                    }
                } else if (Key.IsKeyPressed(8192)) {
                    // 继续游戏
                    setState((byte) 4);
                }
                break;
            }

            case 1: {
                if (Key.IsKeyPressed(1)) {
                    GameUI.settingStyle = 0;
                } else if (Key.IsKeyPressed(2)) {
                    GameUI.settingStyle = 1;
                } else if (Key.IsKeyPressed(4)) {
                    switch (GameUI.settingStyle) {
                        case 0: {
                            isPlayMusic = !isPlayMusic;

                            if (isPlayMusic) {
                                Sound.playSound(0);
                            } else {
                                Sound.stopSound(0);
                            }

                            break;
                        }

                        case 1: {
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
                        case 0: {
                            isPlayMusic = !isPlayMusic;

                            if (isPlayMusic) {
                                Sound.playSound(0);
                            } else {
                                Sound.stopSound(0);
                            }

                            break;
                        }

                        case 1: {
                            Sound.volumeLevel += 20;
                            if (Sound.volumeLevel > 100) {
                                Sound.volumeLevel = 100;
                            }

                            Sound.setVolume(0);

                            break;
                        }
                    }
                } else if (Key.IsKeyPressed(8192) || Key.IsKeyPressed(4096)) {
                    gameMenuSystemState = 0;
                }
                break;
            }

            case 2: {
                if (Key.IsKeyPressed(4)) {
                    GameUI.curHelpPage = 0;
                } else if (Key.IsKeyPressed(8)) {
                    GameUI.curHelpPage = 1;
                } else if (Key.IsKeyPressed(8192)) {
                    gameMenuSystemState = 0;
                }
                break;
            }
        }
    }

    private static void drawGameMenuSystem(Graphics g) {
        drawMap(g);
        GameUI.drawGameMenuSystem(g);
    }

    /**
     * This runs while curLevelID still names the level being left, because the animations to free
     * are looked up through it. gameState is assigned directly, not through setState.
     */
    public static void doBackMainMenu() {
        splashStep = 5;
        gameState = 2;

        // 销毁地图资源
        Map.destroy();

        // 销毁动画资源
        for (int i = 0; i < dToolsData.animationDataId[curLevelID].length; i++) {
            // Only slots that are loaded are destroyed, and each is nulled so a later load sees it
            // as empty.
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
        dailogCommonText = null;
        dailogLevelText = null;

        // 销毁其他
        curScriptObjectShellID = -1;

        // 读取主菜单
        mainMenuImg = Tools.loadImage("splash/mainMenu");
        splashImg = Tools.loadImage("splash/splash");

        // 初始化
        oldLevelID = -1;

        Key.InitKey();
        // The gc call runs after every reference above is cleared, so the freed level data can be
        // reclaimed before the main menu runs.
        System.gc();
        pause(20L);
    }

}
