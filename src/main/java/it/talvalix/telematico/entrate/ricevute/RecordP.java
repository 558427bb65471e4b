/*
 * Reads the fields that only the P record, the first line of a receipt file, holds at fixed
 * offsets; a field past the end of a short line reads as blank.
 */
package it.talvalix.telematico.entrate.ricevute;

/**
 * The P record, first line of a receipt file.
 */
public class RecordP extends Record {

	public RecordP(String record) {
		super(record);
	}

	public String getRecordP_string() {
		return record;
	}

	/**
	 * ggmmaaaa
	 */
	public String getDataRicezione() {
		return campo(37, 45);
	}

	public String getNomeFile() {
		return campo(45, 75);
	}

	public String getCodiceRiscontroDichiarazione() {
		return campo(75, 91);
	}

	public String getCodiceRiscontroRicevuta() {
		return campo(91, 107);
	}
}
