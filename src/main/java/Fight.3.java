import javax.microedition.lcdui.Graphics;

/**
 * Battle state kept in static fields, with three slots per side indexed 0 to 2. Hero slot i pairs
 * with heroCoordinate[i * 2] and [i * 2 + 1], and the same holds for enemies.
 */
public class Fight {

    /* 战斗中敌人的数据 */
    private static XMonster[] enemysInFightSceneArray = null;

    /* 战斗中我方人物的数据 */
    private static XHero[] herosInFightSceneArray = null;

    /* 战斗中我方3个格子站位的人物索引 */
    public static int[] fightHeroIndex = { -1, 0, -1 };

    /* 我方3个格子的坐标 */
    public static int[] heroCoordinate = { 212, 140 + 23, 181, 140 + 59, 212, 140 + 101 };

    /* 敌方3个格子的坐标 */
    public static int[] enemyCoordinate = { 28, 140 + 23, 59, 140 + 59, 28, 140 + 101 };

    /* 我方3个格子的人物是否阵亡 */
    public static byte[] heroDieInfo = { 0, 0, 0 };

    /* 受击效果动画 */
    private static Animation fightHurtEffectAnim;

    /* 动画步长 */
    private static int tempCount, tempCount2, tempCount3;

    /* 按速度排序HERO与ENEMY位置 */
    private static int[] fightRoleSpeed = new int[6];
    /**
     * Six entries: heroes use 0 to 2 and enemies use 3 to 5. An enemy in slot i is at i + 3, so a
     * defeated enemy in slot 1 has entry 4 zeroed.
     */
    private static int[] fightSpeedSchedule = new int[6];

    /* --------------------我方回合-------------------- */

    /* 操作的人物的下标(既选哪个人出招) */
    private static int curHeroID;

    /* 角色头上选择箭头的横向偏移 */
    private static int[] heroSelectArrow = { 7, -3, 1, 1 };

    /* --------------------我方攻击-------------------- */

    /* 当前出招的敌人 */
    private static int curEnemyID;

    /* 人普通攻击选定敌人 */
    private static int curChooseAttackEnemyID;

    /* 记录人攻击敌人的状态 */
    private static int heroAttackStep;

    /* 是否开始播放受击动画 */
    private static boolean isEnemyHurt;

    /* 人物动作是否播放结束 */
    private static boolean isHeroAnimOver;

    /* 敌人动作是否播放结束 */
    private static boolean isEnemyAnimOver;

    /* 是否播放受击效果动画结束 */
    private static boolean isHurtAnimOver;

    /* 人物攻击敌人造成的伤害 */
    private static int enemyHurtCount;

    /* 普通攻击粒子属性 */
    private static int[][] attackBits = new int[3][];

    /* --------------------敌方攻击-------------------- */

    /* 记录敌人攻击人的状态 */
    private static int enemyAttackStep;

    /* 敌人攻击选定的hero */
    private static int curChooseAttackHeroID;

    /* 是否开始播放人物受击动画 */
    private static boolean isHeroHurt;

    /* 敌人攻击人物造成的伤害 */
    private static int heroHurtCount;

    /**
     * Puts every present character back into action 0 at its home slot, undoing any movement from
     * the last attack.
     */
    private static void initEnemyRound() {
        for (int i = 0; i < 3; i++) {
            if (herosInFightSceneArray[i] != null) {
                herosInFightSceneArray[i].setAnimationAction((short) 0);
                herosInFightSceneArray[i].setXY(heroCoordinate[i * 2], heroCoordinate[i * 2 + 1]);
            }
        }

        for (int i = 0; i < 3; i++) {
            if (enemysInFightSceneArray[i] != null) {
                enemysInFightSceneArray[i].setAnimationAction((short) 0);
                enemysInFightSceneArray[i].setXY(enemyCoordinate[i * 2], enemyCoordinate[i * 2 + 1]);
            }
        }
    }

    /**
     * No enemy choice happens here; the state moves straight to 6.
     */
    private static void doEnemyRound() {
        setFightState((byte) 6);
    }

    private static void drawEnemyRound(Graphics g) {
        drawHero1(g);
        drawHero2(g);
        drawHero3(g);
        drawEnemy1(g);
        drawEnemy2(g);
        drawEnemy3(g);
    }

    /**
     * Picks the first non-null enemy. If every slot is empty, the previous value is kept.
     */
    private static void initHeroChooseAttack() {
        for (int i = 0; i < 3; i++) {
            if (enemysInFightSceneArray[i] != null) {
                curChooseAttackEnemyID = i;
                break;
            }
        }
    }

    private static void doHeroChooseAttack() {
        if (Key.IsKeyPressed(1)) {
            // Moves left with wrap-around, skipping empty slots: from 0 it goes to 2, then to 1 if
            // slot 2 is empty. At least one enemy slot must be non-null, or the loop never ends.
            curChooseAttackEnemyID = curChooseAttackEnemyID == 0 ? 2 : curChooseAttackEnemyID - 1;
            while (enemysInFightSceneArray[curChooseAttackEnemyID] == null) {
                curChooseAttackEnemyID = curChooseAttackEnemyID == 0 ? 2 : curChooseAttackEnemyID - 1;
            }
        } else if (Key.IsKeyPressed(2)) {
            // Moves right the same way, wrapping from 2 back to 0.
            curChooseAttackEnemyID = curChooseAttackEnemyID == 2 ? 0 : curChooseAttackEnemyID + 1;
            while (enemysInFightSceneArray[curChooseAttackEnemyID] == null) {
                curChooseAttackEnemyID = curChooseAttackEnemyID == 2 ? 0 : curChooseAttackEnemyID + 1;
            }
        } else if (Key.IsKeyPressed(16384)) {
            // do attack
            setFightState((byte) 5);
        } else if (Key.IsKeyPressed(8192)) {
            // 取消
            setFightState((byte) 2);
        }
    }

    private static void drawHeroChooseAttack(Graphics g) {
        drawHero1(g);
        drawHPMPBar_Hero1(g);
        drawHero2(g);
        drawHPMPBar_Hero2(g);
        drawHero3(g);
        drawHPMPBar_Hero3(g);

        drawEnemy1(g);
        drawEnemy2(g);
        drawEnemy3(g);
        // 当前出招的hero
        drawStaticArrow(g, heroCoordinate[curHeroID * 2] + heroSelectArrow[fightHeroIndex[curHeroID]], heroCoordinate[curHeroID * 2 + 1] - 55);
        // 被选中的敌人
        drawRotateArrow(g, enemyCoordinate[curChooseAttackEnemyID * 2], enemyCoordinate[curChooseAttackEnemyID * 2 + 1] - 55, curChooseAttackEnemyID,
                1, 1);
        // The selected slot is non-null because selection skips empty slots.
        drawTitleString(g, enemysInFightSceneArray[curChooseAttackEnemyID].name);

        // The standby UI is drawn last so it covers the characters.
        drawFightUI_standby(g);
    }

    /**
     * Hero attacks use hurt effect animation 0, and enemy attacks use animation 1.
     */
    private static void initHeroAttack() {
        attackBits[0] = null;
        attackBits[1] = null;
        attackBits[2] = null;
        tempCount = 0;
        heroAttackStep = 0;
        isEnemyHurt = false;
        isHeroAnimOver = false;
        isEnemyAnimOver = false;
        isHurtAnimOver = false;
        enemyHurtCount = 0;
        tempCount2 = 0;
        tempCount3 = 0;

        fightHurtEffectAnim.SetAnim(0);
    }

    /**
     * The target goes back to slot 0; initHeroChooseAttack picks a live one next time.
     */
    private static void exitHeroAttack() {
        attackBits[0] = null;
        attackBits[1] = null;
        attackBits[2] = null;
        tempCount2 = 0;
        tempCount = 0;
        tempCount3 = 0;
        isHeroAnimOver = false;
        isEnemyAnimOver = false;
        isHurtAnimOver = false;

        curChooseAttackEnemyID = 0;
    }

    /**
     * Step 0 is a pause, step 2 builds the particles once and step 3 applies the damage. The moves
     * from 1 to 2 and from 2 to 3 happen only in drawHeroAttack, so the attack stalls if drawing
     * stops.
     */
    private static void doHeroAttack() {
        switch (heroAttackStep) {
            case 0:
                // 停顿一会。
                tempCount++;
                // The pause lasts 7 ticks; the acting hero then starts action 2.
                if (tempCount >= 7) {
                    heroAttackStep = 1;
                    tempCount = 0;
                    herosInFightSceneArray[curHeroID].setAnimationAction((short) 2);
                }
                break;
            case 2:
                // 动画播放完毕
                if (attackBits[0] == null) {
                    attackBits[0] = calAttackBits(enemyHurtCount);
                }
                break;
            case 3:
                // The damage is subtracted here, once, after the number effect ends. At zero or
                // below the enemy slot is cleared rather than clamped, and its speed entries are
                // zeroed.
                enemysInFightSceneArray[curChooseAttackEnemyID].property[1] -= enemyHurtCount;
                if (enemysInFightSceneArray[curChooseAttackEnemyID].property[1] <= 0) {
                    enemysInFightSceneArray[curChooseAttackEnemyID] = null;
                    fightRoleSpeed[curChooseAttackEnemyID + 3] = 0;
                    fightSpeedSchedule[curChooseAttackEnemyID + 3] = 0;
                }

                // When all three enemy slots are empty the state goes to 11; otherwise it goes
                // back to 1.
                if (enemysInFightSceneArray[0] == null && enemysInFightSceneArray[1] == null && enemysInFightSceneArray[2] == null) {
                    setFightState((byte) 11);
                } else {
                    setFightState((byte) 1);
                }
                break;
            default:
                break;
        }
    }

    private static void drawHeroAttack(Graphics g) {
        switch (heroAttackStep) {
            case 0:
                drawHero1(g);
                drawHero2(g);
                drawHero3(g);
                drawEnemy1(g);
                drawEnemy2(g);
                drawEnemy3(g);
                break;
            case 1:
                /* 画人动画及计时 */
                if (curHeroID != 0) {
                    drawHero1(g);
                } else {
                    herosInFightSceneArray[0].paint(g, herosInFightSceneArray[0].baseInfo[8], herosInFightSceneArray[0].baseInfo[9], 1);
                    herosInFightSceneArray[0].updateAnimation();
                    if (herosInFightSceneArray[0].isActionOver()) {
                        isHeroAnimOver = true;
                        herosInFightSceneArray[curHeroID].setAnimationAction((short) 0);
                    }
                    // On the attack frame the hurt effect restarts at frame 0 and the target enemy
                    // plays action 1.
                    if (herosInFightSceneArray[0].isAttackFrame()) {
                        isEnemyHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        enemysInFightSceneArray[curChooseAttackEnemyID].setAnimationAction((short) 1);
                    }
                }
                if (curHeroID != 1) {
                    drawHero2(g);
                } else {
                    herosInFightSceneArray[1].paint(g, herosInFightSceneArray[1].baseInfo[8], herosInFightSceneArray[1].baseInfo[9], 1);
                    herosInFightSceneArray[1].updateAnimation();
                    if (herosInFightSceneArray[1].isActionOver()) {
                        isHeroAnimOver = true;
                        herosInFightSceneArray[curHeroID].setAnimationAction((short) 0);
                    }
                    if (herosInFightSceneArray[1].isAttackFrame()) {
                        isEnemyHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        enemysInFightSceneArray[curChooseAttackEnemyID].setAnimationAction((short) 1);
                    }
                }
                if (curHeroID != 2) {
                    drawHero3(g);
                } else {
                    herosInFightSceneArray[2].paint(g, herosInFightSceneArray[2].baseInfo[8], herosInFightSceneArray[2].baseInfo[9], 1);
                    herosInFightSceneArray[2].updateAnimation();
                    if (herosInFightSceneArray[2].isActionOver()) {
                        isHeroAnimOver = true;
                        herosInFightSceneArray[curHeroID].setAnimationAction((short) 0);
                    }
                    if (herosInFightSceneArray[2].isAttackFrame()) {
                        isEnemyHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        enemysInFightSceneArray[curChooseAttackEnemyID].setAnimationAction((short) 1);
                    }
                }

                drawEnemy1(g);
                drawEnemy2(g);
                drawEnemy3(g);
                // 画受击动画
                if (isEnemyHurt) {
                    if (!isHurtAnimOver) {
                        fightHurtEffectAnim.setXY(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[8], enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[9] - 15);
                        fightHurtEffectAnim.paint(g);
                        fightHurtEffectAnim.updataAnim();
                        if (fightHurtEffectAnim.IsAnimEnded()) {
                            // 人物攻击受击动画播放完毕
                            isHurtAnimOver = true;
                        }
                    }
                    if (!isEnemyAnimOver) {
                        if (enemysInFightSceneArray[curChooseAttackEnemyID].isActionOver()) {
                            enemysInFightSceneArray[curChooseAttackEnemyID].setAnimationAction((short) 0);
                            isEnemyAnimOver = true;
                        }
                    }
                }

                // All three animations must end before moving on. Damage is attack minus defence
                // with a minimum of 1; for example 12 against 15 gives -3, which becomes 1.
                if (isHeroAnimOver && isEnemyAnimOver && isHurtAnimOver) {
                    heroAttackStep = 2;
                    isHeroAnimOver = false;
                    isEnemyAnimOver = false;

                    // 计算敌人收到的伤害
                    enemyHurtCount = herosInFightSceneArray[curHeroID].property[4] - enemysInFightSceneArray[curChooseAttackEnemyID].property[5];
                    if (enemyHurtCount <= 0) {
                        enemyHurtCount = 1;
                    }
                }
                break;
            case 2:
                drawHero1(g);
                drawHero2(g);
                drawHero3(g);

                drawEnemy1(g);
                drawEnemy2(g);
                drawEnemy3(g);

                // 掉血粒子效果
                if (drawHurtNumber(g, enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[8],
                        enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[9])) {
                    tempCount = 0;
                    tempCount2 = 0;
                    tempCount3 = 0;

                    heroAttackStep = 3;
                }
                break;
            case 3:
                drawHero1(g);
                drawHero2(g);
                drawHero3(g);
                drawEnemy1(g);
                drawEnemy2(g);
                drawEnemy3(g);
                break;
            default:
                break;
        }
        // 画标题
        drawTitleString(g, herosInFightSceneArray[curHeroID].name + "攻击");
        drawFightUI_standby(g);
    }

    private static void initEnemyAttack() {
        enemyAttackStep = 0;
        attackBits[0] = null;
        attackBits[1] = null;
        attackBits[2] = null;
        tempCount = 0;
        tempCount2 = 0;
        tempCount3 = 0;
        isHeroAnimOver = false;
        isEnemyAnimOver = false;
        isHurtAnimOver = false;
        curChooseAttackHeroID = 0;
        isHeroHurt = false;
        heroHurtCount = 0;

        fightHurtEffectAnim.SetAnim(1);
    }

    private static void exitEnemyAttack() {
        attackBits[0] = null;
        attackBits[1] = null;
        attackBits[2] = null;
        tempCount = 0;
        tempCount2 = 0;
        tempCount3 = 0;
        isHeroAnimOver = false;
        isEnemyAnimOver = false;
        isHurtAnimOver = false;
        curChooseAttackHeroID = 0;
        isHeroHurt = false;
        heroHurtCount = 0;
    }

    /**
     * Step 0 picks a target, step 1 pauses, step 3 builds the particles once and step 4 applies
     * the damage. Steps 2 and 3 are left only from drawEnemyAttack.
     */
    private static void doEnemyAttack() {
        switch (enemyAttackStep) {
            case 0:
                // 随机选择一个活着的hero
                do {
                    // The roll is repeated until it lands on a non-null hero that is not flagged
                    // dead. At least one such hero must exist, or this loops forever.
                    curChooseAttackHeroID = Tools.getRandomInt(3);
                } while (herosInFightSceneArray[curChooseAttackHeroID] == null || heroDieInfo[curChooseAttackHeroID] == 1);

                enemyAttackStep = 1;
                break;
            case 1:
                tempCount++;
                // Step 2 starts after 7 ticks, once the count passes 6.
                if (tempCount > 6) {
                    enemyAttackStep = 2;
                    tempCount = 0;
                }
                // 停顿一会
                enemysInFightSceneArray[curEnemyID].setAnimationAction((short) 2);
                break;
            case 3:
                if (attackBits[0] == null) {
                    attackBits[0] = calAttackBits(heroHurtCount);
                }
                break;
            case 4:
                // Heroes are clamped to 0 and flagged in heroDieInfo instead of having their slot
                // cleared, so their objects remain for drawing.
                herosInFightSceneArray[curChooseAttackHeroID].property[1] -= heroHurtCount;
                if (herosInFightSceneArray[curChooseAttackHeroID].property[1] <= 0) {
                    herosInFightSceneArray[curChooseAttackHeroID].property[1] = 0;
                    heroDieInfo[curChooseAttackHeroID] = 1;
                }
                // The fight ends through state 12 only when all three death flags are set.
                if (heroDieInfo[0] == 1 && heroDieInfo[1] == 1 && heroDieInfo[2] == 1) {
                    // 结束战斗
                    setFightState((byte) 12);
                } else {
                    setFightState((byte) 1);
                }
                break;
            default:
                break;
        }
    }

    private static void drawEnemyAttack(Graphics g) {
        drawHero1(g);
        drawHero2(g);
        drawHero3(g);
        drawEnemy1(g);
        drawEnemy2(g);
        drawEnemy3(g);

        switch (enemyAttackStep) {
            case 2:
                // 添加敌人攻击动画
                if (curEnemyID == 0) {
                    if (enemysInFightSceneArray[0].isActionOver()) {
                        isEnemyAnimOver = true;
                        enemysInFightSceneArray[curEnemyID].setAnimationAction((short) 0);
                    }
                    if (enemysInFightSceneArray[0].isAttackFrame()) {
                        isHeroHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        // When the enemy reaches its attack frame, the target hero plays action 3
                        // and the heroes are drawn again over the first pass.
                        herosInFightSceneArray[curChooseAttackHeroID].setAnimationAction((short) 3);
                        drawHero1(g);
                        drawHero2(g);
                        drawHero3(g);
                    }
                }
                if (curEnemyID == 1) {
                    if (enemysInFightSceneArray[1].isActionOver()) {
                        isEnemyAnimOver = true;
                        enemysInFightSceneArray[curEnemyID].setAnimationAction((short) 0);
                    }
                    if (enemysInFightSceneArray[1].isAttackFrame()) {
                        isHeroHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        herosInFightSceneArray[curChooseAttackHeroID].setAnimationAction((short) 3);
                        drawHero1(g);
                        drawHero2(g);
                        drawHero3(g);
                    }
                }
                if (curEnemyID == 2) {
                    if (enemysInFightSceneArray[2].isActionOver()) {
                        isEnemyAnimOver = true;
                        enemysInFightSceneArray[curEnemyID].setAnimationAction((short) 0);
                    }
                    if (enemysInFightSceneArray[2].isAttackFrame()) {
                        isHeroHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        herosInFightSceneArray[curChooseAttackHeroID].setAnimationAction((short) 3);
                        drawHero1(g);
                        drawHero2(g);
                        drawHero3(g);
                    }
                }
                // 画受击动画
                if (isHeroHurt) {
                    if (!isHurtAnimOver) {
                        fightHurtEffectAnim.setXY(herosInFightSceneArray[curChooseAttackHeroID].baseInfo[8],
                                herosInFightSceneArray[curChooseAttackHeroID].baseInfo[9] - 15);
                        fightHurtEffectAnim.paint(g);
                        fightHurtEffectAnim.updataAnim();
                        if (fightHurtEffectAnim.IsAnimEnded()) {
                            // 敌人攻击受击动画播放完毕
                            isHurtAnimOver = true;
                        }
                    }
                    if (!isHeroAnimOver) {
                        if (herosInFightSceneArray[curChooseAttackHeroID].isActionOver()) {
                            herosInFightSceneArray[curChooseAttackHeroID].setAnimationAction((short) 0);
                            isHeroAnimOver = true;
                        }
                    }
                }

                // The same rule as the hero attack applies: wait for all three animations, then
                // take attack minus defence with a minimum of 1.
                if (isHeroAnimOver && isEnemyAnimOver && isHurtAnimOver) {
                    enemyAttackStep = 3;
                    isHeroAnimOver = false;
                    isEnemyAnimOver = false;

                    // 计算人收到的伤害
                    heroHurtCount = enemysInFightSceneArray[curEnemyID].property[4] - herosInFightSceneArray[curChooseAttackHeroID].property[5];
                    if (heroHurtCount <= 0) {
                        heroHurtCount = 1;
                    }
                }
                break;
            case 3:
                // 掉血粒子效果
                if (drawHurtNumber(g, herosInFightSceneArray[curChooseAttackHeroID].baseInfo[8],
                        herosInFightSceneArray[curChooseAttackHeroID].baseInfo[9])) {
                    tempCount = 0;
                    tempCount2 = 0;
                    tempCount3 = 0;

                    enemyAttackStep = 4;
                }
                break;
            default:
                break;
        }
        drawTitleString(g, enemysInFightSceneArray[curEnemyID].name + "攻击");
        drawFightUI_standby(g);
    }

    /* --------------------逃跑-------------------- */

    private static int escapeStep;

    public static String titleString;

    private static boolean escapeSuccess;

    /**
     * tempCount is shared with the other phases, so it is cleared before the result delay counts.
     */
    private static void initEscape() {
        escapeStep = 0;
        titleString = null;
        escapeSuccess = false;
        tempCount = 0;
    }

    private static void doEscape() {
        switch (escapeStep) {
            case 0:
                int random = Tools.getRandomInt(100);
                // Escape succeeds when the roll out of 100 is below 20.
                if (random < 20) { // 概率
                    escapeSuccess = true;
                    titleString = "逃跑成功";
                } else {
                    escapeSuccess = false;
                    titleString = "逃跑失败";
                }
                escapeStep = 1;
                break;
            case 1:
                tempCount++;
                // The result title stays up for 11 ticks before it is acted on.
                if (tempCount > 10) {
                    tempCount = 0;
                    if (escapeSuccess) {
                        exitFight();
                    } else {
                        setFightState((byte) 1);
                    }
                    // Step 2 falls into the default case, so exitFight or the state change runs
                    // only once.
                    escapeStep++;
                }
                break;
            default:
                break;
        }
    }

    private static void drawEscape(Graphics g) {

        drawHero1(g);
        drawHero2(g);
        drawHero3(g);
        drawEnemy1(g);
        drawEnemy2(g);
        drawEnemy3(g);

        switch (escapeStep) {
            case 1:
                // The title is shown only while the result is pending in step 1.
                drawTitleString(g, titleString);
                break;
            default:
                break;
        }

        drawFightUI_standby(g);
    }

    /* --------------------武将技能-------------------- */

    private static int heroSkillStep;

    private static int curSelectSkill;

    private static int curSkillID;

    private static int curSkillType;

    private static int curSkillUseType;

    private static int[] curSkillAttackValue = new int[3];

    private static int[] curSkillAttackPerFrame = new int[3];

    private static boolean isHongXiGuanSkill;

    /* 技能描述，按"["与"]"分为前后两段 */
    private static String[] skillDes = new String[2];

    /**
     * Three rows of ten steps. initHeroSkill sets every entry to -1.
     */
    private static int[][] skillHurtNumberStep = new int[3][10];

    private static int skillHurtNumberCount;

    private static void initHeroSkill() {
        heroSkillStep = 0;
        curSelectSkill = 0;

        // 选择第一个活着的敌人
        for (int i = 0; i < 3; i++) {
            if (enemysInFightSceneArray[i] != null) {
                curChooseAttackEnemyID = i;

                break;
            }
        }

        // 选择第一个hero
        for (int i = 0; i < 3; i++) {
            if (herosInFightSceneArray[i] != null) {
                curChooseAttackHeroID = i;

                break;
            }
        }

        // 重置技能数据
        curSkillID = 0;
        curSkillType = 0;
        curSkillUseType = 0;
        curSkillAttackValue[0] = 0;
        curSkillAttackValue[1] = 0;
        curSkillAttackValue[2] = 0;
        curSkillAttackPerFrame[0] = 0;
        curSkillAttackPerFrame[1] = 0;
        curSkillAttackPerFrame[2] = 0;
        isHongXiGuanSkill = false;
        isHeroAnimOver = false;
        isEnemyAnimOver = false;
        isHurtAnimOver = false;
        attackBits[0] = null;
        attackBits[1] = null;
        attackBits[2] = null;
        for (int i = 0; i < skillHurtNumberStep.length; i++) {
            for (int j = 0; j < skillHurtNumberStep[i].length; j++) {
                skillHurtNumberStep[i][j] = -1;
            }
        }
        skillHurtNumberCount = 0;
        tempCount = 0;

        skillDes[0] = null;
        skillDes[1] = null;
        // A skill entry of -1 means no skill, and both description parts then stay null.
        if (herosInFightSceneArray[curHeroID].curSkill[curSelectSkill] != -1) {
            String SkillDesStr = dToolsData.SKILL_NAME_DESCRIPTION[herosInFightSceneArray[curHeroID].curSkill[curSelectSkill]][1];
            // Keeps the text before "[" and the text after "]", dropping the part in brackets, so
            // "AB[CD]EF" gives "AB" and "EF". The description must contain "[", or substring(0,
            // -1) throws.
            int firstIndex = SkillDesStr.indexOf("[");
            int secondIndex = SkillDesStr.indexOf("]");
            skillDes[0] = SkillDesStr.substring(0, firstIndex);
            skillDes[1] = SkillDesStr.substring(secondIndex + 1);
        }
    }

}
