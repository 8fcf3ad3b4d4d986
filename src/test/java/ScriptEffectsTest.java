/*
 * Runs one game session through level 44's scripted actors: each test puts the hero beside an
 * actor, presses fire, then checks the game state, goods, money and screen the script leaves
 * behind. Tests run in name order and share the state started once in start(). Each of the first
 * four ends back on the map (state 4) so the next can fire again. The fight test is last because
 * it leaves the map.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Job 7: what the scripts of level 44 do when the hero fires next to their actors. The hero is
 * put next to each actor (walking is MapTest's job). One game session; the fight comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScriptEffectsTest {
	@BeforeClass
	public static void start() {
		// Called once for the whole class, so money, goods and flags carry from one test to the
		// next.
		Game.newGame();
	}

	static void fireAt(int x, int y) {
		// Puts the hero straight beside the actor, so no walking or collision is involved.
		GameEngine.heros[0].setXY(x, y);
		// after a script the first frame on the map scans only the actors after its owner
		Game.frames(2);
		Game.press(Game.FIRE);
	}

	static int get(String name) {
		return ((Integer) Game.getStatic(name)).intValue();
	}

	@Test
	public void a_shopsOpenTheirScreens() {
		fireAt(80, 232);
		Game.waitState(19);
		Game.press(Game.SOFT_RIGHT);
		fireAt(240, 232);
		Game.waitState(20);
		Game.press(Game.SOFT_RIGHT);
		fireAt(80, 152);
		Game.waitState(21);
		Game.press(Game.SOFT_RIGHT);
		assertEquals(4, GameEngine.gameState);
	}

	@Test
	public void b_theChestGivesItsGoodsOnce() {
		int drugs = Goods.getDrugCount(0), quXieWan = Goods.getDrugCount(10);
		int coats = dToolsData.WEAPON_EQUIP_DATA[29][8], money = XHero.money;
		fireAt(160, 284);
		// The goods arrive while the script runs, so this waits on the money (+100) before
		// checking the obtain dialog (state 9, dialog type 6).
		Game.waitFor("the chest's money", () -> XHero.money == money + 100);
		assertEquals(9, GameEngine.gameState);
		assertEquals(6, GameEngine.dlgType);
		assertEquals(drugs + 3, Goods.getDrugCount(0)); // the count menus and fights read
		assertEquals(quXieWan + 1, Goods.getDrugCount(10));
		assertEquals(coats + 1, dToolsData.WEAPON_EQUIP_DATA[29][8]);
		Game.waitState(4);
		// A second fire at the same chest must start nothing: the state stays 4 and the money
		// gains no second 100.
		fireAt(160, 284);
		Game.frames(5);
		assertEquals(4, GameEngine.gameState);
		assertEquals(money + 100, XHero.money);
	}

	@Test
	public void c_theSignpostIsACheckPoint() {
		fireAt(80, 312);
		Game.waitState(7);
		Game.press(Game.SOFT_RIGHT);
		assertEquals(4, GameEngine.gameState);
	}

	@Test
	public void d_acceptingTheTaskPaysHealsPlaysMusicAndFadesAndShakes() {
		XHero hero = GameEngine.heros[0];
		hero.property[1] = 10;
		GameEngine.crtMusicIndex = -1;
		int money = XHero.money;
		fireAt(160, 152);
		Game.waitState(9);
		Game.toOptions();
		Game.press(Game.FIRE);
		Game.waitFor("the elder's last line", () -> GameEngine.gameState == 9 && GameEngine.dlgType == 0);
		assertEquals(1, GameEngine.systemTasks[0]);
		assertEquals(money + 200, XHero.money);
		assertEquals(hero.property[2], hero.property[1]);
		assertEquals(0, GameEngine.crtMusicIndex);
		assertEquals(3, get("shakeSwing"));
		assertTrue("fading out", (GameEngine.systemFlag & GameEngine.MASK_FL_FADE_OUT) != 0);
		// Samples the pixel at (200, 100) on the 240-wide screen and masks off all but its green
		// byte, which must be below the map's undimmed level.
		int ground = Game.screen()[100 * 240 + 200] & 0xFF00;
		assertTrue("the map is dimmed", ground < 0x8200);
		Game.press(Game.FIRE);
		assertEquals(4, GameEngine.gameState);
	}

	@Test
	public void e_theMonsterLeavesTheMapForAFight() {
		fireAt(240, 152);
		Game.waitState(12);
		Game.waitFor("the fight", () -> GameEngine.fight != null);
		// After the fight starts, flag 16 is cleared on the monster's object (slot 8).
		assertFalse(GameEngine.objList[8].checkFlag(16));
	}
}
