import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 驱邪丸 from level 44's chest, used from the game menu's items: no random encounter for its 100
 * steps of walking, then encounters come again.
 */
public class NoFightStepsTest {

	static int selectedItem() {
		int[][] list = (int[][]) Game.get(GameUI.class, "toolList");
		return list[Game.getInt(GameUI.class, "toolListSelectIndex")][1];
	}

	@Test
	public void quXieWanKeepsEncountersAwayForItsSteps() {
		Game.newGame();
		ScriptEffectsTest.fireAt(160, 284); // the chest
		Game.waitFor("the chest's 驱邪丸", () -> GameEngine.obtainGoodsV.contains("得到药品：驱邪丸×1"));
		Game.waitState(4);

		Game.press(Game.SOFT_LEFT);
		GameMenuTest.open(2);
		while (selectedItem() != 10) {
			Game.press(Game.DOWN);
		}
		Game.press(Game.FIRE);
		assertEquals(100, XHero.heroNoFightStep);
		assertEquals(0, Goods.getDrugCount(10));
		Game.press(Game.SOFT_RIGHT, 2);
		assertEquals(4, GameEngine.gameState);

		Game.walk(Game.RIGHT, 8, 240);
		Game.walk(Game.DOWN, 9, 400); // to the gate
		Game.waitFor("level 45", () -> GameEngine.curLevelID == 45 && GameEngine.gameState == 4);
		assertTrue(XHero.heroNoFightStep > 0);
		GameMIDlet.engine.keyPressed(Game.RIGHT);
		Game.until(15000, () -> GameEngine.gameState != 4 || XHero.heroNoFightStep == 0);
		assertEquals("no fight while the steps last", 4, GameEngine.gameState);
		assertEquals(0, XHero.heroNoFightStep);
		EncounterAndFightTest.seed(199); // the first roll, 25 frames on, starts an encounter
		Game.until(6000, () -> GameEngine.gameState == 12);
		GameMIDlet.engine.keyReleased(Game.RIGHT);
		assertEquals("a fight once they are used up", 12, GameEngine.gameState);
	}
}
