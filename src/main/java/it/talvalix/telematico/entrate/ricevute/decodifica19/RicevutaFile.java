/*
 * Decodes a P record and its R/Q records into the titled sections of a file receipt, stored by key
 * in the receipt's first part. Each section is a SezioneParte1 whose titles, text rows and values
 * are filled here. The sections go into a HashMap, which keeps no insertion order.
 */
package it.talvalix.telematico.entrate.ricevute.decodifica19;

import it.talvalix.telematico.entrate.ricevute.RecordP;
import it.talvalix.telematico.entrate.ricevute.RecordRQ;
import it.talvalix.telematico.entrate.ricevute.SezioneParte1;

import java.util.List;

/**
 * Decodes the receipt of the whole file from its P record and its R/Q records.
 */
public class RicevutaFile {

	/**
	 * Left null unless set, which gives the file title; only P gives the title of the prefilled
	 * return.
	 */
	private String tipoChiamata;

	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}

	public Ricevuta get(String recordP, List<String> listaRecordR_Q) {
		Ricevuta ricevuta = new Ricevuta();
		RecordP p = new RecordP(recordP);

		SezioneParte1 modello = sezione(ricevuta, SezioneParte1.MODELLO, "P".equals(tipoChiamata)
				? "RICEVUTA DI PRESENTAZIONE DELLA DICHIARAZIONE PRECOMPILATA" : "RICEVUTA DI PRESENTAZIONE DEL FILE");
		modello.testo.add("Modello: " + p.getSiglaFornitura());
		modello.testo.add("Nome file: " + p.getNomeFile());

		SezioneParte1 scartati = new SezioneParte1();
		scartati.titolo.add(SezioneParte1.ELENCO_DOC_SCARTATI + " " + p.getNomeFile());
		// Only Q records are listed, each as fiscal code, protocol and reason.
		for (String riga : listaRecordR_Q) {
			RecordRQ rq = new RecordRQ(riga);
			if (rq.isScartato())
				scartati.addRiga("", rq.getCodiceFiscale() + " " + rq.getProtocollo() + " " + rq.getMotivoScarto());
		}
		// The rejected section is stored only when it has rows, unlike the other sections, which
		// sezione registers at once.
		if (!scartati.valore.isEmpty())
			ricevuta.ricevutaParte1.sezioni.put(SezioneParte1.ELENCO_DOC_SCARTATI, scartati);

		SezioneParte1 note = sezione(ricevuta, SezioneParte1.NOTE_TECNICHE, SezioneParte1.NOTE_TECNICHE);
		// The reception date, held as ggmmaaaa, gets slashes after the day and after the month; a
		// value that is not eight digits passes unchanged.
		note.addRiga("Nome file: " + p.getNomeFile() + "\nProtocollo: " + p.getProtocollo() + "\nData di ricezione: "
				+ p.getDataRicezione().replaceFirst("(\\d{2})(\\d{2})(\\d{4})", "$1/$2/$3")
				+ "\nCodice fiscale del mittente: " + p.getCodiceFiscale(), "");
		// Acquired is the rest of the list: three records with one rejected give 2 acquired and 1
		// rejected.
		note.addRiga("Documenti acquisiti: " + (listaRecordR_Q.size() - scartati.valore.size())
				+ "\nDocumenti scartati: " + scartati.valore.size(), "");

		// Each riscontro section appears only when its field is non-blank, so a P line ending
		// before offset 75 has neither.
		if (!p.getCodiceRiscontroDichiarazione().isEmpty())
			sezione(ricevuta, SezioneParte1.CODICE_RISCONTRO_DICHIARAZIONE, SezioneParte1.CODICE_RISCONTRO_DICHIARAZIONE)
					.testo.add(p.getCodiceRiscontroDichiarazione());
		if (!p.getCodiceRiscontroRicevuta().isEmpty())
			sezione(ricevuta, SezioneParte1.CODICE_RISCONTRO_RICEVUTA, SezioneParte1.CODICE_RISCONTRO_RICEVUTA)
					.testo.add(p.getCodiceRiscontroRicevuta());
		return ricevuta;
	}

	/**
	 * Creates a section with its title, registers it under the key, replacing any section already
	 * there, and returns it for the caller to fill.
	 */
	private SezioneParte1 sezione(Ricevuta ricevuta, String chiave, String titolo) {
		SezioneParte1 sezione = new SezioneParte1();
		sezione.titolo.add(titolo);
		ricevuta.ricevutaParte1.sezioni.put(chiave, sezione);
		return sezione;
	}
}
