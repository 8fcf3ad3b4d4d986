import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Job 13, the charges: the activation after the CG dialog (the elder's 听个故事) unless the game is
 * active, and in game version 2 the coin pack when money is short ("金钱不够" in the 秘籍 shop). The
 * billing stand-in answers unpaid: nothing is granted and play goes on. One game session, methods
 * in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChargeTest {

	@BeforeClass
	public static void newGame() {
		Game.newGame();
	}

	static int dialogType() {
		return Game.getInt(GameEngine.class, "dlgType");
	}

	/** Talks to the elder (above the start) and picks 听个故事: a poem with CG 0, then the map. */
	static void hearTheStory() {
		Charge_Fee_Http.chargeStyle = -1;
		Game.walk(Game.UP, 9, 136);
		Game.toOptions(); // the elder's pages, then his options come up
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		Game.waitFor("the poem", () -> GameEngine.gameState == 9 && dialogType() == 5);
		Game.waitState(4);
		Game.waitFor("a tick on the map", () -> GameEngine.gameState == 4 && GameEngine.timer > 1);
		Game.answered();
	}

	@Test
	public void a_noActivationChargeOnceActive() {
		Charge_Fee_Http.saveRMS("active", new byte[] { 0 });
		hearTheStory();
		assertEquals(-1, Charge_Fee_Http.chargeStyle);
	}

	@Test
	public void b_activationChargedUnpaid() throws Exception {
		RecordStore.deleteRecordStore("active");
		hearTheStory();
		assertEquals(0, Charge_Fee_Http.chargeStyle);
		assertNull(Charge_Fee_Http.checkRMS("active"));
		int y = GameEngine.heros[0].baseInfo[9];
		Game.walk(Game.DOWN, 9, y + 8);
		assertEquals(y + 8, GameEngine.heros[0].baseInfo[9]);
	}

	@Test
	public void c_coinPackWhenMoneyIsShort() {
		dGame.gameVersion = 2;
		XHero.money = 0;
		Charge_Fee_Http.chargeStyle = -1;
		Game.press(Game.SOFT_LEFT);
		Game.press(Game.LEFT); // the menu bar wraps round to the 秘籍 shop
		Game.press(Game.FIRE);
		Game.press(Game.FIRE); // 行云身法, 10000
		Game.waitFor("the coin pack charge", () -> Charge_Fee_Http.chargeStyle == 1);
		Game.answered();
		assertEquals(0, XHero.money);
		assertFalse(XHero.heroNoFightSkill);
		Game.press(Game.SOFT_RIGHT);
		Game.press(Game.SOFT_RIGHT);
		assertEquals(4, GameEngine.gameState);
	}
}
