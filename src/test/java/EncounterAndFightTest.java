import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 8 and 9: fights started by a script and by random encounters on the field, and what a
 * fight offers. One game session; the methods run in name order, each going on from the last.
 * Tools' random generator is seeded where a roll decides the path (encounter, drop, escape).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EncounterAndFightTest {

	static XHero hero;

	@BeforeClass
	public static void newGame() {
		Game.newGame();
		hero = GameEngine.heros[0];
	}

	static void seed(long s) {
		((Random) Game.get(Tools.class, "rnd")).setSeed(s);
	}

	static int fightState() {
		return Game.getInt(Fight.class, "curFightState");
	}

	static void waitFightState(final int s) {
		Game.waitFor("fight state " + s, () -> GameEngine.gameState == 12 && fightState() == s);
	}

	static XMonster[] enemies() {
		return (XMonster[]) Game.get(Fight.class, "enemysInFightSceneArray");
	}

	/** Holds the arrow (walking, or pushing against something) until a fight starts. */
	static void walkIntoAFight(int code) {
		GameMIDlet.engine.keyPressed(code);
		Game.until(6000, () -> GameEngine.gameState == 12);
		GameMIDlet.engine.keyReleased(code);
		assertEquals("a fight", 12, GameEngine.gameState);
	}

	/** Waits out the fight's loading wipe with the hero made fast, so he acts before the enemies. */
	static void loadedWithFastHero() {
		waitFightState(13);
		hero.property[3] = 2000;
		waitFightState(2);
	}

	@Test
	public void a_scriptFight_goodsSkillShopAndAWin() {
		Game.walk(Game.RIGHT, 8, 240);
		Game.walk(Game.UP, 9, 136);
		seed(3); // the monster's drop roll: dropped (< 50), type 2: material 0
		int material = dToolsData.MATERIAL_DATA[0][1];
		Game.press(Game.FIRE);
		waitFightState(13);
		assertTrue(enemies()[0] == GameEngine.objList[8]);
		loadedWithFastHero();
		XMonster monster = enemies()[0];
		monster.property[1] = 30000;

		// goods: right, OK: the list; OK on the first (drug 0, +200 HP), OK on the hero
		hero.property[1] = 9000;
		int drugs = dToolsData.DRUG_DATA[0][1];
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		waitFightState(2);
		assertEquals(9200, hero.property[1]);
		assertEquals(drugs - 1, dToolsData.DRUG_DATA[0][1]);

		// skill: left, OK: the skill list; OK on the first skill (横扫千军, all enemies, 25 MP),
		// refused ("内力不足") while MP is short, then OK for all enemies
		hero.property[11] = 10;
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE, 2);
		assertEquals(10, hero.property[11]);
		hero.property[11] = 9999;
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		waitFightState(2);
		assertEquals(9999 - Skill.getSkillUseMP(hero.curSkill[0]), hero.property[11]);
		assertTrue(monster.property[1] < 30000);

		// battle shop: up, OK: the list; down to item 1 (half the HP back for 1500): refused
		// ("金钱不够") while money is short, then OK, OK
		XHero.money = 1000;
		hero.property[1] = 1000;
		Game.press(Game.UP);
		Game.press(Game.FIRE);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE, 2);
		assertEquals(1000, XHero.money);
		XHero.money = 10000;
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		waitFightState(2);
		assertEquals(10000 - Goods.MSG_FIGHT_PRICE[1], XHero.money);
		assertEquals(1000 + 9999 / 2, hero.property[1]);

		// attack the (only) enemy, nearly dead: the fight is won
		monster.property[1] = 1;
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		waitFightState(11);
		while (GameEngine.gameState == 12) {
			Game.press(Game.FIRE);
		}
		assertEquals(4, GameEngine.gameState);
		assertEquals(8500 + 50, XHero.money);
		// the monster's 10 exp: level 1 needs 4, level 2 needs 8.6, so level 2 with 6 left
		assertEquals(2, hero.property[0]);
		assertEquals(6, hero.property[10]);
		assertEquals(material + 1, dToolsData.MATERIAL_DATA[0][1]);
	}

	@Test
	public void b_randomEncounterOnTheField() {
		Game.walk(Game.DOWN, 9, 400); // to the gate
		Game.waitFor("level 45", () -> GameEngine.curLevelID == 45 && GameEngine.gameState == 4);
		// seed 199: the first roll starts an encounter (< 2), the next two ask for three enemies
		seed(199);
		walkIntoAFight(Game.RIGHT);
		waitFightState(13);
		short[] pool = dToolsData.FIGHT_DATA[45][hero.property[0] <= dToolsData.FIGHT_DATA[45][0][1] ? 0 : 1];
		int n = 0;
		for (int i = 0; i < 3; i++) {
			if (enemies()[i] != null) {
				boolean inPool = false;
				for (int j = 2; j < pool.length; j++) {
					inPool |= enemies()[i] == GameEngine.objList[pool[j]];
				}
				assertTrue("enemy " + i + " from FIGHT_DATA[45]", inPool);
				n++;
			}
		}
		assertEquals(3, n);
		loadedWithFastHero();
	}

	@Test
	public void c_attackTheChosenEnemyThenEscape() {
		XMonster[] e = (XMonster[]) enemies().clone();
		int[] hp = { e[0].property[1], e[1].property[1], e[2].property[1] };
		Game.press(Game.FIRE);
		Game.press(Game.DOWN); // the second enemy
		Game.press(Game.FIRE);
		waitFightState(2);
		assertEquals(hp[0], e[0].property[1]);
		assertEquals(hp[1] - (hero.property[4] - e[1].property[5]), e[1].property[1]);
		assertEquals(hp[2], e[2].property[1]);

		int money = XHero.money, exp = hero.property[10], attack = Fight.heroAttackBackUp[1];
		seed(2); // the escape roll succeeds (< 20)
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		Game.waitState(4);
		assertEquals(45, GameEngine.curLevelID);
		assertEquals(money, XHero.money);
		assertEquals(exp, hero.property[10]);
		assertEquals("the pet's bonus ends with the fight", attack, hero.property[4]);
	}

	@Test
	public void d_aLostFightReturnsToTheMainMenu() {
		hero.property[1] = 1;
		hero.property[3] = 0;
		hero.property[5] = 0;
		Game.set(GameEngine.class, "randomFightControl", new Integer(25)); // no 25 frames' wait
		seed(199);
		walkIntoAFight(Game.LEFT);
		waitFightState(13);
		for (int i = 0; i < 3; i++) {
			enemies()[i].property[3] = 2000; // the enemies act first
		}
		Game.waitFor("the lost fight's message",
				() -> fightState() == 12 && Game.getInt(Fight.class, "heroFightFailStep") == 1);
		assertEquals(0, hero.property[1]);
		Game.press(Game.SOFT_LEFT);
		assertEquals(2, GameEngine.gameState);
	}
}
