import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 9 with a line-up that leaves a slot empty (slot 0; 雷碧婷 in slot 1, 洪熙官 fallen in slot 2):
 * the revive skill and the battle shop's revive bring back the fallen hero and no empty slot.
 */
public class FightReviveTest {

	/** Whether the add-HP numbers (their placeholder's colour) are on screen. */
	static boolean addHPNumberShown() {
		int[] rgb = Game.screen();
		for (int i = 0; i < rgb.length; i++) {
			if ((rgb[i] & 0xffffff) == 0x3cdc3c) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void reviveSkillAndReviveToolOnALineUpWithAnEmptySlot() {
		Game.newGame();
		XHero caster = GameEngine.heros[2], fallen = GameEngine.heros[1];
		Fight.fightHeroIndex = new int[] { -1, 2, 1 };
		caster.curSkill = new int[] { dToolsData.skill_fansheng, -1 };
		Game.walk(Game.RIGHT, 8, 240);
		Game.walk(Game.UP, 9, 136);
		Game.press(Game.FIRE);
		EncounterAndFightTest.waitFightState(13);
		caster.property[3] = 2000;
		caster.property[2] = caster.property[1] = 9000;
		caster.property[12] = caster.property[11] = 9000;
		EncounterAndFightTest.enemies()[0].property[1] = 30000;
		fallen.property[1] = 0;
		Fight.heroDieInfo[2] = Fight.HERO_DEAD;
		EncounterAndFightTest.waitFightState(2);

		// 返生咒: left, OK: the skill list; OK: aimed at the fallen hero; OK: cast, its numbers over him
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals(2, Game.getInt(Fight.class, "curChooseAttackHeroID"));
		Game.press(Game.FIRE);
		Game.waitFor("the revive's hit", () -> Game.getInt(Fight.class, "skillHurtNumberCount") > 0);
		assertTrue(addHPNumberShown());
		EncounterAndFightTest.waitFightState(2);
		assertEquals(Fight.HERO_ALIVE, Fight.heroDieInfo[2]);
		assertTrue(fallen.property[1] > 0);

		// the battle shop's revive (item 5), with him fallen again: up, OK, down to it, OK, OK
		fallen.property[1] = 0;
		Fight.heroDieInfo[2] = Fight.HERO_DEAD;
		XHero.money = 10000;
		Game.press(Game.UP);
		Game.press(Game.FIRE);
		Game.press(Game.DOWN, 5);
		Game.press(Game.FIRE);
		Game.press(Game.FIRE);
		EncounterAndFightTest.waitFightState(2);
		assertEquals(10000 - Goods.MSG_FIGHT_PRICE[5], XHero.money);
		assertEquals(Fight.HERO_ALIVE, Fight.heroDieInfo[2]);
		assertEquals("the empty slot", Fight.HERO_DEAD, Fight.heroDieInfo[0]);
	}
}
