package it.talvalix.telematico.entrate.ricevute;

import java.util.Vector;

/**
 * An R record (document acquired) or a Q record (document rejected).
 */
public class RecordRQ extends Record {

	public RecordRQ(String record) {
		super(record);
	}

	public String getRecordR_Q_string() {
		return record;
	}

	/**
	 * Only a leading Q counts as rejected. Any other type reads as acquired.
	 */
	public boolean isScartato() {
		return record.startsWith("Q");
	}

	public String getMotivoScarto() {
		return campo(37, 87);
	}

	public String getEsito() {
		return isScartato() ? "SCARTATO - " + getMotivoScarto() : "ACQUISITO";
	}

	public Vector<String> getVisto() {
		return getVisto(87);
	}

	/**
	 * One labelled line for each of the two visto fields that is not blank, read from the offset.
	 */
	protected Vector<String> getVisto(int da) {
		Vector<String> visto = new Vector<String>();
		String responsabile = campo(da, da + 16);
		String caf = campo(da + 16, da + 27);
		if (!responsabile.isEmpty())
			visto.add("Codice fiscale del responsabile: " + responsabile);
		if (!caf.isEmpty())
			visto.add("Codice fiscale del CAF o della società: " + caf);
		return visto;
	}
}
