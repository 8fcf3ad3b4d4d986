import javax.microedition.lcdui.Image;

public class Fight {

	private static byte curFightState = 0;
	private static byte preFightState = 0;
	private static byte nextFightState = 0;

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

	private static int enemyActorID1, enemyActorID2, enemyActorID3;

	private static final byte MAX_HERO_IN_FIGHT_SCENE = 3;
	private static final byte MAX_ENEMY_IN_FIGHT_SCENE = 3;

	private static XMonster[] enemysInFightSceneArray = null;
	private static XHero[] herosInFightSceneArray = null;

	/**
	 * Maps scene slot to hero index in GameEngine.heros; the default puts hero 0 in the middle
	 * slot and leaves the other two empty.
	 */
	public static int[] fightHeroIndex = { -1, 0, -1 }; // / 出战英雄序号 -1 表示没有

	private static int heroCount;

	// [0]:X [1]:Y --- ① X1=212,Y1=163 ② X2=181,Y2=199
	// ③ X3=212,Y3=241
	public static int[] heroCoordinate = { 212, 163, 181, 199, 212, 241 };

	// [0]:X [1]:Y --- ① X1=28,Y1=163 ② X2=59,Y2=199 ③
	// X3=28,Y3=241
	public static int[] enemyCoordinate = { 28, 163, 59, 199, 28, 241 };

	public static final byte HERO_ALIVE = 0;
	public static final byte HERO_DEAD = 1;

	public static byte[] heroDieInfo = { HERO_ALIVE, HERO_ALIVE, HERO_ALIVE }; // 标记出战英雄是死亡还是活着

	private static Image imgFightBkg; // 战斗背景图
	private static Image imgFightUI; // 战斗UI图
	private static Image imgHurtNumber; // 伤害数字图
	private static Image imgAddHPNumber; // 回血数字图
	private static Image imgHeroDie; // 死亡标志图

	private static Animation fightUIAnim; // 战斗UI动画
	private static Animation fightHurtEffectAnim; // 击中效果
	public static Animation iconAnim; // 图标动画

	private static final byte ANIM_HERO_STANDBY = 0; // 动作为：站立
	private static final byte ANIM_HERO_MAGIC = 1; // 动作为：法术
	private static final byte ANIM_HERO_ATTACK = 2; // 动作为：攻击
	private static final byte ANIM_HERO_HURT = 3; // 动作为：受击

	private static final byte ANIM_ENEMY_STANDBY = 0; // 动作为：站立
	/**
	 * Enemy action numbers differ from the hero ones: hurt is 1 here but 3 for heroes.
	 */
	private static final byte ANIM_ENEMY_HURT = 1; // 动作为：受击
	private static final byte ANIM_ENEMY_ATTACK = 2; // 动作为：攻击

	private static final byte ANIM_HURT_ENEMY = 0; // 击中怪物
	private static final byte ANIM_HURT_HERO = 1; // 击中护卫

	public static boolean isFirstFight = true;

	private static int tempCount, tempCount2, tempCount3;

	private static boolean isFirstCycle;
	private static int[] fightRoleSpeed = new int[6];
	private static int[] fightSpeedSchedule = new int[6];
	private static int fightSpeedScheduleIndex;

	private static final int FIGHT_SPEED_LENGTH = 10;

	private static Animation[] msgToolAnim = new Animation[3];

	private static int curHeroID; // 当前轮到的英雄ID
	private static int curHeroSelectAction;

	private static final byte ACTION_HERO_ATTACK = 0;
	private static final byte ACTION_HERO_GOODS = 1;
	private static final byte ACTION_HERO_SKILL = 2;
	private static final byte ACTION_HERO_SHOP = 3;
	private static final byte ACTION_HERO_ESCAPE = 4;
	private static final String[] STR_ACTION_HERO = { "\u666e\u901a\u653b\u51fb", "\u4f7f\u7528\u7269\u54c1",
			"\u4f7f\u7528\u6280\u80fd", "\u8fdb\u5165\u5546\u57ce", "\u9003\u79bb\u6218\u6597" };

	private static int[][] heroHeadClip = { { 32, 69, 33, 60 }, { 0, 69, 33, 60 }, { 32, 0, 33, 60 }, { 0, 0, 33, 60 } };
	private static int[] heroSelectArrow = { 7, -3, 1, 1 };

	// 当前英雄选择查看的怪物 0 1 2
	private static int curEnemyID;
	// 当前英雄选择要攻击的怪物 0 1 2
	private static int curChooseAttackEnemyID;

	private static int heroAttackStep;
	private static boolean isEnemyHurt;
	private static boolean isHeroAnimOver;
	private static boolean isEnemyAnimOver;
	private static boolean isHurtAnimOver;
	private static int enemyHurtCount;

	private static int[][] attackBits = new int[MAX_HERO_IN_FIGHT_SCENE][];

	private static int enemyAttackStep;

	// 当前要攻击或者已攻击的护卫ID 0 1 2
	private static int curChooseAttackHeroID;

	private static boolean isHeroHurt;
	private static int heroHurtCount;

	private static int escapeStep;
	private static final int PROBABILITY_ESCAPE = 20;
	public static String titleString;
	private static boolean escapeSuccess;

	// 使用技能的步骤
	private static int heroSkillStep;
	// 记录所有技能动画
	private static Animation[][] heroSkillAnim;
	// 技能状态的动作号
	private static int[][] heroSkillAnimAction;
	private static int[][] heroSkillIconAnimAction;
	// 技能名称
	private static String[][] heroSkillName;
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

	private static boolean isHongXiGuanSkill;
	private static String[] skillDes = new String[2];

	private static int heroGoodsStep;
	// 显示物品列表索引
	public static int goodsShowIndex;
	// 显示物品选中索引
	public static int goodsShowSelectIndex;
	public static int[] goodsList;
	public static int[] goodsCount;

	// 当前选择使用药品的序号
	private static int curDrugIndex;
	// 当前选择使用药品类型
	private static int curDrugType;
	// 当前选择使用药品效果
	private static int curDrugEffect;

	private static int curChooseHeroID;

	private static Animation goodsAnim;
	// 物品动画ID
	private static int goodsAnimID;
	// 物品使用动作
	private static int goodsAnimActionID;

	private static int heroMsgToolStep;
	public static final int[] msgToolList = { 0, 1, 2, 3, 4, 5 };
	// 显示情报列表索引
	public static int msgToolShowIndex;
	// 显示情报选中索引
	public static int msgToolShowSelectIndex;

	private static boolean isShowMsgStr = false;
	// 显示怪物信息步骤
	private static int msgStrShowStep = 0;
	// 显示怪物信息字符串
	private static String msgStr;

	// 显示成功面板
	private static int heroFightSuccessStep;
	// 可获得经验
	private static int heroSuccessExp;
	// 可获得银币
	private static int heroSuccessMoney;
	// 可获得物品
	private static int[] heroSuccessTool = new int[MAX_HERO_IN_FIGHT_SCENE * MAX_ENEMY_IN_FIGHT_SCENE];
	// 可获得物品基本信息 [0] id , [1] 数量
	private static int[][] heroSuccessToolData = new int[MAX_HERO_IN_FIGHT_SCENE * MAX_ENEMY_IN_FIGHT_SCENE][2];
	// 物品序号
	private static int heroSuccessToolID;
	// 显示字符串高度
	private static int drawStrHeight;
	// 绘图排序
	private static int[] drawNumber = new int[4];

	private static boolean isHeroUpLevel = false;
	// 英雄结束升级前经验
	private static int[] heroUpLevelExp = new int[3];
	// 英雄结束升级后属性变化情况
	private static int[] heroUpLevel = new int[3];

	// 显示失败面板
	private static int heroFightFailStep;

	/**
	 * Each drop type is a separate bit (4096, 8192, 16384), so the types can be combined and
	 * tested with a mask.
	 */
	public static final int FL_DROPTYPE_DRUG = 4096;
	public static final int FL_DROPTYPE_MATERIAL = 8192;
	public static final int FL_DROPTYPE_EQUIP = 16384;

	private static String[] heroNewSkillName = new String[3];
	// 宠物加成
	public static int RECOVER_HP, RECOVER_MP;

	public static float ADD_EXP, ADD_MONEY;

	public static int HU_HP, HU_MP;

	// 备份数据
	public static short[] heroAnimBackUp = new short[3];
	public static short[] heroActionBackUp = new short[3];
	/**
	 * Same layout as heroCoordinate: slot i keeps X at i * 2 and Y at i * 2 + 1.
	 */
	public static short[] heroCoordinateBackUp = new short[6];
	public static short[] heroAttackBackUp = new short[3];

	/**
	 * All fight state is static, so creating a new Fight replaces whatever the previous one set
	 * up.
	 */
	public Fight(int actorId1, int actorId2, int actorId3) {
		initFight(actorId1, actorId2, actorId3);
	}

	private static void initFight(int actorId1, int actorId2, int actorId3) {
		enemyActorID1 = actorId1;
		enemyActorID2 = actorId2;
		enemyActorID3 = actorId3;
		initData();
		isFirstCycle = true; // / 战斗回合第一次标志
		// The first fight overrides the lead hero's stats and skills before the slot arrays are
		// filled, so the values below are the ones used in that fight.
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

		for (int i = 0; i < herosInFightSceneArray.length; i++) {
			if (fightHeroIndex[i] == -1) {
				herosInFightSceneArray[i] = null;
			} else {
				herosInFightSceneArray[i] = GameEngine.heros[fightHeroIndex[i]];
			}
		}

		if (actorId1 != -1) {
			enemysInFightSceneArray[0] = (XMonster) GameEngine.objList[actorId1];
			// Current HP starts at the maximum, so every fight begins with enemies at full health.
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

		// Empty slots are marked dead, the same as a hero who has fallen, and heroCount counts
		// only filled slots.
		heroCount = 0;
		for (int i = 0; i < fightHeroIndex.length; i++) {
			if (fightHeroIndex[i] != -1) {
				heroDieInfo[i] = HERO_ALIVE;
				heroCount++;
			} else {
				heroDieInfo[i] = HERO_DEAD;
			}
		}

		for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
			if (fightHeroIndex[i] == -1) {
				continue;
			} else {
				// The slot holds a reference to the GameEngine hero, so the fight animation
				// written below and any pet attack bonus change the persistent hero. Saving
				// animation, action, position and attack here must come before the animation loop
				// and before doPetPlus, or the saved values would already be the fight values.
				heroAnimBackUp[i] = herosInFightSceneArray[i].baseInfo[6];
				heroActionBackUp[i] = herosInFightSceneArray[i].baseInfo[7];

				heroCoordinateBackUp[i * 2] = herosInFightSceneArray[i].baseInfo[8];
				heroCoordinateBackUp[i * 2 + 1] = herosInFightSceneArray[i].baseInfo[9];

				heroAttackBackUp[i] = herosInFightSceneArray[i].property[4];
			}
		}

		for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {// 加载出战英雄动画
			// Maps a hero index to its fight animation. An empty slot (-1) falls to default, so
			// the null entry in herosInFightSceneArray is never touched.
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

		// Starts before the first entry of the speed schedule.
		fightSpeedScheduleIndex = -1;

		loadFightBkg();

		imgHurtNumber = Tools.loadImage("UI/hurtNumber");
		imgAddHPNumber = Tools.loadImage("UI/addHPNumber");
		imgFightUI = Tools.loadImage("UI/fight_UI");
		imgHeroDie = Tools.loadImage("UI/heroDie");

		GameUI.imgNumber = Tools.loadImage("UI/number"); // 数字
		Animation.loadAnim(26); // 加载UI动画
		fightUIAnim = XObject.animations[26];

		Animation.loadAnim(54);
		fightHurtEffectAnim = XObject.animations[54];

		heroSkillAnim = new Animation[MAX_HERO_IN_FIGHT_SCENE][2];
		heroSkillAnimAction = new int[MAX_HERO_IN_FIGHT_SCENE][2];
		heroSkillIconAnimAction = new int[MAX_HERO_IN_FIGHT_SCENE][2];
		heroSkillName = new String[MAX_HERO_IN_FIGHT_SCENE][2];
		heroSkillAttackFrameCount = new int[MAX_HERO_IN_FIGHT_SCENE][2];
		for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
			for (int j = 0; j < 2; j++) {
				if (herosInFightSceneArray[i] != null) {
					// -1 marks an empty skill slot, and its entries are cleared to null, -1 and 0
					// just as for an empty hero slot. Only the first two entries of curSkill are
					// read.
					if (herosInFightSceneArray[i].curSkill[j] != -1) {
						int animID = Skill.getAnimID(herosInFightSceneArray[i].curSkill[j]);
						Animation.loadAnim(animID);
						heroSkillAnim[i][j] = XObject.animations[animID];
						heroSkillAnimAction[i][j] = Skill.getActionID(herosInFightSceneArray[i].curSkill[j]);
						heroSkillIconAnimAction[i][j] = Skill.getIconActionID(herosInFightSceneArray[i].curSkill[j]);
						heroSkillName[i][j] = Skill.getSkillName(herosInFightSceneArray[i].curSkill[j]);
						heroSkillAnim[i][j].SetAnim(heroSkillAnimAction[i][j]);
						heroSkillAnim[i][j].setFrameID(0);
						System.out.println("heroSkillName = " + heroSkillName[i][j]);

						// The starting frame is counted first, then the animation is advanced
						// frameCount times and each frame reached is tested, so the count covers
						// the start plus every step taken.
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

		int heroSuccessToolIndex = 0;
		for (int i = 0; i < MAX_ENEMY_IN_FIGHT_SCENE; i++) {
			if (enemysInFightSceneArray[i] != null) {
				heroSuccessExp += enemysInFightSceneArray[i].property[10];
				heroSuccessMoney += enemysInFightSceneArray[i].property[9];

				int random = Tools.getRandomInt(100);
				int randomType = Tools.getRandomInt(3); // 掉落类型 0 1 2

				// property[14] acts as a drop chance in percent: with a value of 30, random draws
				// 0 to 99 and 0 to 29 succeed, which is 30 out of 100. At most one item is added
				// per enemy, so the index never exceeds 3 of the 9 slots.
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

		// Collapses the raw drop list into id and count pairs. A zero id marks both an unused drop
		// slot and an unused pair, so drops {5, 5, 7} become {5, 2} and {7, 1}, and an item id of
		// 0 is never counted.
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
		
		// Pet bonuses apply only when column 3 of the current pet's row is above zero. Column 1
		// selects the level 0 to 3; any other value leaves the bonuses as they were.
		if (Goods.PET_DATA[XHero.heroCurPet][3] > 0) {
			doPetPlus();
		}		
		
		// Zero means no pet bonus is set. The cast truncates: 101 * 1.2f = 121.2 gives 121.
		if (ADD_MONEY != 0) {
			heroSuccessMoney = (int) (heroSuccessMoney * ADD_MONEY);
		}
		
		if (ADD_EXP != 0) {
			heroSuccessExp = (int) (heroSuccessExp * ADD_EXP);
		}
		
		// Set only after all images, animations and rewards are ready.
		setFightState(FST_FIGHT_LOAD);
	}

	//宠物加成
	private static void doPetPlus() {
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
	
	private static void addPetAttack(float value){
		for (int i = 0; i < MAX_HERO_IN_FIGHT_SCENE; i++) {
			if (fightHeroIndex[i] == -1) {
				continue;
			} else {
				// Compound assignment narrows the float product back to the array's integer type,
				// dropping the fraction: 395 * 1.05f = 414.75 becomes 414. The result is kept in
				// the shared hero, which is why heroAttackBackUp holds the value from before the
				// bonus.
				herosInFightSceneArray[i].property[4] *= value;
			}
		}
	}
}
