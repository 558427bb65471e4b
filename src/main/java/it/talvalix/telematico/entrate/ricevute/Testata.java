/*
 * Builds the header lines of a receipt: the agency name, the channel of the call when known, and
 * the supply code of the given record.
 */
package it.talvalix.telematico.entrate.ricevute;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

public class Testata {

	/**
	 * Parallel to CANALI, which holds the channel text at the same index, so UE gives UFFICIO. A
	 * code missing from this list, or null, adds no channel line.
	 */
	private static final String[] TIPI_CHIAMATA = { "E", "F", "UE", "P" };
	private static final String[] CANALI = { "SERVIZIO TELEMATICO ENTRATEL", "SERVIZIO TELEMATICO FISCONLINE",
			"UFFICIO", "DICHIARAZIONE PRECOMPILATA" };

	private RecordRQ recordR_Q;

	public Testata(RecordRQ recordR_Q) {
		this.recordR_Q = recordR_Q;
	}

	public List<String> get(String tipoChiamata) {
		List<String> righe = new ArrayList<String>();
		righe.add("AGENZIA DELLE ENTRATE");
		int i = ArrayUtils.indexOf(TIPI_CHIAMATA, tipoChiamata);
		if (i >= 0)
			righe.add(CANALI[i]);
		righe.add("RICEVUTA - FORNITURA " + recordR_Q.getSiglaFornitura());
		return righe;
	}
}
