import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 11 and 12: the system menu (right soft key on the map) saves on the field, level 45, and
 * goes back to the main menu; continue there restores the save. One game session, methods in
 * name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SystemMenuTest {

	static XHero hero;

	@BeforeClass
	public static void toTheField() {
		Game.newGame();
		hero = GameEngine.heros[0];
		XHero.heroNoFightStep = 1000000; // as after a 驱邪丸: no random encounters on the field
		Game.walk(Game.RIGHT, 8, 240);
		Game.walk(Game.DOWN, 9, 400); // to the gate: level 45
		Game.waitFor("level 45", () -> GameEngine.curLevelID == 45 && GameEngine.gameState == 4);
		Game.walk(Game.LEFT, 8, 140);
	}

	static int white(int x, int y) {
		return Game.screen()[y * 240 + x] & 0xffffff;
	}

	@Test
	public void a_resumeSaveSettingsHelpAndBackToTheMainMenu() {
		Game.press(Game.SOFT_RIGHT);
		assertEquals(23, GameEngine.gameState);
		Game.press(Game.FIRE); // 继续游戏
		assertEquals(4, GameEngine.gameState);

		// 保存游戏: the record is written, the "保存成功" popup goes back to the list by itself
		XHero.money = 4321;
		hero.property[0] = 7;
		hero.property[1] = 123;
		Goods.setDrugCount(0, 17);
		dToolsData.WEAPON_EQUIP_DATA[0][8] = 2;
		Game.press(Game.SOFT_RIGHT);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(3, GameEngine.gameMenuSystemState);
		assertEquals(45, RMS.loadRecord()[0]);
		Game.waitFor("the list again", () -> GameEngine.gameMenuSystemState == 0);

		// 游戏设置: left/right on the first row turn the music on and off, on the second the volume
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(1, GameEngine.gameMenuSystemState);
		boolean music = GameEngine.isPlayMusic;
		Game.press(Game.LEFT);
		assertEquals(!music, GameEngine.isPlayMusic);
		int volume = Sound.volumeLevel;
		Game.press(Game.DOWN);
		Game.press(Game.RIGHT);
		assertEquals(volume + 20, Sound.volumeLevel);
		Game.press(Game.SOFT_RIGHT);
		assertEquals(0, GameEngine.gameMenuSystemState);

		// 游戏帮助: right turns to the second page (its arrow points left)
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(2, GameEngine.gameMenuSystemState);
		assertEquals(0xffffff, white(224, 10));
		Game.press(Game.RIGHT);
		assertEquals(0xffffff, white(15, 9));
		assertFalse(0xffffff == white(224, 10));
		Game.press(Game.SOFT_RIGHT);
		assertEquals(0, GameEngine.gameMenuSystemState);

		// 返回主菜单
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(2, GameEngine.gameState);
	}

	@Test
	public void b_continueRestoresTheSave() {
		short x = hero.baseInfo[8], y = hero.baseInfo[9];
		XHero.money = 0;
		hero.property[0] = 1;
		hero.property[1] = 200;
		Goods.setDrugCount(0, 30);
		dToolsData.WEAPON_EQUIP_DATA[0][8] = 0;
		hero.baseInfo[8] = 0;
		Game.press(Game.RIGHT); // 读取游戏, there now that a record exists
		Game.press(Game.FIRE);
		Game.waitState(4);
		hero = GameEngine.heros[0];
		assertEquals(45, GameEngine.curLevelID);
		assertEquals(x, hero.baseInfo[8]);
		assertEquals(y, hero.baseInfo[9]);
		assertEquals(4321, XHero.money);
		assertEquals(7, hero.property[0]);
		assertEquals(123, hero.property[1]);
		assertEquals(17, Goods.getDrugCount(0)); // the count fights and menus use
		assertEquals(2, dToolsData.WEAPON_EQUIP_DATA[0][8]);
		Game.walk(Game.RIGHT, 8, x + 8); // and play goes on
		assertEquals(x + 8, hero.baseInfo[8]);
	}
}
