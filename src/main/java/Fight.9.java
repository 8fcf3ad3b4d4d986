import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Fight
{

    // **********************************
    // 战斗场景状态
    // **********************************
    // 我方可参与战斗的最大角色数量为3
    private static XHero[] herosInFightSceneArray = null;
    // fightHeroIndex 数组用来记录当前参战角色索引，-1 表示该位置没有角色进入战斗场景
    // 例如{-1, 0, -1} 代表只有第2个角色参战
    public static int[] fightHeroIndex = {-1, 0, -1};
    // 记录各战斗角色的绘制坐标（x, y）
    public static int[] heroCoordinate = {212, 163, 181, 199, 212, 241};
    // 记录各战斗角色死亡情况，0为未死亡，1为死亡
    public static byte[] heroDieInfo = {0, 0, 0};
    private static Image imgFightBkg; // 战斗背景
    private static Image imgFightUI; // 战斗UI
    private static Image imgHeroDie; // 战斗角色死亡剪影


    // **********************************
    // 战斗菜单
    // **********************************
    // 标记第一次战斗，第一次战斗失败时会重设主角的技能
    public static boolean isFirstFight = true;

    // **********************************
    // 战斗场景状态临时记录变量
    // **********************************
    // 临时计数器
    private static int tempCount;

    // 伤害数值拆分出的各位数字，便于绘制
    private static int[][] attackBits = new int[3][];


    // **********************************
    // 战斗失败或胜利
    // **********************************
    public static String titleString;
    // 战斗成功阶段
    // 0, 显示本次战斗获得的经验、金钱与新技能
    // 1, 显示本次战斗获得的道具物品
    // 2, 画面过渡后退出战斗
    private static int heroFightSuccessStep;
    // 战斗成功获得的经验值
    private static int heroSuccessExp;
    // 战斗成功获得的金钱
    private static int heroSuccessMoney;
    // 战斗成功获得的物品
    private static int[][] heroSuccessToolData = new int[9][2];
    // 战斗成功，主角获得物品的物品ID
    private static int heroSuccessToolID;
    // 在UI上绘制时，输出字符串的位置需要变动，需要用到该变量记录步进值
    private static int drawStrHeight;
    // 显示经验值与金钱的变量，数字逐步增加，得到增长效果
    private static int[] drawNumber = new int[4];
    // 标记主角是否升级
    private static boolean isHeroUpLevel = false;
    // 标记队员主角分别是否升级
    private static int[] heroUpLevel = new int[3];

    // 战斗失败阶段
    private static int heroFightFailStep;

    // 学会新技能
    private static String[] heroNewSkillName = new String[3];

    // 战斗前各角色的动画、动作与坐标备份，战斗失败时用于恢复
    public static short[] heroAnimBackUp = new short[3];
    public static short[] heroActionBackUp = new short[3];
    public static short[] heroCoordinateBackUp = new short[6];

    private static void doFightSuccess()
    {
        switch (heroFightSuccessStep)
        {
        case 0:
            // 数字逐帧增长，每帧增加总值的60分之一，总值不足60时每帧加1
            for (int i = 0; i < 3; i++)
            {
                if (herosInFightSceneArray[i] != null)
                {
                    if (heroDieInfo[i] == 0)
                    {
                        // 从0到实际经验值
                        drawNumber[i] += (heroSuccessExp < 60) ? 1 : heroSuccessExp / 60;
                        // Each frame adds one 60th of the total, so a value of 60 or more finishes
                        // in about 60 frames; for example 300 exp adds 5 per frame. Below 60 it
                        // adds 1 per frame and takes as many frames as the value, and the clamp
                        // stops the overshoot.
                        if (drawNumber[i] > heroSuccessExp)
                        {
                            drawNumber[i] = heroSuccessExp;
                        }
                    }
                }
            }
            drawNumber[3] += heroSuccessMoney < 60 ? 1 : heroSuccessMoney / 60;
            if (drawNumber[3] > heroSuccessMoney)
            {
                drawNumber[3] = heroSuccessMoney;
            }

            // 玩家按下选中键，直接显示所有结果
            if (Key.IsKeyPressed(16384))
            {
                // 数字尚未显示完时先直接显示全部，否则进入下一阶段
                if (drawNumber[3] < heroSuccessMoney)
                {
                    for (int i = 0; i < 3; i++)
                    {
                        // Only slots that have already started counting jump to the full exp.
                        // Empty slots and dead heroes stay at 0 because they never advance.
                        if (drawNumber[i] != 0)
                        {
                            drawNumber[i] = heroSuccessExp;
                        }
                    }
                    drawNumber[3] = heroSuccessMoney;
                }
                else
                {
                    heroFightSuccessStep = 1;
                }
            }

            break;
        case 1:
            if (Key.IsKeyPressed(16384))
            {
                heroFightSuccessStep = 2;
            }
            break;
        case 2:
            // Each frame widens every black strip by 2 pixels. Once the width passes the 32-pixel
            // cell size the screen is fully covered, and only then does the fight exit.
            GameEngine.showLoadFightStep += 2;
            if (GameEngine.showLoadFightStep > 32)
            {
                Fight.exitFight();
            }
            break;
        default:
            break;
        }
    }

    private static void drawFightSuccess(Graphics g)
    {
        drawHero1(g);
        drawHero2(g);
        drawHero3(g);
        drawEnemy1(g);
        drawEnemy2(g);
        drawEnemy3(g);
        GameUI.drawFightSuccessFrame(g);
        switch (heroFightSuccessStep)
        {
        case 0:
            Tools.drawShadowString(g, "获得经验", 40,
                                   83, 0,
                                   0xf8f400,
                                   0);
            // The line position restarts at 83 on every frame, and each drawn line moves it down
            // by SF_HEIGHT.
            drawStrHeight = 83 + dConfig.SF_HEIGHT;
            for (int i = 0; i < 3; i++)
            {
                if (herosInFightSceneArray[i] != null)
                {
                    g.setColor(0xffffff);
                    g.drawString(herosInFightSceneArray[i].name, 40,
                                 drawStrHeight, 0);
                    // 若队员升级了，则在名字后绘制升级标记
                    if (isHeroUpLevel && heroUpLevel[i] != 0)
                    {
                        // The 7x10 mark is cut from imgFightUI at (46,153). It is placed just past
                        // the name, whose width is taken as character count times SF_WIDTH, and
                        // anchor 6 (LEFT | VCENTER) centres it on the middle of the text line.
                        g.drawRegion(imgFightUI,
                                     46,
                                     153,
                                     7, 10, 0,
                                     40 + herosInFightSceneArray[i].name
                                     .length() * dConfig.SF_WIDTH,
                                     drawStrHeight + dConfig.SF_HEIGHT / 2, 6);
                    }
                    // Dead heroes are still listed; their exp counter stays at 0 because the
                    // update step skips them.
                    GameUI.drawNumber(g, drawNumber[i], 130, drawStrHeight + 6,
                                      0x00ff00, 24);
                    drawStrHeight += dConfig.SF_HEIGHT;
                }
            }
            Tools.drawShadowString(g, "获得金钱", 40, drawStrHeight,
                                   0,
                                   0xf8f400,
                                   0);
            drawStrHeight += dConfig.SF_HEIGHT;
            GameUI.drawNumber(g, drawNumber[3], 130, drawStrHeight, 0x00ff00,
                              24);
            drawStrHeight += dConfig.SF_HEIGHT;
            // 每次最多只能学会一个技能，显示一个后即退出
            g.setColor(0xffffff);
            for (int i = 0; i < heroNewSkillName.length; i++)
            {
                if (heroNewSkillName[i] != "")
                {
                    // The skill slot index is also the hero slot index, so a filled skill name
                    // needs a hero in the same slot.
                    g.drawString(herosInFightSceneArray[i].name + "习得",
                                 40, drawStrHeight, 0);
                    drawStrHeight += dConfig.SF_HEIGHT;
                    g.drawString(heroNewSkillName[i], 40, drawStrHeight,
                                 0);
                    drawStrHeight += dConfig.SF_HEIGHT;
                    break;
                }
            }

            drawTitleString(g, titleString);
            drawFightUI_standby(g);
            break;
        case 1:
            Tools.drawShadowString(g, "获得物品", 40,
                                   83, 0,
                                   0xf8f400,
                                   0);
            drawStrHeight = 83 + dConfig.SF_HEIGHT;
            g.setColor(0xffffff);
            for (int i = 0; i < heroSuccessToolData.length; i++)
            {
                // An id of 0 marks an unused slot among the 9.
                if (heroSuccessToolData[i][0] != 0)
                {
                    // Each entry is {flagged id, count}. Bit 4096 marks a drug, 8192 a material
                    // and 16384 a weapon or equipment, tested in that order. The low 12 bits index
                    // the matching name table; for example 4096 | 5 is drug 5. An entry with none
                    // of these flags draws nothing and takes no line.
                    if (Tools.checkFlag(heroSuccessToolData[i][0],
                                        4096))
                    {
                        // 获得药品
                        heroSuccessToolID = heroSuccessToolData[i][0] &
                                            0xfff;
                        g.drawString(dToolsData.
                                     DRUG_NAME_DESCRIPTION[heroSuccessToolID][
                                     0] +
                                     " × " +
                                     heroSuccessToolData[i][1],
                                     40, drawStrHeight, 0);
                        drawStrHeight += dConfig.SF_HEIGHT;
                    }
                    else if (Tools.checkFlag(heroSuccessToolData[i][0],
                                             8192))
                    {
                        // 获得材料
                        heroSuccessToolID = heroSuccessToolData[i][0] &
                                            0xfff;
                        g.drawString(dToolsData.
                                     MATERIAL_NAME_DESCRIPTION[heroSuccessToolID][
                                     0] + " × " +
                                     heroSuccessToolData[i][1],
                                     40, drawStrHeight, 0);
                        drawStrHeight += dConfig.SF_HEIGHT;
                    }
                    else if (Tools.checkFlag(heroSuccessToolData[i][0],
                                             16384))
                    {
                        // 获得武器装备
                        heroSuccessToolID = heroSuccessToolData[i][0] &
                                            0xfff;
                        g.drawString(dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[
                                     heroSuccessToolID][0] + " × " +
                                     heroSuccessToolData[i][1],
                                     40, drawStrHeight, 0);
                        drawStrHeight += dConfig.SF_HEIGHT;
                    }
                }
            }
            drawTitleString(g, titleString);
            drawFightUI_standby(g);

            break;
        case 2:
            // Step 2 redraws the same item list as step 1 so that the wipe covers the item screen
            // and not a blank one.
            Tools.drawShadowString(g, "获得物品", 40,
                                   83, 0,
                                   0xf8f400,
                                   0);
            drawStrHeight = 83 + dConfig.SF_HEIGHT;
            g.setColor(0xffffff);
            for (int i = 0; i < heroSuccessToolData.length; i++)
            {
                if (heroSuccessToolData[i][0] != 0)
                {
                    if (Tools.checkFlag(heroSuccessToolData[i][0],
                                        4096))
                    {
                        // 获得药品
                        heroSuccessToolID = heroSuccessToolData[i][0] &
                                            0xfff;
                        g.drawString(dToolsData.
                                     DRUG_NAME_DESCRIPTION[heroSuccessToolID][
                                     0] +
                                     " × " +
                                     heroSuccessToolData[i][1],
                                     40, drawStrHeight, 0);
                        drawStrHeight += dConfig.SF_HEIGHT;
                    }
                    else if (Tools.checkFlag(heroSuccessToolData[i][0],
                                             8192))
                    {
                        // 获得材料
                        heroSuccessToolID = heroSuccessToolData[i][0] &
                                            0xfff;
                        g.drawString(dToolsData.
                                     MATERIAL_NAME_DESCRIPTION[heroSuccessToolID][
                                     0] + " × " +
                                     heroSuccessToolData[i][1],
                                     40, drawStrHeight, 0);
                        drawStrHeight += dConfig.SF_HEIGHT;
                    }
                    else if (Tools.checkFlag(heroSuccessToolData[i][0],
                                             16384))
                    {
                        // 获得武器装备
                        heroSuccessToolID = heroSuccessToolData[i][0] &
                                            0xfff;
                        g.drawString(dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[
                                     heroSuccessToolID][0] + " × " +
                                     heroSuccessToolData[i][1],
                                     40, drawStrHeight, 0);
                        drawStrHeight += dConfig.SF_HEIGHT;
                    }
                }
            }
            drawTitleString(g, titleString);
            drawFightUI_standby(g);

            // 黑色方块交错展开的过渡效果
            g.setColor(0x000000);
            for (int i = 0; i < 8; i++)
            {
                for (int j = 0; j < 10; j++)
                {
                    if (j % 2 == 0)
                    {
                        // The overlay is an 8 by 10 grid of 32-pixel cells, 256 by 320 pixels.
                        // Even rows grow from the left edge of each cell and odd rows grow from
                        // the right edge, which gives the staggered wipe.
                        g.fillRect(i * 32, j * 32, GameEngine.showLoadFightStep,
                                   32);
                    }
                    else
                    {
                        g.fillRect(i * 32 + (32 - GameEngine.showLoadFightStep),
                                   j * 32, GameEngine.showLoadFightStep, 32);
                    }
                }
            }
            break;
        default:
            break;
        }
    }


    // **********************************
    // 战斗失败控制
    // **********************************
    private static void initFightFail()
    {
        titleString = "战斗失败";
        heroFightFailStep = 0;
        tempCount = 0;
    }

    private static void doFightFail()
    {
        switch (heroFightFailStep)
        {
        case 0:
            // 停顿少许时间
            tempCount++;
            // The counter has to exceed 30, so the pause lasts 31 frames before the key is
            // accepted.
            if (tempCount > 30)
            {
                tempCount = 0;
                heroFightFailStep = 1;
            }
            break;
        case 1:
            if (Key.IsKeyPressed(4096))
            {
                // 将所有参战成员的参数与动作设置归位
                for (int i = 0; i < 3; i++)
                {
                    // Participation is read from fightHeroIndex and not from a null check, so
                    // every slot whose index is not -1 must hold a hero in herosInFightSceneArray.
                    if (Fight.fightHeroIndex[i] != -1)
                    {
                        herosInFightSceneArray[i].baseInfo[6] = heroAnimBackUp[i];
                        herosInFightSceneArray[i].baseInfo[7] = heroActionBackUp[
                                i];
                        // The coordinate backup stores an x,y pair per slot at i*2 and i*2+1, the
                        // same layout as heroCoordinate.
                        herosInFightSceneArray[i].baseInfo[8] = heroCoordinateBackUp[
                                i * 2];
                        herosInFightSceneArray[i].baseInfo[9] = heroCoordinateBackUp[
                                i * 2 + 1];
                        // Both sequence controller entries are cleared so that the restored action
                        // starts from its beginning.
                        herosInFightSceneArray[i].actionSquenceController[0] = 0;
                        herosInFightSceneArray[i].actionSquenceController[1] = 0;
                    }
                }
                GameEngine.crtScriptObj.isInScriptRunning = false;
                // 第一次战斗失败时，重设主角的技能
                if (isFirstFight)
                {
                    // The main hero's skill set is replaced with {0, -1} before returning to the
                    // main menu.
                    GameEngine.heros[0].curSkill = new int[] {0, -1};
                }

                GameEngine.doBackMainMenu();
            }
            break;
        default:
            break;
        }
    }

    private static void drawFightFail(Graphics g)
    {
        drawHero1(g);
        drawHero2(g);
        drawHero3(g);
        drawEnemy1(g);
        drawEnemy2(g);
        drawEnemy3(g);
        drawTitleString(g, titleString);
        drawFightUI_standby(g);

        // The black screen covering the 240x320 display and its message appear only in step 1.
        // During the pause the fight scene stays visible.
        switch (heroFightFailStep)
        {
        case 1:
            g.setColor(0x000000);
            g.fillRect(0, 0, 240, 320);
            g.setColor(0xffffff);
            g.drawString("江湖险恶，请大侠重新来过", 120,
                         160,
                         Graphics.HCENTER | Graphics.BOTTOM);
            g.drawString("确定", 0, 320, Graphics.LEFT |
                         Graphics.BOTTOM);
            break;
        default:
            break;
        }
    }


    // **********************************
    // 通用方法
    // **********************************
    private static void loadFightBkg()
    {
        imgFightBkg = Tools.loadImage("fightBkg_1");
    }

    private static int[] calAttackBits(int hurtCount)
    {
        // 求出数字的位数
        int length = 1;
        int tempHurtCount = hurtCount;
        while ((tempHurtCount / 10) != 0)
        {
            length++;
            tempHurtCount /= 10;
        }

        tempHurtCount = hurtCount;
        int[] attackBits = new int[length];
        for (int i = length - 1; i >= 0; i--)
        {
            attackBits[i] = tempHurtCount % 10;
            tempHurtCount /= 10;
        }
        return attackBits;
    }

    private static int calSkillAttack(XObject attackObj, XObject defenceObj,
                                      int skillID)
    {
        int attackValue = 0;
        float levelModify = 0.0f;
        // The random value is drawn before the argument checks. Results 0, 1 and 2 map to 0.9, 1.0
        // and 1.1, and any other value maps to 1.0.
        int random = Tools.getRandomInt(3);
        float randomModify = 0.0f;

        // A null attacker, a null defender or a negative skill id returns 0 without the
        // minimum-of-1 clamp below.
        if (attackObj == null)
        {
            return attackValue;
        }
        if (defenceObj != null)
        {}
        else
        {
            return attackValue;
        }
        if (skillID < 0)
        {
            return attackValue;
        }
        switch (random)
        {
        case 0:
            randomModify = 0.9f;
            break;
        case 1:
            randomModify = 1.0f;
            break;
        case 2:
            randomModify = 1.1f;
            break;
        default:
            randomModify = 1.0f;
            break;
        }
        // 攻击方 property[0] 大于防御方时，伤害乘以1.2
        if (attackObj.property[0] >
            defenceObj.property[0])
        {
            levelModify = 1.2f;
        }
        else
        {
            levelModify = 1.0f;
        }

        switch (skillID)
        {
        case 0:
            // The arithmetic is done in double and the int cast truncates toward zero. Example:
            // attack 100 and defence 50 give (100 - 40) * 2.5 = 150, then * 1.2 * 1.1 = 198.
            attackValue = (int) (
                                (attackObj.property[4] -
                                 defenceObj.property[5] * 0.8) * 2.5 *
                                levelModify * randomModify);
            break;
        case 1:
            // Skills 1, 8, 11, 13 and 14 scale only with the defender's property[2] and ignore
            // both the level and random modifiers. For example, case 8 with property[2] = 800
            // gives 400.
            attackValue = (int) (50 + defenceObj.property[2] * 0.3);
            break;
        case 2:
            attackValue = (int) (
                                (attackObj.property[4] - defenceObj.
                                 property[5]) * 2.5 * levelModify *
                                randomModify);
            break;
        case 3:
            attackValue = (int) (
                                (attackObj.property[4] -
                                 defenceObj.property[5] * 0.8) * 4 *
                                levelModify * randomModify);
            break;
        case 4:
            attackValue = (int) (
                                (attackObj.property[4] - defenceObj.
                                 property[5]) * 2.8 * levelModify *
                                randomModify);
            break;
        case 5:
            attackValue = (int) (
                                (attackObj.property[4] - defenceObj.
                                 property[5]) * 4.5 * levelModify *
                                randomModify);
            break;
        case 6:
            attackValue = (int) (
                                (120 + attackObj.property[4] * 0.5) *
                                levelModify * randomModify);
            break;
        case 7:
            attackValue = (int) (
                                (220 + attackObj.property[4] * 0.8) *
                                levelModify * randomModify);
            break;
        case 8:
            attackValue = (int) (defenceObj.property[2] * 0.5);
            break;
        case 9:
            attackValue = (int) (
                                (360 + attackObj.property[4] * 1.5) *
                                levelModify * randomModify);
            break;
        case 10:
            attackValue = (int) (
                                (500 + attackObj.property[4] * 3) *
                                levelModify * randomModify);
            break;
        case 11:
            attackValue = (int) (defenceObj.property[2] * 0.6);
            break;
        case 12:
            attackValue = (int) (
                                (140 + attackObj.property[4] * 0.8) *
                                levelModify * randomModify);
            break;
        case 13:
            attackValue = (int) (defenceObj.property[2] * 0.1);
            break;
        case 14:
            attackValue = (int) (defenceObj.property[2] * 0.45);
            break;

        default:
            break;
        }
        // Damage is always at least 1. This covers a defence higher than the attack and any
        // unlisted skill id, which falls to the default with 0.
        if (attackValue <= 0)
        {
            attackValue = 1;
        }
        return attackValue;
    }

    /**
     * Returns true as soon as any participating hero is dead, not only when all of them are.
     */
    private static boolean isHeroDead()
    {
        for (int i = 0; i < heroDieInfo.length; i++)
        {
            if (fightHeroIndex[i] != -1) // 说明该角色已参战
            {
                if (heroDieInfo[i] == 1) // 死亡了~
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static void drawHero1(Graphics g)
    {
        if (herosInFightSceneArray[0] != null)
        {
            // 存活状态绘制方法
            if (heroDieInfo[0] == 0)
            {
                // Living heroes are drawn at their own baseInfo[8], baseInfo[9] position, while
                // the death silhouette uses the fixed heroCoordinate pair.
                herosInFightSceneArray[0].paint(g,
                                                herosInFightSceneArray[0].baseInfo[
                                                        8],
                                                herosInFightSceneArray[0].baseInfo[
                                                        9],
                                                1);
                // The animation advances once per paint, so drawing a hero twice in one frame
                // would run it at double speed.
                herosInFightSceneArray[0].updateAnimation();
            }
            // 死亡时绘制死亡剪影
            else if (heroDieInfo[0] == 1)
            {
                g.drawImage(imgHeroDie, heroCoordinate[0], heroCoordinate[1],
                            Graphics.HCENTER | Graphics.BOTTOM);
            }
        }
    }

    private static void drawHero2(Graphics g)
    {
        if (herosInFightSceneArray[1] != null)
        {
            // 存活状态绘制方法
            if (heroDieInfo[1] == 0)
            {
                herosInFightSceneArray[1].paint(g,
                                                herosInFightSceneArray[1].baseInfo[
                                                        8],
                                                herosInFightSceneArray[1].baseInfo[
                                                        9],
                                                1);
                herosInFightSceneArray[1].updateAnimation();
            }
            // 死亡时绘制死亡剪影
            else if (heroDieInfo[1] == 1)
            {
                g.drawImage(imgHeroDie, heroCoordinate[2], heroCoordinate[3],
                            Graphics.HCENTER | Graphics.BOTTOM);
            }
        }
    }
    private static void drawHero3(Graphics g)
    {
        if (herosInFightSceneArray[2] != null)
        {
            // 存活状态绘制方法
            if (heroDieInfo[2] == 0)
            {
                herosInFightSceneArray[2].paint(g,
                                                herosInFightSceneArray[2].baseInfo[
                                                        8],
                                                herosInFightSceneArray[2].baseInfo[
                                                        9],
                                                1);
                herosInFightSceneArray[2].updateAnimation();
            }
            // 死亡时绘制死亡剪影
            else if (heroDieInfo[2] == 1)
            {
                g.drawImage(imgHeroDie, heroCoordinate[4], heroCoordinate[5],
                            Graphics.HCENTER | Graphics.BOTTOM);
            }
        }
    }

    private static void drawHPMPBar_Hero1(Graphics g)
    {
        if (herosInFightSceneArray[0] != null)
        {
            if (heroDieInfo[0] == 0)
            {
                int maxHP = herosInFightSceneArray[0].property[2];
                int curHP = herosInFightSceneArray[0].property[1];
                int maxMP = herosInFightSceneArray[0].property[12];
                int curMP = herosInFightSceneArray[0].property[11];

                g.setColor(0x000000);
                // 绘制血条与蓝条的边框
                g.drawLine(heroCoordinate[0] - 15,
                           heroCoordinate[1] + 2,
                           heroCoordinate[0] + 16,
                           heroCoordinate[1] + 2);
                g.drawLine(heroCoordinate[0] - 16,
                           heroCoordinate[1] + 3,
                           heroCoordinate[0] - 16,
                           heroCoordinate[1] + 7);
                g.drawLine(heroCoordinate[0] - 15,
                           heroCoordinate[1] + 8,
                           heroCoordinate[0] + 16,
                           heroCoordinate[1] + 8);
                g.drawLine(heroCoordinate[0] + 17,
                           heroCoordinate[1] + 3,
                           heroCoordinate[0] + 17,
                           heroCoordinate[1] + 7);
                g.drawLine(heroCoordinate[0] - 15,
                           heroCoordinate[1] + 5,
                           heroCoordinate[0] + 16,
                           heroCoordinate[1] + 5);
                g.setColor(0xff0000);
                // Bar width is 32 * cur / max in integer pixels, multiplied before dividing so
                // precision is not lost; for example 45 of 120 HP gives 12 px. max must be
                // non-zero, since integer division by zero throws. A current value above max would
                // draw past the frame.
                g.fillRect(heroCoordinate[0] - 15,
                           heroCoordinate[1] + 3,
                           (32 * curHP / maxHP),
                           2);
                g.setColor(0x00ffff);
                g.fillRect(heroCoordinate[0] - 15,
                           heroCoordinate[1] + 6,
                           (32 * curMP / maxMP),
                           2);
            }
        }
    }

    private static void drawHPMPBar_Hero2(Graphics g)
    {
        if (herosInFightSceneArray[1] != null)
        {
            if (heroDieInfo[1] == 0)
            {
                int maxHP = herosInFightSceneArray[1].property[2];
                int curHP = herosInFightSceneArray[1].property[1];
                int maxMP = herosInFightSceneArray[1].property[12];
                int curMP = herosInFightSceneArray[1].property[11];

                g.setColor(0x000000);
                // 绘制血条与蓝条的边框
                g.drawLine(heroCoordinate[2] - 15, heroCoordinate[3] + 2,
                           heroCoordinate[2] + 16, heroCoordinate[3] + 2);
                g.drawLine(heroCoordinate[2] - 16, heroCoordinate[3] + 3,
                           heroCoordinate[2] - 16, heroCoordinate[3] + 7);
                g.drawLine(heroCoordinate[2] - 15, heroCoordinate[3] + 8,
                           heroCoordinate[2] + 16, heroCoordinate[3] + 8);
                g.drawLine(heroCoordinate[2] + 17, heroCoordinate[3] + 3,
                           heroCoordinate[2] + 17, heroCoordinate[3] + 7);
                g.drawLine(heroCoordinate[2] - 15, heroCoordinate[3] + 5,
                           heroCoordinate[2] + 16, heroCoordinate[3] + 5);
                g.setColor(0xff0000);
                g.fillRect(heroCoordinate[2] - 15, heroCoordinate[3] + 3,
                           (32 * curHP / maxHP), 2);
                g.setColor(0x00ffff);
                g.fillRect(heroCoordinate[2] - 15, heroCoordinate[3] + 6,
                           (32 * curMP / maxMP), 2);
            }
        }
    }

    private static void drawHPMPBar_Hero3(Graphics g)
    {
        if (herosInFightSceneArray[2] != null)
        {
            if (heroDieInfo[2] == 0)
            {
                int maxHP = herosInFightSceneArray[2].property[2];
                int curHP = herosInFightSceneArray[2].property[1];
                int maxMP = herosInFightSceneArray[2].property[12];
                int curMP = herosInFightSceneArray[2].property[11];

                g.setColor(0x000000);
                // 绘制血条与蓝条的边框
                g.drawLine(heroCoordinate[4] - 15, heroCoordinate[5] + 2,
                           heroCoordinate[4] + 16, heroCoordinate[5] + 2);
                g.drawLine(heroCoordinate[4] - 16, heroCoordinate[5] + 3,
                           heroCoordinate[4] - 16, heroCoordinate[5] + 7);
                g.drawLine(heroCoordinate[4] - 15, heroCoordinate[5] + 8,
                           heroCoordinate[4] + 16, heroCoordinate[5] + 8);
                g.drawLine(heroCoordinate[4] + 17, heroCoordinate[5] + 3,
                           heroCoordinate[4] + 17, heroCoordinate[5] + 7);
                g.drawLine(heroCoordinate[4] - 15, heroCoordinate[5] + 5,
                           heroCoordinate[4] + 16, heroCoordinate[5] + 5);
                g.setColor(0xff0000);
                g.fillRect(heroCoordinate[4] - 15, heroCoordinate[5] + 3,
                           (32 * curHP / maxHP), 2);
                g.setColor(0x00ffff);
                g.fillRect(heroCoordinate[4] - 15, heroCoordinate[5] + 6,
                           (32 * curMP / maxMP), 2);
            }
        }
    }
}
