import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
	@Test
	public void onAnEmulatorTheGameOnlyOffersToQuit() {
		Game.asPhone = false;
		Game.start();
		Game.waitState(24);
	}
}
