package it.talvalix.telematico.entrate.ricevute;

import it.talvalix.telematico.entrate.ricevute.util.Utilita;

/**
 * The fields that the P record and the R/Q records hold at the same places.
 */
public abstract class Record {

	protected String record;

	public Record(String record) {
		this.record = record;
	}

	/**
	 * Offsets are zero-based with the end excluded, as in substring. A field past the end of the
	 * line reads as blank.
	 */
	protected String campo(int da, int a) {
		return Utilita.campo(record, da, a);
	}

	/**
	 * Offset 0 holds the record type (P, R or Q), so the sigla starts at 1.
	 */
	public String getSiglaFornitura() {
		return campo(1, 4);
	}

	public String getCodiceFiscale() {
		return campo(4, 20);
	}

	public String getProtocollo() {
		return campo(20, 37);
	}
}
