import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 16: the elder's task switches the cutscene camera on; walking into its box plays the
 * trailer (the elder walks east and speaks, the camera follows), then play returns to the hero.
 */
public class CutsceneTest {

	@Test
	public void theTriggeredCameraPlaysItsTrailerOnce() {
		Game.newGame();
		XObject elder = GameEngine.objList[4], camera = GameEngine.objList[12];
		Game.walk(Game.UP);
		assertEquals(120, Game.walk(Game.LEFT, 8, 120)); // in the box, but not yet switched on
		Game.frames(3);
		assertEquals(-1, GameEngine.m_currentTrailerIndex);

		Game.walk(Game.RIGHT, 8, 160);
		Game.toOptions();
		Game.press(Game.FIRE); // 接受任务: conduct 0x03 switches the camera on
		Game.waitFor("the elder's last line", () -> GameEngine.gameState == 9 && GameEngine.dlgType == 0);
		Game.press(Game.FIRE);
		Game.waitState(4);

		Game.walk(Game.LEFT, 8, 120);
		Game.waitFor("the trailer's line", () -> GameEngine.gameState == 9 && GameEngine.isShowDialogInTrailer);
		assertEquals(4, GameEngine.dlgTextID);
		assertEquals(208, camera.baseInfo[8]); // the camera went with the elder
		Game.press(Game.FIRE);
		Game.waitFor("the trailer's end", () -> GameEngine.gameState == 4 && GameEngine.m_currentTrailerIndex == -1);
		assertEquals(208, elder.baseInfo[8]); // where the last key frame put him
		assertEquals(136, elder.baseInfo[9]);

		Game.frames(5); // the hero still stands in the box
		assertEquals(-1, GameEngine.m_currentTrailerIndex);
		assertFalse(camera.checkFlag(8));
		assertTrue("the hero walks again", Game.walk(Game.UP) < 152);
	}
}
