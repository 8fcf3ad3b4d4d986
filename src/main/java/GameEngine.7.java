import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameEngine extends Canvas implements Runnable, ChargeCallback
{
   public static byte gameState;
   public static int systemFlag;
   public static byte curLevelID;
   private static int[] worldMapValidity;
   public static Fight fight;
   public static XObject[] objList;
   public static XHero[] heros;
   public static XHero curHero;
   public static XHeroine curHeroine;
   public static short[] toolVar;
   public static boolean isPlayMusic;
   public static int crtMusicIndex;
   private static int vsDstX;
   private static int vsDstY;
   private static byte shopID;
   private static int conduct;
   private static int conductCount;
   private static int conductIndex;
   private static XObject objScriptRun;
   private static byte[] curScriptConduct;
   private static byte stateBeforeScript;
   private static int runScriptPauseTimer;
   private static int runScriptPauseTimerAlphaValue;
   private static int runScriptPauseTimerStep;
   public static Vector obtainGoodsV;
   public static short dlgType;
   public static short dlgTextID;
   private static String dlgShowText;
   private static boolean dlgPrompter;
   public static Image[] picCG;
   public static int cgPicIndex;
   public static short[] systemVariates;
   private static int VIEW_HEIGHT;

   /**
    * Runs the conducts of the current script until one of them hands control
    * back to the game loop.
    *
    * @return true if the script has finished and nothing is left to show
    */
   private static boolean runScript()
   {
      // conduct counts whole conducts against conductCount, while conductIndex is a byte offset
      // into curScriptConduct; each readConductParam call advances that offset.
      int conductID = -1;
      while (conduct < conductCount)
      {
         conduct++;
         // The id byte is consumed before any parameter. Ids with no case here (13, 28, 34 and the
         // default) read no parameters, so the next byte is taken as the next conduct id.
         conductID = curScriptConduct[conductIndex++];
         int actorId;
         switch (conductID)
         {
            case 0:
            {
               int operateType = readConductParam(conductID, 0);
               int roleStateIndex = readConductParam(conductID, 1);
               // unused parameter, read to advance the cursor
               readConductParam(conductID, 2);
               switch (operateType)
               {
                  case 0:
                     curHero.setState((short) roleStateIndex);
                     continue;
                  default:
                     objScriptRun.setState((short) roleStateIndex);
                     continue;
               }
            }
            case 1:
            {
               int actorID = readConductParam(conductID, 0);
               int mapCoordX = readConductParam(conductID, 1);
               int mapCoordY = readConductParam(conductID, 2);
               int endDir = readConductParam(conductID, 3);
               // Grid cell to the pixel centre of that cell; with a cell width of 16, column 3
               // gives 3 * 16 + 8 = 56.
               mapCoordX = mapCoordX * Map.cellWidth + (Map.cellWidth >> 1);
               mapCoordY = mapCoordY * Map.cellHeight + (Map.cellHeight >> 1);
               XObject obj = getObject(actorID);
               if (obj != null)
               {
                  obj.setAutoMove((short) mapCoordX, (short) mapCoordY, (short) endDir, true);
               }
               // consecutive move conducts are started together
               if (conduct < conductCount && curScriptConduct[conductIndex] == 1)
               {
                  continue;
               }
               return false;
            }
            case 2:
            {
               int newLevel = readConductParam(conductID, 0);
               // With -1 the remaining three parameters are never read, so the cursor stays just
               // after the level id.
               if (newLevel == -1)
               {
                  return false;
               }
               int x = readConductParam(conductID, 1);
               int y = readConductParam(conductID, 2);
               int dir = (short) readConductParam(conductID, 3);
               // Same level: only object 0 is moved and the camera re-centred, and the script
               // keeps running. A different level reloads and hands control back.
               if (newLevel == curLevelID)
               {
                  getObject(0).setXY((short) x, (short) y);
                  getObject(0).setDirection((short) dir);
                  adjustCameraXY();
                  continue;
               }
               initCommonLoad((byte) newLevel, x, y, dir, true);
               return false;
            }
            case 3:
            {
               int actorID = readConductParam(conductID, 0);
               int x = readConductParam(conductID, 1);
               int y = readConductParam(conductID, 2);
               int dir = readConductParam(conductID, 3);
               XObject obj = getObject(actorID);
               // A system object with baseInfo[7] == 1 is activated instead of moved, and its
               // coordinates are ignored. Bit 2 of systemFlag is set and bit 4 cleared.
               if (obj instanceof XSystemObject && obj.baseInfo[7] == 1)
               {
                  XSystemObject so = (XSystemObject) obj;
                  so.active = true;
                  VIEW_HEIGHT = so.baseInfo[15];
                  systemFlag |= 2;
                  systemFlag &= ~4;
                  return false;
               }
               // Both grid values must be positive to place an object, so row 0 and column 0 can't
               // be targeted by this branch.
               if (x > 0 && y > 0)
               {
                  x = x * Map.cellWidth + (Map.cellWidth >> 1);
                  y = y * Map.cellHeight + (Map.cellHeight >> 1);
                  if (obj != null)
                  {
                     // The heroine is forced back to state 0, with flag 256 cleared, before she is
                     // moved, if flag 128 or 256 is set.
                     if (obj == curHeroine && (obj.checkFlag(128) || obj.checkFlag(256)))
                     {
                        obj.clearFlag(256);
                        obj.setState((short) 0);
                     }
                     obj.setFlag(8);
                     obj.setXY((short) x, (short) y);
                     obj.setDirection((short) dir);
                     // The new position also becomes the object's first-born point.
                     obj.pointerFirstBornX = (short) x;
                     obj.pointerFirstBornY = (short) y;
                  }
                  continue;
               }
               // negative grid coordinates scroll the view to that cell
               if (x < 0 && y < 0)
               {
                  // Grid values are negated before conversion; x = -5 with a cell width of 16
                  // scrolls to 5 * 16 + 8 = 88.
                  vsDstX = -x * Map.cellWidth + (Map.cellWidth >> 1);
                  vsDstY = -y * Map.cellHeight + (Map.cellHeight >> 1);
                  setState((byte) 11);
                  return false;
               }
               // (0, -1) scrolls to the object's baseInfo[8] and baseInfo[9]. With no object the
               // conduct does nothing and the script continues.
               if (x == 0 && y == -1)
               {
                  if (obj != null)
                  {
                     vsDstX = obj.baseInfo[8];
                     vsDstY = obj.baseInfo[9];
                     setState((byte) 11);
                     return false;
                  }
                  continue;
               }
               if (x == 0 && y == 0)
               {
                  setCameraFollowBy(null);
                  continue;
               }
               // Any pair not matched above, such as (3, 0), does nothing.
               if (x == -1 && y == 0)
               {
                  setCameraFollowBy(obj);
               }
               continue;
            }
            case 4:
            {
               int actorID = readConductParam(conductID, 0);
               XObject obj = getObject(actorID);
               if (obj != null)
               {
                  obj.clearFlag(16);
                  obj.clearFlag(8);
               }
               continue;
            }
            case 5:
            {
               int actorID = readConductParam(conductID, 0);
               int actionID = readConductParam(conductID, 1);
               XObject obj = getObject(actorID);
               if (obj != null)
               {
                  obj.setAnimationAction((short) actionID);
                  if (obj instanceof XPreciousBox)
                  {
                     // The precious box frame array is indexed by the same actor id used for
                     // getObject.
                     Map.preciousBoxFrameIndex[actorID] = 0;
                  }
               }
               continue;
            }
            case 6:
            {
               int rolePropertyIndex = readConductParam(conductID, 0);
               int rolePropertyValue = readConductParam(conductID, 1);
               int operateType = readConductParam(conductID, 2);
               switch (operateType)
               {
                  case 0:
                  {
                     // Property 9 goes through addMoney; every other index is added to the array
                     // directly.
                     if (rolePropertyIndex == 9)
                     {
                        curHero.addMoney(rolePropertyValue);
                     }
                     else
                     {
                        curHero.property[rolePropertyIndex] += rolePropertyValue;
                     }
                     // Only positive values get a '+'; a negative value already prints its own
                     // '-', and zero prints no sign.
                     String s = rolePropertyValue > 0 ? "+" : "";
                     switch (rolePropertyIndex)
                     {
                        case 1:
                           curHero.addSubHPShow(0,
                                 new StringBuffer().append("\u8840").append(s)
                                       .append(rolePropertyValue).toString());
                           // Dropping HP to zero or below here switches the hero to state 8.
                           if (curHero.property[1] <= 0)
                           {
                              curHero.setState((short) 8);
                           }
                           continue;
                        case 9:
                           curHero.addSubHPShow(0,
                                 new StringBuffer().append("\u91d1\u94b1").append(s)
                                       .append(rolePropertyValue).toString());
                           continue;
                        case 10:
                           curHero.addSubHPShow(0,
                                 new StringBuffer().append("\u7ecf\u9a8c").append(s)
                                       .append(rolePropertyValue).toString());
                           // Checked after the value is added, so one conduct can raise the level.
                           curHero.checkUpLevel();
                           continue;
                        case 11:
                           curHero.addSubHPShow(0,
                                 new StringBuffer().append("\u9b54").append(s)
                                       .append(rolePropertyValue).toString());
                           continue;
                        default:
                           continue;
                     }
                  }
                  default:
                  {
                     // For property 0 the level difference must be taken before the property is
                     // changed.
                     int subLevel = 0;
                     if (rolePropertyIndex == 0)
                     {
                        subLevel = rolePropertyValue - objScriptRun.property[0];
                     }
                     objScriptRun.property[rolePropertyIndex] += rolePropertyValue;
                     if (rolePropertyIndex == 0)
                     {
                        objScriptRun.upLevel((short) subLevel);
                     }
                     continue;
                  }
               }
            }
            case 7:
            {
               int goodsID = readConductParam(conductID, 0);
               int counts = readConductParam(conductID, 1);
               dToolsData.DRUG_DATA[goodsID][1] += counts;
               // Only the upper bound of 99 is enforced; a negative count is added unclamped. The
               // same holds for the equipment and material counts below.
               if (dToolsData.DRUG_DATA[goodsID][1] > 99)
               {
                  dToolsData.DRUG_DATA[goodsID][1] = 99;
               }
               continue;
            }
            case 8:
            {
               int goodsID = readConductParam(conductID, 0);
               int count = readConductParam(conductID, 1);
               dToolsData.WEAPON_EQUIP_DATA[goodsID][8] += count;
               if (dToolsData.WEAPON_EQUIP_DATA[goodsID][8] > 99)
               {
                  dToolsData.WEAPON_EQUIP_DATA[goodsID][8] = 99;
               }
               continue;
            }
            case 9:
            {
               int actorID = readConductParam(conductID, 0);
               int skillID = readConductParam(conductID, 1);
               int isCanUse = readConductParam(conductID, 2);
               // Falls through to a dialog state but uses continue, not return, so the following
               // conducts still run in this call. gameState is assigned directly instead of
               // through setState.
               dlgType = 1;
               dlgPrompter = true;
               int magicIndex = dToolsData.SKILL_DATA[actorID][skillID][0];
               switch (isCanUse)
               {
                  case 0:
                     dToolsData.SKILL_DATA[actorID][skillID][5] = 0;
                     break;
                  case 1:
                     // dlgShowText must not be null here or at the final equals check; the
                     // learned-skill line is appended to any text already pending.
                     dlgShowText = new StringBuffer().append(dlgShowText).append(heros[actorID].name)
                           .append("\u5b66\u5230\u6280\u80fd:")
                           .append(dToolsData.SKILL_NAME_DESCRIPTION[magicIndex][0]).toString();
                     dToolsData.SKILL_DATA[actorID][skillID][5] = 1;
                     break;
                  default:
                     break;
               }
               objScriptRun.isInScriptRunning = false;
               gameState = 9;
               continue;
            }
            case 10:
               // For types 4 and 5 the second parameter packs two values; e.g. para 0x0305 gives
               // picture 3 and text 5. The low byte is read as a signed byte, so 0x80 to 0xFF give
               // negative text ids.
               dlgType = (short) readConductParam(conductID, 0);
               if (dlgType == 4)
               {
                  // high byte is the CG picture, low byte the text id
                  int para = readConductParam(conductID, 1);
                  cgPicIndex = para >> 8;
                  dlgTextID = (short) (byte) para;
                  picCG[cgPicIndex] = Tools.loadImage(new StringBuffer().append("CG/").append(cgPicIndex)
                        .toString());
                  Tools.posY = 0;
                  // Starts the picture offset at its height minus 287; a 400-pixel-high picture
                  // gives 113.
                  Tools.cgPosY = -287 + picCG[cgPicIndex].getHeight();
               }
               else if (dlgType == 5)
               {
                  int para = readConductParam(conductID, 1);
                  // The shift keeps the sign, so any para from -256 to -1 gives picture -1, which
                  // loads nothing.
                  cgPicIndex = para >> 8;
                  dlgTextID = (short) (byte) para;
                  if (cgPicIndex != -1)
                  {
                     picCG[cgPicIndex] = Tools.loadImage(new StringBuffer().append("CG/").append(cgPicIndex)
                           .toString());
                  }
               }
               else
               {
                  dlgTextID = (short) readConductParam(conductID, 1);
               }
               objScriptRun.isInScriptRunning = false;
               setState((byte) 9);
               return false;
            case 11:
            {
               int gx = readConductParam(conductID, 0);
               int gy = readConductParam(conductID, 1);
               int mapLayerID = readConductParam(conductID, 2);
               int newLayerValue = readConductParam(conductID, 3);
               Map.setLayerDataByGrid((byte) mapLayerID, gx, gy, (byte) newLayerValue);
               continue;
            }
            case 12:
            {
               int gx = readConductParam(conductID, 0);
               int gy = readConductParam(conductID, 1);
               int mapLayerID = readConductParam(conductID, 2);
               // -1 clears the cell on that layer, where conduct 11 writes a given value.
               Map.setLayerDataByGrid((byte) mapLayerID, gx, gy, (byte) -1);
               continue;
            }
            case 14:
            {
               byte sysStateIndex = (byte) readConductParam(conductID, 0);
               // Records the requested state and ends the script at once; the pending-text check
               // at the end is skipped.
               stateBeforeScript = sysStateIndex;
               return true;
            }
            case 15:
            {
               int sysTasksIndex = readConductParam(conductID, 0);
               int newValue = readConductParam(conductID, 1);
               setTaskInfo(sysTasksIndex, (byte) newValue);
               continue;
            }
            case 16:
            {
               int sysVarIndex = readConductParam(conductID, 0);
               int newValue = readConductParam(conductID, 1);
               switch (sysVarIndex)
               {
                  case 0:
                     switch (newValue)
                     {
                        case 0:
                           curHeroine.clearFlag(8192);
                           continue;
                        case 1:
                           curHeroine.setFlag(8192);
                           continue;
                        default:
                           continue;
                     }
                  case 1:
                     // Integer division; 700 gives 10, and any value below 70 gives 0.
                     runScriptPauseTimer = newValue / 70;
                     runScriptPauseTimerAlphaValue = 0;
                     runScriptPauseTimerStep = 0;
                     return false;
                  case 2:
                     setEffectShakeScreen(0, newValue, 0);
                     continue;
                  case 3:
                     setEffectShakeScreen(0, 0, newValue);
                     continue;
                  case 4:
                     setEffectScreenView(2);
                     continue;
                  case 5:
                     setEffectScreenView(4);
                     continue;
                  case 6:
                     setEffectFade(8, newValue);
                     continue;
                  case 7:
                     setEffectFade(16, newValue);
                     continue;
                  case 8:
                     // Opens state 10 without clearing isInScriptRunning, unlike the shop states
                     // 19, 20 and 21 below.
                     shopID = (byte) newValue;
                     setState((byte) 10);
                     return false;
                  case 9:
                     objScriptRun.setFaceInfo(newValue);
                     continue;
                  case 10:
                     objScriptRun.hasWord = newValue != 0;
                     continue;
                  case 11:
                     if (newValue == 0)
                     {
                        curHero.clearFlag(4096);
                        continue;
                     }
                     curHero.setFlag(4096);
                     continue;
                  case 13:
                     setEffectShakeScreen(newValue, 0, 0);
                     continue;
                  // Only indices 39 and 40 are written to systemVariates; other unmatched indices
                  // are ignored.
                  case 39:
                     systemVariates[sysVarIndex] = (short) newValue;
                     continue;
                  case 40:
                     systemVariates[sysVarIndex] = (short) newValue;
                     continue;
                  case 41:
                     setEffectFalledRain(newValue);
                     continue;
                  case 42:
                     setStopRain();
                     continue;
                  case 43:
                     setEffectCloudy(newValue);
                     continue;
                  case 44:
                     setStopCloudy();
                     continue;
                  case 45:
                     setEffectThunder();
                     continue;
                  case 46:
                     setStopThunder();
                     continue;
                  case 47:
                     setEffectLightning();
                     continue;
                  case 48:
                     setStopLightning();
                     continue;
                  case 49:
                     setEffectSnow(newValue);
                     continue;
                  case 50:
                     setStopSnow();
                     continue;
                  case 54:
                     setEffectBlackScreen(4096);
                     // The pause timer is forced to 1 only for 0; otherwise the previous timer
                     // value is kept while the alpha and step are reset.
                     if (newValue == 0)
                     {
                        runScriptPauseTimer = 1;
                     }
                     runScriptPauseTimerAlphaValue = 0;
                     runScriptPauseTimerStep = 0;
                     continue;
                  case 55:
                     setStopBlackScreen();
                     continue;
                  case 56:
                     objScriptRun.isInScriptRunning = false;
                     shopID = (byte) newValue;
                     setState((byte) 19);
                     return false;
                  case 57:
                     objScriptRun.isInScriptRunning = false;
                     shopID = (byte) newValue;
                     setState((byte) 20);
                     return false;
                  case 59:
                     objScriptRun.isInScriptRunning = false;
                     shopID = (byte) newValue;
                     setState((byte) 21);
                     return false;
                  default:
                     continue;
               }
            }
            case 17:
            {
               int soundIndex = readConductParam(conductID, 0);
               // The index is stored even with music off; the play call itself uses channel 0.
               crtMusicIndex = soundIndex;
               if (isPlayMusic)
               {
                  Sound.playSound(0);
               }
               continue;
            }
            case 18:
            {
               // The parameter is read only to keep the cursor aligned.
               readConductParam(conductID, 0);
               continue;
            }
            case 19:
            {
               readConductParam(conductID, 0);
               if (isPlayMusic)
               {
                  Sound.stopSound(0);
               }
               continue;
            }
            case 20:
            {
               int actorId1 = readConductParam(conductID, 0);
               int actorId2 = readConductParam(conductID, 1);
               int actorId3 = readConductParam(conductID, 2);
               readConductParam(conductID, 3);
               // This conduct takes 5, 6 or 8 parameters depending on pauseFight and pauseType, so
               // every read must stay in step with the data.
               int pauseFight = readConductParam(conductID, 4);
               // the pause parameters are only read to advance the cursor
               switch (pauseFight)
               {
                  case 1:
                  {
                     int pauseType = readConductParam(conductID, 5);
                     switch (pauseType)
                     {
                        case 1:
                           readConductParam(conductID, 6);
                           readConductParam(conductID, 7);
                           break;
                        default:
                           break;
                     }
                     break;
                  }
                  default:
                     break;
               }
               // The state is switched to 12 before the Fight object is created.
               setState((byte) 12);
               fight = new Fight(actorId1, actorId2, actorId3);
               return false;
            }
            case 21:
            {
               Fight.fightHeroIndex[0] = readConductParam(conductID, 0);
               Fight.fightHeroIndex[1] = readConductParam(conductID, 1);
               Fight.fightHeroIndex[2] = readConductParam(conductID, 2);
               readConductParam(conductID, 3);
               for (int i = 0; i < 3; i++)
               {
                  // A -1 slot is empty and is marked as already dead.
                  if (Fight.fightHeroIndex[i] != -1)
                  {
                     Fight.heroDieInfo[i] = 0;
                  }
                  else
                  {
                     Fight.heroDieInfo[i] = 1;
                  }
               }
               continue;
            }
            case 22:
            {
               int goodsID = readConductParam(conductID, 0);
               int counts = readConductParam(conductID, 1);
               dToolsData.MATERIAL_DATA[goodsID][1] += counts;
               if (dToolsData.MATERIAL_DATA[goodsID][1] > 99)
               {
                  dToolsData.MATERIAL_DATA[goodsID][1] = 99;
               }
               continue;
            }
            case 23:
            {
               int type = readConductParam(conductID, 0);
               int id = -1;
               int count = 0;
               switch (type)
               {
                  case 0:
                     id = readConductParam(conductID, 1);
                     count = readConductParam(conductID, 2);
                     dToolsData.DRUG_DATA[id][1] += count;
                     if (dToolsData.DRUG_DATA[id][1] > 99)
                     {
                        dToolsData.DRUG_DATA[id][1] = 99;
                     }
                     // Each reward adds a line to obtainGoodsV and continues, so several rewards
                     // in one call pile up and are shown together; the final check then returns
                     // false.
                     dlgType = 6;
                     obtainGoodsV.addElement(new String(new StringBuffer()
                           .append("\u5f97\u5230\u836f\u54c1\uff1a")
                           .append(dToolsData.DRUG_NAME_DESCRIPTION[id][0]).append("\u00d7").append(count)
                           .toString()));
                     objScriptRun.isInScriptRunning = false;
                     gameState = 9;
                     continue;
                  case 1:
                     id = readConductParam(conductID, 1);
                     count = readConductParam(conductID, 2);
                     dToolsData.WEAPON_EQUIP_DATA[id][8] += count;
                     if (dToolsData.WEAPON_EQUIP_DATA[id][8] > 99)
                     {
                        dToolsData.WEAPON_EQUIP_DATA[id][8] = 99;
                     }
                     dlgType = 6;
                     obtainGoodsV.addElement(new String(new StringBuffer()
                           .append("\u5f97\u5230\u88c5\u5907\uff1a")
                           .append(dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[id][0]).append("\u00d7")
                           .append(count).toString()));
                     objScriptRun.isInScriptRunning = false;
                     gameState = 9;
                     continue;
                  case 2:
                     id = readConductParam(conductID, 1);
                     count = readConductParam(conductID, 2);
                     dToolsData.MATERIAL_DATA[id][1] += count;
                     if (dToolsData.MATERIAL_DATA[id][1] > 99)
                     {
                        dToolsData.MATERIAL_DATA[id][1] = 99;
                     }
                     dlgType = 6;
                     obtainGoodsV.addElement(new String(new StringBuffer()
                           .append("\u5f97\u5230\u6750\u6599\uff1a")
                           .append(dToolsData.MATERIAL_NAME_DESCRIPTION[id][0]).append("\u00d7")
                           .append(count).toString()));
                     objScriptRun.isInScriptRunning = false;
                     gameState = 9;
                     continue;
                  case 3:
                     // The money reward has one parameter after the type, not two.
                     count = readConductParam(conductID, 1);
                     // Money is capped at 999999.
                     XHero.money += count;
                     if (XHero.money > 999999)
                     {
                        XHero.money = 999999;
                     }
                     dlgType = 6;
                     obtainGoodsV.addElement(new String(new StringBuffer()
                           .append("\u5f97\u5230\u91d1\u94b1\uff1a\u00d7").append(count).toString()));
                     objScriptRun.isInScriptRunning = false;
                     gameState = 9;
                     continue;
                  default:
                     continue;
               }
            }
            case 24:
            {
               actorId = readConductParam(conductID, 0);
               int isVisible = readConductParam(conductID, 1);
               // ids below 4 are heroes, the rest map objects
               switch (isVisible)
               {
                  case 0:
                     // The same id indexes heros below 4 and objList otherwise, so objList is
                     // indexed by the raw id, not id - 4.
                     if (actorId < 4)
                     {
                        // Visibility 0 sets flag 16 and 1 clears it; any other value is ignored.
                        heros[actorId].setFlag(16);
                        continue;
                     }
                     objList[actorId].setFlag(16);
                     continue;
                  case 1:
                     if (actorId < 4)
                     {
                        heros[actorId].clearFlag(16);
                        continue;
                     }
                     objList[actorId].clearFlag(16);
                     continue;
                  default:
                     continue;
               }
            }
            case 25:
            {
               actorId = readConductParam(conductID, 0);
               int isDoLogic = readConductParam(conductID, 1);
               switch (isDoLogic)
               {
                  case 0:
                     if (actorId < 4)
                     {
                        // Logic flag 8 is set for 0 and cleared for 1, the same inverted sense as
                        // visibility.
                        heros[actorId].setFlag(8);
                        continue;
                     }
                     objList[actorId].setFlag(8);
                     continue;
                  case 1:
                     if (actorId < 4)
                     {
                        heros[actorId].clearFlag(8);
                        continue;
                     }
                     objList[actorId].clearFlag(8);
                     continue;
                  default:
                     continue;
               }
            }
            case 26:
            {
               int money = readConductParam(conductID, 0);
               XHero.money += money;
               if (XHero.money > 999999)
               {
                  XHero.money = 999999;
               }
               continue;
            }
            case 27:
            {
               int worldMapID = readConductParam(conductID, 0);
               int validity = readConductParam(conductID, 1);
               worldMapValidity[worldMapID] = validity;
               continue;
            }
            case 29:
               objScriptRun.isInScriptRunning = false;
               setState((byte) 7);
               return false;
            case 30:
               doBackMainMenu();
               return false;
            case 31:
            {
               int toolVarIndex = readConductParam(conductID, 0);
               int operate = readConductParam(conductID, 1);
               int value = readConductParam(conductID, 2);
               switch (operate)
               {
                  case 0:
                     toolVar[toolVarIndex] = (short) value;
                     continue;
                  case 1:
                     // Compound assignment on a short wraps silently past 32767.
                     toolVar[toolVarIndex] += (short) value;
                     continue;
                  case 2:
                     toolVar[toolVarIndex] -= (short) value;
                     continue;
                  default:
                     continue;
               }
            }
            case 32:
            {
               int toolVarIndex1 = readConductParam(conductID, 0);
               int operate = readConductParam(conductID, 1);
               int toolVarIndex2 = readConductParam(conductID, 2);
               switch (operate)
               {
                  case 0:
                     toolVar[toolVarIndex1] = toolVar[toolVarIndex2];
                     continue;
                  case 1:
                     toolVar[toolVarIndex1] += toolVar[toolVarIndex2];
                     continue;
                  case 2:
                     toolVar[toolVarIndex1] -= toolVar[toolVarIndex2];
                     continue;
                  default:
                     continue;
               }
            }
            case 33:
            {
               int randomTextID1 = readConductParam(conductID, 0);
               int randomTextID2 = readConductParam(conductID, 1);
               int randomTextID3 = readConductParam(conductID, 2);
               // Any result other than 0, 1 or 2 falls back to the first text id.
               switch (Tools.getRandomInt(3))
               {
                  case 0:
                     dlgTextID = (short) randomTextID1;
                     break;
                  case 1:
                     dlgTextID = (short) randomTextID2;
                     break;
                  case 2:
                     dlgTextID = (short) randomTextID3;
                     break;
                  default:
                     dlgTextID = (short) randomTextID1;
                     break;
               }
               dlgType = 0;
               objScriptRun.isInScriptRunning = false;
               setState((byte) 9);
               return false;
            }
            case 35:
               // restore every hero's HP and magic to their maximums
               for (int i = 0; i < 4; i++)
               {
                  // Empty hero slots are skipped.
                  if (heros[i] != null)
                  {
                     heros[i].property[1] = heros[i].property[2];
                     heros[i].property[11] = heros[i].property[12];
                  }
               }
               continue;
            default:
               continue;
         }
      }
      // Finishes only with no pending text and no obtained goods; otherwise returns false so the
      // dialog can show them.
      if (dlgShowText.equals("") && obtainGoodsV.size() == 0)
      {
         return true;
      }
      return false;
   }
}
