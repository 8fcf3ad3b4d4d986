import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class Animation {

    public static final int MASK_FLAG = 1;//标志位(碰撞,攻击)
    public static final int MASK_DURATION = 15;//持续时长
    public static final int MASK_FRAMEID = 1023;//帧ID
    /**
     * Bit position of the flag field, read with MASK_FLAG.
     */
    public static final byte MOVE_BIT_FLAG = 15;
    public static final byte MOVE_BIT_DURATION = 11;
    public static final byte MOVE_BIT_FRAMEID = 0;

    //盒子类型
    public static final byte BOX_COLLIDE = 1;//碰撞盒
    public static final byte BOX_ATTACK = 2;//攻击盒

    private short[] attBox = new short[4];
    private short[] colBox = new short[4];

    //帧数量
    private short frameCount;
    //帧盒子索引数据
    private short[] frameBoxIndexs;
    //行为数量
    public short actionCount;
    //行为对应序列数量
    public short[] actionSequenceCounts;
    //行为序列数据偏移表
    public short[] actionSequenceOffset;
    //行为序列数量
    private short sequenceCount;
    //序列数据
    public short[] sequenceDatas;
    //碰撞盒数量
    private short colBoxCount;
    //攻击盒数量
    private short attBoxCount;
    //碰撞盒数据数组
    public short[] colBoxs;
    //攻击盒数据数组
    public short[] attBoxs;


    private ASprite aSprite = new ASprite();//精灵数据
    private ASpriteInstance aSpriteInstance = new ASpriteInstance();//帧序列帧信息
    public static byte[] animationData = null;

    private static int[] bspriteOffset = null;// 动画数据偏移表
    private static int[] bspriteOffsetData = null;// 根据animationDataId 取出的动画数据偏移表

    private static int[] bspritePlusOffset = null;// 动画Plus动画数据偏移表
    private static int[] bspritePlusOffsetData = null;// 根据animationDataId 取出的动画Plus数据偏移表

    private static int animationCount = 0;// 动画总数

    public static final short ASC_SEQUENCE_INDEX = 0;//动画序列索引
    public static final short ASC_FRAME_DELAY = 1;//帧延时


    /**
	 * 载入animation数据
	 *
	 * @param levelId 关卡id
	 */
    public static void loadAnimationRes(int levelId, int type) {
        // 0 loads each animation from its own file and 1 loads from the packed animation.bin.
        // Other values load nothing.
        switch (type) {
            case 0:
                readSpriteDataByLowMemory(levelId);
                break;
            case 1:
                readSpriteDataByHugeMemory(levelId);
                break;
        }
    }

    private static void readSpriteDataByHugeMemory(int levelId) {
        try {
            InputStream is = null;
            DataInputStream dis = null;
            is = "".getClass().getResourceAsStream("/animation.bin");
            dis = new DataInputStream(is);
            animationCount = dis.readShort();
            // The table has one more entry than there are animations, so the length of animation k
            // is offset[k + 1] - offset[k].
            bspriteOffset = new int[animationCount + 1];
            for (int i = 0; i < bspriteOffset.length; i++) {
                bspriteOffset[i] = dis.readInt();
            }

            // Each entry is the byte count to skip before reading the i-th listed animation,
            // counted from where the previous read stopped. This needs the level's ids in
            // ascending order. For ids {2, 3, 7} the skips are offset[2], then 0, then offset[7] -
            // offset[4].
            bspriteOffsetData = new int[dToolsData.animationDataId[levelId].length];
            for (int i = 0; i < dToolsData.animationDataId[levelId].length; i++) {
                if (i == 0) {
                    bspriteOffsetData[i] = bspriteOffset[dToolsData.animationDataId[levelId][i]];
                } else {
                    if (dToolsData.animationDataId[levelId][i] - dToolsData.animationDataId[levelId][i - 1] == 1) {
                        bspriteOffsetData[i] = 0;
                    } else {
                        // offset[prev + 1] is where the previous animation's data ends, so the
                        // difference is the gap left by the unlisted animations between the two.
                        bspriteOffsetData[i] = bspriteOffset[dToolsData.animationDataId[levelId][i]] - bspriteOffset[dToolsData.animationDataId[levelId][i - 1] + 1];
                    }
                }
            }
            for (int i = 0; i < dToolsData.animationDataId[levelId].length; i++) {
                if (XObject.animations[dToolsData.animationDataId[levelId][i]] == null)
                    readBSprite(i, dToolsData.animationDataId[levelId][i], dis);
                else // an animation already loaded is skipped whole, so the next skip starts after it
                    dis.skip(bspriteOffsetData[i] + bspriteOffset[dToolsData.animationDataId[levelId][i] + 1] - bspriteOffset[dToolsData.animationDataId[levelId][i]]);
            }

            is = "".getClass().getResourceAsStream("/animationPlus.bin");
            dis = new DataInputStream(is);
            bspritePlusOffset = new int[animationCount + 1];
            for (int j = 0; j < bspritePlusOffset.length; j++) {
                bspritePlusOffset[j] = dis.readInt();
            }
            bspritePlusOffsetData = new int[dToolsData.animationDataId[levelId].length];
            for (int i = 0; i < dToolsData.animationDataId[levelId].length; i++) {
                if (i == 0) {
                    bspritePlusOffsetData[i] = bspritePlusOffset[dToolsData.animationDataId[levelId][i]];
                } else {
                    if (dToolsData.animationDataId[levelId][i] - dToolsData.animationDataId[levelId][i - 1] == 1) {
                        bspritePlusOffsetData[i] = 0;
                    } else {
                        bspritePlusOffsetData[i] = bspritePlusOffset[dToolsData.animationDataId[levelId][i]] - bspritePlusOffset[dToolsData.animationDataId[levelId][i - 1] + 1];
                    }
                }
            }
            for (int i = 0; i < dToolsData.animationDataId[levelId].length; i++) {
                readBSpritePlus(i, dToolsData.animationDataId[levelId][i], dis);
            }

            is.close();
            dis.close();
            is = null;
            dis = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void readSpriteDataByLowMemory(int levelId) {
        try {
            InputStream is = null;
            DataInputStream dis = null;
            // The packed header is not read in this mode, so the count needed for the plus offset
            // table comes from GameEngine.
            animationCount = GameEngine.animationCount;
            for (int i = 0; i < dToolsData.animationDataId[levelId].length; i++) {
                int animId = dToolsData.animationDataId[levelId][i];
                if (XObject.animations[animId] == null) {
                    is = "".getClass().getResourceAsStream("/sprite/" + animId + ".lst");
                    dis = new DataInputStream(is);
                    // The whole per-animation file is read as one block sized by available().
                    animationData = new byte[dis.available()];
                    dis.readFully(animationData);
                    XObject.animations[animId] = new Animation();
                    XObject.animations[animId].load();
                    animationData = null;
                }
            }
            is = "".getClass().getResourceAsStream("/animationPlus.bin");
            dis = new DataInputStream(is);
            bspritePlusOffset = new int[animationCount + 1];
            for (int j = 0; j < bspritePlusOffset.length; j++) {
                bspritePlusOffset[j] = dis.readInt();
            }
            bspritePlusOffsetData = new int[dToolsData.animationDataId[levelId].length];
            for (int i = 0; i < dToolsData.animationDataId[levelId].length; i++) {
                if (i == 0) {
                    bspritePlusOffsetData[i] = bspritePlusOffset[dToolsData.animationDataId[levelId][i]];
                } else {
                    if (dToolsData.animationDataId[levelId][i] - dToolsData.animationDataId[levelId][i - 1] == 1) {
                        bspritePlusOffsetData[i] = 0;
                    } else {
                        bspritePlusOffsetData[i] = bspritePlusOffset[dToolsData.animationDataId[levelId][i]] - bspritePlusOffset[dToolsData.animationDataId[levelId][i - 1] + 1];
                    }
                }
            }
            for (int i = 0; i < dToolsData.animationDataId[levelId].length; i++) {
                readBSpritePlus(i, dToolsData.animationDataId[levelId][i], dis);
            }
            dis.close();
            is.close();
            dis = null;
            is = null;
            System.gc();
            GameEngine.pause(20L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void readBSprite(int skipIndex, int animationId, DataInputStream dis) {
        try {
            dis.skip(bspriteOffsetData[skipIndex]);
            // The length comes from the next table entry. This relies on the stream already
            // sitting at the start of this animation after the skip.
            int animationDataLength = bspriteOffset[animationId + 1] - bspriteOffset[animationId];//顺便求个数据长度
            animationData = new byte[animationDataLength];
            dis.readFully(animationData);
            XObject.animations[animationId] = new Animation();
            XObject.animations[animationId].load();
            animationData = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the box and sequence tables of an animation that must already exist in
     * XObject.animations, so its sprite data has to be loaded first.
     */
    public static void readBSpritePlus(int skipIndex, int animationId, DataInputStream dis) {
        try {
            dis.skip(bspritePlusOffsetData[skipIndex]);//动画Plus数据偏移

            //帧索引数据
            XObject.animations[animationId].frameCount = dis.readShort();
            // The field order below must match the plus file exactly: two box indexes per frame,
            // an action offset table with one extra entry, two shorts per sequence entry and four
            // shorts per box.
            XObject.animations[animationId].frameBoxIndexs = new short[XObject.animations[animationId].frameCount << 1];
            for (int i = 0; i < XObject.animations[animationId].frameBoxIndexs.length; i++) {
                XObject.animations[animationId].frameBoxIndexs[i] = dis.readShort();
            }

            //行为序列数据
            XObject.animations[animationId].actionCount = dis.readShort();
            XObject.animations[animationId].actionSequenceCounts = new short[XObject.animations[animationId].actionCount];
            for (int i = 0; i < XObject.animations[animationId].actionSequenceCounts.length; i++) {
                XObject.animations[animationId].actionSequenceCounts[i] = dis.readShort();
            }
            //行为序列数据表
            XObject.animations[animationId].actionSequenceOffset = new short[XObject.animations[animationId].actionCount + 1];
            for (int i = 0; i < XObject.animations[animationId].actionSequenceOffset.length; i++) {
                XObject.animations[animationId].actionSequenceOffset[i] = dis.readShort();
            }

            XObject.animations[animationId].sequenceCount = dis.readShort();
            XObject.animations[animationId].sequenceDatas = new short[XObject.animations[animationId].sequenceCount << 1];
            for (int i = 0; i < XObject.animations[animationId].sequenceDatas.length; i++) {
                XObject.animations[animationId].sequenceDatas[i] = dis.readShort();
            }

            //Box 数据
            XObject.animations[animationId].colBoxCount = dis.readShort();
            XObject.animations[animationId].attBoxCount = dis.readShort();

            XObject.animations[animationId].colBoxs = new short[XObject.animations[animationId].colBoxCount << 2];
            XObject.animations[animationId].attBoxs = new short[XObject.animations[animationId].attBoxCount << 2];
            for (int i = 0; i < XObject.animations[animationId].colBoxs.length; i++) {
                XObject.animations[animationId].colBoxs[i] = dis.readShort();
            }
            for (int i = 0; i < XObject.animations[animationId].attBoxs.length; i++) {
                XObject.animations[animationId].attBoxs[i] = dis.readShort();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void load() {
        // This reads the static animationData buffer, so callers set it just before this call and
        // clear it after, one animation at a time.
        aSprite.Load(animationData, 0);
        aSpriteInstance._sprite = aSprite;
    }

    public void SetAnim(int id) {
        aSpriteInstance.SetAnim(id);
    }

    public void paint(Graphics g, float xScale, float yScale) {
        aSpriteInstance.PaintSprite(g, xScale, yScale);
    }

    public void paint(Graphics g) {
        aSpriteInstance.PaintSprite(g);
    }

    //根据帧ID
    public void paint(Graphics g, int frameIndex) {
        aSpriteInstance.paintSprite(g, frameIndex);
    }

    //type为0时按动画绘制，否则按序列索引绘制
    public void paintFrame(Graphics g, int actionID, int actionSquenceIndex, int x, int y, int type) {
        // Switches only when the action differs, so calling this every frame with the same action
        // does not set it again.
        if (actionID != getActionID()) {
            SetAnim(actionID);
        }
        setXY(x, y);
        if (type == 0) {
            paint(g);
        } else {
            paint(g, actionSquenceIndex);
        }
    }

    public void paintFrame(Graphics g, int actionID, int actionSquenceIndex, int x, int y, float xScale, float yScale) {
        if (actionID != getActionID()) {
            SetAnim(actionID);
        }
        setXY(x, y);
        paint(g, xScale, yScale);
    }

    //获取动作ID
    public int getActionID() {
        return aSpriteInstance.getAnim();
    }

    //获取帧ID
    public int getFrameID() {
        return aSpriteInstance.getFrame();
    }

    //设置帧ID
    public void setFrameID(int frameID) {
        aSpriteInstance.setFrame(frameID);
    }

    //更新动画
    public void updataAnim() {
        aSpriteInstance.UpdateSpriteAnim();
    }

    //坐标以定点数(左移8位)保存
    public void setXY(int x, int y) {
        // Positions are stored as fixed point with 8 fractional bits, so x = 10 becomes 2560.
        aSpriteInstance._posX = x << dConfig.FIXED_PRECISION;
        aSpriteInstance._posY = y << dConfig.FIXED_PRECISION;
    }

    public int[] GetRect() {
        return aSpriteInstance.GetRect();
    }

    public boolean IsAnimEnded() {
        Object O = null;
        if (GameEngine._a0()) return false;
        return aSpriteInstance.IsAnimEnded();
    }

    public boolean IsAnimEnded(int frameIndex) {
        return aSpriteInstance.IsAnimEnded(frameIndex);
    }

    //获取帧数量
    public int getAFramesCount(int actionId) {
        return aSprite.GetAFrames(actionId);
    }

    //获取盒子
    public short[] getBoxesInfo(byte type, int actionID, int actionSquenceIndex) {
        Object O = null;
        if (GameEngine._a0()) return null;
        // The first short of a sequence entry holds the frame ID in its low 10 bits.
        // actionSequenceOffset counts shorts and each entry takes two, so entry i of an action
        // starts at offset + 2i.
        int frame = sequenceDatas[actionSequenceOffset[actionID] + (actionSquenceIndex << 1)] >> Animation.MOVE_BIT_FRAMEID & Animation.MASK_FRAMEID;
        int offset = 0;

        switch (type) {
            case BOX_COLLIDE:
                // Each frame has two box index shorts, collide then attack, and only the low byte
                // is used. Each box is four shorts, so for frame 5 with collide index 3 the box is
                // colBoxs[12..15].
                offset = (frameBoxIndexs[frame << 1] & 0xff) << 2;
                // The result is copied into an array shared by all calls of this type, so a caller
                // must copy it before the next call.
                System.arraycopy(colBoxs, offset, colBox, 0, 4);
                return colBox;

            case BOX_ATTACK:
                offset = (frameBoxIndexs[(frame << 1) + 1] & 0xff) << 2;
                System.arraycopy(attBoxs, offset, attBox, 0, 4);
                return attBox;
            default:
                return null;
        }
    }

    //该帧是否有攻击
    public boolean isAttackFrame(int actionID, int actionSquenceIndex) {
        Object O = null;
        if (GameEngine._a1()) return false;
        // The second short of a sequence entry packs four 4-bit fields: hurt ID in bits 0-3, skip
        // count in 4-7, move distance in 8-11 and a reserve in 12-15. A value with bit 15 set is
        // negative as a short, so it reads as no attack here.
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return keyFrameInfo > 0 ? true : false;
    }

    //该帧受击敌人ID
    public int getAttackFrameHurtID(int actionID, int actionSquenceIndex) {
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return (keyFrameInfo & 0xf);
    }

    //停顿时间
    public int getAttackFrameSkipNum(int actionID, int actionSquenceIndex) {
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return (keyFrameInfo & 0xf0) >> 4;
    }

    //移动距离
    public int getAttackFrameMoveDistance(int actionID, int actionSquenceIndex) {
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return (keyFrameInfo & 0xf00) >> 8;
    }

    //保留位
    public int getAttackFrameReserve(int actionID, int actionSquenceIndex) {
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return (keyFrameInfo & 0xf000) >> 12;
    }

    //更新动作序列控制器
    public void updateActionSequenceController(short actionID, short[] controller) {
        updataAnim();
        controller[1]++;
        // controller[1] counts ticks on the current entry and controller[0] is the entry index.
        // The entry's duration is read from bit 11 upward through MASK_DURATION. Once the count
        // reaches it the index advances, and a duration of 0 or 1 advances every tick.
        if (controller[1] < (sequenceDatas[actionSequenceOffset[actionID] + (controller[ASC_SEQUENCE_INDEX] << 1)] >> Animation.MOVE_BIT_DURATION & Animation.MASK_DURATION)) {
            return;
        }
        controller[1] = 0;
        controller[0]++;
        // After the action's last entry the index wraps to 0, so the action loops.
        if (controller[0] > actionSequenceCounts[actionID] - 1) {
            controller[0] = 0;
        }
    }

    public void destroyImg() {
        aSprite.destroyBSpriteImg();
    }

    //銷毀动画对象
    public void destroy() {
        frameBoxIndexs = null;
        sequenceDatas = null;
        actionSequenceCounts = null;
        colBoxs = null;
        attBoxs = null;
        aSprite.destroyBSprite();
    }

    //单独载入一个动画
    public static void loadAnim(int animID) {
        // An animation that is already loaded is kept and nothing is read.
        if (XObject.animations[animID] != null) {
            return;
        }
        InputStream is = null;
        DataInputStream dis = null;
        try {
            animationCount = GameEngine.animationCount;
            is = "".getClass().getResourceAsStream("/sprite/" + animID + ".lst");
            dis = new DataInputStream(is);
            animationData = new byte[dis.available()];
            dis.readFully(animationData);
            XObject.animations[animID] = new Animation();
            XObject.animations[animID].load();
            animationData = null;

            is = "".getClass().getResourceAsStream("/animationPlus.bin");
            dis = new DataInputStream(is);

            bspritePlusOffset = new int[animationCount + 1];
            for (int j = 0; j < bspritePlusOffset.length; j++) {
                bspritePlusOffset[j] = dis.readInt();
            }
            bspritePlusOffsetData = new int[1];
            // With a single animation the skip is its full offset from the start of the data after
            // the table.
            bspritePlusOffsetData[0] = bspritePlusOffset[animID];
            readBSpritePlus(0, animID, dis);
            dis.close();
            is.close();

            dis = null;
            is = null;
        } catch (Exception e) {
            e.printStackTrace();
            dis = null;
            is = null;
        } finally {
            dis = null;
            is = null;
        }
    }

}
