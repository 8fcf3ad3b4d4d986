import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static drawing helpers for the role menu pages: equipment, items, skills and pets. All state
 * lives in static fields shared by every page.
 */
public class GameUI {
    public static Image imgGameMenu;

    private static Animation iconAnim;
    
    private static int roleIndex;//显示数据的人物的索引
    /**
     * roleClassID[roleIndex] is the index into GameEngine.heros for the role whose skills are
     * shown.
     */
    private static int[] roleClassID;
    
    //装备子菜单
    private static int equipShowIndex;//当前所选中装备的位置
    private static int equipShowSelectIndex;//当前所选中装备框的动画帧
    /**
     * Index into Goods.equipList of the top visible row. With three or more entries it must stay
     * within 0..length-3, since three rows are read from it.
     */
    private static int equipListShowFirstIndex;
    /**
     * Index into Goods.equipList whose description is drawn, separate from the visible window.
     */
    private static int equipListSelectIndex;
    
    //道具子菜单
    private static int toolShowIndex;//当前所选中道具的位置
    private static int toolShowSelectIndex;//当前所选中道具框的动画帧
    private static int toolListShowFirstIndex;
    private static int toolListSelectIndex;
    /**
     * Each row is {kind, id}. Kind 0 reads the DRUG tables, kind 1 the MATERIAL tables, and any
     * other kind draws nothing.
     */
    private static int[][] toolList;
    
    //技能子菜单
    private static int skillShowIndex;//当前所选中技能的位置
    private static int skillShowSelectIndex;//当前所选中技能框的动画帧
    private static int skillEquipIndex;//当前所选装备技能栏的位置
    
    //宠物子菜单
    private static int petListSelectIndex;
    
    /**
     * Draws three 18-pixel rows spaced 19 apart, leaving a 1-pixel gap. Then it draws their icons,
     * names and numbers, then the scrollbar at x 194.
     */
    private static void drawRoleEquip_EquipListFrame(Graphics g)
    {
        g.setFont(dConfig.F_SMALL);
        for(int i=0;i<3;i++)
        {
            if(equipShowIndex!=i)
            {
                g.setColor(0x5D4B43);
                g.fillRect(37,161+19*i,4,18);
                g.fillRect(42,161+19*i,139,18);
                g.fillRect(182,161+19*i,8,18);
            }
            else
            {
                // Frames 0..7 pulse the selected row's shade. Any other value keeps whatever color
                // was last set.
                switch(equipShowSelectIndex)
                {
                    case 0:
                        g.setColor(0x4E3F39);
                        break;
                    case 1:
                        g.setColor(0x3D322C);
                        break;
                    case 2:
                        g.setColor(0x4E3F39);
                        break;
                    case 3:
                        g.setColor(0x725D53);
                        break;
                    case 4:
                    case 6:
                        g.setColor(0x8F837C);
                        break;
                    case 5:
                        g.setColor(0xB4A9A3);
                        break;
                    case 7:
                        g.setColor(0x725D53);
                        break;
                }
                g.fillRect(37,161+19*i,4,18);
                // The selected row's middle band is one pixel wider, and its right cap sits one
                // pixel further right than on an unselected row.
                g.fillRect(42,161+19*i,140,18);
                g.fillRect(183,161+19*i,8,18);
            }
            g.setColor(0x3C2F2A);
            g.fillRect(46,163+19*i,14,14);
        }
        if(Goods.equipList!=null)
        {
            // Fewer than three entries are drawn from index 0 with no scrolling. Three or more
            // always fill all three rows from the window start.
            if(Goods.equipList.length<3)
            {
                for(int i=0;i<Goods.equipList.length;i++)
                {
                    iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[i]][11]];
                    iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[i]][12]);
                    iconAnim.setXY(46, 163 + 19 * i);
                    iconAnim.paint(g);
                    g.setColor(0xFFFFFF);
                    // Anchor 36 is BOTTOM|LEFT, so the name's bottom sits on the row's bottom edge
                    // (179 = 161 + 18).
                    g.drawString(dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[Goods.equipList[i]][0], 64, 179+i*19, 36);
                    drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[i]][9], 180, 172+i*19, 0xFFFFFF, 24);
                    drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[i]][8], 182, 172+i*19, 0x00FF00, 20);
                }
            }
            else
            {
                for(int i=0;i<3;i++)
                {
                    iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListShowFirstIndex+i]][11]];
                    iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListShowFirstIndex+i]][12]);
                    iconAnim.setXY(46, 163 + 19 * i);
                    iconAnim.paint(g);
                    g.setColor(0xFFFFFF);
                    g.drawString(dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[Goods.equipList[equipListShowFirstIndex+i]][0], 64, 179+i*19, 36);
                    drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListShowFirstIndex+i]][9], 180, 171+i*19, 0xFFFFFF, 24);
                    drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[Goods.equipList[equipListShowFirstIndex+i]][8], 182, 171+i*19, 0x00FF00, 20);
                }
            }
        }
        // Scrollbar: a 56-pixel trough with end caps at y 162 and 211, and a 44-pixel track from
        // 167 to 210.
        g.setColor(0x56433A);
        g.fillRect(194,161,8,56);
        g.setColor(0x3C2F2A);
        g.fillRect(196,162,4,5);
        g.fillRect(196,211,4,5);
        g.fillRect(197,167,2,44);
        g.setColor(0xC0AD97);
        g.fillRect(197,163,2,3);
        g.fillRect(197,212,2,3);
        g.setColor(0x725D53);
        if(Goods.equipList!=null)
        {
            // Uses <=3, unlike the row loop, so exactly three entries never reach the division
            // below and cannot divide by zero.
            if(Goods.equipList.length<=3)
            {
                g.fillRect(195,167,6,10);
                g.setColor(0xC0AD97);
                g.fillRect(196,168,4,8);
            }
            else
            {
                // The 10-pixel thumb travels 34 pixels (44 track minus 10). For example, 7 entries
                // with the window at 4 give 167 + 34*4/4 = 201, the bottom of the track.
                // Multiplying before dividing keeps integer precision.
                g.fillRect(195,167 + 34 * equipListShowFirstIndex / (Goods.equipList.length - 3),6,10);
                g.setColor(0xC0AD97);
                g.fillRect(196,167 + 34 * equipListShowFirstIndex / (Goods.equipList.length - 3) + 1,4,8);
            }
        }
        else
        {
            g.fillRect(195,167,6,10);
            g.setColor(0xC0AD97);
            g.fillRect(196,168,4,8);
        }
    }
    
    /**
     * Shows the selected equipment's description as two lines: the text before '[' and the text
     * after ']'. The bracketed part is dropped, so "ab[cd]ef" gives "ab" and "ef".
     */
    private static void drawRoleEquip_EquipDesFrame(Graphics g)
    {
        String strSrc;
        int firstSign;
        int secondSign;
        String[] strDes=new String[2];
        if(Goods.equipList!=null)
        {
            strSrc=dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[Goods.equipList[equipListSelectIndex]][1];
            // A missing '[' makes indexOf return -1 and substring throw. A missing ']' repeats the
            // whole text on the second line.
            firstSign=strSrc.indexOf("[");
            secondSign=strSrc.indexOf("]");
            strDes[0]=strSrc.substring(0,firstSign);
            strDes[1]=strSrc.substring(secondSign+1);
            g.setColor(0xFFFFFF);
            g.drawString(strDes[0], 36, 229,0);
            g.drawString(strDes[1], 36, 244,0);
        }
    }
    
    /**
     * Six fixed rows with no scrolling. The scrollbar thumb is always drawn at the top of its
     * track.
     */
    private static void drawRoleSkill_SkillListFrame(Graphics g)
    {
        g.setFont(dConfig.F_SMALL);
        for(int i=0;i<6;i++)
        {
            if(skillShowIndex!=i)
            {
                g.setColor(0x5D4B43);
                g.fillRect(37,79 + 19 * i,4,18);
                g.fillRect(42,79 + 19 * i,139,18);
                g.fillRect(182,79 + 19 * i,8,18);
            }
            else
            {
                switch(skillShowSelectIndex)
                {
                    case 0:
                        g.setColor(0x4E3F39);
                        break;
                    case 1:
                        g.setColor(0x3D322C);
                        break;
                    case 2:
                        g.setColor(0x4E3F39);
                        break;
                    case 3:
                        g.setColor(0x725D53);
                        break;
                    case 4:
                    case 6:
                        g.setColor(0x8F837C);
                        break;
                    case 5:
                        g.setColor(0xB4A9A3);
                        break;
                    case 7:
                        g.setColor(0x725D53);
                        break;
                }
                g.fillRect(37,79 + 19 * i,4,18);
                g.fillRect(42,79 + 19 * i,140,18);
                g.fillRect(183,79 + 19 * i,8,18);
            }
            g.setColor(0x3C2F2A);
            g.fillRect(46,81 + 19 * i,14,14);
        }
        if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill!=null)
        {
            for(int i=0;i<GameEngine.heros[roleClassID[roleIndex]].curUseableSkill.length;i++)
            {
                // The icon comes from the hero class's skill table, chosen by baseInfo[0], by
                // matching column 0 against the skill id. With no match the row gets a name but no
                // icon.
                for(int j=0;j<dToolsData.SKILL_DATA[GameEngine.heros[roleClassID[roleIndex]].baseInfo[0]].length;j++)
                {
                    if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[i]==dToolsData.SKILL_DATA[GameEngine.heros[roleClassID[roleIndex]].baseInfo[0]][j][0])
                    {
                        iconAnim=XObject.animations[dToolsData.SKILL_DATA[GameEngine.heros[roleClassID[roleIndex]].baseInfo[0]][j][16]];
                        iconAnim.SetAnim(dToolsData.SKILL_DATA[GameEngine.heros[roleClassID[roleIndex]].baseInfo[0]][j][17]);
                        iconAnim.setXY(46,81+19*i);
                        iconAnim.paint(g);
                    }
                }
                g.setColor(0xFFFFFF);
                // The name table is indexed by the skill id itself, not by its row in SKILL_DATA.
                g.drawString(dToolsData.SKILL_NAME_DESCRIPTION[GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[i]][0],66,98+19*i,36);
            }
            
        }
        g.setColor(0x56433A);
        g.fillRect(194,79,8,113);
        g.setColor(0x3C2F2A);
        g.fillRect(196,80,4,5);
        g.fillRect(196,186,4,5);
        g.fillRect(197,85,2,101);
        g.setColor(0xC0AD97);
        g.fillRect(197,81,2,3);
        g.fillRect(197,187,2,3);
        g.setColor(0x725D53);
        g.fillRect(195,85,6,10);
        g.setColor(0xC0AD97);
        g.fillRect(196,86,4,8);
    }
    
    /**
     * Same bracket split as the equipment description. skillShowIndex is also the index into
     * curUseableSkill, so it must be below that array's length.
     */
    private static void drawRoleSkill_SkillDesFrame(Graphics g)
    {
        String strSrc;
        int firstSign;
        int secondSign;
        String[] strDes=new String[2];
        if(GameEngine.heros[roleClassID[roleIndex]].curUseableSkill!=null)
        {
            strSrc=dToolsData.SKILL_NAME_DESCRIPTION[GameEngine.heros[roleClassID[roleIndex]].curUseableSkill[skillShowIndex]][1];
            firstSign=strSrc.indexOf("[");
            secondSign=strSrc.indexOf("]");
            strDes[0]=strSrc.substring(0,firstSign);
            strDes[1]=strSrc.substring(secondSign+1);
            g.setColor(0xFFFFFF);
            g.drawString(strDes[0], 36, 205,0);
            g.drawString(strDes[1], 36, 220,0);
        }
    }
    
    /**
     * Draws the two equipped-skill slots inside a frame whose four corners all come from one 12x9
     * piece of imgGameMenu.
     */
    private static void drawRoleSkill_SkillEquip(Graphics g)
    {
        drawCommonFrame(g,56,176,126,38,0x3C2F2A);
        // Transforms 0 to 3 are none, mirror-rotate-180, mirror and rotate-180. They pair with
        // anchors TOP|LEFT, BOTTOM|LEFT, TOP|RIGHT and BOTTOM|RIGHT, so the one piece is flipped
        // into each corner of the 56..183 by 176..215 box.
        g.drawRegion(imgGameMenu,176,45,12,9,0,56,176,0);
        g.drawRegion(imgGameMenu,176,45,12,9,1,56,215,36);
        g.drawRegion(imgGameMenu,176,45,12,9,2,183,176,24);
        g.drawRegion(imgGameMenu,176,45,12,9,3,183,215,40);
        switch(skillShowSelectIndex)
        {
            case 0:
                g.setColor(0x4E3F39);
                break;
            case 1:
                g.setColor(0x3D322C);
                break;
            case 2:
                g.setColor(0x4E3F39);
                break;
            case 3:
                g.setColor(0x725D53);
                break;
            case 4:
            case 6:
                g.setColor(0x8F837C);
                break;
            case 5:
                g.setColor(0xB4A9A3);
                break;
            case 7:
                g.setColor(0x725D53);
                break;
        }
        // Only slot 0 or 1 gets the highlight. Drawing the skills afterwards keeps their icons on
        // top of it.
        if(skillEquipIndex==0)
            g.fillRect(83,186,22,22);
        else if(skillEquipIndex==1)
            g.fillRect(133,186,22,22);
        drawCurSkill(g,83,186,0,false);
        drawCurSkill(g,133,186,1,false);
    }
    
    /**
     * Same layout as the equipment list, 11 pixels higher, with rows taken from toolList instead
     * of Goods.equipList.
     */
    private static void drawRoleTool_ToolListFrame(Graphics g)
    {
        g.setFont(dConfig.F_SMALL);
        for(int i=0;i<3;i++)
        {
            if(toolShowIndex!=i)
            {
                g.setColor(0x5D4B43);
                g.fillRect(37,150+19*i,4,18);
                g.fillRect(42,150+19*i,139,18);
                g.fillRect(182,150+19*i,8,18);
            }
            else
            {
                switch(toolShowSelectIndex)
                {
                    case 0:
                        g.setColor(0x4E3F39);
                        break;
                    case 1:
                        g.setColor(0x3D322C);
                        break;
                    case 2:
                        g.setColor(0x4E3F39);
                        break;
                    case 3:
                        g.setColor(0x725D53);
                        break;
                    case 4:
                    case 6:
                        g.setColor(0x8F837C);
                        break;
                    case 5:
                        g.setColor(0xB4A9A3);
                        break;
                    case 7:
                        g.setColor(0x725D53);
                        break;
                }
                g.fillRect(37,150+19*i,4,18);
                g.fillRect(42,150+19*i,140,18);
                g.fillRect(183,150+19*i,8,18);
            }
            g.setColor(0x3C2F2A);
            g.fillRect(46,152+19*i,14,14);
        }
        if(toolList!=null)
        {
            if(toolList.length<3)
            {
                for(int i=0;i<toolList.length;i++)
                {
                    // Kinds 0 and 1 differ only in which tables supply the icon, name and count
                    // columns.
                    if(toolList[i][0]==0)
                    {
                        iconAnim = XObject.animations[dToolsData.DRUG_DATA[toolList[i][1]][8]];
                        iconAnim.SetAnim(dToolsData.DRUG_DATA[toolList[i][1]][9]);
                        iconAnim.setXY(46, 151 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(0xFFFFFF);
                        g.drawString(dToolsData.DRUG_NAME_DESCRIPTION[toolList[i][1]][0], 64, 167+i*19, 36);
                        drawNumber(g, dToolsData.DRUG_DATA[toolList[i][1]][1], 182, 160+i*19, 0x00FF00, 20);
                    }
                    else if(toolList[i][0]==1)
                    {
                        iconAnim = XObject.animations[dToolsData.MATERIAL_DATA[toolList[i][1]][3]];
                        iconAnim.SetAnim(dToolsData.MATERIAL_DATA[toolList[i][1]][4]);
                        iconAnim.setXY(46, 151 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(0xFFFFFF);
                        g.drawString(dToolsData.MATERIAL_NAME_DESCRIPTION[toolList[i][1]][0], 64, 167+i*19, 36);
                        drawNumber(g, dToolsData.MATERIAL_DATA[toolList[i][1]][1], 182, 160+i*19, 0x00FF00, 20);
                    }
                }
            }
            else
            {
                for(int i=0;i<3;i++)
                {
                    if(toolList[toolListShowFirstIndex+i][0]==0)
                    {
                        iconAnim = XObject.animations[dToolsData.DRUG_DATA[toolList[toolListShowFirstIndex+i][1]][8]];
                        iconAnim.SetAnim(dToolsData.DRUG_DATA[toolList[toolListShowFirstIndex+i][1]][9]);
                        iconAnim.setXY(46, 151 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(0xFFFFFF);
                        g.drawString(dToolsData.DRUG_NAME_DESCRIPTION[toolList[toolListShowFirstIndex+i][1]][0], 64, 167+i*19, 36);
                        drawNumber(g, dToolsData.DRUG_DATA[toolList[toolListShowFirstIndex+i][1]][1], 182, 160+i*19, 0x00FF00, 20);
                    }
                    else if(toolList[toolListShowFirstIndex+i][0]==1)
                    {
                        iconAnim = XObject.animations[dToolsData.MATERIAL_DATA[toolList[toolListShowFirstIndex+i][1]][3]];
                        iconAnim.SetAnim(dToolsData.MATERIAL_DATA[toolList[toolListShowFirstIndex+i][1]][4]);
                        iconAnim.setXY(46, 151 + 19 * i);
                        iconAnim.paint(g);
                        g.setColor(0xFFFFFF);
                        g.drawString(dToolsData.MATERIAL_NAME_DESCRIPTION[toolList[toolListShowFirstIndex+i][1]][0], 64, 167+i*19, 36);
                        drawNumber(g, dToolsData.MATERIAL_DATA[toolList[toolListShowFirstIndex+i][1]][1], 182, 160+i*19, 0x00FF00, 20);
                    }
                }
            }
        }
        g.setColor(0x56433A);
        g.fillRect(194,149,8,56);
        g.setColor(0x3C2F2A);
        g.fillRect(196,150,4,5);
        g.fillRect(196,199,4,5);
        g.fillRect(197,155,2,44);
        g.setColor(0xC0AD97);
        g.fillRect(197,151,2,3);
        g.fillRect(197,200,2,3);
        g.setColor(0x725D53);
        if(toolList!=null)
        {
            if(toolList.length<=3)
            {
                g.fillRect(195,155,6,10);
                g.setColor(0xC0AD97);
                g.fillRect(196,156,4,8);
            }
            else
            {
                // Same 34-pixel thumb travel, over the track starting at y 155.
                g.fillRect(195,155 + 34 * toolListShowFirstIndex / (toolList.length - 3),6,10);
                g.setColor(0xC0AD97);
                g.fillRect(196,155 + 34 * toolListShowFirstIndex / (toolList.length - 3) + 1,4,8);
            }
        }
        else
        {
            g.fillRect(195,155,6,10);
            g.setColor(0xC0AD97);
            g.fillRect(196,156,4,8);
        }
    }
    
    /**
     * Unlike the other description frames, the full text is wrapped to 170 pixels rather than
     * split at brackets.
     */
    private static void drawRoleTool_ToolDesFrame(Graphics g)
    {
        String strDes=null;
        if(toolList!=null)
        {
            if(toolList[toolListSelectIndex][0]==0)
            {
                strDes=dToolsData.DRUG_NAME_DESCRIPTION[toolList[toolListSelectIndex][1]][1];
            }
            else if(toolList[toolListSelectIndex][0]==1)
            {
                strDes=dToolsData.MATERIAL_NAME_DESCRIPTION[toolList[toolListSelectIndex][1]][1];
            }
            g.setColor(0xFFFFFF);
            Tools.drawAutoLineString(g,strDes,36,216,170);
        }
    }
    
    /**
     * Draws the selected pet's portrait centered at (73,100), with its loyalty percentage below.
     */
    private static void drawPet_PetIconFrame(Graphics g)
    {
        g.setColor(0x5D4B43);
        g.fillRect(42,83,60,52);
        if(Goods.petList!=null)
        {
            // Pet ids 0..8 each pick a region of imgGameMenu. Anchor 3 (HCENTER|VCENTER) keeps
            // regions of different sizes centered. Any other id draws no portrait but still shows
            // loyalty.
            switch(Goods.petList[petListSelectIndex])
            {
                case 0:
                    g.drawRegion(imgGameMenu,0,0,32,32,0,73,100,3);
                    break;
                case 1:
                    g.drawRegion(imgGameMenu,33,2,31,31,0,73,100,3);
                    break;
                case 2:
                    g.drawRegion(imgGameMenu,219,32,32,27,0,73,100,3);
                    break;
                case 3:
                    g.drawRegion(imgGameMenu,64,0,32,32,0,73,100,3);
                    break;
                case 4:
                    g.drawRegion(imgGameMenu,96,0,32,32,0,73,100,3);
                    break;
                case 5:
                    g.drawRegion(imgGameMenu,128,0,32,32,0,73,100,3);
                    break;
                case 6:
                    g.drawRegion(imgGameMenu,160,0,31,32,0,73,100,3);
                    break;
                case 7:
                    g.drawRegion(imgGameMenu,192,0,32,31,0,73,100,3);
                    break;
                case 8:
                    g.drawRegion(imgGameMenu,224,0,32,32,0,73,100,3);
                    break;
            }
            // Loyalty comes from column 3 of the pet's PET_DATA row.
            Tools.drawShadowString(g, "忠诚"+Goods.PET_DATA[Goods.petList[petListSelectIndex]][3]+"%", 73, 134, 0, 0xFFFFFF, 33);
        }
    }
}
