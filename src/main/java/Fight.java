/*
 * Runs the turn-based battle screen. Up to three heroes on the right face up to three monsters on
 * the left; on their turns the heroes attack, cast skills, use drugs or buy battle tools, and the
 * fight ends in a victory payout, a defeat screen or an escape. All state is static: the
 * constructor calls initFight, which resets everything through initData, loads images and
 * animations, rolls the rewards and enters FST_FIGHT_LOAD. Each frame the caller runs doFight for
 * input and rules and paint for drawing, and both dispatch on curFightState; several draw methods
 * also advance animation steps, so a sequence only finishes when both are called every frame.
 * States change only through setFightState, which runs the old state's exit hook and the new
 * state's init hook before switching. A fight ends through exitFight, which restores the heroes
 * and frees the animations, or through GameEngine.doBackMainMenu after a defeat.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Display;

public class Fight {
	private static byte curFightState = 0;
	/**
	 * preFightState keeps the state being left so setFightState can run its exit hook;
	 * nextFightState holds the target while the target's init hook runs, before curFightState is
	 * switched.
	 */
	private static byte preFightState = 0;
	private static byte nextFightState = 0;

	/**
	 * Values of curFightState. FST_CAL_SPEED chooses the next actor, and most acting states end by
	 * going back to it. A fight ends through FST_FIGHT_SUCCESS, FST_FIGHT_FAIL or a successful
	 * escape.
	 */
	private static final byte FST_NONE = 0;
	private static final byte FST_CAL_SPEED = 1;
	private static final byte FST_HERO_ROUND = 2;
	private static final byte FST_ENEMY_ROUND = 3;
	private static final byte FST_HERO_CHOOSE_ATTACK = 4;
	private static final byte FST_HERO_ATTACK = 5;
	private static final byte FST_ENEMY_ATTACK = 6;
	private static final byte FST_ESCAPE = 7;
	private static final byte FST_HERO_SKILL = 8;
	private static final byte FST_HERO_GOODS = 9;
	private static final byte FST_HERO_MSG_TOOL = 10;
	private static final byte FST_FIGHT_SUCCESS = 11;
	private static final byte FST_FIGHT_FAIL = 12;
	private static final byte FST_FIGHT_LOAD = 13;
	/**
	 * GameEngine.objList indexes of the three monsters, -1 for an empty slot. They are kept apart
	 * from enemysInFightSceneArray because a slot there becomes null when its monster dies, while
	 * releaseAnim still needs each monster's animation id.
	 */
	private static int enemyActorID1, enemyActorID2, enemyActorID3;

	/**
	 * Both sides have three fixed slots. Slot i is drawn at pair i of heroCoordinate or
	 * enemyCoordinate and is also the index into per-slot arrays such as attackBits, heroDieInfo
	 * and skillHurtNumberStep.
	 */
	private static final byte MAX_HERO_IN_FIGHT_SCENE = 3;
	private static final byte MAX_ENEMY_IN_FIGHT_SCENE = 3;
	/**
	 * Monsters by slot. A slot becomes null once its monster's property[1] falls to 0 or below,
	 * and the fight is won when all three are null, so most loops over it skip null slots.
	 */
	private static XMonster[] enemysInFightSceneArray = null;
    // **********************************
    // 战斗场景状态
    // **********************************
    // 我方可参与战斗的最大角色数量为3
	private static XHero[] herosInFightSceneArray = null;
	/**
	 * Which GameEngine.heros entry stands in each slot, -1 for none. The value also indexes
	 * heroSelectArrow and heroHeadClip, so it has to stay within 0..3. The default puts hero 0
	 * alone in the middle slot.
	 */
	public static int[] fightHeroIndex = { -1, 0, -1 }; // / 出战英雄序号 -1 表示没有
	/**
	 * Number of slots in fightHeroIndex that are not -1, set in initFight. drawFightUI_standby
	 * picks its one-, two- or three-portrait layout from it.
	 */
	private static int heroCount;
	
	
	/**
	 * Home x,y pairs per hero slot, two ints each: slot i uses indexes 2i and 2i+1, so slot 1
	 * stands at (181, 199). Figures are put back here at the start of each round, and arrows,
	 * floating numbers, bars and silhouettes are placed relative to these points.
	 */
	public static int[] heroCoordinate = { 212, 163, 181, 199, 212, 241 };
	/**
	 * Monster home points, the mirror of heroCoordinate on the left side; slot 0 stands at (28,
	 * 163).
	 */
	public static int[] enemyCoordinate = { 28, 163, 59, 199, 28, 241 };

	public static final byte HERO_ALIVE = 0;
	public static final byte HERO_DEAD = 1;
	/**
	 * Alive or dead flag per hero slot. initFight marks empty slots dead, so speed scheduling, the
	 * monster's target pick and the defeat test all treat them as out of play.
	 */
	public static byte[] heroDieInfo = { HERO_ALIVE, HERO_ALIVE, HERO_ALIVE };
	private static Image imgFightBkg; // 战斗背景图
	private static Image imgFightUI; // 战斗UI图
	private static Image imgHurtNumber; // 伤害数字图
	private static Image imgAddHPNumber; // 回血数字图
	private static Image imgHeroDie; // 战斗角色死亡剪影
	private static Animation fightUIAnim; // 战斗UI动画
    /* 受击效果动画 */
	private static Animation fightHurtEffectAnim;
	/**
	 * Shared icon animation (id 27). Skill, drug and tool icons all use it by switching its action
	 * just before each paint.
	 */
	public static Animation iconAnim = null; // 图标动画

	/**
	 * Hero actions for setAnimationAction. The monster set below uses another order, so a hurt
	 * pose is 3 for heroes but 1 for monsters.
	 */
	private static final byte ANIM_HERO_STANDBY = 0; // 动作为：站立
	private static final byte ANIM_HERO_MAGIC = 1; // 动作为：法术
	private static final byte ANIM_HERO_ATTACK = 2; // 动作为：攻击
	private static final byte ANIM_HERO_HURT = 3; // 动作为：受击

	private static final byte ANIM_ENEMY_STANDBY = 0; // 动作为：站立
	private static final byte ANIM_ENEMY_HURT = 1; // 动作为：受击
	private static final byte ANIM_ENEMY_ATTACK = 2; // 动作为：攻击

	/**
	 * Actions of fightHurtEffectAnim: initHeroAttack selects the effect for a hit monster and
	 * initEnemyAttack the one for a hit hero.
	 */
	private static final byte ANIM_HURT_ENEMY = 0; // 击中怪物
	private static final byte ANIM_HURT_HERO = 1; // 击中护卫
    // **********************************
    // 战斗菜单
    // **********************************
    // 标记第一次战斗，第一次战斗失败时会重设主角的技能
	public static boolean isFirstFight = true;
    /* 动画步长 */
	private static int tempCount, tempCount2, tempCount3;
	/**
	 * Set by initFight. drawCalSpeed draws nothing on its first call and clears the flag, so from
	 * then on it draws the whole scene.
	 */
	private static boolean isFirstCycle;
	/**
	 * Speed gained per pass by each actor: indexes 0..2 are hero slots and 3..5 monster slots.
	 * initCalSpeed fills it, and a dead monster's entry is set to 0 so it can never reach the turn
	 * threshold again.
	 */
	private static int[] fightRoleSpeed = new int[6];
	/**
	 * Accumulated speed per actor. doCalSpeed gives a turn to the first actor whose total reaches
	 * 10 and sets that total back to 0.
	 */
	private static int[] fightSpeedSchedule = new int[6];
	/**
	 * Actor index where doCalSpeed resumes its scan. initFight sets -1 so that the first increment
	 * lands on 0.
	 */
	private static int fightSpeedScheduleIndex;

	private static final int FIGHT_SPEED_LENGTH = 10;
	//信息工具动画对象
	private static Animation[] msgToolAnim = new Animation[3];
    /* --------------------我方回合-------------------- */

    /* 操作的人物的下标(既选哪个人出招) */
	private static int curHeroID = 0;
	/**
	 * Highlighted entry of the round menu, one of the ACTION_HERO_* values. It indexes
	 * STR_ACTION_HERO and picks the fightUIAnim action in drawHeroRound.
	 */
	private static int curHeroSelectAction;

	/**
	 * Menu entries of a hero round; each one is also the index of its title in STR_ACTION_HERO.
	 */
	private static final byte ACTION_HERO_ATTACK = 0;
	private static final byte ACTION_HERO_GOODS = 1;
	private static final byte ACTION_HERO_SKILL = 2;
	private static final byte ACTION_HERO_SHOP = 3;
	private static final byte ACTION_HERO_ESCAPE = 4;
	/**
	 * Titles of the round menu, indexed by the ACTION_HERO_* values above, so the order of the
	 * five strings has to match those constants.
	 */
	private static final String[] STR_ACTION_HERO = { "\u666e\u901a\u653b\u51fb", "\u4f7f\u7528\u7269\u54c1",
			"\u4f7f\u7528\u6280\u80fd", "\u8fdb\u5165\u5546\u57ce", "\u9003\u79bb\u6218\u6597" };
	/**
	 * Portrait source rectangles in imgFightUI as x, y, width, height. They are indexed by the
	 * hero number held in fightHeroIndex, not by slot, and cover hero numbers 0..3.
	 */
	private static int[][] heroHeadClip = { { 32, 69, 33, 60 }, { 0, 69, 33, 60 }, { 32, 0, 33, 60 }, { 0, 0, 33, 60 } };
	/**
	 * Horizontal offset of the selection arrow over a hero, indexed by the hero number from
	 * fightHeroIndex, not by slot.
	 */
	private static int[] heroSelectArrow = { 7, -3, 1, 1 };
    /* --------------------我方攻击-------------------- */

    /* 当前出招的敌人 */
	private static int curEnemyID;
	// 当前英雄选择要攻击的怪物 0 1 2
	private static int curChooseAttackEnemyID;
    /* 记录人攻击敌人的状态 */
	private static int heroAttackStep;
    /* 是否开始播放受击动画 */
	private static boolean isEnemyHurt;
	
	
	/**
	 * True once the acting or hit figure's animation has finished. The plain attack, skill, goods
	 * and tool sequences share this flag with isEnemyAnimOver and isHurtAnimOver, and each of
	 * their init methods clears the flags it uses.
	 */
	private static boolean isHeroAnimOver = false;
    /* 敌人动作是否播放结束 */
	private static boolean isEnemyAnimOver;
	/**
	 * True once the hit effect or floating number has finished. A new skill attack frame sets it
	 * back to false so the step waits for the new number.
	 */
	private static boolean isHurtAnimOver = false;
    /* 人物攻击敌人造成的伤害 */
	private static int enemyHurtCount;
	/**
	 * Decimal digits of the number to float above each slot, built by calAttackBits. Plain attacks
	 * use only entry 0. Skills, drugs and tools use the entry of the target slot, and a null entry
	 * makes drawSkillAddHPNumber report that slot as finished.
	 */
	private static int[][] attackBits = new int[MAX_HERO_IN_FIGHT_SCENE][];
    /* --------------------敌方攻击-------------------- */

    /* 记录敌人攻击人的状态 */
	private static int enemyAttackStep;
	// 当前要攻击或者已攻击的护卫ID 0 1 2
	private static int curChooseAttackHeroID;
    /* 是否开始播放人物受击动画 */
	private static boolean isHeroHurt;
    /* 敌人攻击人物造成的伤害 */
	private static int heroHurtCount;
    /* --------------------逃跑-------------------- */

	private static int escapeStep;
	/**
	 * Escape succeeds when Tools.getRandomInt(100) returns a value below this. doEscape checks it
	 * once per attempt.
	 */
	private static final int PROBABILITY_ESCAPE = 20;
    // **********************************
    // 战斗失败或胜利
    // **********************************
    public static String titleString = null;
	/**
	 * Result of the escape roll, read when the title has been shown long enough.
	 */
	private static boolean escapeSuccess;
    /* --------------------武将技能-------------------- */

	private static int heroSkillStep;
	// 记录所有技能动画
	private static Animation[][] heroSkillAnim;
	// 技能状态的动作号
	private static int[][] heroSkillAnimAction;
	/**
	 * iconAnim action of each slot's two equipped skills, -1 for an empty skill slot.
	 * heroSkillAnimAction holds the matching effect action.
	 */
	private static int[][] heroSkillIconAnimAction;
	// 技能名称
	private static String[][] heroSkillName;
	/**
	 * How many attack frames each equipped skill animation holds, counted in initFight. Skill
	 * values are divided by it so each hit shows one share: 90 over 3 attack frames shows 30 per
	 * hit, while the full 90 is still applied in step 4.
	 */
	private static int[][] heroSkillAttackFrameCount;
	// 当前选择使用的技能序号
	private static int curSelectSkill;
	// 当前选择技能的ID
	private static int curSkillID;
	// 技能类型
	private static int curSkillType;
	// 技能使用对象
	private static int curSkillUseType;
	// 攻击加成(每次攻击加成)
	private static int[] curSkillAttackValue = new int[3];
	// 每次攻击加成
	private static int[] curSkillAttackPerFrame = new int[3];
	/**
	 * Set when a single-target monster skill is cast by a hero whose baseInfo[0] is 1. The effect
	 * is then placed on the caster and drawHeroSkill leaves the caster undrawn while it plays; the
	 * flag is cleared when the effect animation ends.
	 */
	private static boolean isHongXiGuanSkill;
    /* 技能描述，按"["与"]"分为前后两段 */
	private static String[] skillDes = new String[2];
	/**
	 * Step of the drug sequence: 0 the list, 1 the 'cannot use' pop frame, 2 target choice, 3
	 * effect animation, 4 a short wait, 5 apply and end the turn.
	 */
	private static int heroGoodsStep;
	// 显示物品列表索引
	public static int goodsShowIndex;
	// 显示物品选中索引
	public static int goodsShowSelectIndex;
	/**
	 * Ids of the fight drugs the player holds, in dConfig.FIGHT_GOODS order, with goodsCount
	 * holding the count at the same index. Both stay null when no fight drug is held, and the list
	 * code checks for that.
	 */
	public static int[] goodsList;
	public static int[] goodsCount;
	// 当前选择使用药品的序号
	private static int curDrugIndex;
	// 当前选择使用药品类型
	private static int curDrugType;
	// 当前选择使用药品效果
	private static int curDrugEffect;
	/**
	 * Slot that receives the chosen drug. doHeroMsgTool writes it as well.
	 */
	private static int curChooseHeroID;
	/**
	 * Animation of the drug being used, taken from XObject.animations after Animation.loadAnim.
	 */
	private static Animation goodsAnim;
	//道具动画的id
	private static int goodsAnimID = 0;
	//道具动画动作id
	private static int goodsAnimActionID = 0;
	//战斗信息工具显示的步骤
	private static int heroMsgToolStep = 0;
	//信息工具选择列表
	public static final int[] msgToolList = { 0, 1, 2, 3, 4, 5 };
	// 显示情报列表索引
	public static int msgToolShowIndex = 0;
	// 显示情报选中索引
	public static int msgToolShowSelectIndex;
	//是否显示信息文字
	private static boolean isShowMsgStr = false;
	/**
	 * Frame of the message pop frame drawn by drawHeroMsgTool. It runs from 0 to 23, then the
	 * message is hidden.
	 */
	private static int msgStrShowStep = 0;
	// 显示怪物信息字符串
	private static String msgStr;
    // 战斗成功阶段
    // 0, 显示本次战斗获得的经验、金钱与新技能
    // 1, 显示本次战斗获得的道具物品
    // 2, 画面过渡后退出战斗
	private static int heroFightSuccessStep = 0;
	
	/** 战斗成功的经验值*/
	private static int heroSuccessExp = 0;
	/** 战斗成功的金钱数*/
	private static int heroSuccessMoney = 0;
	// 可获得物品
	private static int[] heroSuccessTool = new int[MAX_HERO_IN_FIGHT_SCENE * MAX_ENEMY_IN_FIGHT_SCENE];
	// 可获得物品基本信息 [0] id , [1] 数量
	private static int[][] heroSuccessToolData = new int[MAX_HERO_IN_FIGHT_SCENE * MAX_ENEMY_IN_FIGHT_SCENE][2];
    // 战斗成功，主角获得物品的物品ID
	private static int heroSuccessToolID = 0;
    // 在UI上绘制时，输出字符串的位置需要变动，需要用到该变量记录步进值
	private static int drawStrHeight = 0;
    // 显示经验值与金钱的变量，数字逐步增加，得到增长效果
	private static int[] drawNumber = new int[4];
    // 标记主角是否升级
	private static boolean isHeroUpLevel = false;
	// 英雄结束升级前经验
	private static int[] heroUpLevelExp = new int[MAX_HERO_IN_FIGHT_SCENE];
	// 英雄结束升级后属性变化情况
	private static int[] heroUpLevel = new int[MAX_HERO_IN_FIGHT_SCENE];
	// 显示失败面板
	private static int heroFightFailStep;

	/**
	 * Flag bits that mark a drop id as a drug, a material or equipment; the other bits hold the
	 * item id. Clearing the flag, or masking with 0xfff, gives the id: 4096 + 3 is drug 3.
	 */
	public static final int FL_DROPTYPE_DRUG = 4096;
	public static final int FL_DROPTYPE_MATERIAL = 8192;
	public static final int FL_DROPTYPE_EQUIP = 16384;
	
	/** 英雄升级后学到的新技能的名称*/
	private static String[] heroNewSkillName = new String[MAX_HERO_IN_FIGHT_SCENE];
	// 宠物加成
	public static int RECOVER_HP, RECOVER_MP;

	/**
	 * Reward multipliers set by doPetPlus. 0 means no bonus, and initFight checks for 0 before
	 * multiplying.
	 */
	public static float ADD_EXP, ADD_MONEY;
	/**
	 * HP and MP pools that initFightSuccess hands out to hurt heroes after a win, shrinking each
	 * pool by what it heals. initData does not reset them.
	 */
	public static int HU_HP, HU_MP;
    // 战斗前各角色的动画、动作与坐标备份，战斗失败时用于恢复
	public static short[] heroAnimBackUp = new short[MAX_HERO_IN_FIGHT_SCENE];
	/**
	 * Animation id and action of each slot saved before the battle animation replaces them.
	 * exitFight and doFightFail put them back.
	 */
	public static short[] heroActionBackUp = new short[MAX_HERO_IN_FIGHT_SCENE];
	/**
	 * Saved map position per slot as x,y pairs, slot i at indexes 2i and 2i+1.
	 */
	public static short[] heroCoordinateBackUp = new short[6];
	/** 英雄攻击力信息备份    用于战斗结束后恢复到正常值*/
	public static short[] heroAttackBackUp = new short[MAX_HERO_IN_FIGHT_SCENE];

	/**
	 * All fight state is static. Building the object only runs initFight, so a new Fight replaces
	 * whatever fight was set up before it.
	 */
	public Fight(int actorId1, int actorId2, int actorId3) {
		initFight(actorId1, actorId2, actorId3);
	}

	/**
	 * Sets up a fight against up to three monsters given as objList indexes, -1 meaning none. The
	 * order below matters: state is reset, slots are filled, hero looks are saved before battle
	 * animations replace them, rewards are rolled and pet bonuses applied, and only then is
	 * FST_FIGHT_LOAD entered.
	 */
	private static void initFight(int actorId1, int actorId2, int actorId3) {
		enemyActorID1 = actorId1;
		enemyActorID2 = actorId2;
		enemyActorID3 = actorId3;
		// initData has to run first: it zeroes the exp, money and drop tables that the reward loop
		// below adds into, and it nulls the slot arrays that are rebuilt here.
		initData();
		isFirstCycle = true; // / 战斗回合第一次标志
		// The first fight gives hero 0 fixed high stats and two skills. The attack backup is taken
		// after this, so heroAttackBackUp holds 395 in that fight; initFightSuccess and a
		// successful escape then write fixed ordinary values back.
		if (isFirstFight) {
			// 首场战斗预设主角属性
			GameEngine.heros[0].property[2] = 9999;// 生命上限
			GameEngine.heros[0].property[1] = 9999;// 生命值
			GameEngine.heros[0].property[12] = 9999;
			GameEngine.heros[0].property[11] = 9999;
			GameEngine.heros[0].property[4] = 395;/* 攻击力 */
			GameEngine.heros[0].property[5] = 0;
			GameEngine.heros[0].property[3] = 23;
			GameEngine.heros[0].curSkill = new int[]{4, 7};
		}

		enemysInFightSceneArray = new XMonster[MAX_ENEMY_IN_FIGHT_SCENE];
		herosInFightSceneArray = new XHero[MAX_HERO_IN_FIGHT_SCENE];

		// Slots hold references to the GameEngine.heros objects themselves, so HP, MP, exp and
		// level changes made in the fight stay with the heroes afterwards.
		for (int i = 0; i < herosInFightSceneArray.length; i++) {
			if (fightHeroIndex[i] == -1) {
				herosInFightSceneArray[i] = null;
			} else {
				herosInFightSceneArray[i] = GameEngine.heros[fightHeroIndex[i]];
			}
		}

		// Each monster object comes from objList, cast to XMonster, and is refilled to full HP by
		// copying property[2] into property[1], so a monster met again starts fresh.
		if (actorId1 != -1) {
			enemysInFightSceneArray[0] = (XMonster) GameEngine.objList[actorId1];
			enemysInFightSceneArray[0].property[1] = enemysInFightSceneArray[0].property[2];
		} else {
			enemysInFightSceneArray[0] = null;
		}

		if (actorId2 != -1) {
			enemysInFightSceneArray[1] = (XMonster) GameEngine.objList[actorId2];
			enemysInFightSceneArray[1].property[1] = enemysInFightSceneArray[1].property[2];
		} else {
			enemysInFightSceneArray[1] = null;
		}

		if (actorId3 != -1) {
			enemysInFightSceneArray[2] = (XMonster) GameEngine.objList[actorId3];
			enemysInFightSceneArray[2].property[1] = enemysInFightSceneArray[2].property[2];
		} else {
			enemysInFightSceneArray[2] = null;
		}

		// Counts the heroes and marks empty slots dead. heroDieInfo is set here and not in
		// initData.
		heroCount = 0;
		for (int i = 0; i < fightHeroIndex.length; i++) {
			if (fightHeroIndex[i] != -1) {
				heroDieInfo[i] = HERO_ALIVE;
				heroCount++;
			} else {
				heroDieInfo[i] = HERO_DEAD;
			}
		}

		// Saves each hero's animation, action, position and attack before anything below
		// overwrites them. exitFight and doFightFail restore the first three; initFightSuccess and
		// the escape path restore the attack.
		for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
			if (fightHeroIndex[i] == -1) {
				continue;
			} else {
				heroAnimBackUp[i] = herosInFightSceneArray[i].baseInfo[6];
				heroActionBackUp[i] = herosInFightSceneArray[i].baseInfo[7];

				heroCoordinateBackUp[i * 2] = herosInFightSceneArray[i].baseInfo[8];
				heroCoordinateBackUp[i * 2 + 1] = herosInFightSceneArray[i].baseInfo[9];

				heroAttackBackUp[i] = herosInFightSceneArray[i].property[4];
			}
		}

		// Each of the four hero numbers gets a fixed battle animation (36, 37, 40 or 41), and
		// releaseAnim destroys exactly these ids. A hero number outside 0..3 keeps its map
		// animation.
		for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {// 加载出战英雄动画
			switch (fightHeroIndex[i]) {
			case 0:
				Animation.loadAnim(36);
				herosInFightSceneArray[i].baseInfo[6] = 36;
				break;
			case 1:
				Animation.loadAnim(37);
				herosInFightSceneArray[i].baseInfo[6] = 37;
				break;
			case 2:
				Animation.loadAnim(40);
				herosInFightSceneArray[i].baseInfo[6] = 40;
				break;
			case 3:
				Animation.loadAnim(41);
				herosInFightSceneArray[i].baseInfo[6] = 41;
				break;
			default:
				break;
			}
		}

		// Loads each monster's own animation id and writes that same value back into baseInfo[6].
		if (actorId1 != -1) {// 加载怪物动画
			Animation.loadAnim(GameEngine.objList[actorId1].baseInfo[6]);
			enemysInFightSceneArray[0].baseInfo[6] = GameEngine.objList[actorId1].baseInfo[6];
		}

		if (actorId2 != -1) {
			Animation.loadAnim(GameEngine.objList[actorId2].baseInfo[6]);
			enemysInFightSceneArray[1].baseInfo[6] = GameEngine.objList[actorId2].baseInfo[6];
		}

		if (actorId3 != -1) {
			Animation.loadAnim(GameEngine.objList[actorId3].baseInfo[6]);
			enemysInFightSceneArray[2].baseInfo[6] = GameEngine.objList[actorId3].baseInfo[6];
		}

		// Set to -1 so that the first increment in doCalSpeed starts the scan at actor 0.
		fightSpeedScheduleIndex = -1;

		loadFightBkg();

		// imgHurtNumber and imgAddHPNumber are digit strips: each digit is a 22x24 cell at x =
		// digit * 22, used by the floating numbers.
		imgHurtNumber = Tools.loadImage("UI/hurtNumber");
		imgAddHPNumber = Tools.loadImage("UI/addHPNumber");
		imgFightUI = Tools.loadImage("UI/fight_UI");
		imgHeroDie = Tools.loadImage("UI/heroDie");

		GameUI.imgNumber = Tools.loadImage("UI/number"); // 数字
		// UI animation 26 draws the round menu and skill rows; animation 54 is the hit effect.
		// releaseAnim destroys both again.
		Animation.loadAnim(26); // 加载UI动画
		fightUIAnim = XObject.animations[26];

		Animation.loadAnim(54);
		fightHurtEffectAnim = XObject.animations[54];

		// Tables for each slot's two equipped skills. They are rebuilt for every fight because
		// initData nulls them.
		heroSkillAnim = new Animation[MAX_HERO_IN_FIGHT_SCENE][2];
		heroSkillAnimAction = new int[MAX_HERO_IN_FIGHT_SCENE][2];
		heroSkillIconAnimAction = new int[MAX_HERO_IN_FIGHT_SCENE][2];
		heroSkillName = new String[MAX_HERO_IN_FIGHT_SCENE][2];
		heroSkillAttackFrameCount = new int[MAX_HERO_IN_FIGHT_SCENE][2];
		for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
			for (int j = 0; j < 2; j++) {
				if (herosInFightSceneArray[i] != null) {
					// curSkill holds two skill ids per hero, -1 for an empty slot, which gets
					// null, -1 and 0 in the tables.
					if (herosInFightSceneArray[i].curSkill[j] != -1) {
						int animID = Skill.getAnimID(herosInFightSceneArray[i].curSkill[j]);
						Animation.loadAnim(animID);
						heroSkillAnim[i][j] = XObject.animations[animID];
						heroSkillAnimAction[i][j] = Skill.getActionID(herosInFightSceneArray[i].curSkill[j]);
						heroSkillIconAnimAction[i][j] = Skill.getIconActionID(herosInFightSceneArray[i].curSkill[j]);
						heroSkillName[i][j] = Skill.getSkillName(herosInFightSceneArray[i].curSkill[j]);
						// The effect is set to its action and frame 0 so the attack-frame count
						// below starts at the beginning.
						heroSkillAnim[i][j].SetAnim(heroSkillAnimAction[i][j]);
						heroSkillAnim[i][j].setFrameID(0);
						System.out.println("heroSkillName = " + heroSkillName[i][j]);

						// Counts attack frames by testing the starting frame and then the frame
						// after each of frameCount calls to updataAnim; five frames with two
						// attack marks give 2. The animation is left wherever the stepping stops,
						// and the cast code resets it to frame 0 before playing it.
						int frameCount = heroSkillAnim[i][j].getAFramesCount(heroSkillAnimAction[i][j]);

						// 统计技能动画中的攻击帧数
						if (heroSkillAnim[i][j]
								.isAttackFrame(heroSkillAnimAction[i][j], heroSkillAnim[i][j].getFrameID())) {
							heroSkillAttackFrameCount[i][j]++;
						}

						for (int m = 0; m < frameCount; m++) {
							heroSkillAnim[i][j].updataAnim();
							if (heroSkillAnim[i][j].isAttackFrame(heroSkillAnimAction[i][j],
									heroSkillAnim[i][j].getFrameID())) {
								heroSkillAttackFrameCount[i][j]++;
							}
						}
					} else {
						heroSkillAnim[i][j] = null;
						heroSkillAnimAction[i][j] = -1;
						heroSkillIconAnimAction[i][j] = -1;
						heroSkillName[i][j] = null;
						heroSkillAttackFrameCount[i][j] = 0;
					}
				} else {
					heroSkillAnim[i][j] = null;
					heroSkillAnimAction[i][j] = -1;
					heroSkillIconAnimAction[i][j] = -1;
					heroSkillName[i][j] = null;
					heroSkillAttackFrameCount[i][j] = 0;
				}
			}
		}

		Animation.loadAnim(27);
		iconAnim = XObject.animations[27];

		// Rewards are rolled now, before the fight is played. Each present monster adds
		// property[10] to exp and property[9] to money, and when Tools.getRandomInt(100) is below
		// its property[14], a second roll picks one of its drop ids property[11..13]. Each monster
		// adds at most one entry to heroSuccessTool, which has room for nine.
		int heroSuccessToolIndex = 0;
		for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
			if (enemysInFightSceneArray[i] != null) {
				heroSuccessExp += enemysInFightSceneArray[i].property[10];
				heroSuccessMoney += enemysInFightSceneArray[i].property[9];

				int random = Tools.getRandomInt(100);
				int randomType = Tools.getRandomInt(3); // 掉落类型 0 1 2

				if (random < enemysInFightSceneArray[i].property[14]) {
					switch (randomType) {
					case 0:
						heroSuccessTool[heroSuccessToolIndex++] = enemysInFightSceneArray[i].property[11];
						break;
					case 1:
						heroSuccessTool[heroSuccessToolIndex++] = enemysInFightSceneArray[i].property[12];
						break;
					case 2:
						heroSuccessTool[heroSuccessToolIndex++] = enemysInFightSceneArray[i].property[13];
						break;
					default:
						break;
					}
				}
			}
		}

		// Merges repeated drops into distinct id and count pairs, using the first row that already
		// holds the id or is still empty: drops A, B, A become {A, 2} and {B, 1}. Id 0 marks an
		// unused entry in both tables.
		for (int i = 0; i < heroSuccessTool.length; i++) {
			if (heroSuccessTool[i] != 0) {
				for (int j = 0; j < heroSuccessToolData.length; j++) {
					if (heroSuccessToolData[j][0] == heroSuccessTool[i]) {
						heroSuccessToolData[j][1]++;
						break;
					} else if (heroSuccessToolData[j][0] == 0) {
						heroSuccessToolData[j][0] = heroSuccessTool[i];
						heroSuccessToolData[j][1]++;
						break;
					}
				}
			}
		}
		
		// Pet bonuses apply only while the current pet's PET_DATA[..][3] counter is above 0;
		// exitFight lowers it by 4.
		if (Goods.PET_DATA[XHero.heroCurPet][3] > 0) {
			doPetPlus();
		}		
		
		// The multipliers from doPetPlus scale the totals rolled above, truncated to int: 130
		// money with ADD_MONEY 1.5 becomes 195.
		if (ADD_MONEY != 0) {
			heroSuccessMoney = (int) (heroSuccessMoney * ADD_MONEY);
		}
		
		if (ADD_EXP != 0) {
			heroSuccessExp = (int) (heroSuccessExp * ADD_EXP);
		}
		
		// The fight opens with the closing-squares transition, and doFightLoad then moves on to
		// speed scheduling.
		setFightState(FST_FIGHT_LOAD);
	}

	//宠物加成
	private static void doPetPlus() {
		// Applies the current pet's bonus by pet number (0..8) and its level in PET_DATA[pet][1]
		// (0..3). The bonus is an attack multiplier on every fighting hero, a per-turn HP or MP
		// regain in percent (applied in initHeroRound), a money or exp multiplier, or a mix of
		// these. A pet number or level outside those ranges changes nothing.
		switch (XHero.heroCurPet) {
		case 0:
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			case 0: addPetAttack(1.05f);break;
			case 1: addPetAttack(1.15f);break;
			case 2: addPetAttack(1.20f);break;
			case 3: addPetAttack(1.25f);break;			
			}
			break;
		case 1: 
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			case 0: RECOVER_MP = 5;break;
			case 1: RECOVER_MP = 15;break;
			case 2: RECOVER_MP = 20;break;
			case 3: RECOVER_MP = 25;break;			
			}
			break;
		case 2: 			
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			case 0: RECOVER_HP = 5;break;
			case 1: RECOVER_HP = 15;break;
			case 2: RECOVER_HP = 20;break;
			case 3: RECOVER_HP = 25;break;			
			}
			break;
		case 3: 
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			case 0: ADD_MONEY = 1.2f;break;
			case 1: ADD_MONEY = 1.5f;break;
			case 2: ADD_MONEY = 1.8f;break;
			case 3: ADD_MONEY = 2.0f;break;			
			}
			break;
		case 4:
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			case 0: ADD_EXP = 1.2f;break;
			case 1: ADD_EXP = 1.5f;break;
			case 2: ADD_EXP = 1.8f;break;
			case 3: ADD_EXP = 2.0f;break;			
			}
			break;
		case 5:
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			case 0: addPetAttack(1.05f);
					ADD_MONEY = 1.2f;
			break;
			case 1: addPetAttack(1.15f);
					ADD_MONEY = 1.5f;
			break;
			case 2: addPetAttack(1.20f);
					ADD_MONEY = 1.8f;
			break;
			case 3: addPetAttack(1.25f);
					ADD_MONEY = 2.0f;
				break;			
			}
			break;
		case 6:
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			case 0: RECOVER_MP = 5;
					RECOVER_HP = 5;
			break;
			case 1: RECOVER_MP = 20;
					RECOVER_HP = 20;
			break;
			case 2: RECOVER_MP = 25;
					RECOVER_HP = 25;
			break;
			case 3: RECOVER_MP = 30;
					RECOVER_HP = 30;
			break;			
			}
			break;
		case 7:
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			case 0: addPetAttack(1.05f); 
					ADD_EXP = 1.2f;
			break;
			case 1: addPetAttack(1.15f); 
					ADD_EXP = 1.5f;
			break;
			case 2: addPetAttack(1.20f); 
					ADD_EXP = 1.8f;
			break;
			case 3: addPetAttack(1.25f);
					ADD_EXP = 2.0f;
			break;			
			}
			break;
		case 8:
			switch (Goods.PET_DATA[XHero.heroCurPet][1]) {
			// Pet 8 combines every bonus. At level 2, for example, each fighting hero's attack is
			// multiplied by 1.20, each hero turn restores 25 percent of HP and MP, and exp and
			// money are doubled.
			case 0: addPetAttack(1.05f); 
				    RECOVER_MP = 5;
				    RECOVER_HP = 5;
				    ADD_EXP = 1.3f;
				    ADD_MONEY = 1.3f;
			break;
			case 1: addPetAttack(1.15f); 
				    RECOVER_MP = 20;
				    RECOVER_HP = 20;
				    ADD_EXP = 1.8f;
				    ADD_MONEY = 1.8f;
			break;
			case 2: addPetAttack(1.20f); 
					RECOVER_MP = 25;
					RECOVER_HP = 25;
					ADD_EXP = 2.0f;
					ADD_MONEY = 2.0f;
			break;
			case 3: addPetAttack(1.25f);
					RECOVER_MP = 30;
					RECOVER_HP = 30;
					ADD_EXP = 2.5f;
					ADD_MONEY = 2.5f;
			break;			
			}
			break;
		}		
	}
	
	/**
	 * Multiplies property[4] of every occupied slot by value; the compound assignment truncates,
	 * so 44 * 1.15 gives 50. heroAttackBackUp, saved before this call in initFight, is what undoes
	 * it after the fight.
	 */
	private static void addPetAttack(float value){
		for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
			if (fightHeroIndex[i] == -1) {
				continue;
			} else {
				herosInFightSceneArray[i].property[4] *= value;
			}
		}
	}
	//重置战斗的全部状态数据
	private static void initData(){
		// Returns every per-fight field to its starting value so nothing from a previous fight
		// carries into the next one. initFight calls this before it sets anything.
		curFightState=FST_NONE;
		preFightState=FST_NONE;
		nextFightState=FST_NONE;
		
		enemysInFightSceneArray=null;
		herosInFightSceneArray=null;
		heroCount=0;
		
		tempCount=0;
		tempCount2=0;
		tempCount3=0;
		
		for(int i=0;i<fightRoleSpeed.length;i++){
			fightRoleSpeed[i]=0;
			fightSpeedSchedule[i]=0;
		}
		fightSpeedScheduleIndex=0;
		
		curHeroID=0;
		curHeroSelectAction=0;
		
		curEnemyID=0;
		curChooseAttackEnemyID=0;
		heroAttackStep=0;
		isEnemyHurt=false;
		isHeroAnimOver=false;
		isEnemyAnimOver=false;
		isHurtAnimOver=false;
		enemyHurtCount=0;
		
		// Clearing attackBits matters because drawSkillAddHPNumber treats a null entry as a slot
		// with nothing left to show.
		attackBits[0]=null;
		attackBits[1]=null;
		attackBits[2]=null;
		
		enemyAttackStep=0;
		
		curChooseAttackHeroID=0;
		isHeroHurt=false;
		heroHurtCount=0;
		
		escapeStep=0;
		titleString=null;
		escapeSuccess=false;
		
		heroSkillStep=0;
		heroSkillAnim=null;
		heroSkillAnimAction=null;
		heroSkillIconAnimAction=null;
		heroSkillAttackFrameCount=null;
		heroSkillName=null;
		curSelectSkill=0;
		curSkillID=0;
		curSkillType=0;
		curSkillUseType=0;
		for(int i=0;i<curSkillAttackValue.length;i++)curSkillAttackValue[i]=0;
	    for(int i=0;i<curSkillAttackPerFrame.length;i++)curSkillAttackPerFrame[i]=0;
		isHongXiGuanSkill=false;
		skillDes[0]=null;skillDes[1]=null;
	
		heroGoodsStep=0;
		goodsShowIndex=0;
		goodsShowSelectIndex=0;
		goodsList=null;
		goodsCount=null;
		curDrugIndex=0;
		curDrugType=0;
		curDrugEffect=0;
		curChooseHeroID=0;
		goodsAnim=null;
		goodsAnimID=0;
		goodsAnimActionID=0;
		
		heroMsgToolStep=0;
		msgToolShowIndex=0;
		msgToolShowSelectIndex=0;
		msgToolAnim[0]=null;
		msgToolAnim[1]=null;
		msgToolAnim[2]=null;
		
		heroFightSuccessStep=0;
		heroSuccessExp=0;
		heroSuccessMoney=0;
		for(int i=0;i<heroSuccessTool.length;i++)heroSuccessTool[i]=0;
		for(int i=0;i<heroSuccessToolData.length;i++){
			for(int j=0;j<heroSuccessToolData[i].length;j++)
				heroSuccessToolData[i][j]=0;
		}
		heroSuccessToolID=0;
		drawStrHeight=0;
		for(int i=0;i<drawNumber.length;i++)drawNumber[i]=0;
		// Empty strings, not null, mark heroes that learned no new skill; drawFightSuccess skips
		// entries equal to this empty literal.
		for(int i=0;i<heroNewSkillName.length;i++)heroNewSkillName[i]="";
		
		// Zero turns every pet bonus off until doPetPlus sets it again.
		RECOVER_HP=0;
		RECOVER_MP=0;
		ADD_EXP=0;
		ADD_MONEY=0;
	}
	/**
	 * Leaves a won or escaped fight. Heroes get their saved map look and position back, the
	 * running script flag is cleared, the first-fight setup is undone, the pet counter drops, and
	 * all fight resources are freed before the engine returns to GST_GAME_RUN.
	 */
	public static void exitFight(){
	    for(int i=0;i<MAX_HERO_IN_FIGHT_SCENE;i++){
	    	if(fightHeroIndex[i]!=-1){
				herosInFightSceneArray[i].baseInfo[6]=heroAnimBackUp[i];
				herosInFightSceneArray[i].baseInfo[7]=heroActionBackUp[i];
				herosInFightSceneArray[i].baseInfo[8]=heroCoordinateBackUp[i*2+0];
				herosInFightSceneArray[i].baseInfo[9]=heroCoordinateBackUp[i*2+1];
				herosInFightSceneArray[i].actionSquenceController[0]=0;
				herosInFightSceneArray[i].actionSquenceController[1]=0;
			}
	    }
		GameEngine.crtScriptObj.isInScriptRunning=false;
		// After the first fight hero 0 keeps only skill 0, and isFirstFight is cleared so the
		// preset in initFight does not run again.
		if( isFirstFight ){
			GameEngine.heros[0].curSkill=new int[]{0,-1};
			isFirstFight=false;
		}
		
		// Leaving a fight this way costs the pet 4 points of its counter, stopping at 0: 10
		// becomes 6, then 2, then 0, after which initFight skips doPetPlus.
		Goods.PET_DATA[XHero.heroCurPet][3]-=4;
		if(Goods.PET_DATA[XHero.heroCurPet][3]<0)Goods.PET_DATA[XHero.heroCurPet][3]=0;
		releaseAnim();
		GameEngine.setState(GameEngine.GST_GAME_RUN);
	}
	
	/**
	 * Drops the fight images and destroys the animations the fight loaded, clearing their
	 * XObject.animations entries so they are loaded again next time.
	 */
	private static void releaseAnim(){
		imgFightBkg=null;
		imgFightUI=null;
		imgHurtNumber=null;
		imgAddHPNumber=null;
		imgHeroDie=null;
		if(fightUIAnim!=null){
			XObject.animations[26].destroy();
			XObject.animations[26]=null;
			fightUIAnim=null;
		}
		if(fightHurtEffectAnim!=null){
			XObject.animations[54].destroy();
			XObject.animations[54]=null;
			fightHurtEffectAnim=null;
		}
		// Goes over every skill in dToolsData.SKILL_DATA, taking entry 14 as its animation id, so
		// any skill animation left loaded is freed, not only the equipped ones.
		for(int i=0;i<dToolsData.SKILL_DATA.length;i++){
			for(int j=0;j<dToolsData.SKILL_DATA[i].length;j++){
				if(XObject.animations[dToolsData.SKILL_DATA[i][j][14]]!=null){
					XObject.animations[dToolsData.SKILL_DATA[i][j][14]].destroy();
					XObject.animations[dToolsData.SKILL_DATA[i][j][14]]=null;
				}
			}
		}
		// heroSkillAnim entries point into XObject.animations, whose objects were destroyed above;
		// here only the references are dropped before the table itself is released.
		for(int i=0;i<MAX_HERO_IN_FIGHT_SCENE;i++){
			for(int j=0;j<2;j++){
				if(heroSkillAnim[i][j]!=null){
					heroSkillAnim[i][j]=null;
				}	
			}
		}
		heroSkillAnim=null;
		// Monster animation ids are read through the saved objList indexes, because the slot array
		// may already hold nulls after monsters died.
		if(enemyActorID1!=-1)
			if(XObject.animations[GameEngine.objList[enemyActorID1].baseInfo[6]]!=null){
				XObject.animations[GameEngine.objList[enemyActorID1].baseInfo[6]].destroy();
				XObject.animations[GameEngine.objList[enemyActorID1].baseInfo[6]]=null;
			}
		if(enemyActorID2!=-1)
			if(XObject.animations[GameEngine.objList[enemyActorID2].baseInfo[6]]!=null){
				XObject.animations[GameEngine.objList[enemyActorID2].baseInfo[6]].destroy();
				XObject.animations[GameEngine.objList[enemyActorID2].baseInfo[6]]=null;
			}
		if(enemyActorID3!=-1)
			if(XObject.animations[GameEngine.objList[enemyActorID3].baseInfo[6]]!=null){
				XObject.animations[GameEngine.objList[enemyActorID3].baseInfo[6]].destroy();
				XObject.animations[GameEngine.objList[enemyActorID3].baseInfo[6]]=null;
			}
		// The four fixed hero battle animations loaded in initFight.
		if(XObject.animations[36]!=null){
			XObject.animations[36].destroy();
			XObject.animations[36]=null;
		}
		if(XObject.animations[37]!=null){
			XObject.animations[37].destroy();
			XObject.animations[37]=null;
		}
		if(XObject.animations[40]!=null){
			XObject.animations[40].destroy();
			XObject.animations[40]=null;
		}
		if(XObject.animations[41]!=null){
			XObject.animations[41].destroy();
			XObject.animations[41]=null;
			
		}
	}
	
	/**
	 * One logic tick for the current state. FST_NONE matches no case and does nothing.
	 */
	public static void doFight(){
		switch(curFightState){
		case FST_CAL_SPEED:doCalSpeed();break;
		case FST_HERO_ROUND:doHeroRound();break;
		case FST_ENEMY_ROUND:doEnemyRound();break;
		case FST_HERO_CHOOSE_ATTACK:doHeroChooseAttack();break;
		case FST_HERO_ATTACK:doHeroAttack();break;
		case FST_ENEMY_ATTACK:doEnemyAttack();break;
		case FST_ESCAPE:doEscape();break;
		case FST_HERO_SKILL:doHeroSkill();break;
		case FST_HERO_GOODS:doHeroGoods();break;
		case FST_HERO_MSG_TOOL:doHeroMsgTool();break;
		case FST_FIGHT_SUCCESS:doFightSuccess();break;
		case FST_FIGHT_FAIL:doFightFail();break;
		case FST_FIGHT_LOAD:doFightLoad();break;
		}
	}
	
	/**
	 * Clears the 240x320 screen, centres the background (anchor 3 is HCENTER | VCENTER), then
	 * draws the current state's scene over it.
	 */
	public static void paint(Graphics g){
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		g.drawImage(imgFightBkg, 120, 160, 3);
		switch(curFightState){
		case FST_CAL_SPEED:drawCalSpeed(g);break;
		case FST_HERO_ROUND:drawHeroRound(g);break;
		case FST_ENEMY_ROUND:drawEnemyRound(g);break;
		case FST_HERO_CHOOSE_ATTACK:drawHeroChooseAttack(g);break;
		case FST_HERO_ATTACK:drawHeroAttack(g);break;
		case FST_ENEMY_ATTACK:drawEnemyAttack(g);break;
		case FST_ESCAPE:drawEscape(g);break;
		// Skill and tool screens are clipped to y 60..320 while they draw, and the full-screen
		// clip is restored afterwards.
		case FST_HERO_SKILL:g.setClip(0, 60, 240, 260);drawHeroSkill(g);g.setClip(0, 0, 240, 320);break;
		case FST_HERO_GOODS:drawHeroGoods(g);break;
		case FST_HERO_MSG_TOOL:g.setClip(0, 60, 240, 260);drawHeroMsgTool(g);g.setClip(0, 0, 240, 320);break;
		case FST_FIGHT_SUCCESS:drawFightSuccess(g);break;
		case FST_FIGHT_FAIL:drawFightFail(g);break;
		case FST_FIGHT_LOAD:drawFightLoad(g);break;
		}
	}
	
	/**
	 * Switches state in a fixed order: the old state's exit hook, then the new state's init hook,
	 * then curFightState. Init hooks therefore still see the old curFightState. Only
	 * FST_HERO_ATTACK and FST_FIGHT_LOAD have exit hooks, and FST_CAL_SPEED has no init hook, so
	 * speed totals carry over from turn to turn. Entering the same state again reruns its init
	 * hook.
	 */
	private static void setFightState(byte newFightState){
		preFightState=curFightState;
		switch(preFightState){
		case FST_HERO_ATTACK:exitHeroAttack();break;
		case FST_FIGHT_LOAD:exitFightLoad();break;
		}
		nextFightState=newFightState;
		switch(nextFightState){
		case FST_HERO_ROUND:initHeroRound();break;
		case FST_ENEMY_ROUND:initEnemyRound();break;
		case FST_HERO_CHOOSE_ATTACK:initHeroChooseAttack();break;
		case FST_HERO_ATTACK:initHeroAttack();break;
		case FST_ENEMY_ATTACK:initEnemyAttack();break;
		case FST_ESCAPE:initEscape();break;
		case FST_HERO_SKILL:initHeroSkill();break;
		case FST_HERO_GOODS:initHeroGoods();break;
		case FST_HERO_MSG_TOOL:initHeroMsgTool();break;
		case FST_FIGHT_SUCCESS:initFightSuccess();break;
		case FST_FIGHT_FAIL:initFightFail();break;
		case FST_FIGHT_LOAD: initFightLoad();break;
		}
		curFightState=nextFightState;
	}
	
	/**
	 * showLoadFightStep lives in GameEngine and gives the width of the squares drawn by
	 * drawFightLoad; 36 covers each 32-pixel cell fully.
	 */
	private static void initFightLoad(){
		GameEngine.showLoadFightStep=36;
	}
	
	/**
	 * Zeroing it also gives the victory transition in doFightSuccess its starting width of 0.
	 */
	private static void exitFightLoad(){
		GameEngine.showLoadFightStep=0;
	}

	private static void doFightLoad(){
		// The squares shrink 2 pixels per tick: 36 falls to -2 on the 19th tick, which ends the
		// transition.
		GameEngine.showLoadFightStep-=2;
		if(GameEngine.showLoadFightStep<0){
			// initCalSpeed is called only here, so speeds are worked out once per fight from
			// property[3].
			initCalSpeed();
			setFightState(FST_CAL_SPEED);
		}
	}
	
	//进入战斗的过场：32x32方格按行交错地逐渐收缩
	private static void drawFightLoad(Graphics g){
		// Eight columns and ten rows of 32-pixel cells cover the screen. Even rows fill from each
		// cell's left edge and odd rows from its right edge, so at width 20 an even-row cell
		// covers x 0..19 of that cell and an odd-row cell x 12..31.
		g.setColor(0);
		for(int i=0;i<8;i++){
			for(int j=0;j<10;j++){
				if(j%2==0)g.fillRect(i<<5, j<<5, GameEngine.showLoadFightStep, 32);
				else g.fillRect((i<<5)+(32-GameEngine.showLoadFightStep), j<<5, GameEngine.showLoadFightStep, 32);
			}
			
		}
	}
	/**
	 * Speed per actor is 1 + property[3] / 100 in integer math, so 23 gives 1 and 250 gives 3;
	 * empty slots keep 0. Dead heroes keep their speed, and doCalSpeed skips them instead.
	 */
	private static void initCalSpeed(){
		for(int i=0;i<fightRoleSpeed.length;i++){
			fightRoleSpeed[i]=0;
			fightSpeedSchedule[i]=0;
		}
		for(int i=0;i<herosInFightSceneArray.length;i++){
			if(herosInFightSceneArray[i]!=null)
				fightRoleSpeed[i+0]=1+herosInFightSceneArray[i].property[3]/100;
		}
		for(int i=0;i<enemysInFightSceneArray.length;i++){
			if(enemysInFightSceneArray[i]!=null)
				fightRoleSpeed[i+3]=1+enemysInFightSceneArray[i].property[3]/100;
		}
	}
	//累加各角色的速度值，先累计到10的角色获得行动回合（0~2为己方，3~5为敌方）
	private static void doCalSpeed(){
		// Continues the interrupted pass right after the actor that moved last, so actors further
		// along the list are not passed over when an earlier one takes a turn.
		fightSpeedScheduleIndex++;
		if(fightSpeedScheduleIndex>=fightSpeedSchedule.length)fightSpeedScheduleIndex=0;
		// Each pass adds every actor's speed once, scanning from the resume point to index 5 and
		// then restarting at 0. With hero speed 1 and monster speed 2, the monster reaches 10
		// after five passes and the hero after ten.
		while(true){
			for(int i=fightSpeedScheduleIndex;i<fightSpeedSchedule.length;i++){
				// Dead or empty hero slots neither gain speed nor act. Dead monsters have speed 0
				// and so never reach 10.
				if(i<=2&&heroDieInfo[i]==HERO_DEAD)continue;
				fightSpeedSchedule[i]+=fightRoleSpeed[i];
				if(fightSpeedSchedule[i]>=10){
					fightSpeedSchedule[i]=0;
					fightSpeedScheduleIndex=i;
					// Indexes 0..2 become curHeroID for a hero round; 3..5 become the monster slot
					// curEnemyID = i - 3 for a monster round.
					if(i<=2){
						curHeroID=i;
						System.out.println("curHeroID = "+curHeroID);
						setFightState(FST_HERO_ROUND);
					}
					else {
						curEnemyID=i-3;
						System.out.println("curEnemyID = "+curEnemyID);
						setFightState(FST_ENEMY_ROUND);
					}
					return ;
				}
			}
			fightSpeedScheduleIndex=0;
		}
	}
	private static void drawCalSpeed(Graphics g){
		if(!isFirstCycle){
			drawHero1(g);
			drawHero2(g);
			drawHero3(g);
			drawEnemy1(g);
			drawEnemy2(g);
			drawEnemy3(g);
			drawFightUI_standby(g);
		}
	    else isFirstCycle=false;
	}
	
	/**
	 * Starts a hero's turn: every figure returns to standby at its home point, the menu resets to
	 * attack, and the pet regain percentages are added to the acting hero, capped at the maximum.
	 * Max HP 280 with RECOVER_HP 15 adds 42.
	 */
	private static void initHeroRound(){
		for(int i=0;i<MAX_HERO_IN_FIGHT_SCENE;i++){
			if(herosInFightSceneArray[i]!=null){
				herosInFightSceneArray[i].setAnimationAction(ANIM_HERO_STANDBY);
				herosInFightSceneArray[i].setXY(heroCoordinate[i*2+0], heroCoordinate[i*2+1]);
			}
		}
		for(int i=0;i<MAX_ENEMY_IN_FIGHT_SCENE;i++){
			if(enemysInFightSceneArray[i]!=null){
				enemysInFightSceneArray[i].setAnimationAction(ANIM_ENEMY_STANDBY);
				enemysInFightSceneArray[i].setXY(enemyCoordinate[i*2+0], enemyCoordinate[i*2+1]);
			}	
		}
		fightUIAnim.SetAnim(2);
		fightUIAnim.setXY(0, 0);
		curHeroSelectAction=ACTION_HERO_ATTACK;
		if(RECOVER_HP!=0)
			if(herosInFightSceneArray[curHeroID]!=null){
				herosInFightSceneArray[curHeroID].property[1]+=(herosInFightSceneArray[curHeroID].property[2]*RECOVER_HP/100);
				if(herosInFightSceneArray[curHeroID].property[1]>herosInFightSceneArray[curHeroID].property[2])
					herosInFightSceneArray[curHeroID].property[1]=herosInFightSceneArray[curHeroID].property[2];
			}
		if(RECOVER_MP!=0)
			if(herosInFightSceneArray[curHeroID]!=null){
				herosInFightSceneArray[curHeroID].property[11]+=(herosInFightSceneArray[curHeroID].property[12]*RECOVER_MP/100);
				if(herosInFightSceneArray[curHeroID].property[11]>herosInFightSceneArray[curHeroID].property[12])
					herosInFightSceneArray[curHeroID].property[11]=herosInFightSceneArray[curHeroID].property[12];
			}
	}
	/**
	 * The menu is a cross around attack: keys 1, 2, 4 and 8 move from attack to the tool shop,
	 * escape, skill and goods, and from each outer entry only the opposite key goes back. Key
	 * 16384 enters the highlighted entry's state; for example 4 highlights skill and 8 then
	 * returns to attack.
	 */
	private static void doHeroRound(){
		switch(curHeroSelectAction){
		case ACTION_HERO_ATTACK:
			if(Key.IsKeyPressed(1)){
				curHeroSelectAction=ACTION_HERO_SHOP;
			}else if(Key.IsKeyPressed(2)){
				curHeroSelectAction=ACTION_HERO_ESCAPE;
			}else if(Key.IsKeyPressed(4)){
				curHeroSelectAction=ACTION_HERO_SKILL;
			}else if(Key.IsKeyPressed(8)){
				curHeroSelectAction=ACTION_HERO_GOODS;
			}else if(Key.IsKeyPressed(16384)){
				setFightState(FST_HERO_CHOOSE_ATTACK);
			}
			break;
		case ACTION_HERO_GOODS:
			if(Key.IsKeyPressed(4)){
				curHeroSelectAction=ACTION_HERO_ATTACK;
			}else if(Key.IsKeyPressed(16384)){
				setFightState(FST_HERO_GOODS);
			}
			break;
		case ACTION_HERO_SKILL:
			if(Key.IsKeyPressed(8)){
				curHeroSelectAction=ACTION_HERO_ATTACK;
			}else if(Key.IsKeyPressed(16384)){
				setFightState(FST_HERO_SKILL);
			}
			break;
		case ACTION_HERO_SHOP:
			if(Key.IsKeyPressed(2)){
				curHeroSelectAction=ACTION_HERO_ATTACK;
			}else if(Key.IsKeyPressed(16384)){
				setFightState(FST_HERO_MSG_TOOL);
			}
			break;
		case ACTION_HERO_ESCAPE:
			if(Key.IsKeyPressed(1)){
				curHeroSelectAction=ACTION_HERO_ATTACK;
			}else if(Key.IsKeyPressed(16384)){
				setFightState(FST_ESCAPE);
			}
			break;
		}
	}
	
	/**
	 * HP and MP bars over living heroes appear only on this screen and the target screen.
	 */
	private static void drawHeroRound(Graphics g){
		drawHero1(g);
		drawHPMPBar_Hero1(g);
		drawHero2(g);
		drawHPMPBar_Hero2(g);
		drawHero3(g);
		drawHPMPBar_Hero3(g);
		drawEnemy1(g);
		drawEnemy2(g);
		drawEnemy3(g);
		// Actions 2..6 of fightUIAnim show the menu with the highlighted entry.
		switch(curHeroSelectAction){
		case ACTION_HERO_ATTACK:fightUIAnim.SetAnim(2);break;
		case ACTION_HERO_GOODS:fightUIAnim.SetAnim(5);break;
		case ACTION_HERO_SKILL:fightUIAnim.SetAnim(3);break;
		case ACTION_HERO_SHOP:fightUIAnim.SetAnim(6);break;
		case ACTION_HERO_ESCAPE:fightUIAnim.SetAnim(4);break;
		}
		fightUIAnim.paint(g);
		drawTitleString(g, STR_ACTION_HERO[curHeroSelectAction]);
		// The arrow's x adds the offset of the hero number standing in curHeroID, and it sits 55
		// pixels above the hero's home point.
		drawRotateArrow(g,
				heroCoordinate[curHeroID*2+0]+heroSelectArrow[fightHeroIndex[curHeroID]],
				heroCoordinate[curHeroID*2+1]-55,
				curHeroID, 0, 1);
		drawFightUI_standby(g);
	}

    /**
     * Resets every figure to standby at home, as initHeroRound does but without the menu and
     * regain.
     */
    private static void initEnemyRound() {
        for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
            if (herosInFightSceneArray[i] != null) {
                herosInFightSceneArray[i].setAnimationAction(ANIM_HERO_STANDBY);
                herosInFightSceneArray[i].setXY(heroCoordinate[i * 2], heroCoordinate[i * 2 + 1]);
            }
        }

        for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
            if (enemysInFightSceneArray[i] != null) {
                enemysInFightSceneArray[i].setAnimationAction(ANIM_ENEMY_STANDBY);
                enemysInFightSceneArray[i].setXY(enemyCoordinate[i * 2], enemyCoordinate[i * 2 + 1]);
            }
        }
    }

    /**
     * The monster round has no choices; it lasts a single tick before the attack state starts.
     */
    private static void doEnemyRound() {
        setFightState(FST_ENEMY_ATTACK);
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
     * Targets the first living monster. A win is declared as soon as none is left, so one exists
     * whenever this state is entered.
     */
    private static void initHeroChooseAttack() {
        for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
            if (enemysInFightSceneArray[i] != null) {
                curChooseAttackEnemyID = i;
                break;
            }
        }
    }

    private static void doHeroChooseAttack() {
        if (Key.IsKeyPressed(1)) {
            // Moves the target left with wrap-around, skipping empty slots: with monsters in slots
            // 0 and 2, key 1 from slot 0 goes to 2, and key 2 passes slot 1 to reach 2. The loop
            // ends because at least one monster is alive in this state.
            curChooseAttackEnemyID = curChooseAttackEnemyID == 0 ? 2 : curChooseAttackEnemyID - 1;
            while (enemysInFightSceneArray[curChooseAttackEnemyID] == null) {
                curChooseAttackEnemyID = curChooseAttackEnemyID == 0 ? 2 : curChooseAttackEnemyID - 1;
            }
        } else if (Key.IsKeyPressed(2)) {
            curChooseAttackEnemyID = curChooseAttackEnemyID == 2 ? 0 : curChooseAttackEnemyID + 1;
            while (enemysInFightSceneArray[curChooseAttackEnemyID] == null) {
                curChooseAttackEnemyID = curChooseAttackEnemyID == 2 ? 0 : curChooseAttackEnemyID + 1;
            }
        } else if (Key.IsKeyPressed(16384)) {
            // do attack
            setFightState(FST_HERO_ATTACK);
        } else if (Key.IsKeyPressed(8192)) {
            // 取消
            setFightState(FST_HERO_ROUND);
        }
    }

    /**
     * The static arrow marks the acting hero and the rotating arrow the chosen monster, whose name
     * becomes the title.
     */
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
        drawTitleString(g, enemysInFightSceneArray[curChooseAttackEnemyID].name);

        drawFightUI_standby(g);
    }

    /**
     * Clears the shared counters and flags before a plain attack; drawHurtNumber needs tempCount2
     * and tempCount3 to start at 0.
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

        fightHurtEffectAnim.SetAnim(ANIM_HURT_ENEMY);
    }

    /**
     * Run by setFightState when the attack state is left. The target goes back to slot 0, and
     * initHeroChooseAttack picks a living one next time.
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
     * Plain attack steps: 0 waits; 1 plays the attack in drawHeroAttack until the hero animation,
     * hit effect and monster hurt pose have all ended; 2 floats the damage number; 3 applies the
     * damage and ends the turn. Steps 1 and 2 advance only inside drawHeroAttack.
     */
    private static void doHeroAttack() {
        switch (heroAttackStep) {
            case 0:
                // 停顿一会。
                tempCount++;
                // Waits 7 ticks, then sets tempCount back to 0 so drawHurtNumber later starts at
                // its first phase.
                if (tempCount >= 7) {
                    heroAttackStep = 1;
                    tempCount = 0;
                    herosInFightSceneArray[curHeroID].setAnimationAction(ANIM_HERO_ATTACK);
                }
                break;
            case 2:
                // 动画播放完毕
                if (attackBits[0] == null) {
                    attackBits[0] = calAttackBits(enemyHurtCount);
                }
                break;
            case 3:
                // HP is lowered only now, after the number has finished. A monster at 0 or below
                // is removed and its speed entries cleared so doCalSpeed never picks it again.
                enemysInFightSceneArray[curChooseAttackEnemyID].property[1] -= enemyHurtCount;
                if (enemysInFightSceneArray[curChooseAttackEnemyID].property[1] <= 0) {
                    enemysInFightSceneArray[curChooseAttackEnemyID] = null;
                    fightRoleSpeed[curChooseAttackEnemyID + 3] = 0;
                    fightSpeedSchedule[curChooseAttackEnemyID + 3] = 0;
                }

                // All three slots empty wins the fight; otherwise the next actor is chosen.
                if (enemysInFightSceneArray[0] == null && enemysInFightSceneArray[1] == null && enemysInFightSceneArray[2] == null) {
                    setFightState(FST_FIGHT_SUCCESS);
                } else {
                    setFightState(FST_CAL_SPEED);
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
            // Only the acting hero is painted and stepped here instead of by its drawHeroN call.
            // When its action ends it returns to standby, and each of its attack frames restarts
            // the hit effect from frame 0 and puts the target into its hurt pose.
            case 1:
                /* 画人动画及计时 */
                if (curHeroID != 0) {
                    drawHero1(g);
                } else {
                    herosInFightSceneArray[0].paint(g, herosInFightSceneArray[0].baseInfo[8], herosInFightSceneArray[0].baseInfo[9], 1);
                    herosInFightSceneArray[0].updateAnimation();
                    if (herosInFightSceneArray[0].isActionOver()) {
                        isHeroAnimOver = true;
                        herosInFightSceneArray[curHeroID].setAnimationAction(ANIM_HERO_STANDBY);
                    }
                    if (herosInFightSceneArray[0].isAttackFrame()) {
                        isEnemyHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        enemysInFightSceneArray[curChooseAttackEnemyID].setAnimationAction(ANIM_ENEMY_HURT);
                    }
                }
                if (curHeroID != 1) {
                    drawHero2(g);
                } else {
                    herosInFightSceneArray[1].paint(g, herosInFightSceneArray[1].baseInfo[8], herosInFightSceneArray[1].baseInfo[9], 1);
                    herosInFightSceneArray[1].updateAnimation();
                    if (herosInFightSceneArray[1].isActionOver()) {
                        isHeroAnimOver = true;
                        herosInFightSceneArray[curHeroID].setAnimationAction(ANIM_HERO_STANDBY);
                    }
                    if (herosInFightSceneArray[1].isAttackFrame()) {
                        isEnemyHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        enemysInFightSceneArray[curChooseAttackEnemyID].setAnimationAction(ANIM_ENEMY_HURT);
                    }
                }
                if (curHeroID != 2) {
                    drawHero3(g);
                } else {
                    herosInFightSceneArray[2].paint(g, herosInFightSceneArray[2].baseInfo[8], herosInFightSceneArray[2].baseInfo[9], 1);
                    herosInFightSceneArray[2].updateAnimation();
                    if (herosInFightSceneArray[2].isActionOver()) {
                        isHeroAnimOver = true;
                        herosInFightSceneArray[curHeroID].setAnimationAction(ANIM_HERO_STANDBY);
                    }
                    if (herosInFightSceneArray[2].isAttackFrame()) {
                        isEnemyHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        enemysInFightSceneArray[curChooseAttackEnemyID].setAnimationAction(ANIM_ENEMY_HURT);
                    }
                }

                drawEnemy1(g);
                drawEnemy2(g);
                drawEnemy3(g);
                // 画受击动画
                if (isEnemyHurt) {
                    // The hit effect is drawn 15 pixels above the target's feet until its
                    // animation ends.
                    if (!isHurtAnimOver) {
                        fightHurtEffectAnim.setXY(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[8], enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[9] - 15);
                        fightHurtEffectAnim.paint(g);
                        fightHurtEffectAnim.updataAnim();
                        if (fightHurtEffectAnim.IsAnimEnded()) {
                            // 人物攻击受击动画播放完毕
                            isHurtAnimOver = true;
                        }
                    }
                    // The monster's hurt pose ending sets isEnemyAnimOver and returns it to
                    // standby.
                    if (!isEnemyAnimOver) {
                        if (enemysInFightSceneArray[curChooseAttackEnemyID].isActionOver()) {
                            enemysInFightSceneArray[curChooseAttackEnemyID].setAnimationAction(ANIM_ENEMY_STANDBY);
                            isEnemyAnimOver = true;
                        }
                    }
                }

                if (isHeroAnimOver && isEnemyAnimOver && isHurtAnimOver) {
                    // Damage is computed once all three animations have ended: the attacker's
                    // property[4] minus the target's property[5], at least 1. Attack 44 against 10
                    // deals 34, and 5 against 10 deals 1.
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
            // Plays the floating number. drawHurtNumber returns true after its last phase, and the
            // counters are then cleared for the next user.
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

    /**
     * Clears the shared counters and flags before a monster attack and selects the hit effect used
     * on heroes.
     */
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

        fightHurtEffectAnim.SetAnim(ANIM_HURT_HERO);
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
     * Monster attack steps: 0 picks a target; 1 waits while the attack pose is set; 2 plays it in
     * drawEnemyAttack; 3 builds the damage digits, which drawEnemyAttack then floats; 4 applies
     * the damage.
     */
    private static void doEnemyAttack() {
        switch (enemyAttackStep) {
            case 0:
                // 随机选择一个活着的hero
                do {
                    // Draws random slots until one is occupied and alive. One always is, since the
                    // fight is lost as soon as all slots are dead.
                    curChooseAttackHeroID = Tools.getRandomInt(MAX_HERO_IN_FIGHT_SCENE);
                } while (herosInFightSceneArray[curChooseAttackHeroID] == null || heroDieInfo[curChooseAttackHeroID] == HERO_DEAD);

                enemyAttackStep = 1;
                break;
            case 1:
                // Waits 7 ticks, setting the attack action on each of them, and sets tempCount
                // back to 0 for drawHurtNumber.
                tempCount++;
                if (tempCount > 6) {
                    enemyAttackStep = 2;
                    tempCount = 0;
                }
                // 停顿一会
                enemysInFightSceneArray[curEnemyID].setAnimationAction(ANIM_ENEMY_ATTACK);
                break;
            case 3:
                // The digits are built once from heroHurtCount, which was computed when step 2
                // ended.
                if (attackBits[0] == null) {
                    attackBits[0] = calAttackBits(heroHurtCount);
                }
                break;
            case 4:
                // HP stops at 0 and the hero is marked dead. The defeat test counts empty slots
                // too, because initFight marked them dead.
                herosInFightSceneArray[curChooseAttackHeroID].property[1] -= heroHurtCount;
                if (herosInFightSceneArray[curChooseAttackHeroID].property[1] <= 0) {
                    herosInFightSceneArray[curChooseAttackHeroID].property[1] = 0;
                    heroDieInfo[curChooseAttackHeroID] = HERO_DEAD;
                }
                if (heroDieInfo[0] == HERO_DEAD && heroDieInfo[1] == HERO_DEAD && heroDieInfo[2] == HERO_DEAD) {
                    // 结束战斗
                    setFightState(FST_FIGHT_FAIL);
                } else {
                    setFightState(FST_CAL_SPEED);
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
                    // The attacking monster was already stepped by its drawEnemyN call above, so
                    // here only its state is checked. The end of its attack action sets
                    // isEnemyAnimOver and returns it to standby.
                    if (enemysInFightSceneArray[0].isActionOver()) {
                        isEnemyAnimOver = true;
                        enemysInFightSceneArray[curEnemyID].setAnimationAction(ANIM_ENEMY_STANDBY);
                    }
                    // On the monster's attack frame the target hero switches to its hurt pose, and
                    // the heroes are drawn again so the new pose shows in this same frame.
                    if (enemysInFightSceneArray[0].isAttackFrame()) {
                        isHeroHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        herosInFightSceneArray[curChooseAttackHeroID].setAnimationAction(ANIM_HERO_HURT);
                        drawHero1(g);
                        drawHero2(g);
                        drawHero3(g);
                    }
                }
                if (curEnemyID == 1) {
                    if (enemysInFightSceneArray[1].isActionOver()) {
                        isEnemyAnimOver = true;
                        enemysInFightSceneArray[curEnemyID].setAnimationAction(ANIM_ENEMY_STANDBY);
                    }
                    if (enemysInFightSceneArray[1].isAttackFrame()) {
                        isHeroHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        herosInFightSceneArray[curChooseAttackHeroID].setAnimationAction(ANIM_HERO_HURT);
                        drawHero1(g);
                        drawHero2(g);
                        drawHero3(g);
                    }
                }
                if (curEnemyID == 2) {
                    if (enemysInFightSceneArray[2].isActionOver()) {
                        isEnemyAnimOver = true;
                        enemysInFightSceneArray[curEnemyID].setAnimationAction(ANIM_ENEMY_STANDBY);
                    }
                    if (enemysInFightSceneArray[2].isAttackFrame()) {
                        isHeroHurt = true;
                        fightHurtEffectAnim.setFrameID(0);
                        herosInFightSceneArray[curChooseAttackHeroID].setAnimationAction(ANIM_HERO_HURT);
                        drawHero1(g);
                        drawHero2(g);
                        drawHero3(g);
                    }
                }
                // 画受击动画
                if (isHeroHurt) {
                    // Same effect handling as in the hero attack, except that the hit hero's hurt
                    // pose is the one that has to end.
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
                            herosInFightSceneArray[curChooseAttackHeroID].setAnimationAction(ANIM_HERO_STANDBY);
                            isHeroAnimOver = true;
                        }
                    }
                }

                if (isHeroAnimOver && isEnemyAnimOver && isHurtAnimOver) {
                    enemyAttackStep = 3;
                    isHeroAnimOver = false;
                    isEnemyAnimOver = false;

                    // 计算人收到的伤害
                    heroHurtCount = enemysInFightSceneArray[curEnemyID].property[4] - herosInFightSceneArray[curChooseAttackHeroID].property[5];
                    // Damage is the monster's property[4] minus the hero's property[5], at least
                    // 1.
                    if (heroHurtCount <= 0) {
                        heroHurtCount = 1;
                    }
                }
                break;
            // Floats the number over the hit hero; doEnemyAttack then applies it in step 4.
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

    private static void initEscape() {
        escapeStep = 0;
        titleString = null;
        escapeSuccess = false;
        tempCount = 0;
    }

    /**
     * Escape rolls once, shows the result as the title for 11 ticks, then either leaves the fight
     * or continues with speed scheduling.
     */
    private static void doEscape() {
        switch (escapeStep) {
            case 0:
                int random = Tools.getRandomInt(100);
                if (random < PROBABILITY_ESCAPE) { // 概率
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
                // tempCount passes 10 after 11 ticks of showing the result.
                if (tempCount > 10) {
                    tempCount = 0;
                    if (escapeSuccess) {
                        // the pet's attack bonus lasts for the fight only, as on a win
                        for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
                            if (fightHeroIndex[i] != -1) {
                                herosInFightSceneArray[i].property[4] = heroAttackBackUp[i];
                            }
                        }
                        // and the first fight's preset is undone as the win path does (初始化主角属性)
                        if (isFirstFight) {
                            GameEngine.heros[0].property[2] = GameEngine.heros[0].property[1] = 280;
                            GameEngine.heros[0].property[12] = GameEngine.heros[0].property[11] = 90;
                            GameEngine.heros[0].property[4] = 44;
                            GameEngine.heros[0].property[5] = 48;
                        }
                        // exitFight restores the heroes' map state and frees the fight resources.
                        exitFight();
                    } else {
                        setFightState(FST_CAL_SPEED);
                    }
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

        // The result title is shown only after the roll.
        switch (escapeStep) {
            case 1:
                drawTitleString(g, titleString);
                break;
            default:
                break;
        }

        drawFightUI_standby(g);
    }
    /**
     * Per slot, up to ten floating numbers: each entry counts the frames since its number
     * appeared, rising 3 pixels a frame and hidden from 12 on. skillHurtNumberCount, declared
     * below, is how many attack frames have spawned a number so far, so entries 0..count-1 are
     * live. initHeroSkill starts entries at -1 and initHeroMsgTool at 0.
     */
    private static int[][] skillHurtNumberStep = new int[3][10];
	
	/** 技能显示伤害数字的计数*/
	private static int skillHurtNumberCount = 0;

    /**
     * Prepares the skill screen: skill slot 0 selected, default targets on the first living
     * monster and the first occupied hero slot, effect values and floating-number counters
     * cleared, and the description of skill 0 split for display.
     */
    private static void initHeroSkill() {
        heroSkillStep = 0;
        curSelectSkill = 0;

        // 选择第一个活着的敌人
        for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
            if (enemysInFightSceneArray[i] != null) {
                curChooseAttackEnemyID = i;

                break;
            }
        }

        // 选择第一个hero
        for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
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
        // An empty first skill slot leaves both description lines null.
        if (herosInFightSceneArray[curHeroID].curSkill[curSelectSkill] != -1) {
            String SkillDesStr = dToolsData.SKILL_NAME_DESCRIPTION[herosInFightSceneArray[curHeroID].curSkill[curSelectSkill]][1];
            // The description is split around its bracketed part, which is dropped: "abc[xyz]def"
            // gives "abc" and "def" as the two lines.
            int firstIndex = SkillDesStr.indexOf("[");
            int secondIndex = SkillDesStr.indexOf("]");
            skillDes[0] = SkillDesStr.substring(0, firstIndex);
            skillDes[1] = SkillDesStr.substring(secondIndex + 1);
        }
    }
	
	/*
	 * Hero skill steps: 0 selects the skill, 1 selects the target and starts the animation,
	 * 3 waits a few frames, 4 applies the skill values and moves to the next fight state.
	 */
	private static void doHeroSkill()
	{
		switch(heroSkillStep)
		{
			case 0:
				// Key 8192 leaves the skill screen for the round menu.
				if(Key.IsKeyPressed(8192))
				{
					setFightState(FST_HERO_ROUND);
				}
				else if(Key.IsKeyPressed(1))
				{
					// Key 1 always selects skill 0 and reloads its description.
					if(curSelectSkill==1) 
					{
						curSelectSkill=0;
					}
					String SkillDesStr=dToolsData.SKILL_NAME_DESCRIPTION[herosInFightSceneArray[curHeroID].curSkill[curSelectSkill]][1];
					int firstIndex=SkillDesStr.indexOf("[");
					int secondIndex=SkillDesStr.indexOf("]");
					skillDes[0]=SkillDesStr.substring(0, firstIndex);
					skillDes[1]=SkillDesStr.substring(secondIndex+1);
				}
				else if(Key.IsKeyPressed(2))
				{
					// Key 2 selects skill 1 only when that slot holds a skill.
					if(curSelectSkill==0&&herosInFightSceneArray[curHeroID].curSkill[1]!=-1)
					{
						curSelectSkill=1;
						String SkillDesStr=dToolsData.SKILL_NAME_DESCRIPTION[herosInFightSceneArray[curHeroID].curSkill[curSelectSkill]][1];
						int firstIndex=SkillDesStr.indexOf("[");
						int secondIndex=SkillDesStr.indexOf("]");
						skillDes[0]=SkillDesStr.substring(0, firstIndex);
						skillDes[1]=SkillDesStr.substring(secondIndex+1);
					}
				}
				
				else if(Key.IsKeyPressed(16384))
				{
					// Confirming checks MP (property[11]) against the skill's cost but does not
					// spend it yet. MP is taken only when the target is confirmed in step 1, so
					// backing out costs nothing.
					curSkillID=herosInFightSceneArray[curHeroID].curSkill[curSelectSkill];
					if(herosInFightSceneArray[curHeroID].property[11]>= Skill.getSkillUseMP(curSkillID))
					{
						// The skill type picks the effect (0 restores HP, 4 damages monsters, 13
						// revives, as step 4 applies them), and the use type picks one target (0)
						// or all (1).
						curSkillType=Skill.getSkillType0(curSkillID);
						
						curSkillUseType=Skill.getSkillUseType(curSkillID);
						
						
						
						// Default targets are the first living monster and the first occupied hero
						// slot; step 1 lets the player change them.
						for(int i=0;i<MAX_ENEMY_IN_FIGHT_SCENE;i++)
						{
							if(enemysInFightSceneArray[i]!=null)
							{
								curChooseAttackEnemyID=i;
								break;
							}
					
						}
						for(int i=0;i<MAX_HERO_IN_FIGHT_SCENE;i++)
						{
							if(herosInFightSceneArray[i]!=null)
							{
								curChooseAttackHeroID=i;
								break;
							}
					
						}
						if(curSkillType==13)
						{
							
							// If no hero has fallen, the revive skill is refused and the step
							// stays at 0. Empty slots, though marked dead, are no fallen heroes.
							if(isHeroDead()==false)
							{
								skillDes[0]="无法使用";
								skillDes[1]=null;
								return;
							}
							else
							{
								// A revive targets the first occupied slot marked dead.
								for(int i=0;i<MAX_HERO_IN_FIGHT_SCENE;i++)
								{
									if(herosInFightSceneArray[i]!=null&&heroDieInfo[i]==HERO_DEAD)
									{
										curChooseAttackHeroID=i;
										System.out.println("curChooseAttackHeroID = "+curChooseAttackHeroID);
										break;
									}
							
								}
							}
							
						}
						
						heroSkillStep=1;
					
					}
					else
					{
						// Not enough MP: the message replaces the description and the step stays
						// at 0.
						skillDes[0]="内力不足";
						skillDes[1]=null;
					}
				}
				
				break;
			// Step 1 chooses the target for the skill type. On key 16384 it spends MP, computes
			// the values and digits, places the effect animation and moves to step 2, which
			// drawHeroSkill plays.
			case 1:
				if(Key.IsKeyPressed(8192))
				{
					heroSkillStep=0;
				}
				switch(curSkillType)
				{
					case 0:
						if(curSkillUseType==0)
						{
							if(Key.IsKeyPressed(1))
							{
								// Cycles left over living hero slots with wrap-around; the loop
								// ends because at least one hero lives.
								curChooseAttackHeroID=curChooseAttackHeroID==0?2:curChooseAttackHeroID-1;
								while(herosInFightSceneArray[curChooseAttackHeroID]==null||heroDieInfo[curChooseAttackHeroID]==HERO_DEAD)
								{
									curChooseAttackHeroID=curChooseAttackHeroID==0?2:curChooseAttackHeroID-1;
								}
								
							}
							else if(Key.IsKeyPressed(2))
							{
								curChooseAttackHeroID=curChooseAttackHeroID==2?0:curChooseAttackHeroID+1;
								while(herosInFightSceneArray[curChooseAttackHeroID]==null||heroDieInfo[curChooseAttackHeroID]==HERO_DEAD)
								{
									curChooseAttackHeroID=curChooseAttackHeroID==2?0:curChooseAttackHeroID+1;
								}
							}
							else if(Key.IsKeyPressed(16384))
							{
								herosInFightSceneArray[curHeroID].property[11]-= Skill.getSkillUseMP(curSkillID);
								curSkillAttackValue[0]=calSkillAttack(herosInFightSceneArray[curHeroID],herosInFightSceneArray[curChooseAttackHeroID],curSkillID);
								// A heal is capped at the HP the target is missing: max 280, HP
								// 250 and a computed 90 give 30.
								if(herosInFightSceneArray[curChooseAttackHeroID].property[1]+curSkillAttackValue[0]>herosInFightSceneArray[curChooseAttackHeroID].property[2])
								{
									curSkillAttackValue[0]=herosInFightSceneArray[curChooseAttackHeroID].property[2]-herosInFightSceneArray[curChooseAttackHeroID].property[1];
								}
								// Per-hit share shown by the floating number: 30 over 2 attack
								// frames shows 15 on each hit.
								curSkillAttackPerFrame[0]=curSkillAttackValue[0]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								attackBits[curChooseAttackHeroID]=null;
								attackBits[curChooseAttackHeroID]=calAttackBits(curSkillAttackPerFrame[0]);
								heroSkillAnim[curHeroID][curSelectSkill].SetAnim(heroSkillAnimAction[curHeroID][curSelectSkill]);
								heroSkillAnim[curHeroID][curSelectSkill].setFrameID(0);
								// The single-target effect plays at the target's home point.
								heroSkillAnim[curHeroID][curSelectSkill].setXY(heroCoordinate[curChooseAttackHeroID*2], heroCoordinate[curChooseAttackHeroID*2+1]);
								heroSkillStep=2;
							}
						}
						else if(curSkillUseType==1)
						{
							if(Key.IsKeyPressed(16384))
							{
								herosInFightSceneArray[curHeroID].property[11]-= Skill.getSkillUseMP(curSkillID);
								
								// Group heal: each living hero gets its own value, capped the same
								// way, stored and shown in its own slot.
								for(int i=0;i<MAX_HERO_IN_FIGHT_SCENE;i++)
								{
									if(herosInFightSceneArray[i]!=null&&heroDieInfo[i]==HERO_ALIVE)
									{
										curSkillAttackValue[i]=calSkillAttack(herosInFightSceneArray[curHeroID],herosInFightSceneArray[i],curSkillID);
								
										if(herosInFightSceneArray[i].property[1]+curSkillAttackValue[i]>herosInFightSceneArray[i].property[2])
										{
											curSkillAttackValue[i]=herosInFightSceneArray[i].property[2]-herosInFightSceneArray[i].property[1];
										}
										curSkillAttackPerFrame[i]=curSkillAttackValue[i]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
										attackBits[i]=null;
										attackBits[i]=calAttackBits(curSkillAttackPerFrame[i]);
									}
								}
									
						
								heroSkillAnim[curHeroID][curSelectSkill].SetAnim(heroSkillAnimAction[curHeroID][curSelectSkill]);
								heroSkillAnim[curHeroID][curSelectSkill].setFrameID(0);
								// Group effects are placed at (0, 0) rather than on a figure.
								heroSkillAnim[curHeroID][curSelectSkill].setXY(0, 0);
								heroSkillStep=2;
							}
						}
						break;
					case 4:
						if(curSkillUseType==0)
						{
							if(Key.IsKeyPressed(1))
							{
								// Cycles left over present monsters with wrap-around.
								curChooseAttackEnemyID=curChooseAttackEnemyID==0?2:curChooseAttackEnemyID-1;
								while(enemysInFightSceneArray[curChooseAttackEnemyID]==null)
								{
									curChooseAttackEnemyID=curChooseAttackEnemyID==0?2:curChooseAttackEnemyID-1;
								}
								
							}
							else if(Key.IsKeyPressed(2))
							{
								curChooseAttackEnemyID=curChooseAttackEnemyID==2?0:curChooseAttackEnemyID+1;
								while(enemysInFightSceneArray[curChooseAttackEnemyID]==null)
								{
									curChooseAttackEnemyID=curChooseAttackEnemyID==2?0:curChooseAttackEnemyID+1;
								}
							}
							else if(Key.IsKeyPressed(16384))
							{
								herosInFightSceneArray[curHeroID].property[11]-= Skill.getSkillUseMP(curSkillID);
								// Skill damage from calSkillAttack is not capped by the monster's
								// remaining HP.
								curSkillAttackValue[0]=calSkillAttack(herosInFightSceneArray[curHeroID],enemysInFightSceneArray[curChooseAttackEnemyID],curSkillID);
								curSkillAttackPerFrame[0]=curSkillAttackValue[0]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								attackBits[curChooseAttackEnemyID]=null;
								attackBits[curChooseAttackEnemyID]=calAttackBits(curSkillAttackPerFrame[0]);
								heroSkillAnim[curHeroID][curSelectSkill].SetAnim(heroSkillAnimAction[curHeroID][curSelectSkill]);
								heroSkillAnim[curHeroID][curSelectSkill].setFrameID(0);
								heroSkillAnim[curHeroID][curSelectSkill].setXY(enemyCoordinate[curChooseAttackEnemyID*2], enemyCoordinate[curChooseAttackEnemyID*2+1]);
								// For a caster whose baseInfo[0] is 1, the effect is moved onto
								// the caster, and the caster is left undrawn while it plays.
								if(herosInFightSceneArray[curHeroID].baseInfo[0]==1)
								{
									isHongXiGuanSkill=true;
									heroSkillAnim[curHeroID][curSelectSkill].setXY(heroCoordinate[curHeroID*2], heroCoordinate[curHeroID*2+1]);
								}
								heroSkillStep=2;
							}
						}
						else if(curSkillUseType==1)
						{
							if(Key.IsKeyPressed(16384))
							{
								herosInFightSceneArray[curHeroID].property[11]-= Skill.getSkillUseMP(curSkillID);
								// All three values are computed; calSkillAttack returns 0 for an
								// empty slot, the number drawer hides empty monster slots, and
								// step 4 skips them.
								curSkillAttackValue[0]=calSkillAttack(herosInFightSceneArray[curHeroID],enemysInFightSceneArray[0],curSkillID);
								curSkillAttackValue[1]=calSkillAttack(herosInFightSceneArray[curHeroID],enemysInFightSceneArray[1],curSkillID);
								curSkillAttackValue[2]=calSkillAttack(herosInFightSceneArray[curHeroID],enemysInFightSceneArray[2],curSkillID);
								curSkillAttackPerFrame[0]=curSkillAttackValue[0]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								curSkillAttackPerFrame[1]=curSkillAttackValue[1]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								curSkillAttackPerFrame[2]=curSkillAttackValue[2]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								attackBits[0]=null;
								attackBits[1]=null;
								attackBits[2]=null;
								attackBits[0]=calAttackBits(curSkillAttackPerFrame[0]);
								attackBits[1]=calAttackBits(curSkillAttackPerFrame[1]);
								attackBits[2]=calAttackBits(curSkillAttackPerFrame[2]);
								heroSkillAnim[curHeroID][curSelectSkill].SetAnim(heroSkillAnimAction[curHeroID][curSelectSkill]);
								heroSkillAnim[curHeroID][curSelectSkill].setFrameID(0);
								heroSkillAnim[curHeroID][curSelectSkill].setXY(0, 0);
								heroSkillStep=2;
							}
						}
						
					
					
						break;
					case 13:
						if(curSkillUseType==0)
						{
							if(Key.IsKeyPressed(1))
							{
								curChooseAttackHeroID=curChooseAttackHeroID==0?2:curChooseAttackHeroID-1;
								// Cycles over occupied slots that are marked dead, the only valid
								// revive targets.
								while(herosInFightSceneArray[curChooseAttackHeroID]==null||heroDieInfo[curChooseAttackHeroID]==HERO_ALIVE)
								{
									curChooseAttackHeroID=curChooseAttackHeroID==0?2:curChooseAttackHeroID-1;
								}
								
							}
							else if(Key.IsKeyPressed(2))
							{
								curChooseAttackHeroID=curChooseAttackHeroID==2?0:curChooseAttackHeroID+1;
								while(herosInFightSceneArray[curChooseAttackHeroID]==null||heroDieInfo[curChooseAttackHeroID]==HERO_ALIVE)
								{
									curChooseAttackHeroID=curChooseAttackHeroID==2?0:curChooseAttackHeroID+1;
								}
							}
							else if(Key.IsKeyPressed(16384))
							{
								herosInFightSceneArray[curHeroID].property[11]-= Skill.getSkillUseMP(curSkillID);
								curSkillAttackValue[0]=calSkillAttack(herosInFightSceneArray[curHeroID],herosInFightSceneArray[curChooseAttackHeroID],curSkillID);
								
								// The revive value is not capped; step 4 adds it to the hero's HP.
								curSkillAttackPerFrame[0]=curSkillAttackValue[0]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								attackBits[curChooseAttackHeroID]=calAttackBits(curSkillAttackPerFrame[0]);
								heroSkillAnim[curHeroID][curSelectSkill].SetAnim(heroSkillAnimAction[curHeroID][curSelectSkill]);
								heroSkillAnim[curHeroID][curSelectSkill].setFrameID(0);
								heroSkillAnim[curHeroID][curSelectSkill].setXY(heroCoordinate[curChooseAttackHeroID*2], heroCoordinate[curChooseAttackHeroID*2+1]);
								heroSkillStep=2;
							}
						}
						break;
					default:
						break;
				}
				break;
			
			// Step 3 waits 8 ticks after drawHeroSkill finished step 2; step 4 then applies the
			// values and ends the turn.
			case 3:
				tempCount++;
				if(tempCount>7)
				{
					heroSkillStep=4;
					tempCount=0;
				}
				break;
			case 4:
				switch(curSkillType)
				{
					case 0:
						if(curSkillUseType==0)
						{
							// The stored value was capped when the skill was cast; the cap here
							// also covers HP changes made since then.
							herosInFightSceneArray[curChooseAttackHeroID].property[1]+=curSkillAttackValue[0];
							if(herosInFightSceneArray[curChooseAttackHeroID].property[1]>herosInFightSceneArray[curChooseAttackHeroID].property[2])
							{
								herosInFightSceneArray[curChooseAttackHeroID].property[1]=herosInFightSceneArray[curChooseAttackHeroID].property[2];
							}
						}
						else if(curSkillUseType==1)
						{
							for(int i=0;i<MAX_HERO_IN_FIGHT_SCENE;i++)
							{
								if(herosInFightSceneArray[i]!=null&&heroDieInfo[i]==HERO_ALIVE)
								{
									herosInFightSceneArray[i].property[1]+=curSkillAttackValue[i];
									if(herosInFightSceneArray[i].property[1]>herosInFightSceneArray[i].property[2])
									{
										herosInFightSceneArray[i].property[1]=herosInFightSceneArray[i].property[2];
									}
								}
								
							}
						}
						break;
					case 4:
						if(curSkillUseType==0)
						{
							// The full value, not the per-hit share, is subtracted. A monster at 0
							// or below is removed and its speed entries zeroed.
							enemysInFightSceneArray[curChooseAttackEnemyID].property[1]-=curSkillAttackValue[0];
							if(enemysInFightSceneArray[curChooseAttackEnemyID].property[1]<=0)
							{
								enemysInFightSceneArray[curChooseAttackEnemyID]=null;
								fightRoleSpeed[curChooseAttackEnemyID+3]=0;
								fightSpeedSchedule[curChooseAttackEnemyID+3]=0;
							}
						}
						else if(curSkillUseType==1)
						{
							for(int i=0;i<MAX_ENEMY_IN_FIGHT_SCENE;i++)
							{
								if(enemysInFightSceneArray[i]!=null)
								{
									enemysInFightSceneArray[i].property[1]-=curSkillAttackValue[i];
									if(enemysInFightSceneArray[i].property[1]<=0)
									{
										enemysInFightSceneArray[i]=null;
										fightRoleSpeed[i+3]=0;
										fightSpeedSchedule[i+3]=0;
									}
								}
							}
						}
						break;
					case 13:
						if(curSkillUseType==0)
						{
							// The revived hero was marked alive by drawHeroSkill on the effect's
							// attack frame; here only HP is added.
							herosInFightSceneArray[curChooseAttackHeroID].property[1]+=curSkillAttackValue[0];
						}
						break;
					default:
						break;
				}
				if(enemysInFightSceneArray[0]==null&&enemysInFightSceneArray[1]==null&&enemysInFightSceneArray[2]==null)
				{
					//the player win the fight
					
					setFightState(FST_FIGHT_SUCCESS);
				}
				else
				{
					setFightState(FST_CAL_SPEED);
				}
				break;
		}
	}
	/** 旋转箭头的动画步数*/
    private static int drawRotateArrowStep = 0;

    /**
     * Draws the skill screen and plays the cast. Step 0 shows the skill rows with an arrow and the
     * description, step 1 the target arrows, and step 2 the effect animation and floating numbers;
     * step 2 moves heroSkillStep to 3 once every animation and number has finished.
     */
    private static void drawHeroSkill(Graphics g) {

    	// While isHongXiGuanSkill is set the caster is left out, so the effect drawn at its
    	// position stands in for it.
    	if(isHongXiGuanSkill==false){
	        drawHero1(g);
	        drawHero2(g);
	        drawHero3(g);
    	}else{
	    	if(curHeroID==0){
		        drawHero2(g);
		        drawHero3(g);
	    	}else if(curHeroID==1){
		        drawHero1(g);
		        drawHero3(g);
	    	}else if(curHeroID==2){
		        drawHero1(g);
		        drawHero2(g);
	    	}
    	}
        drawEnemy1(g);
        drawEnemy2(g);
        drawEnemy3(g);
        
        switch (heroSkillStep) {
            case 0:
                drawHeroSkillUI(g);
                
                //有技能被选中
                drawRotateArrow(g, heroCoordinate[curHeroID * 2]
                        + heroSelectArrow[fightHeroIndex[curHeroID]],
                        heroCoordinate[curHeroID * 2 + 1]
                                - 55, curHeroID, 0, 1);
                
                drawSkillDes(g);
                break;
            case 1:

                switch (curSkillType) {
                    case 13:
                        if (curSkillUseType == 0) {
                            // Revive arrows use the dead style, so they show only over occupied
                            // dead slots, 10 pixels left of where the caster's arrow sits.
                            drawRotateArrow(g, heroCoordinate[curChooseAttackHeroID
                                    * 2]
                                    + heroSelectArrow[fightHeroIndex[curChooseAttackHeroID]]-10,
                                    heroCoordinate[curChooseAttackHeroID * 2 + 1]
                                            - 55,
                                    curChooseAttackHeroID, 0, 0);
                        }
                        break;
                    //招式使用
                    case 0:
                        if (curSkillUseType == 0) {
                            drawRotateArrow(g, heroCoordinate[curChooseAttackHeroID
                                    * 2]
                                    + heroSelectArrow[fightHeroIndex[curChooseAttackHeroID]]-10,
                                    heroCoordinate[curChooseAttackHeroID * 2 + 1]
                                            - 55,
                                    curChooseAttackHeroID, 0, 1);
                        } else if (curSkillUseType == 1) {
                            drawRotateArrow(g, heroCoordinate[0]
                                    + heroSelectArrow[fightHeroIndex[0]]-10,
                                    heroCoordinate[0 * 2 + 1]
                                            - 55, 0, 0, 1);
                            // drawRotateArrow advances the shared step after drawing; taking it
                            // back here makes all three arrows show the same phase. When the
                            // advance wrapped 7 to 0, going back gives -1, which is reset to 7.
                            if(--drawRotateArrowStep<0){
                            	drawRotateArrowStep = 7;
                            }
                            
                            drawRotateArrow(g, heroCoordinate[1 * 2]
                                    + heroSelectArrow[fightHeroIndex[1]]-10,
                                    heroCoordinate[1 * 2 + 1]
                                            - 55, 1, 0, 1);
                            if(--drawRotateArrowStep<0){
                            	drawRotateArrowStep = 7;
                            }
                            
                            drawRotateArrow(g, heroCoordinate[2 * 2]
                                    + heroSelectArrow[fightHeroIndex[2]]-10,
                                    heroCoordinate[2 * 2 + 1]
                                            - 55, 2, 0, 1);
                        }
                        break;
                    //被选中的怪物 
                    case 4:
                        if (curSkillUseType == 0) {
                            drawRotateArrow(g, enemyCoordinate[curChooseAttackEnemyID
                                    * 2],
                                    enemyCoordinate[curChooseAttackEnemyID * 2 + 1]
                                            - 55,
                                    curChooseAttackEnemyID, 1, 1);
                        } else  if (curSkillUseType == 1) {
                            // Group damage shows arrows over each present monster in the same
                            // phase.
                            drawRotateArrow(g, enemyCoordinate[0],
                                    enemyCoordinate[0 * 2 + 1]
                                            - 55 , 0, 1, 1);
                            if(--drawRotateArrowStep<0){
                            	drawRotateArrowStep = 7;
                            }
                            
                            drawRotateArrow(g, enemyCoordinate[1 * 2],
                                    enemyCoordinate[1 * 2+1]
                                            - 55 , 1, 1, 1);
                            if(--drawRotateArrowStep<0){
                            	drawRotateArrowStep = 7;
                            }
                            
                            drawRotateArrow(g, enemyCoordinate[2 * 2],
                                    enemyCoordinate[2 * 2+1]
                                            - 55 , 2, 1, 1);
                        }
                        break;
                    default:
                        break;
                }
                // The static arrow keeps marking the caster during target choice.
                drawStaticArrow(g, heroCoordinate[curHeroID * 2]
                        + heroSelectArrow[fightHeroIndex[curHeroID]],
                        heroCoordinate[curHeroID * 2 + 1]
                                - 55);
                break;
            case 2:
                switch (curSkillType) {
                    case 0:
                        if (curSkillUseType == 0) {
                            // Each frame steps and paints the effect; every attack frame spawns a
                            // new floating number and makes the step wait for it.
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            if(heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(
                                    heroSkillAnim[curHeroID][curSelectSkill].getActionID(),
                                    heroSkillAnim[curHeroID][curSelectSkill].getFrameID())){
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()){
                            	isHeroAnimOver = true;
                            	
                            }
                            // Heal numbers rise 20 pixels left of the target's home point. The
                            // step ends only when the effect has ended and the numbers have all
                            // risen away.
                            if (drawSkillAddHPNumber(g, heroCoordinate[curChooseAttackHeroID * 2] - 20,
                                    heroCoordinate[curChooseAttackHeroID * 2 + 1],
                                    curChooseAttackHeroID, 0)) {
                                isHurtAnimOver = true;
                            }
                            if (isHeroAnimOver) {
                                if (isHurtAnimOver) {
                                    heroSkillStep = 3;
                                    
                                }
                            }
                            
                            
                        }
                        else if (curSkillUseType == 1) {
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            if(heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(
                                    heroSkillAnim[curHeroID][curSelectSkill].getActionID(),
                                    heroSkillAnim[curHeroID][curSelectSkill].getFrameID())){
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                           
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()){
                            	isHeroAnimOver = true;
                            	
                            }
                            
                            
                            // Slot 0 decides when the group heal numbers are done, while slots 1
                            // and 2 are drawn either way so their numbers keep rising. A slot 0
                            // with no digits reports done at once.
                            if (drawSkillAddHPNumber(g, heroCoordinate[0 * 2] - 20,
                                    heroCoordinate[0 * 2 + 1],
                                    0, 0)) {
                                drawSkillAddHPNumber(g, heroCoordinate[1 * 2] - 20,
                                        heroCoordinate[1 * 2 + 1],
                                        1, 0);
                                drawSkillAddHPNumber(g, heroCoordinate[2 * 2] - 20,
                                        heroCoordinate[2 * 2 + 1],
                                        2, 0);
                                isHurtAnimOver = true;
                            }else{
                            	drawSkillAddHPNumber(g, heroCoordinate[1 * 2] - 20,
                                        heroCoordinate[1 * 2 + 1],
                                        1, 0);
                                drawSkillAddHPNumber(g, heroCoordinate[2 * 2] - 20,
                                        heroCoordinate[2 * 2 + 1],
                                        2, 0);
                            }
                            if (isHeroAnimOver) {
                                if (isHurtAnimOver) {
                                    heroSkillStep = 3;
                                    
                                }
                            }
                        }
                        break;
                        
                    case 4: {
                        if (curSkillUseType == 0) {
                            
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            
                            // baseInfo[7] of the target works as a two-state marker: 1 (the value
                            // of ANIM_ENEMY_HURT) is written on an attack frame while it is 0, and
                            // 0 (ANIM_ENEMY_STANDBY) once isActionOver reports the action done,
                            // which also sets isEnemyAnimOver.
                            if(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] == 1){
                                if(enemysInFightSceneArray[curChooseAttackEnemyID].isActionOver() == true){
                                    isEnemyAnimOver = true;
                                    enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] = 0;
                                }
                            }
                            
                            if (heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(heroSkillAnim[curHeroID][curSelectSkill].getActionID(),heroSkillAnim[curHeroID][curSelectSkill].getFrameID())) 
                            {
                                if(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] == 0){
                                    enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] = 1;
                                }
                                //需要开始绘制攻击数值
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                            //--------------------技能效果结束标志------------------------//
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()==true){
                                // The end of the effect also clears isHongXiGuanSkill, so the
                                // caster is drawn again.
                                isHeroAnimOver = true;
                                isHongXiGuanSkill =false;
                            }
                            
                            //------------------怪物收到数值的绘制------------------------//
                            if(isHurtAnimOver != true){
                            	// The monster's number is drawn only while a hit is pending. When
                            	// drawSkillHurtNumber returns true it has already reset the
                            	// counters of every slot.
                            	if(Fight.drawSkillHurtNumber(g, enemyCoordinate[curChooseAttackEnemyID * 2],
                            			enemyCoordinate[curChooseAttackEnemyID * 2 + 1],
                                        curChooseAttackEnemyID, 1) == true){
                            		isHurtAnimOver = true;
                            	}
                            }
                       	 	
                            // Single-target damage waits for the monster's hurt pose, the effect
                            // and the number.
                            if (isEnemyAnimOver) {
                                if (isHeroAnimOver) {
                                    if (isHurtAnimOver) {
                                        heroSkillStep = 3;
                                        
                                    }
                                }
                            }
                        }
                        else if (curSkillUseType == 1) {
                            
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            // The group case watches the marker on curChooseAttackEnemyID, the
                            // first living monster when the skill was confirmed, and sets or
                            // clears it on every present monster together.
                            if(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] == 1){
                                if(enemysInFightSceneArray[curChooseAttackEnemyID].isActionOver() == true){
                                    isEnemyAnimOver = true;
                                    
                                    for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
                                        if(enemysInFightSceneArray[i] != null){
                                            enemysInFightSceneArray[i].baseInfo[7] = 0;
                                        }
                                    }
                                    
                                }
                            }
                            if (heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(heroSkillAnim[curHeroID][curSelectSkill].getActionID(),heroSkillAnim[curHeroID][curSelectSkill].getFrameID())) {
                                
                                //需要开始绘制攻击数值  
                                if(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] == 0){
                                    for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
                                        if(enemysInFightSceneArray[i] != null){
                                            enemysInFightSceneArray[i].baseInfo[7] = 1;
                                        }
                                    }
                                    
                                    
                                }
                                
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                            //--------------------技能效果结束标志------------------------//
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()==true){
                                isHeroAnimOver = true;
                                
                            }
                            
                            //------------------怪物收到数值的绘制------------------------/
                            if (drawSkillHurtNumber(g, enemyCoordinate[0],
                                    enemyCoordinate[0 * 2 + 1],
                                    0, 1)) {
                                // Slot 0 decides completion, as in the group heal. Once its call
                                // returns true it has reset all slots, so the calls for slots 1
                                // and 2 that follow find no live entry.
                                drawSkillHurtNumber(g, enemyCoordinate[1 * 2],
                                        enemyCoordinate[1 * 2 + 1],
                                        1, 1);
                                drawSkillHurtNumber(g, enemyCoordinate[2 * 2],
                                        enemyCoordinate[2 * 2 + 1],
                                        2, 1);
                                isHurtAnimOver = true;
                            }else{
                                drawSkillHurtNumber(g, enemyCoordinate[1 * 2],
                                        enemyCoordinate[1 * 2 + 1],
                                        1, 1);
                                drawSkillHurtNumber(g, enemyCoordinate[2 * 2],
                                        enemyCoordinate[2 * 2 + 1],
                                        2, 1);
                            }
                            
                            
                            if (isEnemyAnimOver) {
                                if (isHeroAnimOver) {
                                    if (isHurtAnimOver) {
                                        heroSkillStep = 3;
                                        
                                    }
                                }
                            }
                        }
                    }
                        break;
                        
                    case 13:
                        if (curSkillUseType == 0) {
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            // On the revive effect's attack frame the target is marked alive, so
                            // it is drawn again and the target loops count it.
                            if(heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(
                                    heroSkillAnim[curHeroID][curSelectSkill].getActionID(),
                                    heroSkillAnim[curHeroID][curSelectSkill].getFrameID())){
                                
                                heroDieInfo[curChooseAttackHeroID] = HERO_ALIVE;
                                
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()){
                            	isHeroAnimOver = true;
                            	
                            }
                            
                            if (drawSkillAddHPNumber(g, heroCoordinate[curChooseAttackHeroID * 2] - 20,
                                    heroCoordinate[curChooseAttackHeroID * 2 + 1],
                                    curChooseAttackHeroID, 0)) {
                                isHurtAnimOver = true;
                            }
                            if (isHeroAnimOver) {
                                if (isHurtAnimOver) {
                                    heroSkillStep = 3;
                                    
                                }
                            }
                            
                        }break;
                  
                    default:
                        break;
                }
                // While the effect plays, the skill's name is the title.
                drawTitleString(g, Skill.getSkillName(curSkillID));
                break;
            case 3:

                break;
            default:
                break;
        }
        drawFightUI_standby(g);
    }

    //初始化英雄物品
    private static void initHeroGoods() {
        // Opens the drug list: counts the fight drugs held, then fills goodsList and goodsCount in
        // a second pass in the same order. FIGHT_GOODS {5, 7, 9} with counts {2, 0, 1} gives
        // goodsList {5, 9} and goodsCount {2, 1}.
        heroGoodsStep = 0;
        goodsShowIndex = 0;
        goodsShowSelectIndex = 0;
        titleString = null;
        int length = 0;
        //统计我方物品数量
        for (int i = 0; i < dConfig.FIGHT_GOODS.length; i++) {
            if (Goods.getDrugCount(dConfig.FIGHT_GOODS[i]) > 0) {
                length++;
            }
        }
        //装载名称获得数量
        if (length > 0) {
            goodsList = new int[length];
            goodsCount = new int[length];
            length = 0;
            for (int i = 0; i < dConfig.FIGHT_GOODS.length; i++) {
                if (Goods.getDrugCount(dConfig.FIGHT_GOODS[i]) > 0) {
                    goodsList[length] = dConfig.FIGHT_GOODS[i];
                    goodsCount[length] = Goods.getDrugCount(dConfig.FIGHT_GOODS[i]);
                    length++;
                }
            }
        }
        // Clears the drug choice and the flags used by the effect animation and floating numbers.
        curDrugIndex = 0;
        curDrugType = 0;
        curDrugEffect = 0;
        curChooseHeroID = 0;
        goodsAnim = null;
        goodsAnimID = 0;
        goodsAnimActionID = 0;
        isHeroAnimOver = false;
        isHurtAnimOver = false;
        skillHurtNumberCount = 0;
        tempCount = 0;
    }

    /**
     * Drug steps: 0 picks from the list, 2 picks the target, 4 waits, 5 applies. Steps 1 and 3 are
     * advanced by drawHeroGoods.
     */
    private static void doHeroGoods() {
        switch (heroGoodsStep) {
            case 0:
                // goodsShowSelectIndex runs 0..7 every tick as a frame counter for the list
                // display.
                goodsShowSelectIndex++;
                if (goodsShowSelectIndex > 7) {
                    goodsShowSelectIndex = 0;
                }
                if (Key.IsKeyPressed(8192)) {
                    Fight.setFightState(FST_HERO_ROUND);
                }
                if (goodsList != null) {
                    // Keys 1 and 2 move the list cursor within 0..length-1 and return at once, so
                    // a move and a confirm never happen in the same tick.
                    if (Key.IsKeyPressed(1)) {
                        Fight.goodsShowIndex--;
                        if (Fight.goodsShowIndex < 0) {
                            Fight.goodsShowIndex = 0;
                        }
                        return;
                    }
                    if (Key.IsKeyPressed(2)) {
                        Fight.goodsShowIndex++;
                        if (Fight.goodsShowIndex > Fight.goodsList.length - 1) {
                            Fight.goodsShowIndex = Fight.goodsList.length - 1;
                        }
                        return;
                    }
                    if (Key.IsKeyPressed(16384)) {
                        Fight.curDrugIndex = Fight.goodsList[Fight.goodsShowIndex];
                        // Drug type 0 restores HP, 1 restores MP and 12 revives, as step 5 applies
                        // them.
                        Fight.curDrugType = Goods.getDrugType_1(Fight.curDrugIndex);
                        if (Fight.curDrugType == 12) {
                            // A revive drug with no fallen hero opens the 'cannot use' frame (step
                            // 1); otherwise the first slot marked dead becomes the default target.
                            if (!Fight.isHeroDead()) {
                                heroGoodsStep = 1;
                                Fight.titleString = "无法使用";
                            } else {
                                int i = 0;
                                while (i < MAX_HERO_IN_FIGHT_SCENE) {
                                    if (Fight.heroDieInfo[i] == HERO_DEAD) {
                                        Fight.curChooseHeroID = i;
                                        break;
                                    }
                                    i++;
                                }
                                heroGoodsStep = 2;
                            }
                        } else {
                            // Other drugs default to the first occupied living slot.
                            int i = 0;
                            while (i < MAX_HERO_IN_FIGHT_SCENE) {
                                if (Fight.herosInFightSceneArray[i] != null && Fight.heroDieInfo[i] == HERO_ALIVE) {
                                    Fight.curChooseHeroID = i;
                                    break;
                                }
                                i++;
                            }
                            heroGoodsStep = 2;
                        }
                    }
                }
                break;
            // Key 8192 returns to the list; the chosen drug stays in curDrugIndex until the next
            // confirm.
            case 2:
                if (Key.IsKeyPressed(8192)) {
                    heroGoodsStep = 0;
                }
                switch (Fight.curDrugType) {
                    case 0:
                        if (Key.IsKeyPressed(1)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == HERO_DEAD) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            }
                        } else if (Key.IsKeyPressed(2)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == HERO_DEAD) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            }
                        } else if (Key.IsKeyPressed(16384)) {
                            // The drug's effect is capped at the HP the target is missing, so the
                            // floating number shows what is really gained.
                            Fight.curDrugEffect = Goods.getDrugEffect_1(Fight.curDrugIndex);
                            if (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] +
                                    Fight.curDrugEffect >
                                    Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2]) {
                                Fight.curDrugEffect = Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2] -
                                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1];
                            }
                            Fight.attackBits[Fight.curChooseHeroID] = null;
                            Fight.attackBits[Fight.curChooseHeroID] = calAttackBits(Fight.curDrugEffect);
                            // The use animation is loaded on demand and placed on the target;
                            // drawHeroGoods plays it in step 3.
                            Fight.goodsAnimID = Goods.getDrugUseAnim(Fight.curDrugIndex);
                            Fight.goodsAnimActionID = Goods.getDrugUseAnimAction(Fight.curDrugIndex);
                            Animation.loadAnim(Fight.goodsAnimID);
                            Fight.goodsAnim = XObject.animations[Fight.goodsAnimID];
                            Fight.goodsAnim.SetAnim(Fight.goodsAnimActionID);
                            Fight.goodsAnim.setFrameID(0);
                            Fight.goodsAnim.setXY(Fight.heroCoordinate[Fight.curChooseHeroID * 2],
                                    Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1]);
                            heroGoodsStep = 3;
                        }
                        break;
                    case 1:
                        if (Key.IsKeyPressed(1)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == HERO_DEAD) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            }
                        } else if (Key.IsKeyPressed(2)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == HERO_DEAD) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            }
                        } else if (Key.IsKeyPressed(16384)) {
                            // Same as type 0, but for MP: property[11] capped by property[12].
                            Fight.curDrugEffect = Goods.getDrugEffect_1(Fight.curDrugIndex);
                            if (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11] +
                                    Fight.curDrugEffect >
                                    Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[12]) {
                                Fight.curDrugEffect = Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[12] -
                                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11];
                            }
                            Fight.attackBits[Fight.curChooseHeroID] = null;
                            Fight.attackBits[Fight.curChooseHeroID] = calAttackBits(Fight.curDrugEffect);
                            Fight.goodsAnimID = Goods.getDrugUseAnim(Fight.curDrugIndex);
                            Fight.goodsAnimActionID = Goods.getDrugUseAnimAction(Fight.curDrugIndex);
                            Animation.loadAnim(Fight.goodsAnimID);
                            Fight.goodsAnim = XObject.animations[Fight.goodsAnimID];
                            Fight.goodsAnim.SetAnim(Fight.goodsAnimActionID);
                            Fight.goodsAnim.setFrameID(0);
                            Fight.goodsAnim.setXY(Fight.heroCoordinate[Fight.curChooseHeroID * 2],
                                    Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1]);
                            heroGoodsStep = 3;
                        }
                        break;
                    case 12:
                        if (Key.IsKeyPressed(1)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            // Revive targets cycle over occupied slots marked dead.
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == HERO_ALIVE) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            }
                        } else if (Key.IsKeyPressed(2)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == HERO_ALIVE) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            }
                        } else if (Key.IsKeyPressed(16384)) {
                            // A revive restores a percentage of max HP: max 280 and effect 50 give
                            // 140.
                            Fight.curDrugEffect = (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2] *
                                    Goods.getDrugEffect_1(Fight.curDrugIndex) / 100);
                            Fight.attackBits[Fight.curChooseHeroID] = null;
                            Fight.attackBits[Fight.curChooseHeroID] = calAttackBits(Fight.curDrugEffect);
                            Fight.goodsAnimID = Goods.getDrugUseAnim(Fight.curDrugIndex);
                            Fight.goodsAnimActionID = Goods.getDrugUseAnimAction(Fight.curDrugIndex);
                            Animation.loadAnim(Fight.goodsAnimID);
                            Fight.goodsAnim = XObject.animations[Fight.goodsAnimID];
                            Fight.goodsAnim.SetAnim(Fight.goodsAnimActionID);
                            Fight.goodsAnim.setFrameID(0);
                            Fight.goodsAnim.setXY(Fight.heroCoordinate[Fight.curChooseHeroID * 2],
                                    Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1]);
                            heroGoodsStep = 3;
                        }
                        break;
                }
                break;
            case 4:
                tempCount++;
                // Waits 8 ticks after the effect finished before applying it.
                if (tempCount > 7) {
                    heroGoodsStep = 5;
                    tempCount = 0;
                    return;
                }
                return;
            case 5:
                // One unit is used up before the effect is applied; this step runs once and then
                // hands control back with setFightState(FST_CAL_SPEED).
                Goods.setDrugCount_SubOne(Fight.curDrugIndex);
                switch (Fight.curDrugType) {
                    // Types 0 and 1 raise HP or MP, capped at the maximum. Type 12 adds HP to the
                    // revived hero, whose alive flag drawHeroGoods set on the effect's attack
                    // frame.
                    case 0:
                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] += Fight.curDrugEffect;
                        if (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] >
                                Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2]) {
                            Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] = Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2];
                        }
                        break;
                    case 1:
                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11] += Fight.curDrugEffect;
                        if (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11] >
                                Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[12]) {
                            Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11] = Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[12];
                        }
                        break;
                    case 12:
                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] += Fight.curDrugEffect;
                        break;
                }
                // Using a drug ends the hero's turn.
                Fight.setFightState(FST_CAL_SPEED);
                break;
        }
    }

    /**
     * Draws the scene and the drug screen for heroGoodsStep; steps 1 and 3 also move heroGoodsStep
     * on from here.
     */
    private static void drawHeroGoods(Graphics g) {
        Fight.drawHero1(g);
        Fight.drawHero2(g);
        Fight.drawHero3(g);
        Fight.drawEnemy1(g);
        Fight.drawEnemy2(g);
        Fight.drawEnemy3(g);
        Fight.drawFightUI_standby(g);
        switch (heroGoodsStep) {
            case 0:
                GameUI.drawFightGoods(g);
                if (goodsList != null) {
                    // Each drug row shows its icon at (45, 89 + 19 * i) and its name from
                    // DRUG_NAME_DESCRIPTION 20 pixels to the right.
                    for (int i = 0; i < goodsList.length; i++) {
                        iconAnim.SetAnim(dToolsData.DRUG_DATA[goodsList[i]][9]);
                        iconAnim.setXY(45, 89 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(16777215);
                        g.setFont(dConfig.F_SMALL);
                        g.drawString(dToolsData.DRUG_NAME_DESCRIPTION[goodsList[i]][0], 65, 89 + 19 * i, 0);
                    }
                    break;
                }
                break;
            case 1:
                GameUI.drawFightGoods(g);
                for (int i = 0; i < goodsList.length; i++) {
                    iconAnim.SetAnim(dToolsData.DRUG_DATA[goodsList[i]][9]);
                    iconAnim.setXY(45, 89 + 19 * i);
                    iconAnim.paint(g);
                    g.setColor(16777215);
                    g.setFont(dConfig.F_SMALL);
                    g.drawString(dToolsData.DRUG_NAME_DESCRIPTION[goodsList[i]][0], 65, 89 + 19 * i, 0);
                }
                // The pop frame's draw reports when it has finished, which returns to the list.
                if (GameUI.drawFightGoods_PopFrame(g)) {
                    heroGoodsStep = 0;
                    break;
                }
                break;
            case 2:
                switch (Fight.curDrugType) {
                    case 0:
                    case 1:
                        // HP and MP drugs point at living slots and revive drugs at dead ones,
                        // through the two arrow styles.
                        Fight.drawRotateArrow(g, Fight.heroCoordinate[Fight.curChooseHeroID * 2] +
                                Fight.heroSelectArrow[Fight.fightHeroIndex[Fight.curChooseHeroID]] - 10,
                                Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1] - 55, Fight.curChooseHeroID, 0, 1);
                        break;
                    case 12:
                        Fight.drawRotateArrow(g, Fight.heroCoordinate[Fight.curChooseHeroID * 2] +
                                Fight.heroSelectArrow[Fight.fightHeroIndex[Fight.curChooseHeroID]] - 10,
                                Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1] - 55, Fight.curChooseHeroID, 0, 0);
                        break;
                }
                Fight.drawStaticArrow(g, Fight.heroCoordinate[Fight.curHeroID * 2] +
                        Fight.heroSelectArrow[Fight.fightHeroIndex[Fight.curHeroID]],
                        Fight.heroCoordinate[Fight.curHeroID * 2 + 1] - 55);
                return;
            case 3:
                goodsAnim.updataAnim();
                goodsAnim.paint(g);
                // The effect's attack frame marks the target alive, which revives it for a revive
                // drug and leaves a living target as it was, and it spawns the floating number.
                if (goodsAnim.isAttackFrame(goodsAnim.getActionID(), goodsAnim.getFrameID())) {
                    Fight.heroDieInfo[Fight.curChooseHeroID] = HERO_ALIVE;
                    isHurtAnimOver = false;
                    skillHurtNumberCount++;
                }
                if (goodsAnim.IsAnimEnded()) {
                    isHeroAnimOver = true;
                }
                if (drawSkillAddHPNumber(g, heroCoordinate[curChooseHeroID * 2] - 20,
                        heroCoordinate[curChooseHeroID * 2 + 1], curChooseHeroID, 0)) {
                    isHurtAnimOver = true;
                }
                // Once the animation and the number are both done the wait step begins; otherwise
                // control falls through into the empty cases below.
                if (isHeroAnimOver && isHurtAnimOver) {
                    heroGoodsStep = 4;
                    return;
                }
            case 4:
            case 5:
                break;
        }
    }

    /**
     * Opens the battle tool list and clears the tool animations, values, digits and
     * floating-number counters. The counters start at 0 here, not -1.
     */
    private static void initHeroMsgTool() {
        heroMsgToolStep = 0;
        msgToolShowIndex = 0;
        msgToolShowSelectIndex = 0;
        drawRotateArrowStep = 0;
        msgToolAnim[0] = null;
        msgToolAnim[1] = null;
        msgToolAnim[2] = null;
        goodsAnimID = 0;
        goodsAnimActionID = 0;
        curSkillAttackValue[0] = 0;
        curSkillAttackValue[1] = 0;
        curSkillAttackValue[2] = 0;
        curSkillAttackPerFrame[0] = 0;
        curSkillAttackPerFrame[1] = 0;
        curSkillAttackPerFrame[2] = 0;
        attackBits[0] = null;
        attackBits[1] = null;
        attackBits[2] = null;
        isHurtAnimOver = false;
        isHeroAnimOver = false;
        int i = 0;
        while (i < 3) {
            int j = 0;
            while (j < 10) {
                skillHurtNumberStep[i][j] = 0;
                j++;
            }
            i++;
        }
        skillHurtNumberCount = 0;
        tempCount = 0;
    }

	/**
	 * Tool steps: 0 picks a tool, 2 confirms on the shown targets, 4 waits, 5 applies; steps 1 and
	 * 3 are advanced by drawHeroMsgTool. Tools cost Goods.MSG_FIGHT_PRICE money. By their effect
	 * in step 5: tool 0 removes every monster and wins, 1 and 2 restore HP, 3 and 4 restore MP,
	 * and 5 fully restores every occupied slot.
	 */
	private static void doHeroMsgTool() {
		switch (heroMsgToolStep) {
		case 0:
			// msgToolShowSelectIndex runs 0..7 each tick as a frame counter for the list display.
			msgToolShowSelectIndex++;
			if (msgToolShowSelectIndex > 7) {
				msgToolShowSelectIndex = 0;
			}
			if (Key.IsKeyPressed(8192)) {
				setFightState(FST_HERO_ROUND);
			} else if (Key.IsKeyPressed(1)) {
				msgToolShowIndex--;
				if (msgToolShowIndex < 0) {
					msgToolShowIndex = 0;
				}
			} else if (Key.IsKeyPressed(2)) {
				msgToolShowIndex++;
				if (msgToolShowIndex > msgToolList.length - 1) {
					msgToolShowIndex = msgToolList.length - 1;
				}
			} else if (Key.IsKeyPressed(16384)) {
				switch (msgToolShowIndex) {
				case 0:
					// Too little money shows the message pop frame from its first frame and keeps
					// the list open. Money is checked here but taken only when step 2 is
					// confirmed.
					if (XHero.money < Goods.MSG_FIGHT_PRICE[msgToolShowIndex]) {
						isShowMsgStr = true;
						msgStrShowStep = 0;
						msgStr = "金钱不够";
					} else {
						heroMsgToolStep = 2;
					}
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					if (XHero.money < Goods.MSG_FIGHT_PRICE[msgToolShowIndex]) {
						isShowMsgStr = true;
						msgStrShowStep = 0;
						msgStr = "金钱不够";
					} else {
						for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
							if (herosInFightSceneArray[i] == null) {
								continue;
							}
							if (heroDieInfo[i] == HERO_ALIVE) {
								curChooseHeroID = i;
								break;
							}
						}
						heroMsgToolStep = 2;
					}
					break;
				case 5:
					// The revive tool needs a fallen hero; otherwise the 'cannot use' frame opens.
					if (isHeroDead() == false) {
						heroMsgToolStep = 1;
						titleString = "无法使用";
					} else {
						if (XHero.money < Goods.MSG_FIGHT_PRICE[msgToolShowIndex]) {
							isShowMsgStr = true;
							msgStrShowStep = 0;
							msgStr = "金钱不够";
						} else {
							for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
								if ((heroDieInfo[i] == HERO_DEAD)
										&& (fightHeroIndex[i] != -1)) {
									curChooseHeroID = i;
									break;
								}
							}

							heroMsgToolStep = 2;
						}
					}
					break;
				}
			}
			break;
		case 2:
			if (Key.IsKeyPressed(8192)) {
				heroMsgToolStep = 0;
			}
			switch (msgToolShowIndex) {
			// Key 16384 confirms: the price is paid, each affected slot gets its value and digits,
			// and the tool animation starts at (0, 0).
			case 0:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
						if (enemysInFightSceneArray[i] == null) {
							continue;
						}
						// Tool 0 shows each monster's current HP, which is the amount it will
						// lose.
						curSkillAttackValue[i] = enemysInFightSceneArray[i].property[1];
						curSkillAttackPerFrame[i] = curSkillAttackValue[i];
						attackBits[i] = null;
						attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
					}

					goodsAnimID = 62;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 1:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == HERO_ALIVE) {
							// Half of max HP, capped at what is missing: max 280 and HP 200 give
							// 140, capped to 80.
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[2] / 2;
							if ((herosInFightSceneArray[i].property[1] + curSkillAttackValue[i]) > herosInFightSceneArray[i].property[2]) {
								curSkillAttackValue[i] = herosInFightSceneArray[i].property[2]
										- herosInFightSceneArray[i].property[1];
							}
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 2:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == HERO_ALIVE) {
							// Tool 2 restores the whole missing HP.
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[2]
									- herosInFightSceneArray[i].property[1];
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 3:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == HERO_ALIVE) {
							// Half of max MP capped at the missing MP, as tool 1 does for HP.
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[12] / 2;
							if ((herosInFightSceneArray[i].property[11] + curSkillAttackValue[i]) > herosInFightSceneArray[i].property[12]) {
								curSkillAttackValue[i] = herosInFightSceneArray[i].property[12]
										- herosInFightSceneArray[i].property[11];
							}
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 4:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == HERO_ALIVE) {
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[12]
									- herosInFightSceneArray[i].property[11];
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 5:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == HERO_DEAD) {
							// The revive tool shows each dead slot's max HP, the value that slot
							// will get.
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[2];
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			}
			break;
		case 4:
			tempCount++;
			// Waits 8 ticks after the animations finished.
			if (tempCount > 7) {
				heroMsgToolStep = 5;
				tempCount = 0;
			}
			break;
		case 5:
			switch (msgToolShowIndex) {
			case 0:
				for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
					if (enemysInFightSceneArray[i] == null) {
						continue;
					}
					// Tool 0 empties every monster slot and zeroes its speed, then declares
					// victory directly.
					enemysInFightSceneArray[i].property[1] = 0;

					enemysInFightSceneArray[i] = null;

					fightRoleSpeed[i + 3] = 0;

					fightSpeedSchedule[i + 3] = 0;
				}

				setFightState(FST_FIGHT_SUCCESS);
				break;
			case 1:
			case 2:
				for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
					if (herosInFightSceneArray[i] == null) {
						continue;
					}
					if (heroDieInfo[i] == HERO_ALIVE) {
						// The sum is narrowed to short, then capped at max HP.
						herosInFightSceneArray[i].property[1] = (short) (herosInFightSceneArray[i].property[1] + curSkillAttackValue[i]);
						if (herosInFightSceneArray[i].property[1] > herosInFightSceneArray[i].property[2]) {
							herosInFightSceneArray[i].property[1] = herosInFightSceneArray[i].property[2];
						}
					}
				}
				setFightState(FST_CAL_SPEED);
				break;
			case 3:
			case 4:
				for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
					if (herosInFightSceneArray[i] == null) {
						continue;
					}
					if (heroDieInfo[i] == HERO_ALIVE) {

						herosInFightSceneArray[i].property[11] = (short) (herosInFightSceneArray[i].property[11] + curSkillAttackValue[i]);

						if (herosInFightSceneArray[i].property[11] > herosInFightSceneArray[i].property[12]) {
							herosInFightSceneArray[i].property[11] = herosInFightSceneArray[i].property[12];
						}
					}
				}
				setFightState(FST_CAL_SPEED);
				break;
			case 5:
				for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
					if (herosInFightSceneArray[i] == null) {
						continue;
					}
					// Each occupied slot gets full HP and MP, alive or dead; the dead flags were
					// cleared by drawHeroMsgTool on the animation's attack frame.
					herosInFightSceneArray[i].property[1] = herosInFightSceneArray[i].property[2];
					herosInFightSceneArray[i].property[11] = herosInFightSceneArray[i].property[12];
				}
				setFightState(FST_CAL_SPEED);
				break;
			}
			break;
		}
	}
	
	
	/**
	 * Draws the tool screen for heroMsgToolStep and advances steps 1 and 3. After the step's
	 * drawing, the message pop frame is drawn whenever one is showing, whatever the step.
	 */
	private static void drawHeroMsgTool(Graphics g)
	{
		//战斗场景显示
		drawHero1(g);
		drawHero2(g);
		drawHero3(g);
		drawEnemy1(g);
		drawEnemy2(g);
		drawEnemy3(g);

		//绘制战斗界面
		drawFightUI_standby(g);
		int i;
		
		switch (heroMsgToolStep) 
		{
		/**为0时 表示在选择工具**/
			case 0:
				GameUI.drawFightMsgTool(g);
				
				// Six rows, with the icon action from Goods.MSG_FIGHT_ANIM_ACTION_ID and the name
				// from MSG_FIGHT_NAME_DESCRIPTION, 19 pixels apart.
				for(i = 0;i < msgToolList.length;i++)
				{
					iconAnim.SetAnim(Goods.MSG_FIGHT_ANIM_ACTION_ID[i]);
					iconAnim.setXY(45, 89+19*i);
    				iconAnim.paint(g);

   				    g.setColor(0xffffff);
					g.setFont(dConfig.F_SMALL);
					g.drawString(Goods.MSG_FIGHT_NAME_DESCRIPTION[i][ 0], 65, 89+19*i, 0);
				}
				break;
		/**为1时 表示在选择具体工具**/
			case 1:
				GameUI.drawFightMsgTool(g);
				for(i = 0;i < msgToolList.length;i++)
    			 {
					iconAnim.SetAnim(Goods.MSG_FIGHT_ANIM_ACTION_ID[i]);
					iconAnim.setXY(45, 89+19*i);
    				iconAnim.paint(g);

    				
   				    g.setColor(0xffffff);
					g.setFont(dConfig.F_SMALL);
					g.drawString(Goods.MSG_FIGHT_NAME_DESCRIPTION[i][ 0], 65, 89+19*i, 0);
    			 }
				if(GameUI.drawFightGoods_PopFrame(g))
				{			
					heroMsgToolStep = 0;
				}
				break;
		/**为2时 表示正在选择英雄**/
			case 2:
				switch (msgToolShowIndex) 
				{
					case 0:
						// Tool 0 marks each present monster; the step is taken back after each
						// arrow so that the arrows blink in the same phase.
						if(enemysInFightSceneArray[0] != null)
                        {
							drawRotateArrow(g, enemyCoordinate[0], enemyCoordinate[1] - 55, 0, 1, 1);
							drawRotateArrowStep--;
							if (drawRotateArrowStep < 0)
							{
								drawRotateArrowStep = 7;
							}
                        }
						if(enemysInFightSceneArray[1] != null)
                        {
							drawRotateArrow(g, enemyCoordinate[2], enemyCoordinate[3] - 55, 0, 1, 1);
							drawRotateArrowStep--;
							if (drawRotateArrowStep < 0)
							{
								drawRotateArrowStep = 7;
							}
                        }
						if(enemysInFightSceneArray[2] != null)
                        {
							drawRotateArrow(g, enemyCoordinate[4], enemyCoordinate[5] - 55, 0, 1, 1);
                        }
					break;
					case 1:
					case 2:
					case 3:
					case 4:
							// HP and MP tools mark each living hero; empty slots are marked dead,
							// so they are skipped.
							if(heroDieInfo[0] == HERO_ALIVE)
							{
								drawRotateArrow(g, heroCoordinate[0] + heroSelectArrow[fightHeroIndex[0]] - 10, heroCoordinate[1] - 55, 0, 0, 1);
								drawRotateArrowStep--;
								if (drawRotateArrowStep < 0)
								{
									drawRotateArrowStep = 7;
								}
							}
							
							if(heroDieInfo[1] == HERO_ALIVE)
                            {
								drawRotateArrow(g, heroCoordinate[2] + heroSelectArrow[fightHeroIndex[1]] - 10, heroCoordinate[3] - 55, 1, 0, 1);
								drawRotateArrowStep--;
								if (drawRotateArrowStep < 0)
								{
									drawRotateArrowStep = 7;
								}
                            }
							if(heroDieInfo[2] == HERO_ALIVE)
                            {
								drawRotateArrow(g, heroCoordinate[4] + heroSelectArrow[fightHeroIndex[2]] - 10, heroCoordinate[5] - 55, 2, 0, 1);
                            }

					break;
					case 5:/**复活**/
						// The revive tool marks only occupied dead slots.
						if(fightHeroIndex[0] != -1 && heroDieInfo[0] == HERO_DEAD)
						{
							drawRotateArrow(g, heroCoordinate[0] + heroSelectArrow[fightHeroIndex[0]] - 10, heroCoordinate[1] - 55, 0, 0, 0);
							drawRotateArrowStep--;
							if (drawRotateArrowStep < 0)
							{
								drawRotateArrowStep = 7;
							}
						}
						
						if(fightHeroIndex[1] != -1 && heroDieInfo[1] == HERO_DEAD)
                        {
							drawRotateArrow(g, heroCoordinate[2] + heroSelectArrow[fightHeroIndex[1]] - 10, heroCoordinate[3] - 55, 1, 0, 0);
							drawRotateArrowStep--;
							if (drawRotateArrowStep < 0)
							{
								drawRotateArrowStep = 7;
							}
                        }
						if(fightHeroIndex[2] != -1 && heroDieInfo[2] == HERO_DEAD)
                        {
							drawRotateArrow(g, heroCoordinate[4] + heroSelectArrow[fightHeroIndex[2]] - 10, heroCoordinate[5] - 55, 2, 0, 0);
                        }
						break;
					default:
					break;
				}
				//在当前英雄头上画箭头
						drawStaticArrow(g, heroCoordinate[curHeroID * 2] + heroSelectArrow[fightHeroIndex[curHeroID]], 
						heroCoordinate[curHeroID * 2 + 1] - 55);
				break;
		/**为3时 表示显示物品动画**/
			case 3:
				switch (msgToolShowIndex) 
				{
					case 0:
						// Tool 0 plays up to three chained animations together, stepping and
						// painting each one once it exists.
						for(i = 0;i < 3;i++)
						{
							if(msgToolAnim[i] != null)
							{
								msgToolAnim[i].updataAnim();
								msgToolAnim[i].paint(g);
							}
						}
						
                    if(msgToolAnim[0] != null)
                    {
						// When animation 62 reaches frame 19, animation 24 is started; when that
						// one reaches frame 24, animation 34 is started. Only the last one spawns
						// numbers and ends the sequence.
						if(msgToolAnim[0].getFrameID() == 19)
						{
		 					goodsAnimID = 24;
		 					goodsAnimActionID = 0;
		 					Animation.loadAnim(goodsAnimID);
		 					msgToolAnim[1] = XObject.animations[goodsAnimID];
		 					msgToolAnim[1].SetAnim(goodsAnimActionID);
		 					msgToolAnim[1].setFrameID(0);
		 					msgToolAnim[1].setXY(0, 0);
		 				}
                    }
					
					if(msgToolAnim[1] != null)
                    {
						if(msgToolAnim[1].getFrameID() == 24)
						{
		 					//加载特效动画
		 					goodsAnimID = 34;
		 					goodsAnimActionID = 0;
		 					Animation.loadAnim(goodsAnimID);
		 					msgToolAnim[2] = XObject.animations[goodsAnimID];
		 					msgToolAnim[2].SetAnim(goodsAnimActionID);
		 					msgToolAnim[2].setFrameID(0);
		 					msgToolAnim[2].setXY(0, 0);
		 				}
                    }
                    
					if(msgToolAnim[2] != null)
                    {
						if(msgToolAnim[2].isAttackFrame(msgToolAnim[2].getActionID(), msgToolAnim[2].getFrameID()))
    					{
    						isHurtAnimOver = false;
    						skillHurtNumberCount++;
    					}
						if(msgToolAnim[2].IsAnimEnded())
    					{
							isHeroAnimOver = true;
    					}
                    }
                    
					// Hurt numbers are drawn over all three monster slots, 20 pixels left of home.
					// The nesting settles completion on slot 0 first, then 1, then 2, and the
					// slots not yet tested are still drawn.
					if(drawSkillHurtNumber(g, enemyCoordinate[0] - 20, enemyCoordinate[1], 0, 1))
					{
						if(drawSkillHurtNumber(g, enemyCoordinate[2] - 20, enemyCoordinate[3], 1, 1))
						{
							if(drawSkillHurtNumber(g, enemyCoordinate[4] - 20, enemyCoordinate[5], 2, 1))
							{
								isHurtAnimOver = true;
							}
						}
						else
						{
							drawSkillHurtNumber(g, enemyCoordinate[4] - 20, enemyCoordinate[5], 2, 1);
						}
					}
					else
					{
						drawSkillHurtNumber(g, enemyCoordinate[2] - 20, enemyCoordinate[3], 1, 1);
						drawSkillHurtNumber(g, enemyCoordinate[4] - 20, enemyCoordinate[5], 2, 1);
					}
    				
 					if(isHeroAnimOver && isHurtAnimOver)
 					{
 						heroMsgToolStep = 4;
 					}
						break;
					case 1:
					case 2:
					case 3:
					case 4:
						msgToolAnim[0].updataAnim();
						msgToolAnim[0].paint(g);		

						// The single animation's attack frames spawn the floating numbers, and its
						// end sets the animation flag.
						if(msgToolAnim[0].isAttackFrame(msgToolAnim[0].getActionID(), msgToolAnim[0].getFrameID()))
						{
							isHurtAnimOver = false;
							skillHurtNumberCount++;
						}
						if(msgToolAnim[0].IsAnimEnded())
						{
							isHeroAnimOver = true;
						}
						// Heal numbers over all three hero slots; slots without digits report done
						// at once.
						if(drawSkillAddHPNumber(g, heroCoordinate[0] - 20, heroCoordinate[1], 0, 0))
						{
							if(drawSkillAddHPNumber(g, heroCoordinate[2] - 20, heroCoordinate[3], 1, 0))
							{
								if(drawSkillAddHPNumber(g, heroCoordinate[4] - 20, heroCoordinate[5], 2, 0))
								{
									isHurtAnimOver = true;
								}
							}
							else
							{
								drawSkillAddHPNumber(g, heroCoordinate[4] - 20, heroCoordinate[5], 2, 0);
							}
						}
						else
						{
							drawSkillAddHPNumber(g, heroCoordinate[2] - 20, heroCoordinate[3], 1, 0);
							drawSkillAddHPNumber(g, heroCoordinate[4] - 20, heroCoordinate[5], 2, 0);
						}
						
						if(isHeroAnimOver && isHurtAnimOver)
						{
							heroMsgToolStep = 4;
						}
					break;
					case 5:/**复活**/
						msgToolAnim[0].updataAnim();
						msgToolAnim[0].paint(g);		

						if(msgToolAnim[0].isAttackFrame(msgToolAnim[0].getActionID(), msgToolAnim[0].getFrameID()))
						{
							// The revive frame clears the death flag of every occupied slot; empty
							// ones stay marked dead.
							for(i = 0;i < MAX_HERO_IN_FIGHT_SCENE;i++)
							{
								if(herosInFightSceneArray[i] != null)heroDieInfo[i] = HERO_ALIVE;
							}
							isHurtAnimOver = false;
							skillHurtNumberCount++;
						}
						if(msgToolAnim[0].IsAnimEnded())
						{
							isHeroAnimOver = true;
						}
						if(drawSkillAddHPNumber(g, heroCoordinate[0] - 20, heroCoordinate[1], 0, 0))
						{
							if(drawSkillAddHPNumber(g, heroCoordinate[2] - 20, heroCoordinate[3], 1, 0))
							{
								if(drawSkillAddHPNumber(g, heroCoordinate[4] - 20, heroCoordinate[5], 2, 0))
								{
									isHurtAnimOver = true;
								}
							}
							else
							{
								drawSkillAddHPNumber(g, heroCoordinate[4] - 20, heroCoordinate[5], 2, 0);
							}
						}
						else
						{
							drawSkillAddHPNumber(g, heroCoordinate[2] - 20, heroCoordinate[3], 1, 0);
							drawSkillAddHPNumber(g, heroCoordinate[4] - 20, heroCoordinate[5], 2, 0);
						}
						
						if(isHeroAnimOver && isHurtAnimOver)
						{
							heroMsgToolStep = 4;
						}
							
						break;
						default:
							break;
				}
				
				break;
		/**其他步骤不绘制工具**/
			default:
				break;
		}
		
		//若需显示文字提示
    	if(isShowMsgStr)
        {
			// Message pop frame over 24 frames: 0 is a line, 1..3 a frame growing 6 pixels a step,
			// 4..18 the full frame with the text, 19 the full frame alone, 20..22 shrinking, 23 a
			// line again, and then it hides.
			switch (msgStrShowStep) 
			{
				case 0:
					g.setColor(0x705858);
					g.drawLine(60, 148, 180, 148);
					break;
				case 1:
					GameUI.drawCommonFrame(g, 60, 145, 120, 6, 0x705858);
					break;
				case 2:
					GameUI.drawCommonFrame(g, 60, 142, 120, 12, 0x705858);
					break;	
				case 3:
					GameUI.drawCommonFrame(g, 60, 139, 120, 18, 0x705858);
					break;	
				case 19:
					GameUI.drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
					break;	
				case 20:
					GameUI.drawCommonFrame(g, 60, 139, 120, 18, 0x705858);
					break;	
				case 21:
					GameUI.drawCommonFrame(g, 60, 142, 120, 12, 0x705858);
					break;	
				case 22:
					GameUI.drawCommonFrame(g, 60, 145, 120, 6, 0x705858);
					break;	
				case 23:
					g.setColor(0x705858);
					g.drawLine(60, 148, 180, 148);
					break;
				default:
					GameUI.drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
        			g.setColor(0xffffff);
        			g.drawString(msgStr, 120, 160, Graphics.BOTTOM | Graphics.HCENTER);
					break;
			}
			// The pop frame advances once per paint; after 23 the message hides and the step
			// returns to 0.
			msgStrShowStep++;
			if (msgStrShowStep > 23) 
			{
				msgStrShowStep = 0;
				isShowMsgStr = false;
				
				// On game version 2, after the not-enough-money message, a Charge_Fee_Http is
				// created on GameEngine.cfh if none exists yet, sized 240x320 and given the
				// current displayable, the midlet and the engine.
				switch (dGame.gameVersion) 
                {
                    case 2:
                    	if(msgStr.equals("金钱不够") && GameEngine.cfh == null)
                    		GameEngine.cfh = new Charge_Fee_Http(240, 320, Display.getDisplay(GameEngine.midlet).getCurrent(),  GameEngine.midlet, GameEngine.engine, 1);
                        break;

                    default:
                        break;
                }
			}
        }
    	
	}

	/**战斗成功初始化*/
	private static void initFightSuccess()
	{
		// Sets up the victory screen and pays out at once. Attack is restored from the backup, the
		// first fight's preset is replaced by fixed values, exp and levels are granted, new skills
		// are unlocked, money and drops are added, and the HP and MP pools are handed out.
		heroFightSuccessStep = 0;
 		titleString = "战斗胜利";
		
 		drawStrHeight = 0;
 		for(int i = 0;i < 4;i++)
 		{
 			drawNumber[i] = 0;
 		}
		
		heroSuccessToolID = 0;
 		
 		//还原攻击力信息
 		for(int i = 0;i < MAX_HERO_IN_FIGHT_SCENE;i++)
 		{
 			
 			// Undoes the pet attack bonus for every occupied slot.
 			if(fightHeroIndex[i] != -1)
 			{
 				herosInFightSceneArray[i].property[4] = heroAttackBackUp[i];
 			}
 			
 		}
 		
		//初始化主角属性
		if(isFirstFight)
		{
			// After the first fight hero 0 gets fixed ordinary stats, which replace both the
			// preset and the attack restored above.
			GameEngine.heros[0].property[2] = 280;
 		GameEngine.heros[0].property[1] = 280;
 		
		
 		GameEngine.heros[0].property[12] = 90;
 		GameEngine.heros[0].property[11] = 90;
 		
		
 		GameEngine.heros[0].property[4] = 44;
 		GameEngine.heros[0].property[5] = 48;
 		GameEngine.heros[0].property[3] = 23;
		}
		
		isHeroUpLevel = false;
		// -1 until checkUpLevel reports; heroUpLevel counts the levels gained per slot.
		heroUpLevelExp[0] = -1 ;
		heroUpLevelExp[1] = -1 ;
		heroUpLevelExp[2] = -1 ;
		heroUpLevel[0] = 0;
		heroUpLevel[1] = 0;
		heroUpLevel[2] = 0;
		
		
		for(int i = 0;i < MAX_HERO_IN_FIGHT_SCENE;i++)
		{
			if(herosInFightSceneArray[i] != null && heroDieInfo[i] == HERO_ALIVE)
			{
				// Each living hero gets the whole exp total, not a share; dead heroes get nothing.
				herosInFightSceneArray[i].property[10] += (short)heroSuccessExp;
				// checkUpLevel returns -1 when no level is due, otherwise the exp value kept after
				// the level. Each pass raises property[0] and stores that value, so several levels
				// can be gained in one fight.
				while ((heroUpLevelExp[i] = herosInFightSceneArray[i].checkUpLevel()) != -1)
				{
					herosInFightSceneArray[i].property[0]++;
					heroUpLevel[i]++;
					isHeroUpLevel = true;
					herosInFightSceneArray[i].property[10] = (short) heroUpLevelExp[i];
				}
				if(heroUpLevel[i] != 0)
				{
					// upLevel receives the number of levels gained.
					herosInFightSceneArray[i].upLevel((short) heroUpLevel[i]);
			
 					//按等级解锁新技能
 					switch (herosInFightSceneArray[i].baseInfo[ 0]) 
 					{
 						// Skills unlock by the hero number in baseInfo[0] and level thresholds,
 						// turning entry 5 of a SKILL_DATA skill from 0 to 1. Only the last skill
 						// unlocked in this fight is kept for display: hero number 2 going from
 						// level 4 to 11 unlocks two skills and shows the second.
 						case 0:
	 						if(herosInFightSceneArray[i].property[ 0] >= 7 && dToolsData.SKILL_DATA[0][1][5] == 0)
	 						{
	 							dToolsData.SKILL_DATA[0][1][5] = 1;
	 							heroNewSkillName[i] = "回春术";
	 						}
	 						if(herosInFightSceneArray[i].property[ 0] >= 13 && dToolsData.SKILL_DATA[0][2][5] == 0)
	 						{
	 							dToolsData.SKILL_DATA[0][2][5] = 1;
	 							heroNewSkillName[i] = "坎水诀";
	 						}
	 						if(herosInFightSceneArray[i].property[ 0] >= 20 && dToolsData.SKILL_DATA[0][3][5] == 0)
	 						{
	 							dToolsData.SKILL_DATA[0][3][5] = 1;
	 							heroNewSkillName[i] = "炎龙杀阵";
	 						}
 							break;
 						case 1:
							if(herosInFightSceneArray[i].property[ 0] >= 18 && dToolsData.SKILL_DATA[1][1][5] == 0)
							{
								dToolsData.SKILL_DATA[1][1][5] = 1;
								heroNewSkillName[i] = "霸王强袭";
							}
 							break;
 						case 2:
							if(herosInFightSceneArray[i].property[ 0] >= 5 && dToolsData.SKILL_DATA[2][1][5] == 0)
							{
								dToolsData.SKILL_DATA[2][1][5] = 1;
								heroNewSkillName[i] = "惊雷闪";
							}
							if(herosInFightSceneArray[i].property[ 0] >= 11 && dToolsData.SKILL_DATA[2][2][5] == 0)
							{
								dToolsData.SKILL_DATA[2][2][5] = 1;
								heroNewSkillName[i] = "返生咒";
							}
							if(herosInFightSceneArray[i].property[ 0] >= 19 && dToolsData.SKILL_DATA[2][3][5] == 0)
							{
								dToolsData.SKILL_DATA[2][3][5] = 1;
								heroNewSkillName[i] = "回天术";
							}
 							break;
 						case 3:
							if(herosInFightSceneArray[i].property[ 0] >= 9 && dToolsData.SKILL_DATA[3][1][5] == 0)
							{
								dToolsData.SKILL_DATA[3][1][5] = 1;
								heroNewSkillName[i] = "三昧真火";
							}
							if(herosInFightSceneArray[i].property[ 0] >= 15 && dToolsData.SKILL_DATA[3][2][5] == 0)
							{
								dToolsData.SKILL_DATA[3][2][5] = 1;
								heroNewSkillName[i] = "暖流";
							}
							if(herosInFightSceneArray[i].property[ 0] >= 18 && dToolsData.SKILL_DATA[3][3][5] == 0)
							{
								dToolsData.SKILL_DATA[3][3][5] = 1;
								heroNewSkillName[i] = "玄幽之火";
							}
							if(herosInFightSceneArray[i].property[ 0] >= 28 && dToolsData.SKILL_DATA[3][4][5] == 0)
							{
								dToolsData.SKILL_DATA[3][4][5] = 1;
								heroNewSkillName[i] = "红莲之炎";
							}
 							break;
 						default:
 							break;
 					}
				}
			}
		}

		XHero.money += heroSuccessMoney;
		
		//heroSuccessToolData[i][0]  类型   heroSuccessToolData[i][1]  数量
		for(int i = 0;i < heroSuccessToolData.length;i++)
		{
			// Drop entries with id 0 are unused.
			if(heroSuccessToolData[i][0] == 0)
			{
				continue;
			}
			if(Tools.checkFlag(heroSuccessToolData[i][0], FL_DROPTYPE_DRUG))
			{
				// The flag bit is cleared to get the item id, so 4096 + 3 adds drug 3 with its
				// count.
				Goods.addDrugCount(heroSuccessToolData[i][0] & ~FL_DROPTYPE_DRUG, heroSuccessToolData[i][ 1]);
			}
			else if(Tools.checkFlag(heroSuccessToolData[i][0], FL_DROPTYPE_MATERIAL))
			{
				Goods.addMaterialCount((heroSuccessToolData[i][0] & ~FL_DROPTYPE_MATERIAL), heroSuccessToolData[i][ 1]);
			}
			else if(Tools.checkFlag(heroSuccessToolData[i][0], FL_DROPTYPE_EQUIP))
			{
				Goods.addEquipCount(heroSuccessToolData[i][0] & ~FL_DROPTYPE_EQUIP, heroSuccessToolData[i][1]);
			}
		}
		
		
		//补血补魔只对受伤的英雄有用
		if(HU_HP > 0)
		{
			// The HP pool fills occupied slots in order, alive or not, until it runs out. A pool
			// of 100 with 60 and 70 missing fills the first (pool 40) and adds 40 to the second
			// (pool 0).
			for(int i = 0;i < MAX_HERO_IN_FIGHT_SCENE;i++)
			{
				if(herosInFightSceneArray[i] != null && HU_HP > 0)
				{
					//判断血掉了多少
					int subHP = herosInFightSceneArray[i].property[2] - herosInFightSceneArray[i].property[1];
					if(subHP > 0)
					{
						if(HU_HP >= subHP)
						{
							herosInFightSceneArray[i].property[1] = herosInFightSceneArray[i].property[2];
							HU_HP -= subHP;
						}
						else
						{
							herosInFightSceneArray[i].property[1]+= HU_HP;
							HU_HP = 0;
						}
					}
				}
			}
		}
		
		// The MP pool is shared out the same way.
		if(HU_MP > 0)
		{
			for(int i = 0;i < MAX_HERO_IN_FIGHT_SCENE;i++)
			{
				if(herosInFightSceneArray[i] != null && HU_MP > 0)
				{
					int subMP = herosInFightSceneArray[i].property[12] - herosInFightSceneArray[i].property[11];
					if(subMP > 0)
					{
						if(HU_MP >= subMP)
						{
							herosInFightSceneArray[i].property[11] = herosInFightSceneArray[i].property[12];
							HU_MP -= subMP;
						}
						else
						{
							herosInFightSceneArray[i].property[11] += HU_MP;
							HU_MP = 0;
						}
					}
				}
			}
		}
	}

    /**
     * Victory steps: 0 counts the numbers up, 1 shows the drops, 2 closes the squares and leaves
     * the fight.
     */
    private static void doFightSuccess()
    {
        switch (heroFightSuccessStep)
        {
        case 0:
            // 数字逐帧增长，每帧增加总值的60分之一，总值不足60时每帧加1
            for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++)
            {
                // Each living hero's shown exp grows by a sixtieth of the total per tick, or by 1
                // when the total is under 60, and stops at the total; 300 grows 5 a tick and is
                // reached in 60 ticks.
                if (herosInFightSceneArray[i] != null)
                {
                    if (heroDieInfo[i] == HERO_ALIVE)
                    {
                        // 从0到实际经验值
                        drawNumber[i] += (heroSuccessExp < 60) ? 1 : heroSuccessExp / 60;
                        if (drawNumber[i] > heroSuccessExp)
                        {
                            drawNumber[i] = heroSuccessExp;
                        }
                    }
                }
            }
            // drawNumber[3] is the money counter, counted up the same way.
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
                    // A press while money is still counting jumps every started exp counter, and
                    // the money, to their totals; counters still at 0 stay 0. A press after the
                    // count has finished moves on to the drops, and with a money total of 0 the
                    // first press already does.
                    for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++)
                    {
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
            // The squares grow 2 pixels per tick from 0, left there by exitFightLoad, and the
            // fight ends once the width passes 32, on the 17th tick.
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
            // Rows go down by dConfig.SF_HEIGHT from y 83, and drawStrHeight holds the y of the
            // next row.
            drawStrHeight = 83 + dConfig.SF_HEIGHT;
            for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++)
            {
                if (herosInFightSceneArray[i] != null)
                {
                    g.setColor(0xffffff);
                    g.drawString(herosInFightSceneArray[i].name, 40,
                                 drawStrHeight, 0);
                    // 若队员升级了，则在名字后绘制升级标记
                    if (isHeroUpLevel && heroUpLevel[i] != 0)
                    {
                        // A level-up mark from imgFightUI is drawn right after the name, its x
                        // estimated as the name length times SF_WIDTH, anchored LEFT | VCENTER
                        // (6).
                        g.drawRegion(imgFightUI,
                                     46,
                                     153,
                                     7, 10, 0,
                                     40 + herosInFightSceneArray[i].name
                                     .length() * dConfig.SF_WIDTH,
                                     drawStrHeight + dConfig.SF_HEIGHT / 2, 6);
                    }
                    // The counting exp value is drawn at x 130 through GameUI.drawNumber.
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
                // Shows the first slot with a newly learned skill, and only that one.
                if (heroNewSkillName[i] != "")
                {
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
                // Each drop row shows the name from the table that matches its flag, looked up
                // with the low 12 bits, followed by its count.
                if (heroSuccessToolData[i][0] != 0)
                {
                    if (Tools.checkFlag(heroSuccessToolData[i][0],
                                        FL_DROPTYPE_DRUG))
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
                                             FL_DROPTYPE_MATERIAL))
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
                                             FL_DROPTYPE_EQUIP))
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
                                        FL_DROPTYPE_DRUG))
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
                                             FL_DROPTYPE_MATERIAL))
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
                                             FL_DROPTYPE_EQUIP))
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
            // Same square pattern as drawFightLoad, growing with showLoadFightStep until it covers
            // the screen.
            for (int i = 0; i < 8; i++)
            {
                for (int j = 0; j < 10; j++)
                {
                    if (j % 2 == 0)
                    {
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

    /**
     * Defeat: after 31 ticks a black screen waits for key 4096, which restores the heroes' map
     * state, clears the script flag, resets hero 0's skills if this was the first fight and
     * returns to the main menu.
     */
    private static void doFightFail()
    {
        switch (heroFightFailStep)
        {
        case 0:
            // 停顿少许时间
            tempCount++;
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
                for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++)
                {
                    // Restores, for each occupied slot, the same map state that exitFight
                    // restores.
                    if (Fight.fightHeroIndex[i] != -1)
                    {
                        herosInFightSceneArray[i].baseInfo[6] = heroAnimBackUp[i];
                        herosInFightSceneArray[i].baseInfo[7] = heroActionBackUp[
                                i];
                        herosInFightSceneArray[i].baseInfo[8] = heroCoordinateBackUp[
                                i * 2];
                        herosInFightSceneArray[i].baseInfo[9] = heroCoordinateBackUp[
                                i * 2 + 1];
                        herosInFightSceneArray[i].actionSquenceController[0] = 0;
                        herosInFightSceneArray[i].actionSquenceController[1] = 0;
                    }
                }
                GameEngine.crtScriptObj.isInScriptRunning = false;
                // 第一次战斗失败时，重设主角的技能
                if (isFirstFight)
                {
                    // isFirstFight is not cleared on this path, so the next fight applies the
                    // first-fight preset again.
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

        switch (heroFightFailStep)
        {
        case 1:
            // Step 1 covers the scene with the message and a confirm label at the bottom left.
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
        // A single background image serves every fight.
        imgFightBkg = Tools.loadImage("fightBkg_1");
    }

    /**
     * Splits a number into decimal digits, most significant first: 305 gives {3, 0, 5} and 0 gives
     * {0}. The first loop counts the digits, the second fills them in from the right.
     */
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

    /**
     * Skill value: 0 if either figure is missing or the id is negative, otherwise a formula chosen
     * by skill id with random and level factors, raised to at least 1. Ids with no formula give 1.
     */
    private static int calSkillAttack(XObject attackObj, XObject defenceObj,
                                      int skillID)
    {
        int attackValue = 0;
        float levelModify = 0.0f;
        // The random factor is 0.9, 1.0 or 1.1, chosen by Tools.getRandomInt(3) before the checks
        // below.
        int random = Tools.getRandomInt(3);
        float randomModify = 0.0f;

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
            // An attacker whose property[0] is above the defender's gets a factor of 1.2.
            levelModify = 1.2f;
        }
        else
        {
            levelModify = 1.0f;
        }

        switch (skillID)
        {
        // Ids 0 and 2..5 use attack minus all or 0.8 of the defence, times a multiplier; ids 6, 7,
        // 9, 10 and 12 use a base plus part of the attack. Id 4 with attack 395, defence 10 and
        // factors 1.2 and 1.0 gives 385 * 2.8 * 1.2, truncated to 1293.
        case 0:
            attackValue = (int) (
                                (attackObj.property[4] -
                                 defenceObj.property[5] * 0.8) * 2.5 *
                                levelModify * randomModify);
            break;
        case 1:
            // Ids 1, 8, 11, 13 and 14 depend only on the target's max HP (property[2]), with no
            // random or level factor; id 8 on a hero with 280 max gives 140.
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
        // Zero or negative results become 1, so any call with both figures present and a
        // non-negative id returns at least 1.
        if (attackValue <= 0)
        {
            attackValue = 1;
        }
        return attackValue;
    }

    /**
     * True when any occupied slot is marked dead. The fightHeroIndex test keeps empty slots, which
     * are also marked dead, from counting.
     */
    private static boolean isHeroDead()
    {
        for (int i = 0; i < heroDieInfo.length; i++)
        {
            if (fightHeroIndex[i] != -1) // 说明该角色已参战
            {
                if (heroDieInfo[i] == HERO_DEAD) // 死亡了~
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A living hero is painted at its current position and stepped one frame, so each call
     * advances its animation; a dead hero shows the silhouette at its home point, anchored
     * bottom-centre.
     */
    private static void drawHero1(Graphics g)
    {
        if (herosInFightSceneArray[0] != null)
        {
            // 存活状态绘制方法
            if (heroDieInfo[0] == HERO_ALIVE)
            {
                herosInFightSceneArray[0].paint(g,
                                                herosInFightSceneArray[0].baseInfo[
                                                        8],
                                                herosInFightSceneArray[0].baseInfo[
                                                        9],
                                                1);
                herosInFightSceneArray[0].updateAnimation();
            }
            // 死亡时绘制死亡剪影
            else if (heroDieInfo[0] == HERO_DEAD)
            {
                g.drawImage(imgHeroDie, heroCoordinate[0], heroCoordinate[1],
                            Graphics.HCENTER | Graphics.BOTTOM);
            }
        }
    }

    /**
     * Same as drawHero1, for slot 1.
     */
    private static void drawHero2(Graphics g)
    {
        if (herosInFightSceneArray[1] != null)
        {
            // 存活状态绘制方法
            if (heroDieInfo[1] == HERO_ALIVE)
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
            else if (heroDieInfo[1] == HERO_DEAD)
            {
                g.drawImage(imgHeroDie, heroCoordinate[2], heroCoordinate[3],
                            Graphics.HCENTER | Graphics.BOTTOM);
            }
        }
    }
    /**
     * Same as drawHero1, for slot 2.
     */
    private static void drawHero3(Graphics g)
    {
        if (herosInFightSceneArray[2] != null)
        {
            // 存活状态绘制方法
            if (heroDieInfo[2] == HERO_ALIVE)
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
            else if (heroDieInfo[2] == HERO_DEAD)
            {
                g.drawImage(imgHeroDie, heroCoordinate[4], heroCoordinate[5],
                            Graphics.HCENTER | Graphics.BOTTOM);
            }
        }
    }

    /**
     * Two bars under a living hero's feet: HP in red and MP in cyan, each 2 pixels tall and 32 *
     * current / max wide, so 140 of 280 HP gives 16 pixels. The black lines draw the frame and the
     * divider between the bars.
     */
    private static void drawHPMPBar_Hero1(Graphics g)
    {
        if (herosInFightSceneArray[0] != null)
        {
            if (heroDieInfo[0] == HERO_ALIVE)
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

    /**
     * Same bars for slot 1, placed from pair 1 of heroCoordinate.
     */
    private static void drawHPMPBar_Hero2(Graphics g)
    {
        if (herosInFightSceneArray[1] != null)
        {
            if (heroDieInfo[1] == HERO_ALIVE)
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

    /**
     * Same bars for slot 2, placed from pair 2 of heroCoordinate.
     */
    private static void drawHPMPBar_Hero3(Graphics g)
    {
        if (herosInFightSceneArray[2] != null)
        {
            if (heroDieInfo[2] == HERO_ALIVE)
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

    /**
     * Paints a present monster at its current position and steps its animation one frame.
     */
    private static void drawEnemy1(Graphics g) {
        if (enemysInFightSceneArray[0] != null) {
            enemysInFightSceneArray[0]
                    .paint(g, enemysInFightSceneArray[0].baseInfo[8], enemysInFightSceneArray[0].baseInfo[9], 1);
            enemysInFightSceneArray[0].updateAnimation();
        }
    }

    private static void drawEnemy2(Graphics g) {
        if (enemysInFightSceneArray[1] != null) {
            enemysInFightSceneArray[1]
                    .paint(g, enemysInFightSceneArray[1].baseInfo[8], enemysInFightSceneArray[1].baseInfo[9], 1);
            enemysInFightSceneArray[1].updateAnimation();
        }
    }

    private static void drawEnemy3(Graphics g) {
        if (enemysInFightSceneArray[2] != null) {
            enemysInFightSceneArray[2]
                    .paint(g, enemysInFightSceneArray[2].baseInfo[8], enemysInFightSceneArray[2].baseInfo[9], 1);
            enemysInFightSceneArray[2].updateAnimation();
        }
    }

    /**
     * The title is centred at (120, 76) with anchor 33, which is HCENTER | BOTTOM; null draws
     * nothing.
     */
    private static void drawTitleString(Graphics g, String str) {
        if (str != null) {
            Tools.drawShadowString(g, str, 120, 76, 13903671, 16777215, 33);
        }
    }

    /**
     * Draws a number as a vertical column of 7x7 digits from row 145 of imgFightUI, the last digit
     * at y and each earlier one 7 pixels higher, anchored LEFT | BOTTOM (36). 280 at y 320 puts 0
     * at 320, 8 at 313 and 2 at 306.
     */
    private static void drawFightUI_MPHP(Graphics g, int number, int x, int y) {
        int tempNumber = number;
        int digitCount = 1;
        int restNumber;
        for (restNumber = tempNumber; restNumber / 10 != 0; restNumber /= 10) {
            digitCount++;
        }
        restNumber = tempNumber;
        int[] numberBits = new int[digitCount];
        for (int i = digitCount - 1; i >= 0; i--) {
            numberBits[i] = restNumber % 10;
            restNumber /= 10;
        }
        for (int i = digitCount - 1; i >= 0; i--) {
            g.drawRegion(imgFightUI, numberBits[i] * 7, 145, 7, 7, 0, x, y - (digitCount - i - 1) * 7, 36);
        }
    }

    /**
     * Draws the bottom-left portrait panel for the acting hero, with the others behind it. If
     * curHeroID points at an empty slot it is moved to the next occupied one, wrapping, so this
     * method can change curHeroID.
     */
    private static void drawFightUI_standby(Graphics g) {
        int tempNotSelectID = 0;
        if (fightHeroIndex[curHeroID] == -1) {
            do {
                curHeroID++;
                if (curHeroID > 2) {
                    curHeroID = 0;
                }
            } while (fightHeroIndex[curHeroID] == -1);
        }
        // HP and MP bars are 56 pixels at full and grow upward from y 318 (anchor 36), so 140 of
        // 280 HP is 28 pixels.
        int maxHP = herosInFightSceneArray[curHeroID].property[2];
        int curHP = herosInFightSceneArray[curHeroID].property[1];
        int maxMP = herosInFightSceneArray[curHeroID].property[12];
        int curMP = herosInFightSceneArray[curHeroID].property[11];
        // Layout by team size: with one hero the portrait is at x 0; with two the other hero sits
        // behind at y 265 and the active one at x 16; with three the others take x 0 and 16,
        // lowered by 10 and 5 pixels, and the active one x 32. Bars and numbers shift right along
        // with the active portrait.
        switch (heroCount) {
            case 1:
                g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[curHeroID]][0],
                        heroHeadClip[fightHeroIndex[curHeroID]][1], heroHeadClip[fightHeroIndex[curHeroID]][2],
                        heroHeadClip[fightHeroIndex[curHeroID]][3], 0, 0, 260, 0);
                g.drawRegion(imgFightUI, 69, 73, 4, (56 * curHP) / maxHP, 0, 35, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 33, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[1], 41, 320);
                g.drawRegion(imgFightUI, 65, 73, 4, (56 * curMP) / maxMP, 0, 50, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 48, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[11], 56, 320);
                break;
            case 2:
                for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
                    if (fightHeroIndex[i] != -1 && i != curHeroID) {
                        g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[i]][0], heroHeadClip[fightHeroIndex[i]][1],
                                heroHeadClip[fightHeroIndex[i]][2], heroHeadClip[fightHeroIndex[i]][3], 0, 0, 265, 0);
                    }
                }
                g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[curHeroID]][0],
                        heroHeadClip[fightHeroIndex[curHeroID]][1], heroHeadClip[fightHeroIndex[curHeroID]][2],
                        heroHeadClip[fightHeroIndex[curHeroID]][3], 0, 16, 260, 0);
                // Tools.fillPolygon covers the strip of the inactive portraits, 16 or 32 pixels
                // wide.
                Tools.fillPolygon(g, 0, 260, 16, 60, -939524096);
                g.drawRegion(imgFightUI, 69, 73, 4, (56 * curHP) / maxHP, 0, 51, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 49, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[1], 57, 320);
                g.drawRegion(imgFightUI, 65, 73, 4, (56 * curMP) / maxMP, 0, 66, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 64, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[11], 72, 320);
                break;
            case 3:
                for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
                    if (i != curHeroID) {
                        g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[i]][0], heroHeadClip[fightHeroIndex[i]][1],
                                heroHeadClip[fightHeroIndex[i]][2], heroHeadClip[fightHeroIndex[i]][3], 0,
                                tempNotSelectID * 16, 260 + (5 * (2 - tempNotSelectID)), 0);
                        tempNotSelectID++;
                    }
                }
                g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[curHeroID]][0],
                        heroHeadClip[fightHeroIndex[curHeroID]][1], heroHeadClip[fightHeroIndex[curHeroID]][2],
                        heroHeadClip[fightHeroIndex[curHeroID]][3], 0, 32, 260, 0);
                Tools.fillPolygon(g, 0, 260, 32, 60, -939524096);
                g.drawRegion(imgFightUI, 69, 73, 4, (56 * curHP) / maxHP, 0, 67, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 65, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[1], 73, 320);
                g.drawRegion(imgFightUI, 65, 73, 4, (56 * curMP) / maxMP, 0, 82, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 80, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[11], 88, 320);
                break;
        }
        // The game menu image is loaded the first time it is needed and kept in GameUI.
        if (GameUI.imgGameMenu == null) {
            GameUI.imgGameMenu = Tools.loadImage("UI/gameMenu");
        }
    }

    /**
     * Animates attackBits[0] over the point (x, y) in seven phases held in tempCount, with
     * tempCount2 and tempCount3 as sub-counters, and returns true only at the end of the last
     * phase. Callers have to start with all three at 0 and clear them after the true result.
     */
    private static boolean drawHurtNumber(Graphics g, int x, int y) {
        int hurtNumberCount = attackBits[0].length;
        // Digits are 22x24 cells of imgHurtNumber; each next digit is drawn 18 pixels to the right
        // and, in the opening phases, 6 pixels lower.
        int hurtNumberW = 22;
        int hurtNumberH = 24;
        int offsetW = 18;
        int offsetH = 6;
        switch (tempCount) {
            // Phases 0 and 1 last one tick each and lift the slanted number by 5 pixels.
            case 0:
                for (int i = 0; i < hurtNumberCount; i++) {
                    g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (i * offsetW), (y - 70) + (i * offsetH), 0);
                }
                tempCount++;
                break;
            case 1:
                for (int i = 0; i < hurtNumberCount; i++) {
                    g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (i * offsetW), (y - 75) + (i * offsetH), 0);
                }
                tempCount++;
                break;
            // Phase 2 runs a wave across the digits for count - 1 ticks, or one tick for a single
            // digit.
            case 2:
                for (int i = 0; i < hurtNumberCount; i++) {
                    if (i < tempCount2 + 1) {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), (y - 75) + ((tempCount2 + 1 - i) * offsetH), 0);
                    } else {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), (y - 75) + ((i - tempCount2 - 1) * offsetH), 0);
                    }
                }
                tempCount2++;
                if (tempCount2 >= hurtNumberCount - 1) {
                    tempCount++;
                    tempCount2 = 0;
                }
                break;
            case 3:
                for (int i = 0; i < hurtNumberCount; i++) {
                    g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (i * offsetW), (y - 70) + ((hurtNumberCount - i - 1) * offsetH), 0);
                }
                tempCount++;
                break;
            // Phase 4 alternates even and odd digits between y - 65 and y - 60 every tick for 4
            // ticks, then sets tempCount2 to 2 for phase 5.
            case 4:
                if (tempCount2 == 0) {
                    for (int i = 0; i < hurtNumberCount; i++) {
                        if (i % 2 == 0) {
                            g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                    (x - 15) + (i * offsetW), y - 65, 0);
                        } else {
                            g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                    (x - 15) + (i * offsetW), y - 60, 0);
                        }
                    }
                    tempCount2 = 1;
                } else {
                    for (int i = 0; i < hurtNumberCount; i++) {
                        if (i % 2 != 0) {
                            g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                    (x - 15) + (i * offsetW), y - 65, 0);
                        } else {
                            g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                    (x - 15) + (i * offsetW), y - 60, 0);
                        }
                    }
                    tempCount2 = 0;
                }
                tempCount3++;
                if (tempCount3 > 3) {
                    tempCount++;
                    tempCount2 = 2;
                    tempCount3 = 0;
                }
                break;
            // Phase 5 settles two more digits onto y - 60 each tick while the rest keep
            // alternating, ending once tempCount2 reaches the digit count; 4 digits take one tick.
            case 5:
                for (int i = 0; i < hurtNumberCount; i++) {
                    if (i < tempCount2) {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), y - 60, 0);
                    } else if (i % 2 == 0) {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), y - 65, 0);
                    } else {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), y - 60, 0);
                    }
                }
                tempCount2 += 2;
                if (tempCount2 >= hurtNumberCount) {
                    tempCount++;
                    tempCount2 = 0;
                }
                break;
            // Phase 6 holds the settled number for 5 ticks, then reports the end.
            case 6:
                for (int i = 0; i < hurtNumberCount; i++) {
                    g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (i * offsetW), y - 60, 0);
                }
                tempCount2++;
                if (tempCount2 > 4) {
                    return true;
                }
                break;
        }
        return false;
    }
    /**
     * role values of the floating-number drawers.
     */
    private static final int DRAW_NUMBER_HERO = 0;
    private static final int DRAW_NUMBER_ENEMY = 1;

    /**
     * Draws the live hurt numbers of slot pos, one per attack frame so far, each rising 3 pixels
     * per frame from (x, y). Returns false while any entry is still in 0..11. When none is, it
     * resets the counters of every slot and skillHurtNumberCount and returns true, which is also
     * the result at once when nothing has spawned yet.
     */
    private static boolean drawSkillHurtNumber(Graphics g, int x, int y, int pos, int role) {
        if (pos < 0 || pos > 3) {
            return false;
        }
        int number = pos;
        int hurtNumberW = 22;
        int hurtNumberH = 24;
        int offsetW = 18;
        for (int i = 0; i < skillHurtNumberCount; i++) {
            // Counters advance even for hidden slots, so hidden numbers expire on the same
            // schedule as visible ones.
            skillHurtNumberStep[number][i] = skillHurtNumberStep[number][i] + 1;
            // draw only over a living hero or an existing enemy
            boolean visible;
            if (role == DRAW_NUMBER_HERO) {
                visible = herosInFightSceneArray[number] != null && heroDieInfo[number] != HERO_DEAD;
            } else {
                // Monster slots draw only while a monster is present; the hero role draws only
                // over living occupied slots.
                visible = role != DRAW_NUMBER_ENEMY || enemysInFightSceneArray[number] != null;
            }
            if (!visible) {
                continue;
            }
            int hurtNumberCount = attackBits[number].length;
            if (skillHurtNumberStep[number][i] < 12) {
                for (int j = 0; j < hurtNumberCount; j++) {
                    System.out.println(new StringBuffer().append("attackBits[pos][j] = ").append(
                            attackBits[number][j]).toString());
                    System.out.println(new StringBuffer().append("numberWidth = ").append(hurtNumberW).toString());
                    System.out.println(new StringBuffer().append("numberHeight = ").append(hurtNumberH).toString());
                    g.drawRegion(imgHurtNumber, attackBits[number][j] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (j * offsetW), (y - 60) - (skillHurtNumberStep[number][i] * 3), 0);
                }
            }
        }
        for (int i = 0; i < skillHurtNumberCount; i++) {
            if (skillHurtNumberStep[number][i] >= 0 && skillHurtNumberStep[number][i] <= 11) {
                return false;
            }
        }
        for (int i2 = 0; i2 < skillHurtNumberStep.length; i2++) {
            for (int j2 = 0; j2 < skillHurtNumberStep[i2].length; j2++) {
                skillHurtNumberStep[i2][j2] = 0;
            }
        }
        skillHurtNumberCount = 0;
        return true;
    }

    /**
     * Heal counterpart of drawSkillHurtNumber, drawn from imgAddHPNumber. It reports a slot with
     * no digits as done at once, and it does not reset the counters, which the next init method
     * clears.
     */
    private static boolean drawSkillAddHPNumber(Graphics g, int x, int y, int pos, int role) {
        if (pos < 0 || pos > 3) {
            return false;
        }
        int number = pos;
        if (attackBits[number] == null) {
            return true;
        }
        int hurtNumberW = 22;
        int hurtNumberH = 24;
        int offsetW = 18;
        for (int i = 0; i < skillHurtNumberCount; i++) {
            skillHurtNumberStep[number][i] = skillHurtNumberStep[number][i] + 1;
            // draw only over a living hero or an existing enemy
            boolean visible;
            if (role == DRAW_NUMBER_HERO) {
                visible = herosInFightSceneArray[number] != null && heroDieInfo[number] != HERO_DEAD;
            } else {
                visible = role != DRAW_NUMBER_ENEMY || enemysInFightSceneArray[number] != null;
            }
            if (!visible) {
                continue;
            }
            int hurtNumberCount = attackBits[number].length;
            if (skillHurtNumberStep[number][i] < 12) {
                for (int j = 0; j < hurtNumberCount; j++) {
                    g.drawRegion(imgAddHPNumber, attackBits[number][j] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (j * offsetW),
                            (y - 60) - (skillHurtNumberStep[number][i] * 3), 0);
                }
            }
        }
        for (int i = 0; i < skillHurtNumberCount; i++) {
            if (skillHurtNumberStep[number][i] >= 0 && skillHurtNumberStep[number][i] <= 11) {
                return false;
            }
        }
        return true;
    }
    /**
     * drawStyle values of drawRotateArrow for hero arrows.
     */
    private static final int DRAW_DEAD = 0;
    private static final int DRAW_ALIVE = 1;

    /**
     * Draws the blinking arrow anchored bottom-centre at (x, y) using drawRotateArrowStep: steps
     * 0-1, 2-3, 4-5 and 6-7 pick four regions of imgFightUI, each shown for two calls. Hero arrows
     * (role 0) appear only over an occupied slot matching the style, dead or alive; monster arrows
     * (role 1) only over a present monster. The step advances on every call, drawn or not, and
     * wraps from 7 to 0.
     */
    private static void drawRotateArrow(Graphics g, int x, int y, int pos, int role, int drawStyle) {
        int number = pos;
        if (role == 0) {
            if (drawStyle == DRAW_DEAD) {
                if (herosInFightSceneArray[number] != null && heroDieInfo[number] == HERO_DEAD) {
                    switch (drawRotateArrowStep) {
                        case 0:
                        case 1:
                            g.drawRegion(imgFightUI, 0, 153, 9, 22, 0, x, y, 33);
                            break;
                        case 2:
                        case 3:
                            g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                            break;
                        case 4:
                        case 5:
                            g.drawRegion(imgFightUI, 10, 153, 9, 22, 0, x, y, 33);
                            break;
                        case 6:
                        case 7:
                            g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                            break;
                    }
                }
            } else if (drawStyle == DRAW_ALIVE && herosInFightSceneArray[number] != null && heroDieInfo[number] == HERO_ALIVE) {
                switch (drawRotateArrowStep) {
                    case 0:
                    case 1:
                        g.drawRegion(imgFightUI, 0, 153, 9, 22, 0, x, y, 33);
                        break;
                    case 2:
                    case 3:
                        g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                        break;
                    case 4:
                    case 5:
                        g.drawRegion(imgFightUI, 10, 153, 9, 22, 0, x, y, 33);
                        break;
                    case 6:
                    case 7:
                        g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                        break;
                }
            }
        } else if (role == 1 && enemysInFightSceneArray[number] != null) {
            switch (drawRotateArrowStep) {
                case 0:
                case 1:
                    g.drawRegion(imgFightUI, 0, 153, 9, 22, 0, x, y, 33);
                    break;
                case 2:
                case 3:
                    g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                    break;
                case 4:
                case 5:
                    g.drawRegion(imgFightUI, 10, 153, 9, 22, 0, x, y, 33);
                    break;
                case 6:
                case 7:
                    g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                    break;
            }
        }
        drawRotateArrowStep++;
        if (drawRotateArrowStep > 7) {
            drawRotateArrowStep = 0;
        }
    }

    /**
     * The non-blinking arrow, a fixed region of imgFightUI, marks the acting hero.
     */
    private static void drawStaticArrow(Graphics g, int x, int y) {
        g.drawRegion(imgFightUI, 36, 153, 9, 22, 0, x, y, 33);
    }

    /**
     * Draws the two skill rows. With no skill in the first slot both rows show empty frames;
     * otherwise the icons are drawn, both rows use frame action 9, the selected row uses action 8
     * and the other action 7, and the selected name is drawn in colour 65535 and the other in
     * 490115.
     */
    private static void drawHeroSkillUI(Graphics g) {
        if (herosInFightSceneArray[curHeroID].curSkill[0] == -1) {
            fightUIAnim.SetAnim(9);
            fightUIAnim.setXY(99, 268);
            fightUIAnim.paint(g);
            fightUIAnim.setXY(99, 293);
            fightUIAnim.paint(g);
            fightUIAnim.SetAnim(7);
            fightUIAnim.setXY(120, 267);
            fightUIAnim.paint(g);
            fightUIAnim.setXY(120, 292);
            fightUIAnim.paint(g);
            return;
        }
        if (heroSkillIconAnimAction[curHeroID][0] != -1) {
            iconAnim.SetAnim(heroSkillIconAnimAction[curHeroID][0]);
            iconAnim.setXY(101, 270);
            iconAnim.paint(g);
        }
        if (heroSkillIconAnimAction[curHeroID][1] != -1) {
            iconAnim.SetAnim(heroSkillIconAnimAction[curHeroID][1]);
            iconAnim.setXY(101, 295);
            iconAnim.paint(g);
        }
        fightUIAnim.SetAnim(9);
        fightUIAnim.setXY(99, 268);
        fightUIAnim.paint(g);
        fightUIAnim.setXY(99, 293);
        fightUIAnim.paint(g);
        if (curSelectSkill == 0) {
            fightUIAnim.SetAnim(8);
            fightUIAnim.setXY(120, 267);
            fightUIAnim.paint(g);
            fightUIAnim.SetAnim(7);
            fightUIAnim.setXY(120, 292);
            fightUIAnim.paint(g);
            if (heroSkillName[curHeroID][0] != null) {
                g.setColor(65535);
                g.drawString(heroSkillName[curHeroID][0], 157, 288, 33);
            }
            if (heroSkillName[curHeroID][1] != null) {
                g.setColor(490115);
                g.drawString(heroSkillName[curHeroID][1], 157, 313, 33);
                return;
            }
            return;
        }
        if (curSelectSkill == 1) {
            fightUIAnim.SetAnim(7);
            fightUIAnim.setXY(120, 267);
            fightUIAnim.paint(g);
            fightUIAnim.SetAnim(8);
            fightUIAnim.setXY(120, 292);
            fightUIAnim.paint(g);
            if (heroSkillName[curHeroID][0] != null) {
                g.setColor(490115);
                g.drawString(heroSkillName[curHeroID][0], 157, 288, 33);
            }
            if (heroSkillName[curHeroID][1] != null) {
                g.setColor(65535);
                g.drawString(heroSkillName[curHeroID][1], 157, 313, 33);
            }
        }
    }

    /**
     * Two description lines at the title position, the second one SF_HEIGHT lower; a null line is
     * skipped.
     */
    private static void drawSkillDes(Graphics g) {
        if (skillDes[0] != null) {
            Tools.drawShadowString(g, skillDes[0], 120, 76, 13903671, 16777215, 33);
        }
        if (skillDes[1] != null) {
            Tools.drawShadowString(g, skillDes[1], 120, 76 + dConfig.SF_HEIGHT, 13903671, 16777215, 33);
        }
    }
}
