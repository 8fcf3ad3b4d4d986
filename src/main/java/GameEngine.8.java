import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;

public class GameEngine extends Canvas implements Runnable, ChargeCallback {
    public static long FPS_RATE, FPS_RATE_TRAILER;
    public static byte[] classFlags;
    public static short textIndex;

    public static byte gameState;
    public static byte curLevelID;//关卡ID
    public static XObject       crtScriptObj;//当前检测条件的物体

    public static XObject[]     objList;              //物体数组
    public static XHero[]   heros; //主角
    public static XHero   curHero;
    public static XHeroine  curHeroine;  //女主角
    public static short[] toolVar;//剧情变量
    //条件参数长度表
    private static final byte[][] SCRIPT_SUFFIX_CONDITION_TABLE;

    //行动参数长度表
    private static final byte[][] SCRIPT_CONDUCT_TABLE;

    /**
     * conductIndex is the read position in curScriptConduct, and conductCount is its first byte.
     */
    private static int conduct,conductCount,conductIndex;//当前行动

    private static XObject      objScriptRun;
    private static byte[]   curScriptConduct;
    private static byte         stateBeforeScript;

    private static short        scriptCommonCount;
    private static byte[][][]   scriptCommonConditions;
    private static byte[][][]   scriptCommonConducts;
    private static short        dialogCommonTextCount;
    private static String[]     dailogCommonText;

    private static short        scriptLevelCount;
    private static byte[][][]   scriptLevelConditions;
    private static byte[][][]   scriptLevelConducts;
    private static short        dialogLeveTextlCount;
    public  static String[]     dailogLevelText;
    //临时缓存
    private static byte[][]     subConditions;
    private static byte[][]     subConducts;

    public static int m_nTrailersCount;
    public static int m_currentTrailerIndex, m_currentTrailerFrame, m_currentTrailerFrameX3;

    public static short[] m_nTrailersDuration;
    public static byte[] m_nTrailersTimeLinesCount;
    public static short[][] m_nTrailersTimeLinesActorID;
    /**
     * Keyframes are 9 bytes each, packed one after another.
     */
    public static byte[][][]   m_trailers;//每条时间线的关键帧数据，每帧9字节
    public static XObject m_currentTrailerCamera;

    private static int dlgCurLineIndex;

    public static short[] systemVariates, systemTasks;

    private int _m;

    private static int readConductParam(int conductID,int i){
        // Parameter widths come from the table, by conduct ID and parameter index. Each read
        // advances conductIndex.
        int length=SCRIPT_CONDUCT_TABLE[conductID][i];
        int param=Tools.readFromByteArray(curScriptConduct,conductIndex,length);
        conductIndex+=length;
        return param;
    }
    
    //读取并装载剧情脚本
    public static void loadScript(int newLevel) {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(_m("".getClass(), "/script.bin"));
            // Segment 0 of both the script and dialog sections holds the common data, so level N
            // is stored in segment N+1.
            newLevel++;
            // Scripts must be read before dialog text because both come from the one stream in
            // order.
            readScript(dis, newLevel);
            readDialogText(dis, newLevel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                dis.close();
                dis = null;				
            } catch(Exception e) {
                e.printStackTrace();
            }
        }        
    } 
    
    private static void readScript(DataInputStream dis, int newLevel) {
        try {
            boolean isScriptCommonLoaded = scriptCommonConditions != null;
            int segmentCount = dis.readShort();
            int[] offset = new int[segmentCount + 1];
            for (int i = 0; i < offset.length; i++) {
                offset[i] = dis.readInt();
            }
            if (isScriptCommonLoaded) {
                // Offsets count from the end of this table, so this skips straight to the level's
                // segment when the common segment (segment 0) is already in memory.
                dis.skip(offset[newLevel]);
                readLevel(dis, newLevel, false);
            } else {
                readLevel(dis, 0, true);
                // Segment 0 has just been read and ends at offset[1], so only the distance from
                // there to the level segment is skipped.
                dis.skip(offset[newLevel] - offset[1]);
                readLevel(dis, newLevel, false);
            }
            // Moves the stream past all remaining script segments so the dialog section that
            // follows can be read from the same stream. This only lands correctly if readLevel
            // consumed exactly one segment.
            dis.skip(offset[segmentCount] - offset[newLevel + 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void readLevel(DataInputStream dis, int newLevel, boolean isCommon) {
        try {
            int count = dis.readShort();
            byte[][][] conditions = new byte[count][][];
            byte[][][] conducts = new byte[count][][];
            for (int i = 0; i < count; i++) {
                readAScript(dis);
                conditions[i] = subConditions;
                conducts[i] = subConducts;
                // The shared buffers are cleared after each script so one script's arrays are
                // never reused for the next.
                subConditions = (byte[][]) null;
                subConducts = (byte[][]) null;
            }
            if (isCommon) {
                scriptCommonConditions = conditions;
                scriptCommonConducts = conducts;
                scriptCommonCount = (short) conditions.length;
            } else {
                scriptLevelConditions = conditions;
                scriptLevelConducts = conducts;
                scriptLevelCount = (short) conditions.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void readAScript(DataInputStream dis) {
        try {
            int count = dis.readShort();
            subConditions = new byte[count][];
            subConducts = new byte[count][];
            for (int i = 0; i < count; i++) {
                // All condition blocks come before all conduct blocks, and they are paired by
                // index.
                subConditions[i] = readConditions(dis);
            }
            for (int i = 0; i < count; i++) {
                subConducts[i] = readConducts(dis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] readConditions(DataInputStream dis) {
        byte[] conditionUnits = null;
        try {
            int length = dis.readInt();
            // The stored length excludes the two header bytes, the trigger type and the condition
            // count, which scanScript and checkCondition read at indices 0 and 1.
            conditionUnits = new byte[length + 2];
            dis.read(conditionUnits);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conditionUnits;
    }

    private static byte[] readConducts(DataInputStream dis) {
        byte[] conductUnits = null;
        try {
            int length = dis.readInt();
            // The stored length excludes the leading conduct-count byte that setScriptRun reads
            // first.
            conductUnits = new byte[length + 1];
            dis.read(conductUnits);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conductUnits;
    }

    private static void readDialogText(DataInputStream dis, int newLevel) {
        try {
            boolean isDialogCommonLoaded = dailogCommonText != null;
            int segmentCount = dis.readShort();
            int[] offset = new int[segmentCount + 1];
            for (int i = 0; i < offset.length; i++) {
                offset[i] = dis.readInt();
            }
            if (isDialogCommonLoaded) {
                // Same offset layout as the script section. Offsets count from the end of this
                // table.
                dis.skip(offset[newLevel]);
                int dtCount = dis.readShort();
                dailogLevelText = new String[dtCount];
                for (int i = 0; i < dtCount; i++) {
                    String str = dis.readUTF();
                    dailogLevelText[i] = str;
                }
                dialogLeveTextlCount = (short)dtCount;
            } else {                
                int dtCount = dis.readShort();
                dailogCommonText = new String[dtCount];
                for (int i = 0; i < dtCount; i++) {
                    String str = dis.readUTF();
                    dailogCommonText[i] = str;
                }
                dialogCommonTextCount = (short)dtCount;
                // The common dialog block ends at offset[1], so only the gap to the level block is
                // skipped.
                dis.skip(offset[newLevel] - offset[1]);
                dtCount = dis.readShort();
                dailogLevelText = new String[dtCount];
                for (int i = 0; i < dtCount; i++) {
                    String str = dis.readUTF();
                    dailogLevelText[i] = str;
                }
                dialogLeveTextlCount = (short)dtCount;
            }
            // Leaves the stream at the end of the dialog section.
            dis.skip(offset[segmentCount] - offset[newLevel + 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }    
    
    public static void initObjectScript(XObject obj){
        short scriptID = obj.baseInfo[5];
        if(scriptID>-1){
            // Script IDs are global, with common scripts first. For example, with 30 common
            // scripts, ID 32 is level script 2. A negative ID means the object has no script.
            if(scriptID<scriptCommonCount){
                obj.currentConditions=scriptCommonConditions[scriptID];
                obj.currentConducts=scriptCommonConducts[scriptID];
            }else{
                obj.currentConditions=scriptLevelConditions[scriptID-scriptCommonCount];
                obj.currentConducts=scriptLevelConducts[scriptID-scriptCommonCount];
            }
            obj.initScriptInfo();
        }
    }
    
    /*
    从scanStartSubScriptID开始检查obj的子脚本，
    触发类型与条件都满足时运行对应的行动
    */
    
    public static void scanScript(XObject objScaner){
        crtScriptObj = objScaner;
        for(int i=objScaner.scanStartSubScriptID;i<objScaner.currentConditions.length;i++){
            objScaner.curScriptConditions=objScaner.currentConditions[i];
            switch(objScaner.curScriptConditions[0]){
                case 0: {//主角在附近
                    if(!GameEngine.heroIsNear(objScaner)) {
                        continue;
                    }
                    break;
                }
                case 1://主角在附近并按键
                    {
                        if (Key.IsKeyPressed(16384) && GameEngine.heroIsNear(objScaner)) {
                            break;
                        }
                        continue;
                    }
                case 2: {//动作播放完毕
                    if(!objScaner.checkFlag(128)) {
                        continue;
                    }
                     {
                        Animation ani = XObject.animations[objScaner.baseInfo[6]];
                        int actionID=objScaner.baseInfo[7];
                        int maxSCount = ani.actionSequenceCounts[actionID];
                        int lastMaxSDelay = ani.sequenceDatas[ani.actionSequenceOffset[actionID] + (objScaner.actionSquenceController[0] << 1)] >> 11 & 47;
                        // Fires only on the last frame of the last sequence of the current action.
                        if(objScaner.actionSquenceController[0] + 1<maxSCount || objScaner.actionSquenceController[1] + 1<lastMaxSDelay){
                            continue;
                        }
                    }
                    break;
                }
                //主角接触
                case 4: {
                    if(!heroIsApproach(objScaner)) {
                        continue;
                    }
                    break;
                }
                //主角不在附近
                case 6: {
                    if(heroIsNear(objScaner)) {
                       continue;
                    }
                    break;
                }
                // Other trigger types have no precondition and go straight to the condition check.
                default:
                    break;
            }
            //跳过触发类型，检查条件
            objScaner.conditionIndex = 1;
            if(checkCondition(objScaner)){
                // The next scan resumes after the script that fired, wrapping to 0. This lets
                // later sub-scripts fire in turn instead of the first match always winning.
                objScaner.scanStartSubScriptID=(short)((i+1)%objScaner.currentConditions.length);
                objScaner.isInScriptRunning=true;
                setScriptRun(objScaner,objScaner.currentConducts[i]);
                return;
            }

        }
        // A full pass with no match restarts at 0, so sub-scripts before the old start index get
        // their turn on the next scan.
        objScaner.scanStartSubScriptID=0;
    }

    private static boolean checkCondition(XObject objScaner){
        boolean isOK=true;
        int cmd=0;
        int conditionID=0;
        int conditionCount=objScaner.curScriptConditions[objScaner.conditionIndex++];
        // Conditions are ANDed, and checking stops at the first false one, so later parameters may
        // be left unread. This is harmless because scanScript resets conditionIndex to 1 before
        // each check.
        while(isOK && cmd<conditionCount){
            cmd++;
            conditionID=objScaner.curScriptConditions[objScaner.conditionIndex++];
            // Only these cases move conditionIndex past their parameters. Any condition ID in the
            // data must have a case here, or the bytes after it are read as the next ID.
            switch(conditionID){
                //系统任务比较
                case 0:
                    {
                        int sysTaskIndex=readConditionParam(objScaner,conditionID,0);
                        int operate=readConditionParam(objScaner,conditionID,1);
                        int value=readConditionParam(objScaner,conditionID,2);
                        isOK=compare(systemTasks[sysTaskIndex],operate,value);
                    }
                    break;
                //主角属性比较
                case 1: 
                    {
                        int objProIndex=readConditionParam(objScaner,conditionID,0);
                        int operate=readConditionParam(objScaner,conditionID,1);
                        int value=readConditionParam(objScaner,conditionID,2);
                        if(objProIndex==9) 
                            isOK=compare(curHero.property[objProIndex]&0xFFFF,operate,value);
                        else
                            isOK=compare(curHero.property[objProIndex],operate,value);

                    }
                    break;
                //物品数量比较
                case 2:
                    {
                        int goodsBigType=readConditionParam(objScaner,conditionID,0);
                        int goodsIndex=readConditionParam(objScaner,conditionID,1);
                        int operate=readConditionParam(objScaner,conditionID,2);
                        int value=readConditionParam(objScaner,conditionID,3);
                        int crtGoodsCount=0;
                        switch(goodsBigType){
                            case 0: {//药品
                                crtGoodsCount=dToolsData.DRUG_DATA[goodsIndex][1];
                                break;
                            }
                            case 1:{//装备
                                crtGoodsCount=dToolsData.WEAPON_EQUIP_DATA[goodsIndex][Goods.getWeaponEquipCount(goodsIndex)];
                                break;
                            }
                            case 2: {//材料
                                crtGoodsCount=dToolsData.MATERIAL_DATA[goodsIndex][1];
                                break;
                            }
                        }
                        isOK=compare(crtGoodsCount,operate,value);
                    }
                    break;
                //系统变量比较
                case 3:
                    {
                        int sysVarIndex=readConditionParam(objScaner,conditionID,0);
                        int operate=readConditionParam(objScaner,conditionID,1);
                        int value=readConditionParam(objScaner,conditionID,2);
                        if(sysVarIndex==12) {      // 女主角标志检查
                            // For variable 12 the operator is ignored. The check is true when the
                            // heroine has flag 128 or 256, and value 1 inverts it.
                            isOK=curHeroine.checkFlag(128) || curHeroine.checkFlag(256);
                            if(value==1) isOK=!isOK;
                        }
                        else
                            isOK=compare(systemVariates[sysVarIndex],operate,value);
                    }
                    break;
                //是否点击过dailogLineIndex
                case 4: 
                    {
                        int textIndex=readConditionParam(objScaner,conditionID,0);
                        isOK=dlgCurLineIndex==textIndex;
                        // Consumes the clicked line, so the same click satisfies only one check.
                        if(isOK) dlgCurLineIndex=-1;
                    }
                    break;
                //宝箱开启检查
                case 5:
                    {
                        int boxLockItem=readConditionParam(objScaner,conditionID,0);
                        int preciousIndex=0;
                        for(int i=0;i<dToolsData.PRECIOUS_DATA[curLevelID].length;i++)
                            if((byte)dToolsData.PRECIOUS_DATA[curLevelID][i]==objScaner.baseInfo[1]){ preciousIndex=i;break; }

                        // With this flag set, no key is needed. Otherwise boxLockItem 0 always
                        // fails.
                        if(XHero.isCanOpenTheLockedBox) {
                                // Any bit above the low byte marks the box as opened, so it can
                                // only be opened once. The bit set records which action the box
                                // was in.
                                isOK = dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] >> 8 == 0;
                                if (isOK) {
                                    int actionId = objScaner.baseInfo[7];
                                    if (actionId == 0) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x100;
                                    }
                                    if (actionId == 3) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x200;
                                    }
                                    if (actionId == 6) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x400;
                                    }
                                }
                        }else{
                            if (boxLockItem == 0) {//未有钥匙
                                isOK = false;
                            } else {
                                isOK = dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] >> 8 == 0;
                                if (isOK) {
                                    int actionId = objScaner.baseInfo[7];
                                    if (actionId == 0) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x100;
                                    }
                                    if (actionId == 3) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x200;
                                    }
                                    if (actionId == 6) {
                                        dToolsData.PRECIOUS_DATA[curLevelID][preciousIndex] |= 0x400;
                                    }
                                }
                            }
                        }
                    }
                    break;
                //一次性条件，满足后将参数置为-1
                case 6:
                    {
                        int initValue=readConditionParam(objScaner,conditionID,0);
                        if(initValue>-1){
                            isOK=true;
                            // Makes the condition one-shot by writing -1 into the loaded script
                            // data itself, stepping back over the parameter just read. The change
                            // lasts until the scripts are loaded again.
                            objScaner.curScriptConditions[objScaner.conditionIndex-SCRIPT_SUFFIX_CONDITION_TABLE[6][0]] = -1;
                        }else{
                            isOK=false;
                        }
                    }
                    break;
                //主角朝向
                case 7:{
                        int direction = readConditionParam(objScaner,conditionID,0);
                        if (direction == curHero.baseInfo[7] 
                            || direction == curHero.baseInfo[7]-21 
                            || direction == curHero.baseInfo[7]-13) 
                                isOK = true;
                        else 
                            isOK = false;

                    }
                    break;
                //主角所在层
                case 8: {
                    int layer = readConditionParam(objScaner, conditionID, 0);
                    isOK = curHero.baseInfo[4] == layer;
                }
                    break;
                //技能有效性
                case 9: {
                    int heroID = readConditionParam(objScaner,conditionID,0);
                    int skillID = readConditionParam(objScaner,conditionID,1);
                    int validity = readConditionParam(objScaner, conditionID, 2);
                    if (dToolsData.SKILL_DATA[heroID][skillID][5] == validity) {
                        isOK = true;
                    } else {
                        isOK = false;
                    }
                    break;
                    }
                case 10:
                    {
                        int nullFace = readConditionParam(objScaner,conditionID,0);
                        switch(nullFace){
                            //等于
                            case 0: {
                                isOK = objScaner.faceIndex==-1;
                                 break;
                            }
                            //不等于
                            case 1: {
                                isOK = objScaner.faceIndex!=-1;
                                 break;
                            }
                            }
                        }
                        break;
                case 11: {
                    int toolVarIndex = readConditionParam(objScaner,conditionID,0);
                    int operate = readConditionParam(objScaner,conditionID,1);
                    int value=readConditionParam(objScaner,conditionID,2);
                    isOK = compare(toolVar[toolVarIndex],operate,value);
                    break;
                }
                 case 12: {
                    int toolVarIndex1 = readConditionParam(objScaner,conditionID,0);
                    int operate = readConditionParam(objScaner,conditionID,1);
                    int toolVarIndex2=readConditionParam(objScaner,conditionID,2);
                    isOK = compare(toolVar[toolVarIndex1],operate,toolVar[toolVarIndex2]);
                    break;
                }

             } //switch
        } // while
        return isOK;
    }

    public static void setScriptRun(XObject obj,byte[] scriptConduct){
        // Saved so the previous state can be restored when the script finishes.
        stateBeforeScript=gameState;
        objScriptRun=obj;
        curScriptConduct=scriptConduct;
        conduct=0;
        conductIndex=0;
        // The first byte of the conduct array is the number of conducts. Parameters follow from
        // index 1.
        conductCount=curScriptConduct[conductIndex++];
        setState((byte) 8);
    }

    private static int readConditionParam(XObject objScaner,int conditionID,int i){
        // Each parameter's byte width comes from the table, by condition ID and parameter index.
        // The read advances conditionIndex past it.
        int length=SCRIPT_SUFFIX_CONDITION_TABLE[conditionID][i];
        int param=Tools.readFromByteArray(objScaner.curScriptConditions,objScaner.conditionIndex,length);
        objScaner.conditionIndex+=length;
        return param;
    }

    private static boolean compare(int value0,int operate,int value1){
        // Operator codes: 0 is >, 1 is >=, 2 is ==, 3 is <=, 4 is <, 5 is !=. Unknown codes always
        // give false.
        switch(operate){
            case 0: return value0>value1;       case 1: return value0>=value1;
            case 2: return value0==value1;      case 3: return value0<=value1;
            case 4: return value0<value1;       case 5: return value0!=value1;
            default:return false;
        }
    }

    /*
     近点定义:
     有激活框的物体判断主角是否处于激活框内，
     否则判断主角是否在4格距离内
     */
    private static boolean heroIsNear(XObject obj){
        XObject objOther=curHero;
        // Objects whose class has bit 0x10 set use their activation box instead of distance.
        if( (classFlags[obj.baseInfo[0]] & 0x10) == 16 )  {
            short[] activeBox = obj.getActivateBox();
            return Tools.isPointInRect(objOther.baseInfo[8], objOther.baseInfo[9], activeBox[0], activeBox[1], activeBox[2], activeBox[3]);
        }else{
            // Manhattan distance under four cells. For example, with a cell width of 16 the hero
            // must be within 63 pixels.
            return (Math.abs(obj.baseInfo[8] - objOther.baseInfo[8]) + Math.abs(obj.baseInfo[9] - objOther.baseInfo[9])) < (Map.cellWidth << 2);
        }
    }

    /*
    触点定义:
    hero是否触碰到obj的条件框

    //条件框定义为:
    //1.obj的colBox
    //2.hero的colBox+10
    */
    private static boolean heroIsApproach(XObject obj){
        XObject objOther=curHero;
        short[] rect1=obj.getColBox();
        short[] rect2=objOther.getColBox();
        // Widens the hero's box by 10 on each side. x and y move back 10, and width and height
        // grow by 20.
        rect2[0]-=10;
        rect2[1]-=10;
        rect2[2]+=20;
        rect2[3]+=20;

        if(Tools.isCollisionByRect(rect1,rect2))
            return true;
        else
            return false;
    }

    //0-3为主角，其余为物体
    private static final XObject getObject(int actorID)
    {
        if (actorID < 0) return null;
        XObject obj = null;
        // IDs 0 to 3 are heroes. Any other non-negative ID indexes objList directly.
        if ((actorID < 4) && (actorID >= 0)) {
            obj = GameEngine.heros[actorID];
        } else {
            obj = GameEngine.objList[actorID];
        }
        return obj;
    }

    private static void LoadTrailerData(DataInputStream dis) {
        try {
            // Layout: a byte trailer count, then per trailer a short duration and a byte timeline
            // count. Each timeline has a short actor ID, a byte keyframe count and its keyframe
            // bytes.
            m_nTrailersCount = dis.readByte();
            m_nTrailersDuration = new short[m_nTrailersCount];
            m_nTrailersTimeLinesCount = new byte[m_nTrailersCount];
            m_nTrailersTimeLinesActorID = new short[m_nTrailersCount][];
            m_trailers = new byte[m_nTrailersCount][][];

            for (int trailer_id = 0; trailer_id < m_nTrailersCount; ++trailer_id) {
                m_nTrailersDuration[trailer_id] = dis.readShort();

                int timelines_count = dis.readByte();
                m_nTrailersTimeLinesCount[trailer_id] = (byte) timelines_count;
                m_nTrailersTimeLinesActorID[trailer_id] = new short[timelines_count];
                m_trailers[trailer_id] = new byte[timelines_count][];
                for (int timeline_id = 0; timeline_id < timelines_count; ++timeline_id) {
                    m_nTrailersTimeLinesActorID[trailer_id][timeline_id] = dis.readShort();
                    int keyframes_count = dis.readByte();
                    // Each keyframe is 9 bytes, so 4 keyframes take 36 bytes.
                    int len = keyframes_count * 9;//9列，每列一字节
                    m_trailers[trailer_id][timeline_id] = new byte[len];
                    dis.read(m_trailers[trailer_id][timeline_id]); 
                }
            }
            // -1 means no trailer is playing.
            m_currentTrailerIndex    = -1;
            m_currentTrailerFrame    = -1;
            m_currentTrailerCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initCurrentTrailer() {
        FPS_RATE = FPS_RATE_TRAILER;
        XObject obj = null;
        // Clears every actor's timeline first so actors from an earlier trailer stop following it.
        // Only actors listed in this trailer get a timeline below.
        for (short index = 0; index < objList.length; index++) {
            obj = objList[index];
            if (obj != null) {
                obj.m_timelineIndex = -1;
            }
        }

        for(int i=0;i<4;i++) if(heros[i]!=null) heros[i].m_timelineIndex=-1;

        m_currentTrailerFrame = 0;
        m_currentTrailerFrameX3=0;
        
        // m_currentTrailerIndex must already be set to a loaded trailer before this is called.
        for (int timeline_id = 0; timeline_id < m_nTrailersTimeLinesCount[m_currentTrailerIndex]; ++timeline_id) {
            int actor_id = m_nTrailersTimeLinesActorID[m_currentTrailerIndex][timeline_id];
            XObject actor = null;
            // Actor IDs below 4 are heroes, as in getObject.
            if(actor_id < 4)
                actor = GameEngine.heros[actor_id];
            else
                actor = GameEngine.objList[actor_id];
            if (actor != null) {
                
                // Actors missing from the scene are skipped, so their timeline is not played.
                GameEngine.add2ActorShell(actor);
                actor.m_timelineIndex = timeline_id;
                actor.m_currentKeyFrameIndex = 0;
            }
        }
    }

}
