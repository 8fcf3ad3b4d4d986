/*
 * Abstract base for every scene object. Each object's state lives in two short arrays: baseInfo,
 * indexed by the INFO_OBJ_ constants, and property. The per-frame path is action(): it gives the
 * object's script a chance to start, then calls one of the do* hooks that subclasses override,
 * chosen by the state slot. Movement tries a step into dstX/dstY and commits it only if the
 * collision checks pass. Trailer playback walks 9-byte key frames held in GameEngine and can load
 * dialog layout into GameEngine's head lists. Boxes, painting and frame advance all go through the
 * static animations table, using the object's animation id and actionSquenceController.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 主渲染物体基类
 */
public abstract class XObject
{
    /// ////////////////////////////基本信息常量
    //基本信息情况
    public final static byte INFO_OBJ_LENGTH = 15;
    /**
     * Slot indices into baseInfo; INFO_OBJ_LENGTH is 15, so valid slots are 0 to 14.
     */
    public final static byte INFO_OBJ_CLASS_ID = 0; //0	类id
    public final static byte INFO_OBJ_ACTOR_ID = 1; //1	演员id
    public final static byte INFO_OBJ_FLAG = 2; //2	标记
    public final static byte INFO_OBJ_STATE = 3; //3	状态id
    public final static byte INFO_OBJ_LAYER = 4; //4	层
    public final static byte INFO_OBJ_SCRIPT_ID = 5; //5	脚本id
    public final static byte INFO_OBJ_ANIMATION_ID = 6; //6	动画包id
    public final static byte INFO_OBJ_ACTION_ID = 7; //7	动画的动作id
    public final static byte INFO_OBJ_X = 8; //8	X
    public final static byte INFO_OBJ_Y = 9; //9	Y
    public final static byte INFO_OBJ_ACTIVE_X0 = 10; //10	激活框X0
    public final static byte INFO_OBJ_ACTIVE_Y0 = 11; //11	激活框Y0
    public final static byte INFO_OBJ_ACTIVE_X1 = 12; //12	激活框X1
    public final static byte INFO_OBJ_ACTIVE_Y1 = 13; //13	激活框Y1
    public final static byte INFO_OBJ_DIR = 14; //14	转向
    /**
     * init stores the caller's array itself, not a copy, so writes made here are visible to
     * whoever holds that array.
     */
    public short[] baseInfo; //基本信息值

    /// /////////////////////////////////属性常量
    //属性
    public final static byte PRO_OBJ_LENGTH = 11;
    /**
     * Slot indices into property. tryMoveAStep reads property[23] as its step size, so a property
     * array must be long enough for that slot too.
     */
    public final static byte PRO_OBJ_LEVEL = 0; // 等级Level
    public final static byte PRO_OBJ_HP = 1; //1	生命值
    public final static byte PRO_OBJ_MAXHP = 2; //2	最大生命值
    public final static byte PRO_OBJ_AGI = 3; //3	敏捷
    public final static byte PRO_OBJ_PHYSICS_ATTACK = 4; //4	物理攻击
    public final static byte PRO_OBJ_PHYSICS_DEFENCE = 5; //5	物理防御
    public final static byte PRO_OBJ_SHOOTING_VALUE = 6; //6	命中值
    public final static byte PRO_OBJ_MISS_VALUE = 7; //7	闪避值
    public final static byte PRO_OBJ_BASH_RATE = 8; //8	暴击率
    public final static byte PRO_OBJ_MONEY = 9; //9	金钱
    public final static byte PRO_OBJ_EXP = 10; //10	经验值

    //classFlagID的一些宏定义
    public final static byte FL_CLASS_CAN_BE_ATTACKED_BY_HERO = 1; //能被hero攻击
    /**
     * Class flags are distinct powers of two, so several can be combined with bitwise OR in one
     * value.
     */
    public final static byte FL_CLASS_IS_ENEMY = 2; //是敌人
    public final static byte FL_CLASS_IS_BOSS = 4; //是boss
    public final static byte FL_CLASS_IS_GOODS = 8; //是物品
    public final static byte FL_CLASS_IS_SYSTEM_OBJECT = 16; //是系统对象
    public final static byte FL_CLASS_IS_HERO = 32; //是hero
    public final static byte FL_CLASS_CAN_DROP_GOODS = 64; //能掉落物品

    //flagID的一些宏定义
    public final static byte FL_OBJ_LENGTH = 10;
    /**
     * Bits kept in baseInfo[INFO_OBJ_FLAG] and handled by setFlag, clearFlag and checkFlag; the
     * highest bit, 512, still fits in the short slot.
     */
    public final static int FL_flipX = 1;		// 左右反转
    public final static int FL_CREATE = 2;		// 是否已被创建
    public final static int FL_GLOBAL_LOGIC = 4;// 全局逻辑
    public final static int FL_DO_LOGIC = 8;		// 执行逻辑
    public final static int FL_VISIBLE = 16;		// 可见
    public final static int FL_NEED_SAVE = 32;
    public final static int FL_AUTOMOVE = 64;
    public final static int FL_IN_DIE_STATE = 128;
    public final static int FL_DIED = 256;
    public final static int FL_AUTOMOVE_IN_SCRIPT = 512;


    //layer
    public final static short LAYER_BACK_GROUND = 0; //背景
    /**
     * moveAStepTowards skips both collision checks for an object whose layer is LAYER_SKY.
     */
    public final static short LAYER_MIDDLE = 50; //中
    public final static short LAYER_SKY = 100; //天空

    //direction
    public final static byte DIR_LEFT = 0; //左
    /**
     * tryMoveAStep handles each flying direction exactly like the ground direction it pairs with,
     * while getCounterDirection returns -1 for the flying values.
     */
    public final static byte DIR_RIGHT = 1; //右
    public final static byte DIR_UP = 2; //上
    public final static byte DIR_DOWN = 3; //下
    public final static byte DIR_FLY_LEFT = 21; //飞左
    public final static byte DIR_FLY_RIGHT = 22; //飞右
    public final static byte DIR_FLY_UP = 23; //飞上
    public final static byte DIR_FLY_DOWN = 24; //飞下

    //一般状态常量定义
    public final static byte ST_OBJ_LENGTH = 9;
    //0,停止
    public final static byte ST_OBJ_STOP = 0;
    //1,移动
    public final static byte ST_OBJ_MOVE = 1;
    //2,飞行
    public final static byte ST_OBJ_FLY = 2;
    //3,落下等待
    public final static byte ST_OBJ_WAIT_FLY = 3;
    //4,自动移动
    public final static byte ST_OBJ_AUTOMOVE = 4;
    //5,攻击状态
    public final static byte ST_OBJ_ATTACK = 5;
    //6,挨打状态
    public final static byte ST_OBJ_HURT = 6;
    //7,防御状态
    public final static byte ST_OBJ_DEFENCE = 7;
    //8,死亡状态
    public final static byte ST_OBJ_DIE = 8;
    //9,等待
    public final static byte ST_OBJ_WAIT = 9;
    //10,对话
    public final static byte ST_OBJ_DIALOG = 10;

    //动作常量定义
    public final static byte ACT_NONE = 100; //无动作
    /**
     * The move actions share values with the DIR_ constants (ACT_MOVE_RIGHT and DIR_RIGHT are both
     * 1), so UpdateTrailer can pass ACT_ values to setDirection and compare them with
     * baseInfo[INFO_OBJ_DIR].
     */
    public final static byte ACT_MOVE_LEFT = 0; //左移
    public final static byte ACT_MOVE_RIGHT = 1; //右移
    public final static byte ACT_MOVE_UP = 2; //上移
    public final static byte ACT_MOVE_DOWN = 3; //下移
    public final static byte ACT_FLY_LEFT = 21;
    public final static byte ACT_FLY_RIGHT = 22;
    public final static byte ACT_FLY_UP = 23;
    public final static byte ACT_FLY_DOWN = 24;
    public final static byte ACT_ATTACK = 10; //攻击

    /**
     * init sets this only for the class ids it lists; any other class keeps whatever name already
     * holds.
     */
    public String name;
    public short[] property;
    /**
     * One table shared by all objects; each object selects its entry with
     * baseInfo[INFO_OBJ_ANIMATION_ID].
     */
    public static Animation[] animations;
    /**
     * Taken from baseInfo in init after GameEngine.initObjectScript has run, so it records the
     * position as it stands after that call.
     */
    protected short pointerFirstBornX, pointerFirstBornY; //初始位置
    public short prev_state;
    /**
     * Candidate position for moveAStepTowards; it is reset to the current position whenever a step
     * is blocked.
     */
    public short dstX, dstY; //下一步要到达的位置
    /**
     * Element 0 is the frame passed to the box, attack-frame and paint lookups. Both elements are
     * advanced by Animation.updateActionSequenceController and set back to 0 by
     * setAnimationAction.
     */
    public short[] actionSquenceController = new short[] {0, 0};
    /**
     * Static, so it is one count shared by all objects; here it is only incremented, by
     * setAutoMove when inscript is true.
     */
    public static byte autoMoveNumInScript; //脚本中正在自动移动的对象数
    /**
     * Set back to 0 on every setState call.
     */
    public short logicRunTime;
    public byte attackID, hurtID;
    /**
     * Target position and final direction stored by setAutoMove, which also zeroes
     * autoMoveDirChangeCounter.
     */
    public short autoMoveEndX, autoMoveEndY, autoEndMoveDir;
    public int autoMoveDirChangeCounter;
    /**
     * Each entry is a String[2] holding {display text, vertical offset written as a decimal
     * string}; addSubHPShow appends them.
     */
    public Vector vSubHP = new Vector();

    public byte[][] currentConditions;
    public byte[][] currentConducts;
    public short scanStartSubScriptID;

    /**
     * Does no setup; baseInfo stays null until init is called.
     */
    public XObject() {
    }

    /**
     * The state is forced to ST_OBJ_STOP before the script is set up, and the spawn position is
     * read afterwards. initProperty, the subclass hook, runs before the name lookup.
     */
    public void init(short[] base, short[] property) {
        baseInfo = base;
        baseInfo[INFO_OBJ_STATE]=ST_OBJ_STOP;
        GameEngine.initObjectScript(this);
        this.pointerFirstBornX = baseInfo[INFO_OBJ_X];
        pointerFirstBornY = baseInfo[INFO_OBJ_Y];
        initProperty(property);
        switch (baseInfo[INFO_OBJ_CLASS_ID])
        {
            case dActorClass.CLASS_ID_TIGER:
                name = "猛虎";
                break;
            case dActorClass.CLASS_ID_SHANXIAO:
                name = "山魈";
                break;
            case dActorClass.CLASS_ID_ZABING1:
                name = "打手";
                break;
            case dActorClass.CLASS_ID_ZABING2:
                name = "恶棍";
                break;
            case dActorClass.CLASS_ID_QINGBINGFIGHT:
                name = "禁卫军";
                break;
            case dActorClass.CLASS_ID_ZHANGJINHONG:
                name = "张锦洪";
                break;
            case dActorClass.CLASS_ID_LEIRENWANGFIGHT:
                name = "雷人王";
                break;
            case dActorClass.CLASS_ID_LINGLINGQI:
                name = "零零漆";
                break;
            case dActorClass.CLASS_ID_YANYONGCHUN:
                name = "严永春";
                break;
            case dActorClass.CLASS_ID_LEIBITING:
                name = "雷碧婷";
                break;
            case dActorClass.CLASS_ID_NALANSHUFIGHT:
                name = "那兰戍";
                break;
            case dActorClass.CLASS_ID_DUREN:
                name = "毒人那兰戍";
                break;
        }
    }

    /**
     * Subclass hook that fills this.property from the given data; init calls it once.
     */
    public abstract void initProperty(short[] property);

    /**
     * Runs one logic tick. It returns true only when the state slot holds a value with no case
     * below, and false in every other case, including when GameEngine._a1() returns true or a
     * script has just started.
     */
    public boolean action() {
        Graphics g = null;
        if (GameEngine._a1()) return false;
        // scanScript returns true only when a script started during this very call, and in that
        // case the state hook is skipped for this tick.
        if (scanScript()) return false; //脚本正在运行时不执行状态逻辑
        switch (baseInfo[INFO_OBJ_STATE]) {
        // STOP and WAIT_FLY share doStop, and MOVE and FLY share doMove. ATTACK, HURT, DEFENCE and
        // DIE run nothing in this base class.
        case ST_OBJ_STOP:
        case ST_OBJ_WAIT_FLY:
            doStop();
            break;
        case ST_OBJ_MOVE:
        case ST_OBJ_FLY:
            doMove();
            break;
        case ST_OBJ_AUTOMOVE:
            doAutoMove();
            break;
        case ST_OBJ_ATTACK:
            break;
        case ST_OBJ_HURT:
            break;
        case ST_OBJ_DEFENCE:
            break;
        case ST_OBJ_DIE:
            break;
        case ST_OBJ_WAIT:
            doWait();
            break;
        case ST_OBJ_DIALOG:
            doDialog();
            break;
        default: //未定义的状态
            return true;
        }
        return false;
    }

    /**
     * The do* hooks are empty here; a subclass overrides the ones its states need.
     */
    public void doStop() {
    }

    public void doMove() {
    }

    public void doWait() {
    }

    public void doDialog() {
    }

    public void doAutoMove() {
    }

    /**
     * The old state is saved in prev_state and the state timer restarts at 0. setAction then lets
     * the subclass pick the animation for the new state.
     */
    public void setState(short state) {
        prev_state = baseInfo[INFO_OBJ_STATE];
        baseInfo[INFO_OBJ_STATE] = state;
        logicRunTime = 0;
        setAction();
    }

    /**
     * The target and counter are stored before setState, so they are already in place when
     * setState calls setAction.
     */
    public final void setAutoMove(short endX, short endY, short endMovedir, boolean inscript) {
        autoMoveEndX = endX;
        autoMoveEndY = endY;
        autoEndMoveDir = endMovedir;
        autoMoveDirChangeCounter = 0;
        setFlag(FL_AUTOMOVE);
        setState(ST_OBJ_AUTOMOVE);
        //记录脚本中的自动移动
        if (inscript) {
            // Both the flag and the shared counter are changed only for script-driven moves.
            setFlag(FL_AUTOMOVE_IN_SCRIPT);
            autoMoveNumInScript += 1;
        }
    }

    /**
     * The casts keep only the low 16 bits, so an int outside -32768 to 32767 wraps around. For
     * example, 40000 is stored as -25536.
     */
    public final void setXY(int x, int y) {
        baseInfo[INFO_OBJ_X] = (short) x;
        baseInfo[INFO_OBJ_Y] = (short) y;
    }

    /**
     * With no text given, the shown string is the negated amount; for example, subhp 25 is shown
     * as "-25".
     */
    public final void addSubHPShow(int subhp, String strShow) {
        if (strShow == null) strShow = String.valueOf(-subhp);
        int disJ = 0;
        if (vSubHP.size() > 0) {
            // The last entry's offset must be numeric, or parseInt throws NumberFormatException.
            // The offset is 0 for the first entry and each later one sits SF_HEIGHT above the last.
            disJ = Integer.parseInt(((String[]) vSubHP.elementAt(vSubHP.size() - 1))[1]);
            disJ -= dConfig.SF_HEIGHT;
        }
        vSubHP.addElement(new String[] {strShow, String.valueOf(disJ)});
    }

    /**
     * Both corners move by the same distance, so the box keeps its size.
     */
    public final void translateActivateBox(int distanceX, int distanceY) {
        baseInfo[INFO_OBJ_ACTIVE_X0] += distanceX;
        baseInfo[INFO_OBJ_ACTIVE_Y0] += distanceY;
        baseInfo[INFO_OBJ_ACTIVE_X1] += distanceX;
        baseInfo[INFO_OBJ_ACTIVE_Y1] += distanceY;
    }

    /**
     * The step is first tried on dstX/dstY. Terrain and sprite collision are checked only for an
     * XHero outside the sky layer, and the sprite check runs only if terrain allowed the move.
     * Other objects always take the step. On success the position is committed through setXY, and
     * the method returns whether the step was taken.
     */
    public final boolean moveAStepTowards(int dir) {
        boolean isMoveOK = true;
        dstX = baseInfo[INFO_OBJ_X];
        dstY = baseInfo[INFO_OBJ_Y];
        tryMoveAStep(dir);
        if (baseInfo[INFO_OBJ_LAYER] != LAYER_SKY &&
            this instanceof XHero) {
            isMoveOK = !Map.isCollidedInMap(dstX, dstY, dir, this); //地形碰撞
        }
        if (baseInfo[INFO_OBJ_LAYER] != LAYER_SKY &&
            isMoveOK &&
            this instanceof XHero) {
            isMoveOK = !Map.isCollidedByOtherSprites(dir, this); //人物碰撞
        }
        // This config switch overrides both collision results for the hero.
        if (dConfig.isHeroNoCollision && this instanceof XHero) {
            isMoveOK = true;
        }
        if (!isMoveOK) {
            dstX = baseInfo[INFO_OBJ_X];
            dstY = baseInfo[INFO_OBJ_Y];
        }
        else {
            setXY(dstX, dstY);
        }
        return isMoveOK;
    }

    /**
     * The step size is property[23]. With property null, or a direction not listed, dstX/dstY stay
     * unchanged. Near an edge the step is refused rather than shortened: with sp 4, moving left
     * from dstX 4 leaves it at 4, because 4 is not greater than 4.
     */
    private final void tryMoveAStep(int dir) {
        if (property != null) {
            final int sp = property[23]; //每步移动距离
            switch (dir) {
            case DIR_LEFT:
            case DIR_FLY_LEFT:
                if (dstX > sp) dstX -= sp;
                break;
            case DIR_RIGHT:
            case DIR_FLY_RIGHT:
                // Moving right or down requires the coordinate to stay below the map size minus
                // one step, so the result never exceeds Map.width or Map.height.
                if (dstX < Map.width - sp) dstX += sp;
                break;
            case DIR_UP:
            case DIR_FLY_UP:
                if (dstY > sp) dstY -= sp;
                break;
            case DIR_DOWN:
            case DIR_FLY_DOWN:
                if (dstY < Map.height - sp) dstY += sp;
                break;
            }
        }
    }

    public final boolean moveAStepTowardsAnyDirect(int dir) {
        boolean isMoveOK = true;
        return isMoveOK;
    }

    /**
     * The base version changes only the level slot and leaves every other property as it was.
     */
    public void upLevel(short nextLevel) {
        property[PRO_OBJ_LEVEL] = nextLevel;
    }

    /**
     * Does nothing when GameEngine._a0() returns true; otherwise it clears hasWord and empties
     * vTaskList.
     */
    public void initScriptInfo() {
        Graphics g = null;
        if (GameEngine._a0()) return;
        hasWord = false;
        vTaskList.removeAllElements();
    }

    /**
     * GameEngine.scanScript is asked only when the object has a script id (0 or more) and no
     * script is running yet. The method returns true only if that call turned isInScriptRunning
     * on; if a script was already running it returns false.
     */
    public final boolean scanScript() {
        Graphics g = null;
        if (GameEngine._a0()) return false;
        if (baseInfo[INFO_OBJ_SCRIPT_ID] > -1 && ! (isInScriptRunning)) {
            GameEngine.scanScript(this);
            if (isInScriptRunning) return true;
        }
        return false;
    }

    /**
     * Script scan state, read and written through GameEngine.initObjectScript and
     * GameEngine.scanScript.
     */
    public short conditionIndex = 0;
    public byte[] curScriptConditions;
    public boolean isInScriptRunning;
    public boolean hasWord;
    public Vector vTaskList = new Vector();

    /**
     * -1 means no timeline is attached. UpdateTrailer sets it back to -1 when it reaches a key
     * frame with FLAG_KICKOFF_TRAILER, and it needs a value of 0 or more to find its timeline.
     */
    public int m_timelineIndex = -1;
    public int m_currentKeyFrameIndex = 0;

    //关键帧
    public static final int FRAME_LENGTH = 9;
    /**
     * Each key frame is 9 bytes: frame number at bytes 0-1, action at 2, text id at 3, X at 4-5, Y
     * at 6-7 and flags at 8. The 2-byte fields are joined with Tools.CombineShort.
     */
    public static final int FRAME_INDEX_POSITION = 0;
    public static final int ACTION_ID_POSITION = 2;
    public static final int TEXT_ID_POSITION = 3;
    public static final int POS_X_POSITION = 4;
    public static final int POS_Y_POSITION = 6;
    public static final int FRAME_FLAG_POSITION = 8;

    //FLAG bit masks
    public static final int FLAG_FLIP_X = 0x01;
    /**
     * Bits read from a key frame's flag byte, FRAME_FLAG_POSITION.
     */
    public static final int FLAG_HIDE = 0x02;
    public static final int FLAG_DEACTIVATE = 0x04;
    public static final int FLAG_KICKOFF_TRAILER = 0x08;

    /**
     * Splits a dialog text into speaker segments and, for each display line of each segment,
     * appends one speaker side to GameEngine.headPos and one portrait action to
     * GameEngine.dlgHeadActionID. The line count of a piece of text is the length of the string
     * returned by Tools.getDescriptionStr divided by tempWidth*2, rounded up. For example, with
     * tempWidth 10 a 45-character piece gives 45/20 = 2 plus 1, so 3 lines.
     */
    private static void initDialogInTrailer(int dlgTextID) {
        String dlgSrcText = GameEngine.dialogLevelText[dlgTextID];
        StringBuffer sb = new StringBuffer(dlgSrcText);
        StringBuffer tempSB = new StringBuffer(dlgSrcText);
        Vector signVector = new Vector();
        //最后一个[号的位置
        int startSignPos = dlgSrcText.lastIndexOf('['); //[
        //最后一个]号的位置
        int endSignPos = dlgSrcText.lastIndexOf(']');
        int beginIndex = 0, endIndex = 0, headAction = 0, headActor = 0, checkEndIndex = 0;
        parse:
        while(true){
            //遇到[r1]时取出头像动作并结束解析
            for (int i = beginIndex; i < dlgSrcText.length(); i++){
                // A "[r1]" anywhere from beginIndex onward ends parsing after adding exactly one
                // action. substring(i, i+4) requires at least three characters after any '[' that
                // is checked here.
                if(dlgSrcText.charAt(i) == '['&&dlgSrcText.substring(i,i+4).equals("[r1]")){
                    // The number is read after the last '=' in the whole text, up to the first ']'
                    // that follows it.
                    int signIndex = dlgSrcText.lastIndexOf('=');
                    for (int j = signIndex; j < dlgSrcText.length(); j++) {
                        if (dlgSrcText.charAt(j) == ']') {
                            headAction=Integer.valueOf(dlgSrcText.substring(signIndex+1,j)).intValue();
                            GameEngine.dlgHeadActionID.addElement(new Integer(headAction));
                            break parse;
                        }
                    }
                }
            }
            scan:
            for(int i = beginIndex; i < dlgSrcText.length(); i++){
               if(dlgSrcText.charAt(i)=='['){
                 // A "[p" marker adds no actions. It inserts side value 2 at the front of headPos
                 // once for each line of the text after its closing ']', and then stops parsing.
                 if(dlgSrcText.charAt(i+1)=='p'){  //[p]
                     for(int j=i;j<dlgSrcText.length();j++){
                         if(dlgSrcText.charAt(j)==']'){
                             String tempStr=Tools.getDescriptionStr(dlgSrcText.substring(j+1));
                             int  tempWidth=0;
                             int  allLines=0;
                             // dialogRect[0][3] divided by the font width gives tempWidth, and
                             // each line holds tempWidth*2 characters.
                             tempWidth=GameEngine.dialogRect[0][3]/dConfig.SF_WIDTH;
                             if(tempStr.length()%(tempWidth*2)==0){//完美多行
                                 allLines=tempStr.length()/(tempWidth*2);
                             }
                             else{
                                 allLines=tempStr.length()/(tempWidth*2)+1;
                             }
                             for(int k=0;k<allLines;k++){
                                 GameEngine.headPos.insertElementAt(new Integer(2),0);
                             }
                             break parse;
                         }
                     }
                 }
                 // "[l" sets side 0 and "[r" sets side 1. In both cases the action is the number
                 // after the last '=' before the closing ']', and the segment text starts just
                 // after that ']'.
                 if(dlgSrcText.charAt(i+1)=='l'){
                     for(int j=i;j<dlgSrcText.length();j++){
                         if(dlgSrcText.charAt(j)==']'){
                             headActor=0;
                             headAction=Integer.valueOf(dlgSrcText.substring(dlgSrcText.lastIndexOf('=',j)+1,j)).intValue();
                             beginIndex=j+1;
                             break scan;
                         }
                     }
                 }
                 else if(dlgSrcText.charAt(i+1)=='r'){
                     for(int j=i;j<dlgSrcText.length();j++){
                         if(dlgSrcText.charAt(j)==']'){
                             headActor=1;
                             headAction=Integer.valueOf(dlgSrcText.substring(dlgSrcText.lastIndexOf('=',j)+1,j)).intValue();
                             beginIndex=j+1;
                             break scan;
                         }
                     }
                 }
               }
            }
            // The segment ends just before the next "[l" or "[r". If no such marker follows,
            // endIndex keeps its previous value.
            for(int i=beginIndex;i<dlgSrcText.length();i++){
                if(dlgSrcText.charAt(i)=='['&&(dlgSrcText.charAt(i+1)=='l'||dlgSrcText.charAt(i+1)=='r')){
                    endIndex=i-1;
                    break;
                }
            }
            String tempStr="";
            String  subStr="";
            int allLines=0;
            int  tempWidth=0;
            // A changed endIndex means another speaker marker follows, so only the text up to it
            // is counted and the loop parses the next marker. An unchanged endIndex, including 0
            // on the first pass, means this is the last segment.
            if(checkEndIndex!=endIndex){
                subStr=dlgSrcText.substring(beginIndex,endIndex+1);
               tempStr=Tools.getDescriptionStr(subStr);
               tempWidth=GameEngine.dialogRect[0][3]/dConfig.SF_WIDTH;
               if(tempStr.length()%(tempWidth*2)==0){//完美多行
                   allLines=tempStr.length()/(tempWidth*2);
               }
               else{
                   allLines=tempStr.length()/(tempWidth*2)+1;
               }
               for(int j=0;j<allLines;j++){
                   GameEngine.headPos.addElement(new Integer(headActor));
                   GameEngine.dlgHeadActionID.addElement(new Integer(headAction));
               }
             checkEndIndex=endIndex;
           }
            else{
                // The last segment runs from endIndex+1 to the end of the text. Both paths below
                // append its lines and then leave the loop.
                subStr=dlgSrcText.substring(endIndex+1);
               tempStr=Tools.getDescriptionStr(subStr);
               tempWidth=GameEngine.dialogRect[0][3]/dConfig.SF_WIDTH;
               if(tempStr.length()%(tempWidth*2)==0){//完美多行
                   allLines=tempStr.length()/(tempWidth*2);
                   for(int j=0;j<allLines;j++){
                       GameEngine.headPos.addElement(new Integer(headActor));
                       GameEngine.dlgHeadActionID.addElement(new Integer(headAction));
                   }
                   break;
               }

               else{
                   allLines=tempStr.length()/(tempWidth*2)+1;
               }
               for(int j=0;j<allLines;j++){
                   GameEngine.headPos.addElement(new Integer(headActor));
                   GameEngine.dlgHeadActionID.addElement(new Integer(headAction));
               }
               break;
           }
       }
            //从后往前去除所有[]标记
            while ( (startSignPos != -1) && (endSignPos != -1)) {
                signVector.addElement(String.valueOf(startSignPos));
                signVector.addElement(String.valueOf(endSignPos));
                String tempSrcStr = new String(sb);
                String signStr = tempSrcStr.substring(startSignPos, endSignPos + 1);

                sb.delete(startSignPos, endSignPos + 1);
                tempSB.delete(startSignPos, tempSB.length());
                startSignPos = dlgSrcText.lastIndexOf('[', startSignPos - 1);
                endSignPos = dlgSrcText.lastIndexOf(']', endSignPos - 1);
            }
    }

    /**
     * Advances this object along its trailer timeline by one call. If the current trailer frame
     * matches the current key frame, it applies that key frame; otherwise it moves
     * m_currentKeyFrameIndex back or forward until the frame lies between two key frames. It then
     * steps the position toward the next key frame. Showing a dialog, ending the trailer or being
     * before the first key frame returns early and skips that step.
     */
    public void UpdateTrailer() {
        int frame_count;
        int offset;

        //replace timeline with current trailer info
        byte[] timeline = GameEngine.m_trailers[GameEngine.m_currentTrailerIndex][m_timelineIndex];
        // Number of whole 9-byte key frames in the timeline.
        frame_count = timeline.length / FRAME_LENGTH;

        while (true) {

            //set offset for current key frame
            offset = m_currentKeyFrameIndex * FRAME_LENGTH;
            //get flags of current key frame
            int flags = timeline[offset + FRAME_FLAG_POSITION];

            //check whether current frame is the key frame

            if (GameEngine.m_currentTrailerFrame == Tools.CombineShort(timeline[offset + FRAME_INDEX_POSITION], timeline[offset + FRAME_INDEX_POSITION + 1])) {

                setFlag(FL_VISIBLE);
                //respond to current key frame

                if (GameEngine.m_currentTrailerFrameX3 % 3 == 0) {

                    if ( (flags & FLAG_HIDE) == FLAG_HIDE) {
                        clearFlag(FL_VISIBLE);
                    }
                    else {
                        setFlag(FL_VISIBLE);
                    }
                    if ( (flags & FLAG_FLIP_X) == FLAG_FLIP_X) {
                        // The bit turns the object right; a key frame without it turns an object
                        // facing right back left, and leaves any other direction as it was.
                        setDirection(ACT_MOVE_RIGHT);
                    }
                    else if (baseInfo[INFO_OBJ_DIR] == ACT_MOVE_RIGHT) {
                        setDirection(ACT_MOVE_LEFT);
                    }
                    if ( (flags & FLAG_KICKOFF_TRAILER) == FLAG_KICKOFF_TRAILER) {
                        //END TRAILER
                        m_timelineIndex = -1;
                        return;
                    }

                    //change action
                    int new_action = timeline[offset + ACTION_ID_POSITION] & 0x00FF;

                    //set position
                    baseInfo[INFO_OBJ_X] = Tools.CombineShort(timeline[offset + POS_X_POSITION], timeline[offset + POS_X_POSITION + 1]);

                    baseInfo[INFO_OBJ_Y] = Tools.CombineShort(timeline[offset + POS_Y_POSITION], timeline[offset + POS_Y_POSITION + 1]);
                    // The new action is applied only if the object is still visible after the hide
                    // bit was handled.
                    if (checkFlag(FL_VISIBLE)) {
                        setAnimationAction( (short) new_action);
                    }
                    //check for dialog
                    short string_id = (short) (timeline[offset + TEXT_ID_POSITION]);
                    // The text byte is signed, so any id from 0 to 127 opens a dialog, while
                    // stored values of 128 and above read as negative and open none.
                    boolean bFrameHad = string_id >= 0;
                    if (bFrameHad) { //show dialog
                        // The head lists are cleared before initDialogInTrailer fills them again.
                        // The trailer frame counter is also advanced here, and the call returns
                        // before the position step.
                        GameEngine.dlgHeadActionID.removeAllElements();
                        GameEngine.dlgHeadActionIDIndex = 0;
                        GameEngine.headPos.removeAllElements();
                        GameEngine.m_currentTrailerFrame++;
                        GameEngine.isShowDialogInTrailer = true;
                        GameEngine.dlgTextID = string_id;
                        initDialogInTrailer(string_id);
                        GameEngine.dlgType = 1;
                        return;
                    }
                    else {
                        break; //no more modifications for current key frame -> return
                    }
                }
                break;
            }
            else {
                // This branch runs only while the trailer frame has not passed the last key frame
                // and lies outside the span from the current key frame to the next one. It then
                // steps the index one key frame back or forward and loops. Once the frame lies
                // inside that span, or past the last key frame, the loop stops.
                if ( (GameEngine.m_currentTrailerFrame <=
                      Tools.CombineShort(timeline[timeline.length - FRAME_LENGTH + FRAME_INDEX_POSITION], timeline[timeline.length - FRAME_LENGTH + FRAME_INDEX_POSITION + 1]))
                    &&
                    (GameEngine.m_currentTrailerFrame <=
                     Tools.CombineShort(timeline[offset + FRAME_INDEX_POSITION], timeline[offset + FRAME_INDEX_POSITION + 1]) ||
                     GameEngine.m_currentTrailerFrame >=
                     Tools.CombineShort(timeline[offset + FRAME_LENGTH + FRAME_INDEX_POSITION], timeline[offset + FRAME_LENGTH + FRAME_INDEX_POSITION + 1]))) {

                    if (GameEngine.m_currentTrailerFrame < Tools.CombineShort(timeline[offset + FRAME_INDEX_POSITION], timeline[offset + FRAME_INDEX_POSITION + 1])) {
                        m_currentKeyFrameIndex--;
                        // Being before the first key frame hides the object and clamps the index
                        // to 0.
                        if (m_currentKeyFrameIndex < 0) {
                            clearFlag(FL_VISIBLE);
                            //push back to initial position
                            m_currentKeyFrameIndex = 0;
                            return;
                        }
                    }
                    else if (GameEngine.m_currentTrailerFrame >=
                             Tools.CombineShort(timeline[offset + FRAME_LENGTH + FRAME_INDEX_POSITION], timeline[offset + FRAME_LENGTH + FRAME_INDEX_POSITION + 1])) {
                        m_currentKeyFrameIndex++;
                    }

                }
                else {
                    break; //no more modifications for current key frame -> return
                }
            }
        }
        //interpolate between current and next key frames
        if (m_currentKeyFrameIndex < frame_count - 1) {
            int x, y;
            int next_x, next_y;
            int frameSpan;
            x = Tools.CombineShort(timeline[offset + POS_X_POSITION], timeline[offset + POS_X_POSITION + 1]);
            y = Tools.CombineShort(timeline[offset + POS_Y_POSITION], timeline[offset + POS_Y_POSITION + 1]);
            next_x = Tools.CombineShort(timeline[offset + POS_X_POSITION +
                                         FRAME_LENGTH], timeline[offset + POS_X_POSITION +
                                                                 FRAME_LENGTH + 1]);
            next_y = Tools.CombineShort(timeline[offset + POS_Y_POSITION +
                                         FRAME_LENGTH], timeline[offset + POS_Y_POSITION +
                                                                 FRAME_LENGTH + 1]);
            frameSpan = Tools.CombineShort(timeline[offset + FRAME_INDEX_POSITION +
                                            FRAME_LENGTH], timeline[offset + FRAME_INDEX_POSITION +
                                                                    FRAME_LENGTH + 1]) -
                        Tools.CombineShort(timeline[offset + FRAME_INDEX_POSITION], timeline[offset + FRAME_INDEX_POSITION + 1]);
                baseInfo[INFO_OBJ_X] += (short)((next_x - x)/frameSpan);
                baseInfo[INFO_OBJ_Y] += (short)((next_y - y)/frameSpan);
        }
    }

    public final void setFlag(int f) {
        // Bits already set stay set.
        baseInfo[INFO_OBJ_FLAG] |= f;
    }

    public final void clearFlag(int f) {
        Graphics g = null;
        // When GameEngine._a1() returns true, the bits are left unchanged.
        if (GameEngine._a1()) return;
        baseInfo[INFO_OBJ_FLAG] &= ~f;
    }

    public final boolean checkFlag(int f) {
        // Returns true if any bit of f is set; for example, checkFlag(FL_VISIBLE | FL_DIED) is
        // true when either bit is set.
        return (baseInfo[INFO_OBJ_FLAG] & f) != 0;
    }

    public final short[] getActivateBox() {
        // A new array holding the active box corners (x0, y0, x1, y1); changing it does not change
        // baseInfo.
        short[] box1 = new short[4];
        box1[0] = baseInfo[INFO_OBJ_ACTIVE_X0];
        box1[1] = baseInfo[INFO_OBJ_ACTIVE_Y0];
        box1[2] = baseInfo[INFO_OBJ_ACTIVE_X1];
        box1[3] = baseInfo[INFO_OBJ_ACTIVE_Y1];
        return box1;
    }

    //返回碰撞框
    public final short[] getColBox() {
        // Reads the collide box for the current action and frame, then
        // Tools.translate2MapCoordinate offsets it by the object's position, so the box is
        // returned in map coordinates.
        short[] box = animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getBoxesInfo(Animation.BOX_COLLIDE,

            baseInfo[INFO_OBJ_ACTION_ID], actionSquenceController[0]);

        Tools.translate2MapCoordinate(box, baseInfo[INFO_OBJ_X], baseInfo[INFO_OBJ_Y]);
        return box;
    }

    //1,碰撞框
    public final short[] getCollisionBox() {
        Graphics g = null;
        // Returns null when GameEngine._a1() returns true, so callers must handle a null box.
        if (GameEngine._a1()) return null;
        short[] box = animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getBoxesInfo(Animation.BOX_COLLIDE,
            baseInfo[INFO_OBJ_ACTION_ID], actionSquenceController[0]);
        Tools.translate2MapCoordinate(box, baseInfo[INFO_OBJ_X], baseInfo[INFO_OBJ_Y]);
        return box;
    }

    public final short[] getAttackBox() {
        short[] box = animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getBoxesInfo(Animation.BOX_ATTACK,

            baseInfo[INFO_OBJ_ACTION_ID], actionSquenceController[0]);
        if (box[0] != 0 || box[0] != box[2]) {
            // For an object facing right, both X values are shifted by |x0 + x2|, which mirrors
            // the span about the object's origin. For example, x0 -30 and x2 -10 give a shift of
            // 40, so the box becomes 10 to 30.
            if (baseInfo[INFO_OBJ_DIR] == DIR_RIGHT) {
                short cdis = (short) (box[0] + box[2]);
                if (cdis < 0) cdis = (short) -cdis;
                box[0] += cdis;
                box[2] += cdis;
            }
        }
        Tools.translate2MapCoordinate(box, baseInfo[INFO_OBJ_X], baseInfo[INFO_OBJ_Y]);
        return box;
    }

    /**
     * Returns the opposite of a ground direction; any other value, including the flying
     * directions, gives -1.
     */
    public static final byte getCounterDirection(int dir) {
        switch (dir) {
            case DIR_LEFT:
                return DIR_RIGHT;
            case DIR_RIGHT:
                return DIR_LEFT;
            case DIR_UP:
                return DIR_DOWN;
            case DIR_DOWN:
                return DIR_UP;
        }
        return -1;
    }

    public final short getDirFaceWith(XObject dest) {
        // The offset runs from this object to dest, so the result is the direction this object
        // would face to look at dest.
        int distanceX = dest.baseInfo[INFO_OBJ_X] - baseInfo[INFO_OBJ_X];
        int distanceY = dest.baseInfo[INFO_OBJ_Y] - baseInfo[INFO_OBJ_Y];
        return this.getDirectionTo(distanceX, distanceY);
    }

    public static final short getDirectionTo(int dx, int dy) {
        // The angle from Tools.arcTan is split into four ranges: 32 to 96 is down, above 96 up to
        // 160 is left, above 160 and below 224 is up, and anything else is right.
        int angle = Tools.arcTan(dx, dy);
        if (32 <= angle && angle <= 96) return DIR_DOWN;
        if (96 < angle && angle <= 160) return DIR_LEFT;
        if (160 < angle && angle < 224) return DIR_UP;
        return DIR_RIGHT;
    }

    //设置当前对象的方向，并重新设置动作
    public final void setDirection(short dir) {
        baseInfo[INFO_OBJ_DIR] = dir;
        setAction();
    }

    /**
     * Subclass hook that picks the animation action for the current state and direction; setState
     * and setDirection both call it after changing baseInfo.
     */
    public abstract void setAction();

    public final void setAnimationAction(short actionID) {
        baseInfo[INFO_OBJ_ACTION_ID] = actionID;
        // Both sequence values restart at 0, so the new action plays from its first frame.
        actionSquenceController[1] = 0;
        actionSquenceController[0] = 0;
        animations[baseInfo[INFO_OBJ_ANIMATION_ID]].SetAnim(actionID);
    }

    public final void updateAnimation() {
        short animationID = baseInfo[INFO_OBJ_ANIMATION_ID];
        short action = baseInfo[INFO_OBJ_ACTION_ID];
        // Nothing advances while the animation or action id is negative, or while the table entry
        // is empty.
        if (animationID < 0 || action < 0) return;
        Animation temp = animations[animationID];
        if (temp == null) return;
        temp.updateActionSequenceController(action, actionSquenceController);
        temp = null;
    }

    public final boolean isActionOver() {
        // Both values are also 0 just after setAnimationAction, so this returns true from that
        // call until the first updateAnimation moves them.
        return (actionSquenceController[0] == 0 && actionSquenceController[1] == 0);
    }

    public final boolean isAttackFrame() {
        return animations[baseInfo[INFO_OBJ_ANIMATION_ID]].isAttackFrame(baseInfo[INFO_OBJ_ACTION_ID],
            actionSquenceController[0]);
    }

    //渲染对象基类的渲染
    public void paint(Graphics g, int ox, int oy, int renderType) {
        int animationID = baseInfo[INFO_OBJ_ANIMATION_ID];
        Animation temp = null;
        // A negative animation id draws nothing. An empty table entry prints a diagnostic line and
        // draws nothing.
        if (animationID < 0) return;
        temp = animations[animationID];
        if (temp == null) {
            System.out.println(
                ">>paint(): Cant paint! maybe you don't set \"Pack Anim?\" to \"No\"!! Or you dont select this animation into this scene! Or has error in load animation\n\tactorID=" +
                baseInfo[INFO_OBJ_ACTOR_ID] + "\n\tclassID=" +
                baseInfo[INFO_OBJ_CLASS_ID]);
            return;
        }

        if (baseInfo[INFO_OBJ_CLASS_ID] != dActorClass.CLASS_ID_HERO) {
            temp.paintFrame(
                g, baseInfo[INFO_OBJ_ACTION_ID], actionSquenceController[0], ox, oy, renderType);
        }
        else {
            temp.paintFrame(
                g, baseInfo[INFO_OBJ_ACTION_ID], actionSquenceController[0], ox, oy, renderType);
        }
        // The face icon is drawn 50 pixels above the paint origin, and is not drawn while the
        // object is dying or dead.
        if (!checkFlag(FL_IN_DIE_STATE) && !checkFlag(FL_DIED)) {
            showFaceInfo(g, ox, oy - 50);
        }

        temp = null;
    }

    //表情
    public int faceIndex = -1;
    /**
     * Frame of the face animation shown on the next paint; it is reset to 0 only when the face
     * changes.
     */
    private int faceFrameIndex = 0;
    public boolean isShowFace = false;
    public boolean hasFaceToOperate = false;

    public final void setFaceInfo(int faceIndex) {
        // Setting the face already shown keeps its current frame instead of restarting it.
        if (this.faceIndex != faceIndex) {
            faceFrameIndex = 0;
            this.faceIndex = faceIndex;
        }
    }

    public final void showFaceInfo(Graphics g, int x, int y) {
        // A faceIndex of -1 or lower shows no face. Each paint advances one frame and then holds
        // on the last one; for example, a 4-frame face shows frames 0, 1, 2, 3, 3, 3 and so on.
        if (faceIndex > -1) {
            int actionFrameCounts = GameEngine.faceAnim.getAFramesCount(faceIndex);
            // GameEngine.faceAnim is one shared animation, so its action, position and frame are
            // all set again before every paint.
            GameEngine.faceAnim.SetAnim(faceIndex);
            GameEngine.faceAnim.setXY(x, y);
            GameEngine.faceAnim.setFrameID(faceFrameIndex);
            GameEngine.faceAnim.paint(g);
            faceFrameIndex++;
            if (faceFrameIndex > (actionFrameCounts - 1)) faceFrameIndex = (actionFrameCounts - 1);
        }
    }

    public final static void updateTaskInfo(short cID) {
        for (int id = 0; id < (GameEngine.systemVariates.length >> 1); id++) {
            if (GameEngine.isTask(id, (byte) 1)) {
                int vi = id << 1;
                int i = id;
            }
        }
    }
}
