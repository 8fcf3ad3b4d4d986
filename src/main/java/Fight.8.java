import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class Fight
{
	private static XMonster[] enemysInFightSceneArray = null;
	private static XHero[] herosInFightSceneArray = null;
   /**各位置出场英雄的编号  -1表示该位置没有英雄出场*/
	public static int[] fightHeroIndex = new int[]{-1,0,-1};
	/**
	 * Pairs of x, y per slot: slot i uses [i*2] and [i*2+1], e.g. slot 1 stands at (181, 199).
	 */
	public static int[] heroCoordinate = new int[]{212, 163,181, 199, 212, 241};
	public static int[] enemyCoordinate = new int[]{28, 163,59, 199, 28, 241};
	
	// 英雄死亡信息  0表示存活  1表示阵亡
	public static byte[] heroDieInfo = new byte[]{0,0,0};
	public static Animation iconAnim = null;
	
	public static boolean  isFirstFight = true;
   /** 当前哪个英雄可以操作*/
	private static int curHeroID = 0;
   /** 各英雄头顶箭头的横向偏移  按英雄编号取值*/
	private static int[] heroSelectArrow = new int[]{7, -3, 1, 1};
	
	
	/**
	 * Set when the tool effect animation has ended. It is one of two conditions for leaving step
	 * 3.
	 */
	private static boolean isHeroAnimOver = false;
	/**
	 * Cleared on each hit frame and set once every damage or heal number has finished.
	 */
	private static boolean isHurtAnimOver = false;
	public static String  titleString = null;
	//道具动画的id
	private static int goodsAnimID = 0;
	//道具动画动作id
	private static int goodsAnimActionID = 0;
	//战斗信息工具显示的步骤
	private static int heroMsgToolStep = 0;
	//信息工具选择列表
	public static final int[] msgToolList = new int[]{0, 1, 2, 3, 4, 5};
	//信息工具当前选项
	public static int msgToolShowIndex = 0;
	//信息工具动画对象
	private static Animation[] msgToolAnim = new Animation[3];
	//是否显示信息文字
	private static boolean isShowMsgStr = false;
	/**
	 * Frame counter of the message box, from 0 to 23.
	 */
	private static int msgStrShowStep = 0;
	private static String msgStr;
	private static int heroFightSuccessStep = 0;
	
	/** 战斗成功的经验值*/
	private static int heroSuccessExp = 0;
	/** 战斗成功的金钱数*/
	private static int heroSuccessMoney = 0;
	/** 角色获得的物品数据*/
	private static int[][] heroSuccessToolData = new int[9][2];
	private static int heroSuccessToolID = 0;
	private static int drawStrHeight = 0;
	private static int[] drawNumber = new int[4];
	private static boolean isHeroUpLevel = false;
	private static int[] heroUpLevelExp = new int[3];
	private static int[] heroUpLevel = new int[3];
	
	/** 英雄升级后学到的新技能的名称*/
	private static String[] heroNewSkillName = new String[3];
	public static int HU_HP,HU_MP;
	/** 英雄攻击力信息备份    用于战斗结束后恢复到正常值*/
	public static short[] heroAttackBackUp = new short[3];

	
	/** 技能显示伤害数字的计数*/
	private static int skillHurtNumberCount = 0;

	/** 旋转箭头的动画步数*/
	private static int drawRotateArrowStep = 0;
	
	
	/**
	 * Draws one frame in layers: fighters, then the standby UI, then the tool layer for
	 * heroMsgToolStep, then the message box on top.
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
				
				// One row per entry of msgToolList, 19 pixels apart from y 89, so the six rows run
				// from 89 to 184.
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
				// A true result from the pop frame closes it and returns to tool selection.
				if(GameUI.drawFightGoods_PopFrame(g))
				{			
					heroMsgToolStep = 0;
				}
				break;
		/**为2时 表示正在选择英雄**/
			case 2:
				// After the target arrows, a fixed arrow marks the current hero. Its slot must
				// hold a hero, since fightHeroIndex[curHeroID] indexes heroSelectArrow.
				switch (msgToolShowIndex) 
				{
					case 0:
						// Each drawn target arrow steps drawRotateArrowStep down, wrapping from
						// below 0 back to 7. The last slot does not step it.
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
							if(heroDieInfo[0] == 0)
							{
								drawRotateArrow(g, heroCoordinate[0] + heroSelectArrow[fightHeroIndex[0]] - 10, heroCoordinate[1] - 55, 0, 0, 1);
								drawRotateArrowStep--;
								if (drawRotateArrowStep < 0)
								{
									drawRotateArrowStep = 7;
								}
							}
							
							if(heroDieInfo[1] == 0)
                            {
								drawRotateArrow(g, heroCoordinate[2] + heroSelectArrow[fightHeroIndex[1]] - 10, heroCoordinate[3] - 55, 1, 0, 1);
								drawRotateArrowStep--;
								if (drawRotateArrowStep < 0)
								{
									drawRotateArrowStep = 7;
								}
                            }
							if(heroDieInfo[2] == 0)
                            {
								drawRotateArrow(g, heroCoordinate[4] + heroSelectArrow[fightHeroIndex[2]] - 10, heroCoordinate[5] - 55, 2, 0, 1);
                            }

					break;
					// Revive targets only occupied slots whose hero has fallen.
					case 5:/**复活**/
						if(fightHeroIndex[0] != -1 && heroDieInfo[0] == 1)
						{
							drawRotateArrow(g, heroCoordinate[0] + heroSelectArrow[fightHeroIndex[0]] - 10, heroCoordinate[1] - 55, 0, 0, 0);
							drawRotateArrowStep--;
							if (drawRotateArrowStep < 0)
							{
								drawRotateArrowStep = 7;
							}
						}
						
						if(fightHeroIndex[1] != -1 && heroDieInfo[1] == 1)
                        {
							drawRotateArrow(g, heroCoordinate[2] + heroSelectArrow[fightHeroIndex[1]] - 10, heroCoordinate[3] - 55, 1, 0, 0);
							drawRotateArrowStep--;
							if (drawRotateArrowStep < 0)
							{
								drawRotateArrowStep = 7;
							}
                        }
						if(fightHeroIndex[2] != -1 && heroDieInfo[2] == 1)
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
						for(i = 0;i < 3;i++)
						{
							if(msgToolAnim[i] != null)
							{
								msgToolAnim[i].updataAnim();
								msgToolAnim[i].paint(g);
							}
						}
						
                    // Chained effect: when anim 0 reaches frame 19 it starts anim 24 in slot 1,
                    // and when that reaches frame 24 it starts anim 34 in slot 2. Only slot 2's
                    // attack frames count hits.
                    if(msgToolAnim[0] != null)
                    {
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
                    
					// isHurtAnimOver is set only once all three slots report their numbers
					// finished. The else branches still draw the remaining slots so every number
					// shows each frame.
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
    				
 					// The tool finishes only when both the effect and all damage numbers are done.
 					if(isHeroAnimOver && isHurtAnimOver)
 					{
 						heroMsgToolStep = 4;
 					}
						break;
					case 1:
					case 2:
					case 3:
					case 4:
						// Heal tools play only msgToolAnim[0], which must already be loaded for
						// these indexes.
						msgToolAnim[0].updataAnim();
						msgToolAnim[0].paint(g);		

						if(msgToolAnim[0].isAttackFrame(msgToolAnim[0].getActionID(), msgToolAnim[0].getFrameID()))
						{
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
					case 5:/**复活**/
						msgToolAnim[0].updataAnim();
						msgToolAnim[0].paint(g);		

						if(msgToolAnim[0].isAttackFrame(msgToolAnim[0].getActionID(), msgToolAnim[0].getFrameID()))
						{
							// The revive frame clears the death flag of all three slots, empty
							// ones included.
							for(i = 0;i < 3;i++)
							{
								heroDieInfo[i] = 0;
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
			// The box opens over steps 0 to 3, shows the text over steps 4 to 18, and closes over
			// 19 to 23. After 24 frames it hides itself.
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
			msgStrShowStep++;
			if (msgStrShowStep > 23) 
			{
				msgStrShowStep = 0;
				isShowMsgStr = false;
				
				switch (dGame.gameVersion) 
                {
                    case 2:
                    	// Only in game version 2, and only once while GameEngine.cfh is unset,
                    	// does this message create a Charge_Fee_Http.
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
	private static void initFightSucess()
	{
		heroFightSuccessStep = 0;
 		titleString = "战斗胜利";
		
 		drawStrHeight = 0;
 		for(int i = 0;i < 4;i++)
 		{
 			drawNumber[i] = 0;
 		}
		
		heroSuccessToolID = 0;
 		
 		//还原攻击力信息
 		for(int i = 0;i < 3;i++)
 		{
 			
 			// Attack is restored from the backup only for occupied slots, and before any level-up
 			// changes stats.
 			if(fightHeroIndex[i] != -1)
 			{
 				herosInFightSceneArray[i].property[4] = heroAttackBackUp[i];
 			}
 			
 		}
 		
		//初始化主角属性
		if(isFirstFight)
		{
			GameEngine.heros[0].property[2] = 280;
 		GameEngine.heros[0].property[1] = 280;
 		
		
 		GameEngine.heros[0].property[12] = 90;
 		GameEngine.heros[0].property[11] = 90;
 		
		
 		GameEngine.heros[0].property[4] = 44;
 		GameEngine.heros[0].property[5] = 48;
 		GameEngine.heros[0].property[3] = 23;
		}
		
		isHeroUpLevel = false;
		// -1 means no level-up result yet for that slot.
		heroUpLevelExp[0] = -1 ;
		heroUpLevelExp[1] = -1 ;
		heroUpLevelExp[2] = -1 ;
		heroUpLevel[0] = 0;
		heroUpLevel[1] = 0;
		heroUpLevel[2] = 0;
		
		
		for(int i = 0;i < 3;i++)
		{
			if(herosInFightSceneArray[i] != null && heroDieInfo[i] == 0)
			{
				// Only heroes still alive gain experience. The short cast keeps just the low 16
				// bits of heroSuccessExp.
				herosInFightSceneArray[i].property[10] += (short)heroSuccessExp;
				// checkUpLevel returns -1 when no further level is reached, else the experience
				// left over, which becomes the new property[10]. The loop can therefore award
				// several levels from one win.
				while ((heroUpLevelExp[i] = herosInFightSceneArray[i].checkUpLevel()) != -1)
				{
					herosInFightSceneArray[i].property[0]++;
					heroUpLevel[i]++;
					isHeroUpLevel = true;
					herosInFightSceneArray[i].property[10] = (short) heroUpLevelExp[i];
				}
				if(heroUpLevel[i] != 0)
				{
					herosInFightSceneArray[i].upLevel((short) heroUpLevel[i]);
			
 					//按等级解锁新技能
 					switch (herosInFightSceneArray[i].baseInfo[ 0]) 
 					{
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
			// A type of 0 marks an empty loot row.
			if(heroSuccessToolData[i][0] == 0)
			{
				continue;
			}
			// The type field carries a category bit over an item id. 0x1000 is a drug, 0x2000 a
			// material, 0x4000 an equipment. The bits are tested in that order, so 0x2003 adds 3's
			// count as a material.
			if(Tools.checkFlag(heroSuccessToolData[i][0], 0x1000))
			{
				Goods.addDrugCount(heroSuccessToolData[i][0] & ~0x1000, heroSuccessToolData[i][ 1]);
			}
			else if(Tools.checkFlag(heroSuccessToolData[i][0], 0x2000))
			{
				Goods.addMaterialCount((heroSuccessToolData[i][0] & ~0x2000), heroSuccessToolData[i][ 1]);
			}
			else if(Tools.checkFlag(heroSuccessToolData[i][0], 0x4000))
			{
				Goods.addEquipCount(heroSuccessToolData[i][0] & ~0x4000, heroSuccessToolData[i][1]);
			}
		}
		
		
		//补血补魔只对受伤的英雄有用
		if(HU_HP > 0)
		{
			// The HP pool is shared in slot order. Each hero is filled to property[2] before the
			// next gets any. With 100 in the pool and slots missing 60 and 70, slot 0 is filled
			// and slot 1 gains 40. Fallen heroes are included, and any remainder stays in HU_HP.
			for(int i = 0;i < 3;i++)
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
		
		// Same slot-order sharing for MP, using property[12] as the cap for property[11].
		if(HU_MP > 0)
		{
			for(int i = 0;i < 3;i++)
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

}
