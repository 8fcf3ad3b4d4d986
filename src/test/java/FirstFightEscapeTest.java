import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 9: escaping the first fight undoes its preset hero stats, as a win does. */
public class FirstFightEscapeTest {

	@Test
	public void escapeFromTheFirstFight() {
		Game.newGame();
		XHero hero = GameEngine.heros[0];
		Game.walk(Game.RIGHT, 8, 240);
		Game.walk(Game.UP, 9, 136);
		Game.press(Game.FIRE);
		EncounterAndFightTest.waitFightState(13);
		assertEquals("the preset", 9999, hero.property[2]);
		EncounterAndFightTest.waitFightState(2);
		EncounterAndFightTest.seed(2); // the escape roll succeeds (< 20)
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		Game.waitState(4);
		assertEquals(280, hero.property[2]);
		assertEquals(280, hero.property[1]);
		assertEquals(90, hero.property[12]);
		assertEquals(90, hero.property[11]);
		assertEquals(44, hero.property[4]);
		assertEquals(48, hero.property[5]);
	}
}
