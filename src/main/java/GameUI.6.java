import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Drawing routines for the pet, message shop, dialog, fight goods and fight message screens.
public class GameUI {
    /**
     * Shared by every row. Its animation and position are reset before each paint.
     */
    private static Animation iconAnim;

    public static Image imgGameMenu;

    /**
     * Row within the visible window, 0..2.
     */
    private static int petShowIndex;      //显示的item的index
    /**
     * Pulse phase 0..7 for the selected row's colour.
     */
    private static int petShowSelectIndex;//颜色index
    private static int petListShowFirstIndex;//宠物名字列表显示第一项的索引
    private static int petListSelectIndex;   //选中的宠物索引

    /**
     * Must be set in a static initialiser, and the shop scroll bar needs it above 6.
     */
    private static final int COUNT_SHOP_MSG;//商品的种类个数

    private static int shopMsgShowIndex;      //显示的item的index
    private static int shopMsgShowSelectIndex;//颜色index
    private static int shopMsgListShowFirstIndex;
    private static int shopMsgListSelectIndex;

    private static Hashtable htSignPos;
    private static void drawPet_PetListFrame(Graphics g){
        g.setFont(dConfig.F_SMALL);
        //***************画item背景
        for(int i=0;i<3;i++){
            if(petShowIndex==i){
                // Phase 0–7 pulses the selected bar's colour. Other values keep whatever colour
                // was set before.
                switch(petShowSelectIndex){
                case 0: g.setColor(0x4e3f39);break;
                case 1: g.setColor(0x3d322c);break;
                case 2: g.setColor(0x4e3f39);break;
                case 3: g.setColor(0x725d53);break;
                case 4: g.setColor(0x8f837c);break;
                case 5: g.setColor(0xb4a9a3);break;
                case 6: g.setColor(0x8f837c);break;
                case 7: g.setColor(0x725d53);break;
                }

                // Rows are 18 px tall on a 19 px pitch, so row i starts at y = 80 + 19i. The
                // selected bar is 1 px wider than the others.
                g.fillRect(24+93, 65+15+19*i, 4,18);
                g.fillRect(24+98, 65+15+19*i, 70, 18);
            }else{
                g.setColor(0x5d4b43);
                g.fillRect(24+93, 65+15+19*i, 4,18);
                g.fillRect(24+98, 65+15+19*i, 69, 18);
            }
        }
        //****************输出文字
        String tempStr = "";
        if(Goods.petList!=null){
            if(Goods.petList.length<3){
                for(int i=0;i<Goods.petList.length;i++){
                    // PET_DATA[..][1] is a stage 0–3 shown as a Roman numeral suffix. Other values
                    // leave tempStr as it was.
                    switch(Goods.PET_DATA[Goods.petList[i]][1]){
                    case 0:tempStr="Ⅰ";break;
                    case 1:tempStr="Ⅱ";break;
                    case 2:tempStr="Ⅲ";break;
                    case 3:tempStr="Ⅳ";break;
                }
                    // The marker is cut from imgGameMenu, which this method does not load. It must
                    // already be non-null when the current pet is listed.
                    if (Goods.petList[i] == XHero.heroCurPet)
                    {
                        g.setColor(0xff0000);
                        Tools.drawShadowString(g, Goods.PET_NAME[Goods.petList[i]] + tempStr, 24 + 98,
                                               65 + 15 + 11 + 18 / 2 + 19 * i, 0, 0xff0000,
                                               Graphics.BOTTOM | Graphics.LEFT);
                        //显示围绕着文字的出战标志
                        g.drawRegion(imgGameMenu, 128+123,38,13,13,0,24+94+57,65+15+3+19*i,0);
                    }
                    else
                    {
                        g.setColor(0xffffff);
                        g.drawString(Goods.PET_NAME[Goods.petList[i]] + tempStr, 24 + 98,
                                65 + 15 + 11 + 18 / 2 + 19 * i, Graphics.BOTTOM | Graphics.LEFT);
                    }
                }
            }else{
                // Three or more pets use the scrolling window, so petListShowFirstIndex must stay
                // within 0..length-3. With exactly three pets it must be 0.
                for(int i=0;i<3;i++){
                    switch(Goods.PET_DATA[Goods.petList[petListShowFirstIndex+i]][1]){
                    case 0:tempStr="Ⅰ";break;
                    case 1:tempStr="Ⅱ";break;
                    case 2:tempStr="Ⅲ";break;
                    case 3:tempStr="Ⅳ";break;
                }
                    if (Goods.petList[petListShowFirstIndex + i] == XHero.heroCurPet)
                    {
                        g.setColor(0xff0000);
                        Tools.drawShadowString(g,
                                               Goods.PET_NAME[Goods.petList[petListShowFirstIndex + i]] +
                                               tempStr, 24 + 98, 65 + 15 + 11 + 18 / 2 + 19 * i, 0,
                                               0xff0000, Graphics.BOTTOM | Graphics.LEFT);
                        //显示围绕着文字的出战标志
                        g.drawRegion(imgGameMenu, 128+123,38,13,13,0,24+98+57,65+15+3+19*i,0);
                    }
                    else
                    {
                        g.setColor(0xffffff);
                        g.drawString(Goods.PET_NAME[Goods.petList[petListShowFirstIndex + i]] +
                                     tempStr, 24 + 98, 65 + 15 + 11 + 18 / 2 + 19 * i, Graphics.BOTTOM | Graphics.LEFT);
                    }
                }
            }
        }

        //画滚动条
        g.setColor(0x56433a);
        g.fillRect(24+170,65+15,8,56);
        g.setColor(0x3c2f2a);
        g.fillRect(24+170+2,65+15+1,4,5);
        g.fillRect(24+170+2,65+15+49,4,5);
        g.fillRect(24+170+3,65+15+6,2,44);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+3,65+15+2,2,3);
        g.fillRect(24+170+3,65+15+50,2,3);

        g.setColor(0x725d53);
        if(Goods.petList!=null){
            if(Goods.petList.length<=3){
                g.fillRect(24+170+1,65+15+6,6,10);
                g.setColor(0xc0ad97);
                g.fillRect(24+170+2,65+15+6+1,4,8);
            }else{
                // Same scheme on a 44 px track, so travel is 34 = 44 - 10. This branch only runs
                // with more than three pets, so the divisor is at least 1. With 7 pets and first
                // index 2 the offset is 34*2/4 = 17. Multiplying before dividing keeps integer
                // precision.
                g.fillRect(24+170+1,65+15+6+34*petListShowFirstIndex/(Goods.petList.length-3),6,10);
                g.setColor(0xc0ad97);
                g.fillRect(24+170+2,65+15+6+34*petListShowFirstIndex/(Goods.petList.length-3)+1,4,8);
            }
        }else{
            g.fillRect(24+170+1,65+15+6,6,10);
            g.setColor(0xc0ad97);
            g.fillRect(24+170+2,65+15+6+1,4,8);
        }
    }

    private static void drawPet_PetDesFrame(Graphics g){
        g.setFont(dConfig.F_SMALL);
        // A non-null petList must also be non-empty, and petListSelectIndex must be a valid index
        // into it.
        if(Goods.petList!=null){
            g.setColor(0x00ff00);
            g.drawString("特性",37,143,0);
            g.drawString("当前",102,143,0);
            g.setColor(0xff0000);
            g.drawString("升级后",157,143,0);

            int y = 143+dConfig.SF_HEIGHT+1;
            // Property rows are grouped four per pet and picked by the stage in PET_DATA[..][1].
            // Pet 2 at stage 1 uses row 9. The PET_PRO row length drives the loop, so the matching
            // PET_PRO_CUR and PET_PRO_PLUS rows must be at least as long.
            for(int i=0;i<Goods.PET_PRO[Goods.petList[petListSelectIndex]*4+Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]].length;i++){
                g.setColor(0xffffff);
                g.drawString(Goods.PET_PRO[Goods.petList[petListSelectIndex]*4+Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]][i],37,y,0);
                g.drawString(Goods.PET_PRO_CUR[Goods.petList[petListSelectIndex]*4+Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]][i],102,y,0);
                g.setColor(0xff0000);
                g.drawString(Goods.PET_PRO_PLUS[Goods.petList[petListSelectIndex]*4+Goods.PET_DATA[Goods.petList[petListSelectIndex]][1]][i],157,y,0);
                y+=dConfig.SF_HEIGHT+1;
            }
        }
    }

    private static void drawPet_PetButtonGroup(Graphics g){
        // Buttons of 58, 60 and 58 px sit edge to edge from x = 32. The labels are centred at
        // their midpoints 61, 120 and 179.
        drawCommonFrame(g,16+16,147+117,58,18,0x705858);
        drawCommonFrame(g,16+16+58,147+117,60,18,0x705858);
        drawCommonFrame(g,16+16+58+60,147+117,58,18,0x705858);
        g.setColor(0xffffff);
        Tools.drawShadowString(g,"* : 装备",61,282,0,0xffffff,Graphics.BOTTOM | Graphics.HCENTER);
        Tools.drawShadowString(g,"0 : 喂食",120,282,0,0xffffff,Graphics.BOTTOM | Graphics.HCENTER);
        Tools.drawShadowString(g,"# : 升级",179,282,0,0xffffff,Graphics.BOTTOM | Graphics.HCENTER);
    }

    private static void drawMsgShop_ShopListFrame(Graphics g){
        g.setFont(dConfig.F_SMALL);

        for(int i=0;i<6;i++){
            if(shopMsgShowIndex==i){
                switch(shopMsgShowSelectIndex){
                case 0: g.setColor(0x4e3f39);break;
                case 1: g.setColor(0x3d322c);break;
                case 2: g.setColor(0x4e3f39);break;
                case 3: g.setColor(0x725d53);break;
                case 4: g.setColor(0x8f837c);break;
                case 5: g.setColor(0xb4a9a3);break;
                case 6: g.setColor(0x8f837c);break;
                case 7: g.setColor(0x725d53);break;
                }

                g.fillRect(13+24, 65+15+19*i, 4,18);
                g.fillRect(13+24+5, 65+15+19*i, 140, 18);
                g.fillRect(13+24+5+141, 65+15+19*i, 8, 18);
            }else{
                g.setColor(0x5d4b43);
                g.fillRect(13+24, 65+15+19*i, 4,18);
                g.fillRect(13+24+5, 65+15+19*i, 139, 18);
                g.fillRect(13+24+5+140, 65+15+19*i, 8, 18);
            }
            //图标底框
            g.setColor(0x3c2f2a);
            g.fillRect(16+30, 65+15+2+19*i, 16-2, 16-2);
        }

        for(int i=0;i<6;i++){
            // Six rows are read starting at shopMsgListShowFirstIndex. It must stay within
            // 0..COUNT_SHOP_MSG-6, and MSGTOOL_DATA and MSGTOOL_NAME_RES need at least first+6
            // rows.
            iconAnim = XObject.animations[Goods.MSGTOOL_DATA[shopMsgListShowFirstIndex+i][2]];
            iconAnim.SetAnim(Goods.MSGTOOL_DATA[shopMsgListShowFirstIndex+i][3]);
            iconAnim.setXY(16+29, 65+15+1+19*i);
            iconAnim.paint(g);
            g.setColor(0xffffff);

            g.drawString(Goods.MSGTOOL_NAME_RES[shopMsgListShowFirstIndex+i][0],
                         16+46+2,
                         65+15+10+19*i+18/2, Graphics.BOTTOM | Graphics.LEFT);
            drawNumber(g,Goods.MSGTOOL_DATA[shopMsgListShowFirstIndex+i][1],181,65+15+5+19*i,0x00ff00,Graphics.TOP|Graphics.RIGHT);
        }


        // Loaded on first use and kept for later frames.
        if(imgGameMenu==null) imgGameMenu = Tools.loadImage("UI/gameMenu");
        g.drawRegion(imgGameMenu, 208,44, 8, 9, 0,160, 200-1, 0);
        drawNumber(g,XHero.money,200,200,0xffffff,Graphics.TOP|Graphics.RIGHT);

        //画滚动条
        g.setColor(0x56433a);
        g.fillRect(24+170,65+15,8,111);
        g.setColor(0x3c2f2a);
        g.fillRect(24+170+2,65+15+1,4,5);
        g.fillRect(24+170+2,65+15+105,4,5);
        g.fillRect(24+170+3,65+15+6,2,99);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+3,65+15+2,2,3);
        g.fillRect(24+170+3,65+15+106,2,3);
        g.setColor(0x725d53);
        // Thumb offset is 89 * first / (COUNT_SHOP_MSG - 6). 89 is the 99 px inner track less the
        // 10 px thumb. COUNT_SHOP_MSG must exceed 6 or this divides by zero. With 10 items and
        // first index 4, the thumb sits at 89, the bottom of its travel.
        g.fillRect(24+170+1,65+15+6+89*shopMsgListShowFirstIndex/(COUNT_SHOP_MSG-6),6,10);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+2,65+15+6+89*shopMsgListShowFirstIndex/(COUNT_SHOP_MSG-6)+1,4,8);
    }

    private static void drawMsgShop_ShopDesFrame(Graphics g){
        g.setColor(0xffffff);
        // Text wraps within 168 px (214 - 46), starting at x = 36.
        Tools.drawAutoLineString(g,Goods.MSGTOOL_NAME_RES[shopMsgListSelectIndex][1],16+20,
                                 219,
                                 214-46);
    }

    public static final void showDialog(Graphics g, int type) {
        // Loaded on first use and kept for later calls.
        if (imgDialog == null) imgDialog = Tools.loadImage("dialog");
        // Types 327680 and 327681 draw the bottom box over rows 256..319. 327682 draws a taller
        // bottom box from row 230, and 327683 a box from row 118 to 201. Any other type draws
        // nothing.
        switch (type) {
        case 327680:
        case 327681:

            for (int i = 0; i < 60; i++) {
                // Colour rises with each row. At the last row of the tallest dialog (i = 85) it is
                // (67, 90, 142), inside 0..255.
                g.setColor(25 + i / 2, 5 + i, 57 + i);
                g.drawLine(3, 259 + i, 236, 259 + i); //中部
            }
            // The gradient fill goes first. The border lines drawn after it overwrite its last
            // rows (317, 318); swapping the order would hide the bottom border.
            g.setColor(0x000000);
            g.drawLine(2, 256, 237, 256);
            g.drawLine(1, 257, 1, 257);
            g.drawLine(238, 257, 238, 257);
            g.drawLine(2, 258, 237, 258);
            g.setColor(0x00ffff);
            g.drawLine(2, 257, 237, 257);

            g.setColor(0x000000);
            g.drawLine(0, 258, 0, 317);
            g.drawLine(2, 258, 2, 317);
            g.drawLine(237, 258, 237, 317);
            g.drawLine(239, 258, 239, 317);
            g.setColor(0x00ffff);
            g.drawLine(1, 258, 1, 317);
            g.drawLine(238, 258, 238, 317);

            g.setColor(0x000000);

            g.drawLine(2, 317, 237, 317);
            g.drawLine(1, 318, 1, 318);
            g.drawLine(238, 318, 238, 318);
            g.drawLine(2, 319, 237, 319);
            g.setColor(0x00ffff);
            g.drawLine(2, 318, 237, 318);

            g.drawImage(imgDialog, 3, 259, 0); //TOP | LEFT
            // One corner image serves all four corners through transforms. Mirror gives top-right,
            // mirror-rotate-180 gives bottom-left and rotate-180 gives bottom-right, each with the
            // matching anchor (24, 36, 40).
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 2, 237, 259,
                         24); //TOP | RIGHT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 1, 3, 317,
                         36); //BOTTOM | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 3, 237, 317,
                         40); //BOTTOM | RIGHT
            // The first call only sets up the button, so it appears from the second frame on. Both
            // bottom-dialog types share it.
            if (buttonDialog == null)
            {
                buttonDialog = XObject.animations[55];
                buttonDialog.SetAnim(0);
                buttonDialog.setFrameID(0);
                buttonDialog.setXY(228, 300);
            }
            else
            {
                buttonDialog.updataAnim();
                buttonDialog.paint(g);
            }

            break;
        case 327682:

            for (int i = 0; i < 86; i++) {
                g.setColor(25 + i / 2, 5 + i, 57 + i);
                g.drawLine(3, 259 + i - 26, 236, 259 + i - 26); //中部
            }
            g.setColor(0x000000);
            g.drawLine(2, 230, 237, 230);
            g.drawLine(1, 231, 1, 231);
            g.drawLine(238, 231, 238, 231);
            g.drawLine(2, 232, 237, 232);
            g.setColor(0x00ffff);
            g.drawLine(2, 231, 237, 231);

            g.setColor(0x000000);
            g.drawLine(0, 232, 0, 317);
            g.drawLine(2, 232, 2, 317);
            g.drawLine(237, 232, 237, 317);
            g.drawLine(239, 232, 239, 317);
            g.setColor(0x00ffff);
            g.drawLine(1, 232, 1, 317);
            g.drawLine(238, 232, 238, 317);

            g.setColor(0x000000);

            g.drawLine(2, 317, 237, 317);
            g.drawLine(1, 318, 1, 318);
            g.drawLine(238, 318, 238, 318);
            g.drawLine(2, 319, 237, 319);
            g.setColor(0x00ffff);
            g.drawLine(2, 318, 237, 318);

            g.drawImage(imgDialog, 3, 233, 0); //TOP | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 2, 237, 233,
                         24); //TOP | RIGHT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 1, 3, 317,
                         36); //BOTTOM | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 3, 237, 317,
                         40); //BOTTOM | RIGHT
            break;
        case 327683:

            for (int i = 0; i < 80; i++) {
                g.setColor(25 + i / 2, 5 + i, 57 + i);
                g.drawLine(3, 259 + i - 138, 236, 259 + i - 138); //中部
            }
            g.setColor(0x000000);
            g.drawLine(2, 128 - 10, 237, 128 - 10);
            g.drawLine(1, 129 - 10, 1, 129 - 10);
            g.drawLine(238, 129 - 10, 238, 129 - 10);
            g.drawLine(2, 130 - 10, 237, 130 - 10);
            g.setColor(0x00ffff);
            g.drawLine(2, 129 - 10, 237, 129 - 10);

            g.setColor(0x000000);
            g.drawLine(0, 130 - 10, 0, 199);
            g.drawLine(2, 130 - 10, 2, 199);
            g.drawLine(237, 130 - 10, 237, 199);
            g.drawLine(239, 130 - 10, 239, 199);
            g.setColor(0x00ffff);
            g.drawLine(1, 130 - 10, 1, 199);
            g.drawLine(238, 130 - 10, 238, 199);

            g.setColor(0x000000);

            g.drawLine(2, 199, 237, 199);
            g.drawLine(1, 200, 1, 200);
            g.drawLine(238, 200, 238, 200);
            g.drawLine(2, 201, 237, 201);
            g.setColor(0x00ffff);
            g.drawLine(2, 200, 237, 200);

            g.drawImage(imgDialog, 3, 131 - 10, 0); //TOP | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 2, 237,
                         131 - 10, 24); //TOP | RIGHT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 1, 3,
                         199, 36); //BOTTOM | LEFT
            g.drawRegion(imgDialog, 0, 0, imgDialog.getWidth(), imgDialog.getHeight(), 3, 237,
                         199, 40); //BOTTOM | RIGHT
            break;
        }
    }

    private static Image imgDialog;
    public static Animation buttonDialog;

    public static final int[][] getDialogBlock(int type) {
        return getBlocks(type);
    }

    private static int[][] getBlocks(int pos) {
        // Keys are the decimal text of pos. A missing entry returns null.
        return (int[][]) htSignPos.get(String.valueOf(pos));
    }

    private static int popIndex;
    public static void drawFightGoods(Graphics g){
        // The title at x = 120 is centred over the 176 px frame that starts at x = 32.
        drawCommonFrame(g,16+16,17+49,176,18,0x705858);
        drawCommonFrame(g,16+16,17+17+50,176,124,0x705858);
        drawCommonFrame(g,16+16,17+17+17+17+140,176,46,0x907c73);
        g.setColor(0xffffff);
        g.setFont(dConfig.F_SMALL);
        g.drawString("物品",16+16+88,17+17+50,Graphics.BOTTOM|Graphics.HCENTER);
        drawFightGoods_GoodsListFrame(g);
        drawFightGoods_GoodsDes(g);
    }

    private static void drawFightGoods_GoodsListFrame(Graphics g){
        g.setFont(dConfig.F_SMALL);
        for(int i=0;i<6;i++){
            if(Fight.goodsShowIndex==i){
                switch(Fight.goodsShowSelectIndex){
                case 0: g.setColor(0x4e3f39);break;
                case 1: g.setColor(0x3d322c);break;
                case 2: g.setColor(0x4e3f39);break;
                case 3: g.setColor(0x725d53);break;
                case 4: g.setColor(0x8f837c);break;
                case 5: g.setColor(0xb4a9a3);break;
                case 6: g.setColor(0x8f837c);break;
                case 7: g.setColor(0x725d53);break;
                }

                g.fillRect(13+24,65+15+9+19*i, 4,18);
                g.fillRect(13+24+5,65+15+9+19*i, 140, 18);
                g.fillRect(13+24+5+141,65+15+9+19*i, 8, 18);
            }else{
                g.setColor(0x5d4b43);
                g.fillRect(13+24, 65+15+9+19*i, 4,18);
                g.fillRect(13+24+5, 65+15+9+19*i, 139, 18);
                g.fillRect(13+24+5+140, 65+15+9+19*i, 8, 18);
            }
            //图标底框
            g.setColor(0x3c2f2a);
            g.fillRect(16+30, 65+15+9+19*i+2, 16-2, 16-2);
        }
        //****************输出数量
        if(Fight.goodsList!=null){
            // goodsCount is read with goodsList's indexes and must be at least as long. No scroll
            // offset is applied, so counts line up with the six frames only for the first six
            // entries.
            for(int i=0;i<Fight.goodsList.length;i++){
                drawNumber(g,Fight.goodsCount[i],190,65+15+20+19*i,0x00ff00,Graphics.TOP|Graphics.RIGHT);
            }
        }

        //画滚动条
        g.setColor(0x56433a);
        g.fillRect(24+154+16,65+15+9,8,56+57);
        g.setColor(0x3c2f2a);
        g.fillRect(24+170+2,65+15+9+1,4,5);
        g.fillRect(24+170+2,65+15+9+107,4,5);
        g.fillRect(24+170+3,65+15+9+6,2,44+57);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+3,65+15+9+2,2,3);
        g.fillRect(24+170+3,65+15+9+108,2,3);
        g.setColor(0x725d53);
        // The thumb is fixed at the top of the track.
        g.fillRect(24+170+1,65+15+9+6,6,10);
        g.setColor(0xc0ad97);
        g.fillRect(24+170+2,65+15+9+6+1,4,8);
    }

    private static void drawFightGoods_GoodsDes(Graphics g){
        if(Fight.goodsList!=null){
            // goodsShowIndex indexes goodsList directly and must be below its length.
            String str = Goods.getDrugDes(Fight.goodsList[Fight.goodsShowIndex]);
            g.setColor(0xffffff);
            g.setFont(dConfig.F_SMALL);
            Tools.drawAutoLineString(g
                                     ,str
                                     ,16+16+4
                                     ,212
                                     ,176);
        }
    }

    /***************
     *画弹出框
     */
    public static boolean drawFightGoods_PopFrame(Graphics g) {
        // Steps 0–4 grow the frame around y = 148 (heights 0, 6, 12, 18, 26). Steps 5–18 hold it
        // with the title, and 19–23 shrink it back.
        switch (popIndex){
        case 0: g.setColor(0x705858);g.drawLine(60,148,180,148);break;
        case 1: drawCommonFrame(g,60,145,120,6,0x705858);break;
        case 2: drawCommonFrame(g,60,142,120,12,0x705858);break;
        case 3: drawCommonFrame(g,60,139,120,18,0x705858);break;
        case 4: drawCommonFrame(g,60,135,120,26,0x705858);
                g.setColor(0xffffff);g.drawString(Fight.titleString,120,160, Graphics.HCENTER | Graphics.BOTTOM);break;

        case 19: drawCommonFrame(g,60,135,120,26,0x705858);break;
        case 20: drawCommonFrame(g,60,139,120,18,0x705858);break;
        case 21: drawCommonFrame(g,60,142,120,12,0x705858);break;
        case 22: drawCommonFrame(g,60,145,120,6,0x705858);break;
        case 23: g.setColor(0x705858);g.drawLine(60,148,180,148);break;
        default: drawCommonFrame(g,60,135,120,26,0x705858);
                 g.setColor(0xffffff);g.drawString(Fight.titleString,120,160, Graphics.HCENTER | Graphics.BOTTOM);break;
        }
        // Advances once per call. After the 24th call it resets to 0 and returns true, so the
        // caller can end the pop-up.
        popIndex++;

        if(popIndex>23){
            popIndex=0;
            return true;
        }else{
            return false;
        }
    }

    public static void drawFightMsgTool(Graphics g){
        drawCommonFrame(g,16+16,17+49,176,18,0x705858);
        drawCommonFrame(g,16+16,17+17+50,176,124,0x705858);
        drawCommonFrame(g,16+16,17+17+17+17+140,176,46,0x907c73);
        g.setColor(0xffffff);
        g.setFont(dConfig.F_SMALL);
        g.drawString("战斗商城",16+16+88,17+17+50,Graphics.BOTTOM|Graphics.HCENTER);
        drawFightMsgTool_ToolListFrame(g);
        drawFightMsgTool_ToolDes(g);
    }


}
