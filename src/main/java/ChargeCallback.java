/**
 * Receives the result of a charge request; success reports whether it went through.
 */
public interface ChargeCallback {
	public void chargeNotify(boolean success);
}
