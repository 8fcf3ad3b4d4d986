import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rules the jobs rest on that need no running game: key bits, animation timing and the hero's
 * actions, the script interpreter (trigger, conditions and comparison operators, conduct
 * parameters), goods counts and skill damage.
 */
public class RulesTest {

	@BeforeClass
	public static void integrityChecksPass() {
		Game.passChecks();
	}

	// ---- keys ----

	@Test
	public void hostKeyCodesMapToTheGameKeyBits() {
		// GameEngine.keyPressed makes the host's negative codes positive before GetKey
		int[][] map = { { 1, 1 }, { '2', 1 }, { 2, 2 }, { '8', 2 }, { 3, 4 }, { '4', 4 }, { 4, 8 }, { '6', 8 },
				{ 5, 16384 }, { '5', 16384 }, { 6, 4096 }, { 7, 8192 }, { '*', 1024 }, { '#', 2048 }, { '0', 16 },
				{ '1', 32 }, { '3', 64 }, { '7', 256 }, { '9', 512 }, { 8, 0 }, { 'a', 0 } };
		for (int i = 0; i < map.length; i++) {
			assertEquals("code " + map[i][0], map[i][1], Key.GetKey(map[i][0]));
		}
	}

	@Test
	public void aKeyIsPressedOnlyInTheFrameItGoesDownAndHeldWhileDown() {
		Key.InitKey();
		Key.m_fastCurrentKey = 4;
		Key.UpdateKey();
		assertTrue(Key.IsKeyPressed(4) && Key.IsKeyHold(4));
		Key.m_fastCurrentKey |= 16384;// a second key goes down while the first stays
		Key.UpdateKey();
		assertFalse(Key.IsKeyPressed(4));
		assertTrue(Key.IsKeyHold(4) && Key.IsKeyPressed(16384));
		Key.m_fastCurrentKey &= ~4;
		Key.UpdateKey();
		assertFalse(Key.IsKeyHold(4) || Key.IsKeyPressed(16384));
		assertTrue(Key.IsKeyHold(16384));
		// InitKey forgets every key, so one going down again counts as a new press
		Key.InitKey();
		assertFalse(Key.IsKeyHold(16384) || Key.IsKeyPressed(16384));
		Key.m_fastCurrentKey = 16384;
		Key.UpdateKey();
		assertTrue(Key.IsKeyPressed(16384));
		Key.InitKey();
	}

	// ---- animations ----

	/** An animation whose sprite has no image, frames or animations (tools/make_data.py's layout). */
	static Animation animation() {
		Animation.animationData = b(0, 0, 0, 0).h(0, 0, 0).get();
		Animation a = new Animation();
		a.load();
		Animation.animationData = null;
		return a;
	}

	@Test
	public void aSequenceEntryLastsItsDurationWhetherItsFlagBitIsSetOrNot() {
		Animation a = animation();
		a.actionSequenceCounts = new short[] { 2 };
		a.actionSequenceOffset = new short[] { 0, 4 };
		// entry 0: 2 ticks with the flag (bit 15) set; entry 1: 1 tick
		a.sequenceDatas = new short[] { (short) (0x8000 | 2 << 11), 0, 1 << 11, 0 };
		short[] controller = { 0, 0 };
		a.updateActionSequenceController((short) 0, controller);
		assertEquals(0, controller[0]);
		a.updateActionSequenceController((short) 0, controller);
		assertEquals(1, controller[0]);
	}

	@Test
	public void theHeroAttacksAndIsHurtWithItsOwnActionsAndWalksByTheTable() {
		XObject.animations = new Animation[] { animation() };
		XHero hero = new XHero();
		hero.baseInfo = new short[15];// animation 0, facing left
		hero.attackID = XHero.ATTACK_COMMON_1;
		hero.setState((short) 5);
		assertEquals(XHero.ATTACK_COMMON_1, hero.baseInfo[7]);
		hero.hurtID = 9;
		hero.setState((short) 6);
		assertEquals(9, hero.baseInfo[7]);
		hero.setState((short) 1);
		assertEquals(XHero.ACTION_ID_MAP[1][0], hero.baseInfo[7]);
	}

	// ---- script interpreter ----

	/** Script bytes as tools/make_data.py writes them: b(..) one signed byte each, h(..) two (big-endian). */
	static class Bytes {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		Bytes b(int... v) {
			for (int i = 0; i < v.length; i++) {
				out.write(v[i]);
			}
			return this;
		}

		Bytes h(int... v) {
			for (int i = 0; i < v.length; i++) {
				out.write(v[i] >> 8);
				out.write(v[i]);
			}
			return this;
		}

		byte[] get() {
			return out.toByteArray();
		}
	}

	static Bytes b(int... v) {
		return new Bytes().b(v);
	}

	/** An NPC at (x, y) whose script has these sub-scripts (trigger and conditions) and conducts. */
	static XNPC npc(int x, int y, byte[][] conditions, byte[][] conducts) {
		XNPC npc = new XNPC(1);
		npc.baseInfo = new short[15];
		npc.baseInfo[8] = (short) x;
		npc.baseInfo[9] = (short) y;
		npc.currentConditions = conditions;
		npc.currentConducts = conducts;
		return npc;
	}

	/** Whether the NPC's scan starts a script, as GameEngine.logicObject scans it each frame. */
	static boolean fires(XNPC npc) {
		npc.isInScriptRunning = false;
		return npc.scanScript();
	}

	static boolean fires(byte[] subScript) {
		return fires(npc(0, 0, new byte[][] { subScript }, new byte[][] { b(0).get() }));
	}

	@Test
	public void conditionComparisonOperators() {
		GameEngine.systemVariates[39] = 5;
		// op 0 >, 1 >=, 2 ==, 3 <=, 4 <, 5 !=, anything else false; against 4, 5, 6
		String[] expected = { "TFF", "TTF", "FTF", "FTT", "FFT", "TFT", "FFF" };
		for (int op = 0; op < expected.length; op++) {
			for (int k = 0; k < 3; k++) {
				// trigger 5 (checked always), one condition: 3 system variable 39 <op> 4 + k
				boolean ok = fires(b(5, 1, 3).h(39).b(op).h(4 + k).get());
				assertEquals("5 op" + op + " " + (4 + k), expected[op].charAt(k) == 'T', ok);
			}
		}
	}

	@Test
	public void conditionsReadTheirParametersAndAllMustHold() {
		XHero hero = new XHero();
		hero.baseInfo = new short[15];
		hero.baseInfo[4] = 50;
		hero.property = new short[24];
		hero.property[9] = (short) 50000;// money is read unsigned
		GameEngine.curHero = hero;
		GameEngine.systemTasks[7] = 99;
		GameEngine.toolVar = new short[] { -5, -2 };
		dToolsData.DRUG_DATA[1][1] = 12;
		dToolsData.WEAPON_EQUIP_DATA[29][Goods.WEAPON_EQUIP_COUNT] = 1;
		byte[] all = b(5, 8).b(2).h(0, 1).b(2).h(12)// drug 1 count == 12
				.b(2).h(1, 29).b(2).h(1)// equipment 29 count == 1
				.b(2).h(2, 3).b(1).h(0)// material 3 count >= 0
				.b(1).h(9).b(0).h(30000)// hero money > 30000
				.b(0).h(7).b(2).h(99)// task 7 == 99
				.b(11).h(1).b(2).h(-2)// tool variable 1 == -2
				.b(8).b(50)// hero on layer 50
				.b(12).h(0).b(4).h(1).get();// tool variable 0 < tool variable 1
		assertTrue(fires(all));
		GameEngine.toolVar[0] = -2;// only the last condition fails now
		assertFalse(fires(all));
		GameEngine.toolVar[0] = -5;
		hero.property[9] = 20000;
		assertFalse(fires(all));
	}

	@Test
	public void oneShotAndOptionRowConditionsAreUsedUpWhenTheyHold() throws Exception {
		// checking stops at the first false condition: the one-shot condition after it stays unused
		byte[] oneShot = b(5, 2, 3).h(39).b(2).h(1).b(6, 0).get();
		GameEngine.systemVariates[39] = 0;
		assertFalse(fires(oneShot));
		GameEngine.systemVariates[39] = 1;
		assertTrue(fires(oneShot));
		assertFalse(fires(oneShot));
		// condition 4: the row chosen in the last option dialog, taken by the first check that matches
		Game.setStatic("dlgCurLineIndex", new Integer(2));
		assertFalse(fires(b(5, 1, 4).h(1).get()));
		assertTrue(fires(b(5, 1, 4).h(2).get()));
		assertFalse(fires(b(5, 1, 4).h(2).get()));
	}

	@Test
	public void triggersAndTheSubScriptTurn() {
		XHero hero = new XHero();
		hero.baseInfo = new short[15];
		hero.baseInfo[8] = 100;
		hero.baseInfo[9] = 100;
		GameEngine.curHero = hero;
		Map.cellWidth = 16;// near: under 4 cells, counted |dx| + |dy|
		byte[][] conducts = { b(0).get(), b(0).get(), b(0).get() };
		XNPC npc = npc(150, 110, new byte[][] { b(6, 0).get(), b(1, 0).get(), b(0, 0).get() }, conducts);
		Key.InitKey();
		Key.UpdateKey();
		assertTrue(fires(npc));// 6 not near: no; 1 near and fire: no; 0 near: yes
		assertSame(conducts[2], Game.getStatic("curScriptConduct"));
		Key.m_fastCurrentKey = 16384;
		Key.UpdateKey();
		assertTrue(fires(npc));
		assertSame(conducts[1], Game.getStatic("curScriptConduct"));
		assertTrue(fires(npc));// the next scan starts after the sub-script that ran
		assertSame(conducts[2], Game.getStatic("curScriptConduct"));
		npc.baseInfo[9] = 114;// 64 away: not near
		assertTrue(fires(npc));
		assertSame(conducts[0], Game.getStatic("curScriptConduct"));
		Key.InitKey();
	}

	/** Runs the conducts as the game loop does in state 8 (doScriptRun), starting from state 4. */
	static void run(byte[] conducts) throws Exception {
		run(npc(0, 0, null, null), conducts);
	}

	/** The same, for a script of the given object. */
	static void run(XObject owner, byte[] conducts) throws Exception {
		GameEngine.gameState = 4;
		owner.isInScriptRunning = true;
		GameEngine.setScriptRun(owner, conducts);
		Method doScriptRun = GameEngine.class.getDeclaredMethod("doScriptRun", new Class[0]);
		doScriptRun.setAccessible(true);
		doScriptRun.invoke(null, new Object[0]);
	}

	@Test
	public void conductsReadTheirParametersInTurn() throws Exception {
		XHero hero = new XHero();
		hero.property = new short[24];
		hero.property[1] = 3;
		hero.property[2] = 200;
		hero.property[12] = 50;
		GameEngine.heros[0] = hero;
		GameEngine.toolVar = new short[] { 7, 0 };
		dToolsData.DRUG_DATA[2][1] = 0;
		dToolsData.MATERIAL_DATA[3][1] = 0;
		XHero.money = 999850;
		run(b(9).b(0x1F).h(1).b(0).h(300)// tool variable 1 = 300
				.b(0x1F).h(1).b(2).h(-50)// tool variable 1 -= -50
				.b(0x20).h(0).b(1).h(1)// tool variable 0 += tool variable 1
				.b(0x07).h(2).h(200)// drug 2 + 200, at most 99
				.b(0x16).b(3, 5)// material 3 + 5
				.b(0x1A).h(200)// money + 200, at most 999999
				.b(0x0F).h(7).h(98)// task 7 = 98
				.b(0x10).h(40).h(-3)// system variable 40 = -3
				.b(0x23).get());// heroes' HP and MP to their maximum
		assertArrayEquals(new short[] { 357, 350 }, GameEngine.toolVar);
		assertEquals(99, dToolsData.DRUG_DATA[2][1]);
		assertEquals(5, dToolsData.MATERIAL_DATA[3][1]);
		assertEquals(999999, XHero.money);
		assertEquals(98, GameEngine.systemTasks[7]);
		assertEquals(-3, GameEngine.systemVariates[40]);
		assertEquals(200, hero.property[1]);
		assertEquals(50, hero.property[11]);
		// nothing left to show: the script ends and the state before it comes back
		assertEquals(4, GameEngine.gameState);
	}

	@Test
	public void rewardConductsTakeTheirTypesParametersAndEndInTheObtainDialog() throws Exception {
		dToolsData.DRUG_DATA[1][1] = 10;
		dToolsData.MATERIAL_DATA[0][1] = 0;
		XHero.money = 0;
		GameEngine.obtainGoodsV.removeAllElements();
		// as the chest's script: type 0 drug id count, type 3 money (one parameter), type 2 material
		run(b(3).b(0x17, 0).h(1, 3).b(0x17, 3).h(100).b(0x17, 2).h(0, 1).get());
		assertEquals(13, dToolsData.DRUG_DATA[1][1]);
		assertEquals(100, XHero.money);
		assertEquals(1, dToolsData.MATERIAL_DATA[0][1]);
		assertEquals(3, GameEngine.obtainGoodsV.size());
		assertEquals(9, GameEngine.gameState);
		GameEngine.obtainGoodsV.removeAllElements();
	}

	@Test
	public void aScriptRaisesItsHerosLevelWithTheStatsOfTheLevelsGained() throws Exception {
		XHero hero = new XHero();
		hero.baseInfo = new short[15];// role 0
		hero.property = new short[24];
		hero.property[0] = 3;
		hero.property[2] = 100;
		run(hero, b(1).b(0x06).h(0, 2).b(1).get());// its own property 0 (level) + 2
		assertEquals(5, hero.property[0]);
		assertEquals(100 + (int) (45.35 * 2), hero.property[2]);
	}

	@Test
	public void theScreenShakesForTheGivenMilliseconds() throws Exception {
		run(b(1).b(0x10).h(3, 1400).get());// system variable 3: the shake's time
		assertEquals(1400 / 70, Game.getInt(GameEngine.class, "shakeTime"));
	}

	// ---- goods ----

	@Test
	public void goodsCountsStayWithin0And99() {
		Goods.setDrugCount(4, 97);
		Goods.addDrugCount(4, 5);
		assertEquals(99, Goods.getDrugCount(4));
		assertEquals(99, dToolsData.DRUG_DATA[4][1]);// the table the menus and the save read
		Goods.setDrugCount(4, 1);
		Goods.setDrugCount_SubOne(4);
		Goods.setDrugCount_SubOne(4);
		assertEquals(0, Goods.getDrugCount(4));
		assertEquals(0, dToolsData.DRUG_DATA[4][1]);
		Goods.setMaterialCount(1, 150);
		assertEquals(99, Goods.getMaterialCount(1));
		Goods.setMaterialCount(1, 98);
		Goods.addMaterialCount(1, 3);
		assertEquals(99, Goods.getMaterialCount(1));
		for (int i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
			dToolsData.WEAPON_EQUIP_DATA[i][8] = 0;
		}
		Goods.addEquipCount(5, 120);
		Goods.addEquipCount(29, 1);
		assertEquals(99, Goods.getWeaponEquipCount(5));
		Goods.getEquipList();// the owned equipment, by its index column
		assertArrayEquals(new int[] { dToolsData.WEAPON_EQUIP_DATA[5][0], dToolsData.WEAPON_EQUIP_DATA[29][0] },
				Goods.equipList);
	}

	// ---- fight damage ----

	static int skillDamage(XObject attacker, XObject defender, int skill) throws Exception {
		Method m = Fight.class.getDeclaredMethod("calSkillAttack", new Class[] { XObject.class, XObject.class, int.class });
		m.setAccessible(true);
		return ((Integer) m.invoke(null, new Object[] { attacker, defender, new Integer(skill) })).intValue();
	}

	/** The damages skill gives over many tries (it multiplies by 0.9, 1.0 or 1.1 at random). */
	static Set damages(XObject attacker, XObject defender, int skill) throws Exception {
		Set s = new HashSet();
		for (int i = 0; i < 200; i++) {
			s.add(new Integer(skillDamage(attacker, defender, skill)));
		}
		return s;
	}

	static XMonster fighter(int level, int maxHp, int attack, int defence) {
		XMonster m = new XMonster();
		m.property = new short[24];
		m.property[0] = (short) level;
		m.property[2] = (short) maxHp;
		m.property[4] = (short) attack;
		m.property[5] = (short) defence;
		return m;
	}

	static Set set(int a, int b, int c) {
		Set s = new HashSet();
		s.add(new Integer(a));
		s.add(new Integer(b));
		s.add(new Integer(c));
		return s;
	}

	@Test
	public void skillDamage() throws Exception {
		XMonster a = fighter(3, 100, 101, 50), d = fighter(3, 800, 60, 50);
		// skill 0: (attack - defence * 0.8) * 2.5 = 152.5, times 0.9 / 1.0 / 1.1, cut to int
		assertEquals(set(137, 152, 167), damages(a, d, 0));
		a.property[0] = 4;// a higher level than the target adds 20%
		assertEquals(set(164, 183, 201), damages(a, d, 0));
		// skill 1 (a heal) depends only on the target's maximum HP: 50 + 800 * 0.3
		assertEquals(set(290, 290, 290), damages(a, d, 1));
		// no damage, or less, still does 1
		assertEquals(set(1, 1, 1), damages(fighter(1, 100, 40, 0), d, 0));
		assertEquals(set(1, 1, 1), damages(fighter(1, 100, 10, 0), d, 0));
		assertEquals(0, skillDamage(a, null, 0));
	}
}
