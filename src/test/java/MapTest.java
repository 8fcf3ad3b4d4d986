import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 5: the arrows walk the hero; actors and the map's obstacles block it; the camera follows. */
public class MapTest {
	@Test
	public void actorsAndObstaclesBlockTheHeroAndTheCameraFollows() {
		Game.newGame();
		short[] hero = GameEngine.heros[0].baseInfo;
		assertEquals(72, GameEngine.cameraY);

		Game.walk(Game.UP);
		assertEquals("the elder at y 136 blocks", 152, hero[9]);
		assertEquals(0, GameEngine.cameraY);

		Game.walk(Game.DOWN);
		assertEquals("the rock from y 288 blocks", 284, hero[9]);
		assertEquals(80, GameEngine.cameraY);

		assertEquals(152, Game.walk(Game.LEFT, 8, 152));
		assertEquals(hero[8] - 120, GameEngine.cameraX);
		assertEquals(Game.HERO, Game.atHero());
	}
}
