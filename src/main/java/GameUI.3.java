import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameUI {

	/**
	 * 图片
	 */
	private static Image imgGameMenuZi;//游戏菜单字体
	public static Image imgNumber;//数字图片
	
	private static Animation roleAnim;
	private static int roleIndex;//游戏菜单 的角色选择索引(队内索引)
	private static int roleMaxIndex;//游戏菜单 的角色选择最大索引
	/**
	 * Maps a team position (roleIndex) to an index into GameEngine.heros.
	 */
	private static int roleClassID[];//角色职业类型索引ID数组
	
	private static String toolShowStr;//工具展示 选择象形展示文本
	private static boolean isShowToolStr;//工具展示 是否动态显示文本
	private static int toolShowStrStep;//工具展示 文本动态步骤
	
	private static int skillShowIndex;//角色技能展示的   技能索引
	private static int skillShowSelectIndex;//角色技能展示的   选择技能框索引
	private static boolean isShowSkillEquip;//角色技能展示的   是否显示装备法术技能
	private static int skillEquipIndex;//角色技能展示的   装备位置索引
	
	private static int petShowIndex;//角色Pet展示的   Pet索引
	private static int petShowSelectIndex;//角色Pet展示的   选择Pet框索引
	private static int petListShowFirstIndex;//角色Pet展示的   PetList显示第一个Pet列表内部索引
	private static int petListSelectIndex;//角色Pet展示的   PetList选择的Pet列表内部索引
	private static String petShowStr;//角色Pet展示的   显示状态文本
	private static boolean isShowPetStr;//角色Pet展示的   是否动态显示文本
	private static int petShowStrStep;//角色Pet展示的   文本动态步骤
	
	private static final int COUNT_SHOP_MSG;//信息商店商品数量
	
	private static int shopMsgShowIndex;//信息商店展示的   商品显示位置索引
	private static int shopMsgShowSelectIndex;//信息商店展示的   选择框索引
	private static int shopMsgListShowFirstIndex;//信息商店展示的   列表显示的第一个商品索引
	private static int shopMsgListSelectIndex;//信息商店展示的   选择的商品索引
	private static String shopMsgShowStr;//信息商店展示的   状态信息文本
	private static boolean isShowShopMsgStr;//信息商店展示的   是否动态显示文本
	private static int shopMsgShowStrStep;//信息商店展示的   文本动态步骤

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
		drawNumber(g, tempHeroLevel, 120, 86, 0xFFFFFF, Graphics.TOP|Graphics.LEFT);
		
		//血量
		g.drawRegion(imgGameMenuZi, 2, 0, 25, 13, Sprite.TRANS_NONE, 90, 95, 0);
		// The fill width is current*80/max. For example, 50 of 200 gives 20 of the 80 pixels.
		drawBar(g,120,102,80,GameEngine.heros[roleClassID[roleIndex]].property[1]*80/GameEngine.heros[roleClassID[roleIndex]].property[2],0x9B3D31,0xDD2408);
		// drawNumber returns the left edge of the right-aligned number. The current value is laid
		// out leftwards from there: max ends at x 200, a 5x7 glyph from imgNumber at x 50 comes
		// next, and the current value sits left of it.
		tempX = drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[2], 200, 94, 0xDD2408, Graphics.TOP|Graphics.RIGHT);
		g.setColor(0xDD2408);
		g.fillRect(tempX-5, 94, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, Sprite.TRANS_NONE, tempX, 94, Graphics.TOP|Graphics.RIGHT);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[1], tempX, 94, 0xDD2408, Graphics.TOP|Graphics.RIGHT);
		
		//体力
		g.drawRegion(imgGameMenuZi, 27, 0, 23, 13, Sprite.TRANS_NONE, 90, 110, 0);
		drawBar(g,120,117,80,GameEngine.heros[roleClassID[roleIndex]].property[11]*80/GameEngine.heros[roleClassID[roleIndex]].property[12],0x2A6561,0x08B6AD);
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
		// Line 86 repeats this expression, so change both together.
		drawBar(g,120,132,80,GameEngine.heros[roleClassID[roleIndex]].property[10]*80/(5+(int)Math.sqrt(tempHeroLevel*tempHeroLevel*tempHeroLevel*tempHeroLevel*tempHeroLevel)-2),0x0D860D,0x14C514);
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

		// The popup runs 24 frames. Steps 0-3 open the frame, steps 4-18 show the text, and steps
		// 19-23 close it. After step 23 the step resets to 0 and the popup hides. The step only
		// advances when this method draws, so timing follows the frame rate.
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
			
			toolShowStrStep++;
			if(toolShowStrStep>23){
				toolShowStrStep = 0;
				isShowToolStr = false;
			}
		}
		
	}
	
	private static void doRoleSkill(){//处理角色技能转换逻辑

		if(!isShowSkillEquip){//没有显示装备法术技能
			// When roleMaxIndex is 0 there is only one role, so left and right are ignored.
			if(roleMaxIndex != 0){
				if(Key.IsKeyPressed(4)){//左
					// roleIndex wraps within 0..roleMaxIndex. Switching roles resets the skill
					// cursors and reloads the usable-skill list for the new hero.
					roleIndex = roleIndex == 0 ? roleMaxIndex : roleIndex-1;
					skillShowIndex = 0;
					skillShowSelectIndex = 0;
					skillEquipIndex = 0;
					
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

			// Leaving the screen doesn't return early, so the rest of this frame's input is still
			// handled.
			if(Key.IsKeyPressed(8192)){//清除
				setUIState(0);
			}

			// A null list means the hero has no usable skill. Then up, down and equip do nothing.
			if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill != null){//有可以使用的技能
				if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill.length > 1){//可使用的技能有多个
					if(Key.IsKeyPressed(1)){//上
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
				if(skillEquipIndex == 0){
					// -1 marks an empty slot. The cursor can reach slot 1 only once slot 0 holds a
					// skill.
					if(GameEngine.heros[roleClassID[roleIndex]].curSkill[0] != -1){
						skillEquipIndex++;
					}
				}
			}
		}

		// This counter cycles 0-7 every frame whatever the input. The same pattern appears at
		// lines 339 and 603.
		skillShowSelectIndex++;
		if(skillShowSelectIndex > 7){
			skillShowSelectIndex = 0;
		}
	}
	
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
		if(Key.IsKeyPressed(8192)){//清除
			setUIState(0);
		}
		
		if(Goods.petList!=null){
			// Up and down only work with two or more pets. Equip, feed and upgrade still act on
			// the selected pet.
			if(Goods.petList.length>1){
				if(Key.IsKeyPressed(1)){//向上选择
					
						// The list shows three rows. petShowIndex is the row (0-2),
						// petListShowFirstIndex is the first visible entry, and petListSelectIndex
						// is the absolute entry. Moving up from row 0 scrolls the window instead
						// of moving the row.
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
					// With fewer than three pets the window never scrolls, so the row and the
					// absolute index move together.
					if(Goods.petList.length<3){
						if(petShowIndex < Goods.petList.length-1){
								petShowIndex++;
								petListSelectIndex++;
							}
					}else{
						// Moving down on the bottom row scrolls the window. It stops at the last
						// entry.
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
			
			if(Key.IsKeyPressed(1024)){//装备

				petShowStr = "装备"+Goods.PET_NAME[Goods.petList[petListSelectIndex]];
				// The stored value is the pet id taken from petList, not the list position.
				XHero.heroCurPet=Goods.petList[petListSelectIndex];

				isShowPetStr = true;
			}
			else if(Key.IsKeyPressed(16)){//喂食
				
				if(Goods.getDrugCount(13) > 0){//确认有宠物食物
					// Happiness tops out at 100. Feeding uses one item 13 and resets happiness to
					// 100.
					if(Goods.PET_DATA[Goods.petList[petListSelectIndex]][3] < 100){//宠物快乐度不是最高
						Goods.setDrugCount_SubOne(13);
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
				isShowPetStr = true;
			}
			else if(Key.IsKeyPressed(2048)){//升级
				
				// Pet level stops at 3.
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

	private static void doTask(){
		if(Key.IsKeyPressed(8192)){//清除
			setUIState(0);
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
		// The scrollbar is drawn at a fixed position, and the task text doesn't scroll.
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
		
		
		// There is no break, so the highest-index task in state 1 or 99 wins.
		for(int iTaskIndex = 0; iTaskIndex < dToolsData.TASK_NAMES.length; iTaskIndex++){//查找当前任务(状态为1或99的最后一个任务)
			if(GameEngine.isTask(iTaskIndex, (byte)1) || GameEngine.isTask(iTaskIndex, (byte)99)){
				taskID = iTaskIndex;
			}
		}
		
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
	 * Resets the shop cursor, the scroll position and the popup before the shop is shown.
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
			// The shop list shows six rows (shopMsgShowIndex 0-5). Moving down on row 5 scrolls
			// the first visible item.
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
			if(XHero.money >= Goods.MSGTOOL_DATA[shopMsgListSelectIndex][1]){//有钱
				//扣除购买商品的费用
				XHero.money-=Goods.MSGTOOL_DATA[shopMsgListSelectIndex][1];
				//设置购买成功文字提示
				shopMsgShowStr = "购买成功";
				isShowShopMsgStr = true;
				
				// Only the message changes here. The price was already deducted above, and the
				// switch below still runs.
				if(shopMsgListSelectIndex==0 && XHero.heroNoFightSkill){
					shopMsgShowStr = "已购买";
					isShowShopMsgStr = true;
				}
				
				switch(shopMsgListSelectIndex){
				case 0:
					XHero.heroNoFightSkill = true;
					// Only item 0 saves the game right away.
					GameEngine.doSave();
					break;
				case 1:
					Fight.HU_HP+=100000;
					Fight.HU_MP+=100000;
					break;
				case 2:
					for(int iTempHeroIndex = 0; iTempHeroIndex < Fight.fightHeroIndex.length; iTempHeroIndex++){//循环所有的战斗英雄
						// A fight slot of -1 is empty and is skipped. Each hero's level field is
						// raised by the same amount passed to upLevel.
						if(Fight.fightHeroIndex[iTempHeroIndex] != -1){
							GameEngine.heros[Fight.fightHeroIndex[iTempHeroIndex]].property[0]++;
							GameEngine.heros[Fight.fightHeroIndex[iTempHeroIndex]].upLevel((short)1);
						}
					}
					break;
				case 3:
					for(int iTempHeroIndex = 0; iTempHeroIndex < Fight.fightHeroIndex.length; iTempHeroIndex++){//循环所有的战斗英雄
						if(Fight.fightHeroIndex[iTempHeroIndex] != -1){
							GameEngine.heros[Fight.fightHeroIndex[iTempHeroIndex]].property[0]+=3;
							GameEngine.heros[Fight.fightHeroIndex[iTempHeroIndex]].upLevel((short)3);
						}
					}
					break;
			    case 4:
					// Items 4 to 7 each raise column 8 of five consecutive WEAPON_EQUIP_DATA rows:
					// 52-56, 57-61, 62-66 and 67-71.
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
			setUIState(0);
		}
		
		
		shopMsgShowSelectIndex++;
		if(shopMsgShowSelectIndex > 7){
			shopMsgShowSelectIndex = 0;
		}
		
	}	
	
}
