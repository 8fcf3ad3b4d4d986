import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void newGameReachesTheMapOfLevel44() {
		Game.newGame();
		assertEquals(44, GameEngine.curLevelID);
		int x = GameEngine.heros[0].baseInfo[8];
		Game.hold(Game.LEFT, 700);
		assertTrue(GameEngine.heros[0].baseInfo[8] < x);
	}
}
