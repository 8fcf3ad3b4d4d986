import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 2 (no music) and job 4: a new game loads level 44, then shows the map with the hero. */
public class NewGameTest {
	@Test
	public void newGameLoadsLevel44AndShowsTheHero() {
		Game.start();
		Game.press(Game.SOFT_RIGHT);
		Game.waitState(2);
		assertFalse(GameEngine.isPlayMusic);

		Game.press(Game.FIRE);
		Game.waitState(4);
		assertEquals("the loading screen comes first", 3, GameEngine.preState);
		assertEquals(44, GameEngine.curLevelID);
		assertSame(GameEngine.heros[0], GameEngine.curHero);
		assertEquals(160, GameEngine.curHero.baseInfo[8]);
		assertEquals(232, GameEngine.curHero.baseInfo[9]);
		Game.frames(1); // a whole frame on the map, not one painted while it is being set up
		assertEquals(Game.HERO, Game.atHero());
	}
}
