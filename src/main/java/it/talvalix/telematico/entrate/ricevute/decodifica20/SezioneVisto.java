/*
 * Builds the VISTO DI CONFORMITA' section from an R/Q record and reads its exemption value. Both
 * methods re-parse the same record string with the pdf20 RecordRQ. getVisto takes the lines from
 * that parser or from the record's own getter, depending on the supply code.
 */
package it.talvalix.telematico.entrate.ricevute.decodifica20;

import it.talvalix.telematico.entrate.ricevute.RecordRQ;
import it.talvalix.telematico.entrate.ricevute.SezioneParte1;

import java.util.Vector;

public class SezioneVisto {
	public static SezioneParte1 getVisto(RecordRQ recordR_Q) {
		SezioneParte1 sezione = new SezioneParte1();

		String titoloSezione = "VISTO DI CONFORMITA'";
		Vector<String> visto;
		it.talvalix.telematico.entrate.ricevute.pdf20.RecordRQ recRQ20 = new it.talvalix.telematico.entrate.ricevute.pdf20.RecordRQ(
				recordR_Q.getRecordR_Q_string());
		// For supply codes RPF, RNC, RSC and RSP (any case) the pdf20 parse is used; any other
		// code uses the record's own getVisto.
		if (!recordR_Q.getSiglaFornitura().equalsIgnoreCase("RPF") && !recordR_Q.getSiglaFornitura().equalsIgnoreCase("RNC") && !recordR_Q.getSiglaFornitura().equalsIgnoreCase("RSC") && !recordR_Q.getSiglaFornitura().equalsIgnoreCase("RSP"))
			visto = recordR_Q.getVisto();
		else
			visto = recRQ20.getVisto();

		// The title is added only together with the first line, so an empty list returns a section
		// with no title and no text.
		for (int i = 0; i < visto.size(); i++) {
			if (i == 0) {
				sezione.titolo.add(titoloSezione);
				sezione.testo.add(visto.elementAt(i));
			} else {
				sezione.testo.add(visto.elementAt(i));
			}
		}

		return sezione;
	}

	public static String getEsonero(RecordRQ recordR_Q) {
		it.talvalix.telematico.entrate.ricevute.pdf20.RecordRQ recRQ20 = new it.talvalix.telematico.entrate.ricevute.pdf20.RecordRQ(
				recordR_Q.getRecordR_Q_string());
		return recRQ20.getEsonero();
	}
}
