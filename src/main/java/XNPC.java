/**
 * 自动动画和移动（类型根据不同而有不同的运动特性）
 * 类型：
 * ----只做一个局部的动画动作
 * ----只站立不移动
 * ----可以自由移动的NPC
 */
public class XNPC extends XObject{

    /*========================================*
     *　　　公有动作ID表　　 *
     *========================================*/
    
    public static final short[][] ACTION_ID_MAP={
        {4,5,6,7},
        {0,1,2,3}
    };
    
    // NPC扩展的状态
    private int type;
    /**
     * The constructor stores one of these kinds in type, but no method in this class reads it.
     */
    public static final int TYPE_ONLY_ONE_ACTION=0;
    public static final int TYPE_ONLY_STAND=1;
    public static final int TYPE_CAN_MOVE=2;
    
    public XNPC(int type)
    {
        this.type=type;
    }

    /**
     * Returns false whenever XObject.action() does, and true otherwise.
     */
    public boolean action()
    {
        if(!super.action())return false;
        
        return true;
    }

    public void initProperty(short[] property)
    {
       
    }

    public void setAction()
    {
        int id = 0;

        // Rows of ACTION_ID_MAP are states and columns are directions; with only two rows, a state
        // above 1 throws.
        super.setAnimationAction(ACTION_ID_MAP[baseInfo[INFO_OBJ_STATE]][baseInfo[INFO_OBJ_DIR]]);
    }
}
