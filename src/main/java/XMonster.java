/**
 * Monster object that adds states 9 to 12 to XObject. It uses a 15-slot property array whose slots
 * 11 to 14 hold three drop goods and a drop rate; setAction does nothing.
 */
public class XMonster extends XObject {

    // 怪物特有的状态
    public final static byte ST_LENGTH = 13;
    public final static byte ST_PURSUE = 9;        // 追寻
    public final static byte ST_ESCAPE = 10;       // 逃
    public final static byte ST_WAIT = 11;
    public final static byte ST_SHOW = 12;

    public final static byte INFO_LENGTH = 15;

    public final static byte FL_LENGTH = 10;           // 标志长度

    
    public final static byte PRO_LENGTH = 15;

    public final static byte PRO_DROP_GOODS_0 = 11;
    public final static byte PRO_DROP_GOODS_1 = 12;
    public final static byte PRO_DROP_GOODS_2 = 13;
    public final static byte PRO_DROP_RATE = 14;


    /**
     * The fresh array is immediately replaced by the argument, so the monster keeps the caller's
     * array itself.
     */
    public void initProperty(short[] property)
    {
        this.property = new short[PRO_LENGTH];
        this.property = property;
    }

    public XMonster()
    {
      
    }

    public void setAction()
    {

    }

}
