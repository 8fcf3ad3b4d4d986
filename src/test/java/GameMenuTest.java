import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/**
 * Job 10: the game menu, opened with the left soft key on the map. Each page is entered with OK
 * and left with the right soft key; left and right move along the menu bar.
 */
public class GameMenuTest {

	static int page() {
		return Game.getInt(GameUI.class, "crtUIState");
	}

	static void open(int index) {
		while (Game.getInt(GameUI.class, "gameMenuIndex") != index) {
			Game.press(Game.RIGHT);
		}
		Game.press(Game.FIRE);
		assertEquals(index + 1, page());
	}

	static void back() {
		Game.press(Game.SOFT_RIGHT);
		assertEquals(0, page());
	}

	static int red(int[] rgb, int x, int y) {
		return rgb[y * 240 + x] & 0xffffff;
	}

	/** The pixels of the task page's text, inside its frame. */
	static int[] taskText() {
		int[] rgb = Game.screen(), text = new int[150 * 180];
		for (int y = 0; y < 180; y++) {
			System.arraycopy(rgb, (79 + y) * 240 + 37, text, y * 150, 150);
		}
		return text;
	}

	@Test
	public void statusEquipmentItemsSkillsPetsTasksAndShop() {
		Game.newGame();
		XHero hero = GameEngine.heros[0];
		Game.press(Game.SOFT_LEFT);
		assertEquals(7, GameEngine.gameState);
		assertEquals(0, page());

		// status: the HP bar (x 122, y 104, 77 px when full) is filled to the share of HP left
		hero.property[1] = (short) (hero.property[2] / 2);
		open(0);
		int[] rgb = Game.screen();
		assertEquals(0xdd2408, red(rgb, 150, 104));
		assertFalse(0xdd2408 == red(rgb, 190, 104));
		back();

		// equipment: a 铁剑 (weapon 0, for hero 0, level 1, attack +26) in stock is put on
		dToolsData.WEAPON_EQUIP_DATA[0][8] = 1;
		int attack = hero.property[4];
		open(1);
		Game.press(Game.FIRE);
		assertEquals(0, hero.property[14]);
		assertEquals(attack + 26, hero.property[4]);
		assertEquals(0, dToolsData.WEAPON_EQUIP_DATA[0][8]);
		back();

		// items: the first is drug 0 (+200 HP); used while HP is short, kept once HP is full
		hero.property[1] = 10;
		int drugs = Goods.getDrugCount(0);
		open(2);
		Game.press(Game.FIRE);
		assertEquals(hero.property[2], hero.property[1]);
		assertEquals(drugs - 1, Goods.getDrugCount(0));
		Game.press(Game.FIRE);
		assertEquals(drugs - 1, Goods.getDrugCount(0));
		back();

		// skills: with 回春术 (skill 1) learnt, it goes to the second slot
		dToolsData.SKILL_DATA[0][1][5] = 1;
		open(3);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		assertArrayEquals(new int[] { 0, 1 }, hero.curSkill);
		back();

		// pets: with pet 1 owned and hungry, '*' takes it along, '0' feeds it, '#' upgrades it
		Goods.PET_DATA[1][2] = 1;
		Goods.PET_DATA[1][3] = 50;
		int food = Goods.getDrugCount(13);
		open(4);
		Game.press(Game.DOWN);
		Game.press('*');
		assertEquals(1, XHero.heroCurPet);
		Game.press('0');
		assertEquals(100, Goods.PET_DATA[1][3]);
		assertEquals(food - 1, Goods.getDrugCount(13));
		Game.press('#');
		assertEquals(1, Goods.PET_DATA[1][1]);
		back();

		// tasks: the page shows the task in hand, not "当前无任务", once there is one
		open(5);
		int[] none = taskText();
		assertArrayEquals(none, taskText());
		GameEngine.setTaskInfo(0, (byte) 1);
		assertFalse(Arrays.equals(none, taskText()));
		back();

		// 秘籍 shop: 快速升级 (item 2, 6000) raises the level of the hero in the fight line-up
		XHero.money = 20000;
		open(6);
		Game.press(Game.DOWN, 2);
		Game.press(Game.FIRE);
		assertEquals(20000 - Goods.MSGTOOL_DATA[2][1], XHero.money);
		assertEquals(2, hero.property[0]);
		// 行云身法 (item 0) is bought once: bought again, nothing is paid
		XHero.heroNoFightSkill = true;
		Game.press(Game.UP, 2);
		Game.press(Game.FIRE);
		assertEquals(20000 - Goods.MSGTOOL_DATA[2][1], XHero.money);
		back();

		Game.press(Game.SOFT_RIGHT);
		assertEquals(4, GameEngine.gameState);
	}
}
