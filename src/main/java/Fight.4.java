public class Fight
{
	private static XMonster[] enemysInFightSceneArray=null;
	private static XHero[] herosInFightSceneArray=null;
	
	
	/**
	 * Three x,y pairs, one per hero slot. Slot n uses indexes n*2 and n*2+1, so slot 2 is drawn at
	 * (212,241). enemyCoordinate follows the same layout.
	 */
	public static int[] heroCoordinate={212,163,181,199,212,241};
	public static int[] enemyCoordinate={28,163,59,199,28,241};
	/**
	 * One flag per hero slot. 1 marks a fallen hero and 0 a living one. Target cycling and the
	 * revive skill both read it.
	 */
	public static byte[] heroDieInfo={0,0,0};

	private static int tempCount;
	/**
	 * Six entries: the hero slots come first, and each enemy slot sits at index slot+3. A defeated
	 * enemy's entries are zeroed at that index.
	 */
	private static int[] fightRoleSpeed=new int[6];
	private static int[] fightSpeedSchedule=new int[6];

	private static int curHeroID;

	private static int curChooseAttackEnemyID;
	/**
	 * One row per slot, shared by heroes and enemies. The row is picked by the target's slot
	 * index, not by side.
	 */
	private static int[][] attackBits=new int[3][];

	private static int curChooseAttackHeroID;
	private static int heroSkillStep;
	private static Animation[][] heroSkillAnim;
	private static int[][] heroSkillAnimAction;
	private static int[][] heroSkillAttackFrameCount;
	
	private static int curSelectSkill;
	private static int curSkillID;
	private static int curSkillType;
	private static int curSkillUseType;
	private static int[] curSkillAttackValue=new int[3];
	private static int[] curSkillAttackPerFrame=new int[3];
	private static boolean isHongXiGuanSkill;
	private static String[] skillDes=new String[2];
	
	/*
	 * Hero skill steps: 0 selects the skill, 1 selects the target and starts the animation,
	 * 3 waits a few frames, 4 applies the skill values and moves to the next fight state.
	 */
	private static void doHeroSkill()
	{
		switch(heroSkillStep)
		{
			case 0:
				// 8192 leaves the skill menu for fight state 2 without spending anything.
				if(Key.IsKeyPressed(8192))
				{
					setFightState((byte)2);
				}
				else if(Key.IsKeyPressed(1))
				{
					if(curSelectSkill==1) 
					{
						curSelectSkill=0;
					}
					// The description must hold both "[" and "]". Text before "[" goes to
					// skillDes[0] and text after "]" to skillDes[1]. If either bracket is missing,
					// substring throws.
					String SkillDesStr=dToolsData.SKILL_NAME_DESCRIPTION[herosInFightSceneArray[curHeroID].curSkill[curSelectSkill]][1];
					int firstIndex=SkillDesStr.indexOf("[");
					int secondIndex=SkillDesStr.indexOf("]");
					skillDes[0]=SkillDesStr.substring(0, firstIndex);
					skillDes[1]=SkillDesStr.substring(secondIndex+1);
				}
				else if(Key.IsKeyPressed(2))
				{
					// A second skill of -1 means the hero has only one skill, so the cursor stays
					// on the first.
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
					curSkillID=herosInFightSceneArray[curHeroID].curSkill[curSelectSkill];
					// MP is only checked here. It is deducted in step 1 once a target is
					// confirmed, so backing out of step 1 costs nothing.
					if(herosInFightSceneArray[curHeroID].property[11]>= Skill.getSkillUseMP(curSkillID))
					{
						curSkillType=Skill.getSkillType0(curSkillID);
						
						curSkillUseType=Skill.getSkillUseType(curSkillID);
						
						
						
						// The default targets are the lowest occupied enemy and hero slots. The
						// cycling loops in step 1 need at least one valid slot, or they never end.
						for(int i=0;i<3;i++)
						{
							if(enemysInFightSceneArray[i]!=null)
							{
								curChooseAttackEnemyID=i;
								break;
							}
					
						}
						for(int i=0;i<3;i++)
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
							// stays at 0.
							if(heroDieInfo[0]==0&&heroDieInfo[1]==0&&heroDieInfo[2]==0)
							{
								skillDes[0]="无法使用";
								skillDes[1]=null;
								return;
							}
							else
							{
								for(int i=0;i<3;i++)
								{
									if(heroDieInfo[i]==1)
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
						skillDes[0]="内力不足";
						skillDes[1]=null;
					}
				}
				
				break;
			case 1:
				// Cancel returns to skill selection, and MP has not been spent yet.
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
								// Left and right wrap around slots 0..2, skipping empty slots and
								// fallen heroes.
								curChooseAttackHeroID=curChooseAttackHeroID==0?2:curChooseAttackHeroID-1;
								while(herosInFightSceneArray[curChooseAttackHeroID]==null||heroDieInfo[curChooseAttackHeroID]==1)
								{
									curChooseAttackHeroID=curChooseAttackHeroID==0?2:curChooseAttackHeroID-1;
								}
								
							}
							else if(Key.IsKeyPressed(2))
							{
								curChooseAttackHeroID=curChooseAttackHeroID==2?0:curChooseAttackHeroID+1;
								while(herosInFightSceneArray[curChooseAttackHeroID]==null||heroDieInfo[curChooseAttackHeroID]==1)
								{
									curChooseAttackHeroID=curChooseAttackHeroID==2?0:curChooseAttackHeroID+1;
								}
							}
							else if(Key.IsKeyPressed(16384))
							{
								herosInFightSceneArray[curHeroID].property[11]-= Skill.getSkillUseMP(curSkillID);
								curSkillAttackValue[0]=calSkillAttack(herosInFightSceneArray[curHeroID],herosInFightSceneArray[curChooseAttackHeroID],curSkillID);
								// The heal is trimmed so property[1] never ends above property[2].
								// A hero at 80 of 100 receiving a heal of 50 gets 20.
								if(herosInFightSceneArray[curChooseAttackHeroID].property[1]+curSkillAttackValue[0]>herosInFightSceneArray[curChooseAttackHeroID].property[2])
								{
									curSkillAttackValue[0]=herosInFightSceneArray[curChooseAttackHeroID].property[2]-herosInFightSceneArray[curChooseAttackHeroID].property[1];
								}
								// This is integer division, so 20 over 3 frames gives 6 per frame.
								// The frame count for this hero and skill must be non-zero.
								curSkillAttackPerFrame[0]=curSkillAttackValue[0]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								attackBits[curChooseAttackHeroID]=null;
								attackBits[curChooseAttackHeroID]=calAttackBits(curSkillAttackPerFrame[0]);
								heroSkillAnim[curHeroID][curSelectSkill].SetAnim(heroSkillAnimAction[curHeroID][curSelectSkill]);
								heroSkillAnim[curHeroID][curSelectSkill].setFrameID(0);
								heroSkillAnim[curHeroID][curSelectSkill].setXY(heroCoordinate[curChooseAttackHeroID*2], heroCoordinate[curChooseAttackHeroID*2+1]);
								heroSkillStep=2;
							}
						}
						else if(curSkillUseType==1)
						{
							if(Key.IsKeyPressed(16384))
							{
								herosInFightSceneArray[curHeroID].property[11]-= Skill.getSkillUseMP(curSkillID);
								
								// Each living hero gets its own value at its own slot index, so
								// step 4 applies curSkillAttackValue[i] to slot i.
								for(int i=0;i<3;i++)
								{
									if(herosInFightSceneArray[i]!=null&&heroDieInfo[i]==0)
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
								curSkillAttackValue[0]=calSkillAttack(herosInFightSceneArray[curHeroID],enemysInFightSceneArray[curChooseAttackEnemyID],curSkillID);
								curSkillAttackPerFrame[0]=curSkillAttackValue[0]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								attackBits[curChooseAttackEnemyID]=null;
								attackBits[curChooseAttackEnemyID]=calAttackBits(curSkillAttackPerFrame[0]);
								heroSkillAnim[curHeroID][curSelectSkill].SetAnim(heroSkillAnimAction[curHeroID][curSelectSkill]);
								heroSkillAnim[curHeroID][curSelectSkill].setFrameID(0);
								heroSkillAnim[curHeroID][curSelectSkill].setXY(enemyCoordinate[curChooseAttackEnemyID*2], enemyCoordinate[curChooseAttackEnemyID*2+1]);
								// When the caster's baseInfo[0] is 1, the animation is drawn over
								// the caster instead of the target, and isHongXiGuanSkill is set.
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
								// Values are stored by enemy slot, matching step 4, which
								// subtracts curSkillAttackValue[i] from enemy i.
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
								// Revive targets cycle over fallen heroes only, the opposite test
								// to the heal.
								while(herosInFightSceneArray[curChooseAttackHeroID]==null||heroDieInfo[curChooseAttackHeroID]==0)
								{
									curChooseAttackHeroID=curChooseAttackHeroID==0?2:curChooseAttackHeroID-1;
								}
								
							}
							else if(Key.IsKeyPressed(2))
							{
								curChooseAttackHeroID=curChooseAttackHeroID==2?0:curChooseAttackHeroID+1;
								while(herosInFightSceneArray[curChooseAttackHeroID]==null||heroDieInfo[curChooseAttackHeroID]==0)
								{
									curChooseAttackHeroID=curChooseAttackHeroID==2?0:curChooseAttackHeroID+1;
								}
							}
							else if(Key.IsKeyPressed(16384))
							{
								herosInFightSceneArray[curHeroID].property[11]-= Skill.getSkillUseMP(curSkillID);
								curSkillAttackValue[0]=calSkillAttack(herosInFightSceneArray[curHeroID],herosInFightSceneArray[curChooseAttackHeroID],curSkillID);
								
								curSkillAttackPerFrame[0]=curSkillAttackValue[0]/heroSkillAttackFrameCount[curHeroID][curSelectSkill];
								attackBits[0]=calAttackBits(curSkillAttackPerFrame[0]);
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
			
			case 3:
				tempCount++;
				// The wait lasts eight calls, with tempCount running 1 to 8. tempCount is then
				// reset to 0 for the next use.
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
							herosInFightSceneArray[curChooseAttackHeroID].property[1]+=curSkillAttackValue[0];
							if(herosInFightSceneArray[curChooseAttackHeroID].property[1]>herosInFightSceneArray[curChooseAttackHeroID].property[2])
							{
								herosInFightSceneArray[curChooseAttackHeroID].property[1]=herosInFightSceneArray[curChooseAttackHeroID].property[2];
							}
						}
						else if(curSkillUseType==1)
						{
							for(int i=0;i<3;i++)
							{
								if(herosInFightSceneArray[i]!=null&&heroDieInfo[i]==0)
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
							enemysInFightSceneArray[curChooseAttackEnemyID].property[1]-=curSkillAttackValue[0];
							if(enemysInFightSceneArray[curChooseAttackEnemyID].property[1]<=0)
							{
								// A defeated enemy's slot is emptied and its speed entries at
								// slot+3 are zeroed. The enemy cycling loops then skip that slot.
								enemysInFightSceneArray[curChooseAttackEnemyID]=null;
								fightRoleSpeed[curChooseAttackEnemyID+3]=0;
								fightSpeedSchedule[curChooseAttackEnemyID+3]=0;
							}
						}
						else if(curSkillUseType==1)
						{
							for(int i=0;i<3;i++)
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
							herosInFightSceneArray[curChooseAttackHeroID].property[1]+=curSkillAttackValue[0];
						}
						break;
					default:
						break;
				}
				// When all three enemy slots are empty, the fight goes to state 11. Otherwise play
				// returns to fight state 1.
				if(enemysInFightSceneArray[0]==null&&enemysInFightSceneArray[1]==null&&enemysInFightSceneArray[2]==null)
				{
					//the player win the fight
					
					setFightState((byte)11);
				}
				else
				{
					setFightState((byte)1);
				}
				break;
		}
	}

}
