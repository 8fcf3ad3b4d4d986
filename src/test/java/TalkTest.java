import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 6: fire near an NPC runs its script: text pages, then an option dialog whose chosen row runs
 * that row's script (row 3, 返回主菜单, goes back to the main menu: job 7).
 */
public class TalkTest {
	static int get(String name) {
		return ((Integer) Game.getStatic(name)).intValue();
	}

	@Test
	public void theElderTalksInPagesThenTheChosenOptionRuns() {
		Game.newGame();
		Game.press(Game.FIRE);
		Game.frames(5);
		assertEquals("too far from the elder", 4, GameEngine.gameState);

		Game.walk(Game.UP);
		String text = GameEngine.dialogLevelText[0];
		GameEngine.dialogLevelText[0] = text + text.substring(text.indexOf(']') + 1); // two pages
		Game.press(Game.FIRE);
		Game.waitState(9);
		int[] screen = Game.screen();
		assertNotEquals("the dialog box is drawn", screen[100 * 240 + 200], screen[300 * 240 + 200]);
		assertEquals(0, get("curStartIndex"));
		assertTrue(get("curEndIndex") < ((String) Game.getStatic("dlgShowText")).length());
		int firstEnd = get("curEndIndex");
		Game.press(Game.FIRE);
		assertEquals("the second page", firstEnd, get("curStartIndex"));

		Game.toOptions();
		assertEquals(1, get("dlgCurLineIndex"));
		Game.press(Game.DOWN, 3);
		assertEquals("wraps to the first row", 1, get("dlgCurLineIndex"));
		Game.press(Game.UP);
		assertEquals("wraps to the last row", 3, get("dlgCurLineIndex"));
		Game.press(Game.FIRE);
		Game.waitState(2);
	}
}
