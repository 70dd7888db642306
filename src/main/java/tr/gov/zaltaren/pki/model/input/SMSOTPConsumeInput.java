package tr.gov.zaltaren.pki.model.input;

/**
 * Holds only the static counter. It starts at 0, and nothing in this class resets it.
 */
public class SMSOTPConsumeInput {
	// Shared counter read and written by the input models of this package
	public static int counter;
}
