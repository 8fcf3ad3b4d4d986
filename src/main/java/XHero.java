/**
 * Player-controlled character built on XObject. On each action() call it turns key state into an
 * act code, unless the hero is dying, dead or carries the lock bit. doStop, doWait and doMove then
 * turn act into a direction, a state and a step, and setAction picks the animation id from state
 * and direction. One property array holds the stats, money at slot 9, the five equipment slots 14
 * to 18, and level data; upLevel and putOnEquip change it. Equipping also moves stock counts in
 * column 8 of dToolsData.WEAPON_EQUIP_DATA.
 */
public class XHero extends XObject {
    public static boolean isCanOpenTheLockedBox;
    
    /**xhero 属性长度（修改了注意，同时修改枚举值）*/
    public final static byte PRO_LENGTH = 24;        // 角色属性长度
    /**
     * Slots 11 to 23 are named; slots 0 to 10 are used by number in this class. Slot 0 is compared
     * with equipment level limits and drives checkUpLevel. Slot 1 follows slot 2 the way MP
     * follows MAXMP. Slots 3 to 5 receive stat growth and equipment bonuses, slot 9 holds money,
     * and slot 10 is measured against the level-up threshold.
     */
    public final static byte PRO_OBJ_MP = 11;
    public final static byte PRO_OBJ_MAXMP = 12;
    public final static byte PRO_OBJ_NUQI = 13;      // 怒气

    //装备栏属性
    public final static byte PRO_HERO_WEAPON = 14;   // 武器
    public final static byte PRO_HERO_ARMET = 15;    // 头盔
    public final static byte PRO_HERO_LORICAE = 16;  // 铠甲
    public final static byte PRO_HERO_SHOES = 17;    // 鞋子
    public final static byte PRO_HERO_RING = 18;     // 戒指
    
    //战斗相关的产品
    public final static byte PRO_HERO_BASH_RATE = 19; // 暴击率
    public final static byte PRO_HERO_EXP_TIMES = 20;    // 经验倍数
    public final static byte PRO_HERO_MONEY_TIMES = 21;  // 金钱倍数
    public final static byte PRO_HERO_NUQI_TIMES = 22;   // 怒气恢复实际值
    //移动速度影响因子
    public final static byte PRO_HERO_MOVE_SPEED = 23;   // 移动速度修正

    /**XHero 处理标志*/
    public final static byte FL_LENGTH = 13;           // 标志长度
    /**
     * Single-bit masks tested against baseInfo[INFO_OBJ_FLAG]. 0x400, 0x800 and 0x1000 are bits
     * 10, 11 and 12, and XHeroine adds 0x2000 as the next bit.
     */
    public final static int FL_FLAG_INVINCIBILITY = 0x400;   // 无敌标志
    public final static int FL_FLAG_LOCK = 0x800;            // 　攻击锁
    public final static int FL_FLAG_CANT_ATTACK = 0x1000;       // 不能攻击

    /*===============================* 
     *　　　　移动的动作ID表　　　　 *
     *===============================*/
    public static final short[][] ACTION_ID_MAP = {
            {4, 5, 6, 7},
            {0, 1, 2, 3},
            {21, 22, 23, 24},
            {17, 18, 19, 20},
            {4, 5, 6, 7},
            {4, 5, 6, 7},
    };

    /**
     * Static, so every XHero shares it, while addMoney and getCurrentMoney work on property[9] of
     * one hero.
     */
    public static int      money = 0;                   // 贯铜钱

    public  int experience = 0;            // 当前角色经验

    /**
     * 这个是当前选定的 可用技能库，外部新的技能被装备，或是旧的技能被卸下
     * 都会影响技能库
     */
    public final static int SKILL_USEABLE_LENGTH = 2;   // 当前所有装配技能长度
    /**
     * Both slots start at -1, the same empty marker the equipment slots use.
     */
    public  int[] curSkill = {-1,-1,};      // 当前装备主要技能
    /**
     * Rebuilt by getCurUseableSkill; null when the role has no usable skill.
     */
    public  int[] curUseableSkill;      // 当前可用技能索引，方便一次调出
    
    /**
     * 附加标志
     * true:正在使用不杀技能
     * 全局，或是其是静态标志
     */
    public static boolean heroNoFightSkill=false;
    public static boolean heroNoFightSkillUse=false;
    public static int heroNoFightStep=0;
    
    /**
     * 主角当前携带的宠物
     */
    public static int heroCurPet=0;
    
    /**
     * Action code that getActionType chooses from the keys and that doStop and doMove consume;
     * ACT_NONE means no key acted.
     */
    public short act;     
    /**
     * Written to attackID when the attack key starts an attack; setAction then uses it as the
     * animation id.
     */
    public final static byte ATTACK_COMMON_0 = 7;   // 普通攻击
    public final static byte ATTACK_COMMON_1 = 8;
    
    /** 
     * 用于移动装备的返回结果
     */
    public final static int EQUIP_PUTON_INDEXERROR = -1;      // 装备出错原因，索引装备出错
    public final static int EQUIP_PUTON_SUCCESS = 0;          // 装备放置成功
    public final static int EQUIP_PUTON_LEVEL = 1;            // 装备放置的错误原因，等级不足，无法装备
    public final static int EQUIP_PUTON_ROLE = 2;             // 装备放置错误，不适合该角色

    /**
     * 构造函数
     */
    public XHero()
    {
        super();
    }

    /**
     * 初始化
     */
    public void initProperty(short[] property)
    {
        // The new array is replaced at once by the argument, so the hero keeps the caller's array
        // itself, at whatever length it has, and later stat changes write into that array.
        this.property = new short[PRO_LENGTH];
        this.property = property;
    }
    
    //------------------------------------------------------------------------------
    /**
     * 角色方法*/
    public boolean action()
    {

        // 死亡状态和不可操作状态
        if( !checkFlag(FL_IN_DIE_STATE) && !checkFlag(FL_DIED) )
        {
            // Reset first, so a locked hero, or one with another class id, takes no key-driven
            // action on this call.
            act = ACT_NONE;          // 表示键盘没有响应

            // 可以操作标志
            if( (baseInfo[INFO_OBJ_FLAG] & FL_FLAG_LOCK) != FL_FLAG_LOCK)
            {
                // 确定当前行为类型，攻击和移动
                if(baseInfo[INFO_OBJ_CLASS_ID]==dActorClass.CLASS_ID_HERO)
                {
                    // Only the hero class id reads the keys, so an XHero with another class id
                    // never responds to input.
                    getActionType();
                }

            }

        }
        // The parent action runs in every case, dying and dead included, after act has been
        // settled.
        return super.action();
    }
    
    /**
     *由玩家的键盘操作来决定主角的行为和状态 
     */
    public final void getActionType()
    {

        //攻击状态
        act= ACT_NONE;

        // The chain is else-if, so each call yields one act: attack wins over the direction keys,
        // and up wins over down, left and right. Key bit 16384 must be newly pressed, while
        // direction keys also count when held. An attack already in progress is not restarted.
        if(!checkFlag(FL_FLAG_CANT_ATTACK) && Key.IsKeyPressed(16384))
        {
            if(baseInfo[INFO_OBJ_STATE]!=ST_OBJ_ATTACK)
            {
                act = ACT_ATTACK;
                attackID=ATTACK_COMMON_0;
            }
        }
        else if(Key.IsKeyHold(1)||Key.IsKeyPressed(1))
        {
            // On the sky layer the same key gives the fly variant of the move.
            if (baseInfo[INFO_OBJ_LAYER] == LAYER_SKY)
            {
                act = ACT_FLY_UP;
            }else{
                act = ACT_MOVE_UP;
            }
        }
        else if(Key.IsKeyHold(2)||Key.IsKeyPressed(2))
        {
            if (baseInfo[INFO_OBJ_LAYER] == LAYER_SKY)
            {
                act = ACT_FLY_DOWN;
            }else{
                act = ACT_MOVE_DOWN;
            }
        }
        else if(Key.IsKeyHold(4)||Key.IsKeyPressed(4))
        {
            if (baseInfo[INFO_OBJ_LAYER] == LAYER_SKY)
            {
                act = ACT_FLY_LEFT;
            }else{
                act = ACT_MOVE_LEFT;
            }
        }
        else if(Key.IsKeyHold(8)||Key.IsKeyPressed(8))
        {
            if (baseInfo[INFO_OBJ_LAYER] == LAYER_SKY)
            {
                act = ACT_FLY_RIGHT;
            }else{
                act = ACT_MOVE_RIGHT;
            }
        }
    }

    /**
     * 设置行为动画ID
     */
    public void setAction()
    {
        int id = 0;
        switch(baseInfo[INFO_OBJ_STATE])
        {
            // The attack and hurt animations come from attackID, which getActionType sets, and
            // from hurtID, not from the table.
            case ST_OBJ_ATTACK:
                id = attackID;
            break;
            case ST_OBJ_HURT:
                id = hurtID;
            break;
            default:
                // Other states look the action up: baseInfo[3] must be 0-4 and baseInfo[14] 0-3,
                // or the table lookup throws.
                id = ACTION_ID_MAP[baseInfo[INFO_OBJ_STATE]][baseInfo[INFO_OBJ_DIR]];
        }
        super.setAnimationAction((short) id);

    }

    /**
     * 初始化行走状态
     */
    public void doStop()
    {
        // Starts movement, attack or flight from a standing state. setDirection receives a move
        // code unchanged, so move codes double as direction codes, while each fly code sits 21
        // above the direction it faces. ACT_NONE matches no case and leaves the state as it is.
        switch(act)
        {
            case ACT_MOVE_LEFT:
            case ACT_MOVE_RIGHT:
            case ACT_MOVE_UP:
            case ACT_MOVE_DOWN:
                setDirection(act);
                setState(ST_OBJ_MOVE);
            break;
            case ACT_ATTACK:
                setState(ST_OBJ_ATTACK);
            break;
            case ACT_FLY_LEFT:
            case ACT_FLY_RIGHT:
            case ACT_FLY_UP:
            case ACT_FLY_DOWN:
                setDirection((short)(act-21));
                setState(ST_OBJ_FLY);
            break;
        }
    }

    public void doMove()
    {
        switch(act)
        {
            case ACT_MOVE_LEFT:
            case ACT_MOVE_RIGHT:
            case ACT_MOVE_UP:
            case ACT_MOVE_DOWN:
                // The direction is rewritten only when it changes; the step itself is still driven
                // by the act code.
                if (baseInfo[INFO_OBJ_DIR] != act)
                {
                    setDirection(act);
                }
                moveAStepTowards(act);
            break;
            case ACT_ATTACK:
                setState(ST_OBJ_ATTACK);
            break;
            case ACT_FLY_LEFT:
            case ACT_FLY_RIGHT:
            case ACT_FLY_UP:
            case ACT_FLY_DOWN:
                // The same offset of 21 as in doStop maps the fly code to its direction.
                if (baseInfo[INFO_OBJ_DIR] != act - 21)
                {
                    setDirection((short) (act - 21));
                }
                moveAStepTowards(act);
            break;
            // 键盘没有响应
            case ACT_NONE:
                // With no key pressed, the layer decides which idle state the hero returns to.
                if (this.baseInfo[INFO_OBJ_LAYER] ==  LAYER_SKY)
                {
                    setState(ST_OBJ_WAIT_FLY);
                }else{
                    setState(ST_OBJ_STOP);
                }
            break;
        }
    }

    // 处理等待
    public void doWait()
    {
        // Waiting reacts to keys exactly as stopping does.
        doStop();
    }

    // 处理攻击

    public void doAttack(){

    }
    
    //增加金钱，达到上限时设为59999并返回false
    public boolean addMoney(int num)
    {
        // Money must stay below 60000. If num reaches the room left, money becomes 59999 and false
        // is returned. Example: at 59000, num 1000 hits the cap, while num 999 gives 59999 and
        // returns true. A negative num is always below the room left and is added as it is.
        int buf=getCurrentMoney();
        buf=60000-buf;
        if(num>=buf)
        {
            setCurrentMoney(59999);
            return false;
        }else{
            buf=getCurrentMoney()+num;
            setCurrentMoney(buf);
            return true;
        }
    }
    
    public int getCurrentMoney()
    {
        // The mask reads the short as unsigned, 0 to 65535, so 59999, stored as a negative short,
        // reads back as 59999.
        return (property[9] & 0xffff);
    }
    
    public void setCurrentMoney(int num)
    {
        // Values above 32767 wrap to negative shorts, and the mask in getCurrentMoney recovers
        // them.
        property[9]=(short)num;
    }

    /**
     * 更新当前可用技能
     */
    public void getCurUseableSkill()
    {
        // 所有可用有效技能长度
        int skillCount = 0;
        int skillIndex = 0;
        // Two passes are made: count the skills whose column 5 is 1, then fill their ids from
        // column 0. With a count of 0, curUseableSkill becomes null, and the fill loop writes
        // nothing.
        for (int i = 0; i < dToolsData.SKILL_DATA[baseInfo[0]].length; i++)
        {
            // Row baseInfo[0] selects the current role's skill table.
            if ( dToolsData.SKILL_DATA[baseInfo[0]][i][5] == 1)
                skillCount++;
        }

        curUseableSkill = skillCount > 0 ? new int[skillCount] : null;

        // 使用偏移，重新调整数组
        for (int i = 0; i < dToolsData.SKILL_DATA[baseInfo[0]].length; i++)
        {
            // 可用
            if (dToolsData.SKILL_DATA[baseInfo[0]][i][5] == 1)
            {
                curUseableSkill[skillIndex++] = dToolsData.SKILL_DATA[baseInfo[0]][i][0];
            }
        }
    }

    public final int checkUpLevel()
    {
        // Returns the experience left over past the threshold for level L = property[0], or -1
        // below it. The threshold is 3 + sqrt(L^5): at L 4, 4^5 is 1024, the root is 32 and the
        // threshold is 35, so property[10] of 40 returns 5. The comparison keeps the fractional
        // root, but the subtraction truncates it. The five-fold product is int arithmetic and
        // stays in range up to L 73.
        int newLevelExp=-1;
        //升级属性修改
        if (property[10]>=
            5+Math.sqrt(property[0]*property[0]*property[0]*property[0]*property[0])-2)
        {
            //一项升级系统
            newLevelExp=property[10]-
                    (5+(int)Math.sqrt(property[0]*property[0]*property[0]*
                    property[0]*property[0])-2);
        }
        return newLevelExp;
    }

    /**
     * 升级之更改角色属性
     *
     */
    public void upLevel(short subLevel)
    {
        // When GameEngine._a0() returns true, the level-up does nothing, the parent step included.
        if (GameEngine._a0())
            return;

        // The parent receives the current property[0], not subLevel.
        super.upLevel(this.property[0]);
        // Each role id in baseInfo[0], 0 to 3, has its own growth per level, and slot 1 and MP are
        // refilled to their new maxima. Each gain is truncated after the multiply: role 0 gains
        // (int)(1.8*2) = 3 MAXMP for subLevel 2, but only 1 per call over two calls of 1. Other
        // role ids get only the parent step.
        switch (this.baseInfo[0])
        {
            case 0:
                this.property[2] +=  (int) (45.35 * subLevel);
                this.property[1] = this.property[2];
                this.property[PRO_OBJ_MAXMP] +=  (int) (1.8 * subLevel);
                this.property[PRO_OBJ_MP] = this.property[PRO_OBJ_MAXMP];
                this.property[4] +=  (int) (3.7 * subLevel);
                this.property[5] +=  (int) (5.45 * subLevel);
                this.property[3] +=  (int) (4.75 * subLevel);
                break;
            case 1:
                this.property[2] +=  (int) (53.65 * subLevel);
                this.property[1] = this.property[2];
                this.property[PRO_OBJ_MAXMP] +=  (int) (1.2 * subLevel);
                this.property[PRO_OBJ_MP] = this.property[PRO_OBJ_MAXMP];
                this.property[4] +=  (int) (4.5 * subLevel);
                this.property[5] +=  (int) (5.85 * subLevel);
                this.property[3] +=  (int) (2.75 * subLevel);
                break;
            case 2:
                this.property[2] +=  (int) (38.6 * subLevel);
                this.property[1] = this.property[2];
                this.property[PRO_OBJ_MAXMP] +=  (int) (2.3 * subLevel);
                this.property[PRO_OBJ_MP] = this.property[PRO_OBJ_MAXMP];
                this.property[4] +=  (int) (2.75 * subLevel);
                this.property[5] +=  (int) (4.75 * subLevel);
                this.property[3] +=  (int) (3.75 * subLevel);
                break;
            case 3:
                this.property[2] +=  (int) (33.5 * subLevel);
                this.property[1] = this.property[2];
                this.property[PRO_OBJ_MAXMP] +=  (int) (2.8 * subLevel);
                this.property[PRO_OBJ_MP] = this.property[PRO_OBJ_MAXMP];
                this.property[4] +=  (int) (2.15 * subLevel);
                this.property[5] +=  (int) (3.75 * subLevel);
                this.property[3] +=  (int) (4.15 * subLevel);
                break;
        }// 根据角色类型而确定升级

    }
    
    /**
     * 装备 武器/因行内容索引位置
     * @param equipListIndex
     * @return 错误： -1 装备索引出错， 1 等级不够，2 不适合该角色
     * 成功： 0 成功放置
     */
    public int putOnEquip(int equipListIndex){
        // Checks run in this order: negative index, role-only weapon types, then the level limit.
        // No slot or stock changes until all three pass.
        if (equipListIndex < 0)
            return EQUIP_PUTON_INDEXERROR;

        // 禁止一些武器放置，武器和职业不符
        switch (Goods.getWeaponEquipSmallType(Goods.equipList[equipListIndex]))
        {
            case Goods.WEAPON_EQUIP_SMALL_TYPE_FOR_HERO0:
                // Small types not listed here carry no role restriction.
                if (baseInfo[0] != 0)
                    return EQUIP_PUTON_ROLE;
            break;
            case Goods.WEAPON_EQUIP_SMALL_TYPE_FOR_HERO1:
                if (baseInfo[0] != 1)
                    return EQUIP_PUTON_ROLE;
            break;
            case Goods.WEAPON_EQUIP_SMALL_TYPE_FOR_HERO2:
                if (baseInfo[0] != 2)
                    return EQUIP_PUTON_ROLE;
            break;
            case Goods.WEAPON_EQUIP_SMALL_TYPE_FOR_HERO3:
                if (baseInfo[0] != 3)
                    return EQUIP_PUTON_ROLE;
            break;
        }


        // 装备等级要求
        if (property[0] < Goods.getWeaponEquipLevelLimited(Goods.equipList[equipListIndex]))
            return EQUIP_PUTON_LEVEL;

        // Each big type owns one property slot that holds an equipment id, or -1 when empty.
        // Column 8 of WEAPON_EQUIP_DATA is that item's stock: it drops when the item is worn and
        // rises when the item is taken off.
        switch (Goods.getWeaponEquipBigType(Goods.equipList[equipListIndex]))
        {
            //武器
            case Goods.WEAPON_EQUIP_BIG_TYPE_WEAPON:
                // 如果是空就直接放置
                if (property[PRO_HERO_WEAPON] == -1)
                {
                    property[PRO_HERO_WEAPON] = (short) (Goods.equipList[equipListIndex]);
                    //更改武器库状态
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
                else
                {
                    // 执行替换操作,原始的装备换回装备库
                    // 数值恢复，即更改数据库数据
                    putOffEquipValueChange(property[PRO_HERO_WEAPON]);//该方法内含有属性修改
                    // The old bonuses are removed and the old item's stock returned while the slot
                    // still holds the old id; overwriting the slot first would return the new item
                    // instead.
                    dToolsData.WEAPON_EQUIP_DATA[property[PRO_HERO_WEAPON]][8] += 1;
                    property[PRO_HERO_WEAPON] = (short) (Goods.equipList[equipListIndex]);
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
            break;
            // 头盔
            case Goods.WEAPON_EQUIP_BIG_TYPE_ARMET:
                if (property[PRO_HERO_ARMET] == -1)
                {
                    property[PRO_HERO_ARMET] = (short) (Goods.equipList[equipListIndex]);
                    //更改头盔库状态
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
                else
                {
                    // 执行替换操作
                    putOffEquipValueChange(property[PRO_HERO_ARMET]);//该方法内含有属性修改
                    dToolsData.WEAPON_EQUIP_DATA[property[PRO_HERO_ARMET]][8] += 1;
                    property[PRO_HERO_ARMET] = (short) (Goods.equipList[equipListIndex]);
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
            break;
            // 盔甲
            case Goods.WEAPON_EQUIP_BIG_TYPE_LORICAE:
                if (property[PRO_HERO_LORICAE] == -1)
                {
                    property[PRO_HERO_LORICAE] = (short) (Goods.equipList[equipListIndex]);
                    //更改盔甲库状态
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
                else
                {
                    // 执行替换操作
                    putOffEquipValueChange(property[PRO_HERO_LORICAE]);//该方法内含有属性修改
                    dToolsData.WEAPON_EQUIP_DATA[property[PRO_HERO_LORICAE]][8] += 1;
                    property[PRO_HERO_LORICAE] = (short) (Goods.equipList[equipListIndex]);
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
            break;
            // 鞋子
            case Goods.WEAPON_EQUIP_BIG_TYPE_SHOES:
                if (property[PRO_HERO_SHOES] == -1)
                {
                    property[PRO_HERO_SHOES] = (short) (Goods.equipList[equipListIndex]);
                    //更改鞋子库状态
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
                else
                {
                    // 执行替换操作
                    putOffEquipValueChange(property[PRO_HERO_SHOES]);//该方法内含有属性修改
                    dToolsData.WEAPON_EQUIP_DATA[property[PRO_HERO_SHOES]][8] += 1;
                    property[PRO_HERO_SHOES] = (short) (Goods.equipList[equipListIndex]);
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
            break;
            // 戒指
            case Goods.WEAPON_EQUIP_BIG_TYPE_RING:
                if (property[PRO_HERO_RING] == -1)
                {
                    property[PRO_HERO_RING] = (short) (Goods.equipList[equipListIndex]);
                    //更改戒指库状态
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
                else
                {
                    // 执行替换操作
                    putOffEquipValueChange(property[PRO_HERO_RING]);//该方法内含有属性修改
                    dToolsData.WEAPON_EQUIP_DATA[property[PRO_HERO_RING]][8] += 1;
                    property[PRO_HERO_RING] = (short) (Goods.equipList[equipListIndex]);
                    dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListIndex]][8] -= 1;
                }
            break;
        }

        // 数值修改至主角属性
        putOnEquipValueChange(Goods.equipList[equipListIndex]);
        // Keep this refresh last: every read of Goods.equipList[equipListIndex] in this method
        // happens before it.
        Goods.getEquipList();
        return EQUIP_PUTON_SUCCESS;
    }
    
    /**
     * 把原来的装备附加的属性减去
     * @param equipIndex
     */
    private void putOffEquipValueChange(int equipIndex)
    {
        // Each item carries two (type, value) bonus pairs. Type 0 changes slot 2, 1 changes MAXMP,
        // 2 changes slot 4, 3 changes slot 5 and 4 changes slot 3; any other type changes nothing.
        int type0 = Goods.getWeaponEquipPropertyType_0(equipIndex);
        int value0 = Goods.getWeaponEquipPropertyValue_0(equipIndex);
        int type1 = Goods.getWeaponEquipPropertyType_1(equipIndex);
        int value1 = Goods.getWeaponEquipPropertyValue_1(equipIndex);

        switch (type0)
        {
            case 0:
                property[2] -= value0;
                // Clamping keeps the current value at or below the lowered maximum.
                if (property[1] > property[2])
                    property[1] = property[2];
                break;
            case 1:
                property[PRO_OBJ_MAXMP] -= value0;
                if (property[PRO_OBJ_MP] > property[PRO_OBJ_MAXMP])
                    property[PRO_OBJ_MP] = property[PRO_OBJ_MAXMP];
                break;
            case 2:
                property[4] -= value0;
                break;
            case 3:
                property[5] -= value0;
                break;
            case 4:
                property[3] -= value0;
                break;
        }
        switch (type1)
        {
            case 0:
                property[2] -= value1;
                if (property[1] > property[2])
                    property[1] = property[2];
                break;
            case 1:
                property[PRO_OBJ_MAXMP] -= value1;
                if (property[PRO_OBJ_MP] > property[PRO_OBJ_MAXMP])
                    property[PRO_OBJ_MP] = property[PRO_OBJ_MAXMP];
                break;
            case 2:
                property[4] -= value1;
                break;
            case 3:
                property[5] -= value1;
                break;
            case 4:
                property[3] -= value1;
                break;
        }
    }

    // 数值加到主角身上
    private void putOnEquipValueChange(int equipIndex)
    {
        // Uses the same type-to-slot mapping as putOffEquipValueChange, but only the maxima rise;
        // slot 1 and MP stay as they are.
        int type0 = Goods.getWeaponEquipPropertyType_0(equipIndex);
        int value0 = Goods.getWeaponEquipPropertyValue_0(equipIndex);
        int type1 = Goods.getWeaponEquipPropertyType_1(equipIndex);
        int value1 = Goods.getWeaponEquipPropertyValue_1(equipIndex);

        switch (type0)
        {
            case 0:
                property[2] += value0;
                break;
            case 1:
                property[PRO_OBJ_MAXMP] += value0;
                break;
            case 2:
                property[4] += value0;
                break;
            case 3:
                property[5] += value0;
                break;
            case 4:
                property[3] += value0;
                break;
        }
        switch (type1)
        {
            case 0:
                property[2] += value1;
                break;
            case 1:
                property[PRO_OBJ_MAXMP] += value1;
                break;
            case 2:
                property[4] += value1;
                break;
            case 3:
                property[5] += value1;
                break;
            case 4:
                property[3] += value1;
                break;
        }
    }
}
