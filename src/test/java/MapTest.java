import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 5: the arrows walk the hero; actors and the map's obstacles block it; the camera follows.
 * The map's layers as level 44 (20 x 25 cells) loads them.
 */
public class MapTest {
	@BeforeClass
	public static void newGame() {
		Game.newGame();
	}

	@Test
	public void actorsAndObstaclesBlockTheHeroAndTheCameraFollows() {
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

	@Test
	public void theLayersOfTheLoadedMap() {
		// the obstacle grid (column, row) follows the physical layer, as collisions read it
		byte[][] obstruct = (byte[][]) Game.get(Map.class, "obstruct");
		assertEquals(Map.OBSTRUCT, obstruct[9][18]); // the rock
		assertEquals(Map.NO_OBSTRUCT, obstruct[5][5]);
		assertEquals(Map.OBSTRUCT, obstruct[19][5]); // the east border

		// a script's write to the bullet layer lands in it, row by row
		assertEquals(3 * 20 + 2, Map.setLayerDataByGrid((byte) Map.MAP_LAYER_BULLET, 2, 3, (byte) 5));
		assertEquals(5, ((short[]) Game.get(Map.class, "bulletData"))[3 * 20 + 2]);

		// a map without a physical layer blocks nothing
		byte[] phy = (byte[]) Game.get(Map.class, "phyData");
		Game.set(Map.class, "phyData", null);
		try {
			assertFalse(Map.isCollidedInMap(8, 8, 0, GameEngine.heros[0]));
		} finally {
			Game.set(Map.class, "phyData", phy);
		}
	}
}
