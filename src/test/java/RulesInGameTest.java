import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Rules that need the running game on level 44 (tools/make_data.py): key events, fight damage and
 * level-up, the save record, sprite loading and frame timing (map collision is MapTest's).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesInGameTest {

	@BeforeClass
	public static void startOnLevel44() {
		Game.newGame();
	}

	static XHero hero() {
		return GameEngine.heros[0];
	}

	static void placeHero(int x, int y) {
		hero().baseInfo[8] = (short) x;
		hero().baseInfo[9] = (short) y;
	}

	@Test
	public void aKeyEventsSetAndClearOnlyTheirOwnBits() {
		GameEngine engine = GameMIDlet.engine;
		Key.m_fastCurrentKey = 0;
		engine.keyPressed(Canvas.KEY_STAR);// '*' and '#' do nothing on the map
		engine.keyReleased(Canvas.KEY_POUND);// releasing a key that is not down changes nothing
		assertEquals(1024, Key.m_fastCurrentKey);
		engine.keyPressed(Canvas.KEY_POUND);
		assertEquals(1024 | 2048, Key.m_fastCurrentKey);
		engine.keyReleased(Canvas.KEY_STAR);
		assertEquals(2048, Key.m_fastCurrentKey);
		engine.keyReleased(Canvas.KEY_POUND);
		assertEquals(0, Key.m_fastCurrentKey);
	}

	static int fightState() {
		return ((Byte) Game.get(Fight.class, "curFightState")).intValue();
	}

	static void addIfChanged(List l, int v) {
		if (l.isEmpty() || ((Integer) l.get(l.size() - 1)).intValue() != v) {
			l.add(new Integer(v));
		}
	}

	@Test
	public void cFightDamageRewardsAndLevelUp() {
		XHero hero = hero();
		XObject monster = GameEngine.objList[8];// level 44's monster: attack 12, defence 2, 50 money, 10 exp
		Fight.isFirstFight = false;// not the scripted first fight, which sets its own stats
		monster.property[2] = 40;
		monster.property[1] = 5;// a fight starts with the enemies at full HP
		monster.property[4] = 3;// below the hero's defence 5
		hero.property[1] = 100;
		hero.property[0] = 1;
		hero.property[10] = 20;
		XHero.money = 0;
		placeHero(240, 160);// near the monster, whose script starts the fight on fire
		Game.press(Game.FIRE);
		Game.waitState(12);
		List monsterHp = new ArrayList(), heroHp = new ArrayList();
		int attack = 0;
		long end = System.currentTimeMillis() + 60000;
		while (GameEngine.gameState == 12 && System.currentTimeMillis() < end) {
			int st = fightState();
			if (st == 2 || st == 4 || st == 11) {// the hero's turn: attack; after the win: go on
				attack = st == 2 ? hero.property[4] : attack;
				Game.press(Game.FIRE);
			}
			addIfChanged(monsterHp, monster.property[1]);
			addIfChanged(heroHp, hero.property[1]);
			Game.sleep(30);
		}
		Game.waitState(4);
		assertEquals(31, attack);// pet 0 adds 5% to the attack of 30 during the fight
		// a hit takes attack - defence; an attack below the defence still takes 1
		assertEquals(Arrays.asList(new Integer[] { new Integer(40), new Integer(11), new Integer(-18) }), monsterHp);
		assertEquals(Arrays.asList(new Integer[] { new Integer(100), new Integer(99), new Integer(290) }), heroHp);
		assertEquals(50, XHero.money);
		// exp 20 + 10: level 2 at 4 (3 + sqrt(1^5)), level 3 at 3 + sqrt(2^5) = 8.66 (26 - 8 = 18 left),
		// not level 4 at 3 + sqrt(3^5) = 18.59; role 0 gains 2 levels' worth, HP and MP refilled
		assertEquals(3, hero.property[0]);
		assertEquals(18, hero.property[10]);
		assertArrayEquals(new short[] { 290, 290, 29, 37, 15 }, Arrays.copyOfRange(hero.property, 1, 6));
		assertArrayEquals(new short[] { 53, 53 }, Arrays.copyOfRange(hero.property, 11, 13));
		assertFalse(monster.checkFlag(16));// its script took it off the map
	}

	static short be(byte[] b, int off) {
		return (short) (b[off] << 8 | b[off + 1] & 0xff);
	}

	static int be4(byte[] b, int off) {
		return be(b, off) << 16 | be(b, off + 2) & 0xffff;
	}

	@Test
	public void dTheSaveRecordRestoresWhatWasSaved() {
		XObject[] objs = GameEngine.objList;
		XObject last = objs[11];// the gate, the last actor of level 44
		short[] skill = dToolsData.SKILL_DATA[3][4];
		short[] equip = dToolsData.WEAPON_EQUIP_DATA[dToolsData.WEAPON_EQUIP_DATA.length - 1];
		Game.press(Game.SOFT_RIGHT);
		Game.waitState(23);
		placeHero(150, 260);
		hero().property[0] = 7;
		XHero.money = 123456;
		GameEngine.heros[3].property[23] = -300;
		last.baseInfo[14] = 2;
		skill[5] = 1;
		dToolsData.DRUG_DATA[13][1] = 42;
		equip[8] = 7;
		dToolsData.MATERIAL_DATA[3][1] = 9;
		Goods.PET_DATA[8][2] = 1;
		Goods.PET_DATA[8][1] = 3;
		GameEngine.systemVariates[99] = -2;
		GameEngine.systemTasks[49] = 100;
		GameEngine.toolVar[1] = 513;
		XHero.heroCurPet = 5;
		GameEngine.heros[2].curSkill = new int[] { 11, -1 };
		Fight.fightHeroIndex[2] = 3;
		Fight.HU_MP = 100000;
		Game.press(Game.DOWN);// the system menu's second line saves
		Game.press(Game.FIRE);
		assertTrue(RMS.checkRecord());
		byte[] rec = RMS.loadRecord();
		assertEquals(44, rec[0]);
		assertEquals(123456, be4(rec, 3));
		assertEquals(513, be(rec, 17));
		assertEquals(5, be4(rec, 19));
		assertEquals(-1, be4(rec, 43));// hero 2's second skill slot (23 on: 2 ints a hero)
		assertEquals(3, be4(rec, 63));
		assertEquals(100000, be4(rec, 71));
		assertEquals(150, be(rec, 75 + 2 * 8));// hero 0's baseInfo, then its property, then hero 1's...
		int objects = 0;
		for (int i = 4; i < objs.length; i++) {
			objects += objs[i] == null ? 0 : objs[i].baseInfo.length;
		}
		int skills = 0;
		for (int i = 0; i < dToolsData.SKILL_DATA.length; i++) {
			skills += dToolsData.SKILL_DATA[i].length;
		}
		assertEquals(75 + 2 * (4 * (15 + 24) + objects + skills + dToolsData.DRUG_DATA.length
				+ dToolsData.WEAPON_EQUIP_DATA.length + dToolsData.MATERIAL_DATA.length + 2 * Goods.PET_DATA.length
				+ 100 + 50), rec.length);

		placeHero(0, 0);
		hero().property[0] = 1;
		XHero.money = GameEngine.heros[3].property[23] = last.baseInfo[14] = skill[5] = dToolsData.DRUG_DATA[13][1] = 0;
		equip[8] = dToolsData.MATERIAL_DATA[3][1] = Goods.PET_DATA[8][2] = Goods.PET_DATA[8][1] = 0;
		GameEngine.systemVariates[99] = GameEngine.systemTasks[49] = GameEngine.toolVar[1] = 0;
		XHero.heroCurPet = Fight.HU_MP = Fight.fightHeroIndex[2] = 0;
		GameEngine.heros[2].curSkill = new int[] { 0, 0 };
		GameEngine.doLoad();
		assertEquals(150, hero().baseInfo[8]);
		assertEquals(260, hero().baseInfo[9]);
		assertEquals(7, hero().property[0]);
		assertEquals(123456, XHero.money);
		assertEquals(-300, GameEngine.heros[3].property[23]);
		assertEquals(2, last.baseInfo[14]);
		assertEquals(1, skill[5]);
		assertEquals(42, dToolsData.DRUG_DATA[13][1]);
		assertEquals(7, equip[8]);
		assertEquals(9, dToolsData.MATERIAL_DATA[3][1]);
		assertEquals(1, Goods.PET_DATA[8][2]);
		assertEquals(3, Goods.PET_DATA[8][1]);
		assertEquals(-2, GameEngine.systemVariates[99]);
		assertEquals(100, GameEngine.systemTasks[49]);
		assertEquals(513, GameEngine.toolVar[1]);
		assertEquals(5, XHero.heroCurPet);
		assertArrayEquals(new int[] { 11, -1 }, GameEngine.heros[2].curSkill);
		assertArrayEquals(new int[] { -1, 0, 3 }, Fight.fightHeroIndex);
		assertArrayEquals(new byte[] { 1, 0, 0 }, Fight.heroDieInfo);// an empty fight slot counts as dead
		assertEquals(100000, Fight.HU_MP);
		XHero.heroCurPet = 0;
		Fight.fightHeroIndex[2] = -1;
		GameEngine.heros[3].property[23] = 4;
		Game.waitFor("the save popup to close", () -> GameEngine.gameMenuSystemState == 0);
		Game.press(Game.SOFT_RIGHT);
		Game.waitState(4);
	}

	/** Paints the animation at (50, 60) on black; returns the pixels of the 240x320 screen. */
	static int[] painted(Animation a) {
		Image img = Image.createImage(240, 320);
		Graphics g = img.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		a.setXY(50, 60);
		a.paint(g);
		int[] rgb = new int[240 * 320];
		img.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		return rgb;
	}

	static void assertDrawnAt42To58By36To60(int[] rgb) {
		int c = rgb[36 * 240 + 42];
		assertTrue(c != 0xff000000);
		assertEquals(c, rgb[59 * 240 + 57]);// module 0: the 16x24 image, drawn at the feet + (-8, -24)
		int[] outside = { 36 * 240 + 41, 36 * 240 + 58, 35 * 240 + 50, 60 * 240 + 50 };
		for (int i = 0; i < outside.length; i++) {
			assertEquals(0xff000000, rgb[outside[i]]);
		}
	}

	@Test
	public void eSpriteLayoutAndFrameTiming() {
		Animation.loadAnim(64);// /sprite/64.lst: action 0 has aframes of 1, 1 and 15 ticks, the others one of 1
		Animation a = XObject.animations[64];
		assertEquals(3, a.getAFramesCount(0));
		assertEquals(1, a.getAFramesCount(63));
		assertEquals(0, a.getAFramesCount(64));
		a.SetAnim(0);
		StringBuffer seen = new StringBuffer();
		for (int i = 0; i < 18; i++) {
			seen.append(a.getFrameID()).append(a.IsAnimEnded() ? "!" : "");
			a.updataAnim();
		}
		// aframe 2 shows for 15 ticks, "ended" only during its last one; then it starts over
		assertEquals("01" + "22222222222222" + "2!" + "0", seen.toString());
		a.SetAnim(1);
		assertTrue(a.IsAnimEnded());
		a.updataAnim();
		assertEquals(0, a.getFrameID());
		a.SetAnim(64);
		assertTrue(a.IsAnimEnded());// no such action: nothing to wait for

		a.SetAnim(0);
		assertDrawnAt42To58By36To60(painted(a));
		a.destroyImg();// a level change frees the image; the next paint decodes it again
		assertDrawnAt42To58By36To60(painted(a));
	}
}
