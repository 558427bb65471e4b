/*
 * Turns a receipt file (.rel) from an input folder into a PDF in an output folder by handing its
 * records to ModalitaFornitura. main calls only entratelCompleta; the other private methods are
 * alternative flows with fixed file names. Most of them read the file, take the first row or slice
 * as the P record and the rest as R/Q records, pick a ModalitaFornitura method and write the
 * returned bytes with Utilita.generateFile. The two static folder paths are shared by every flow,
 * and main may overwrite them before any flow runs.
 */
package it.talvalix.telematico.entrate.ricevute;

import it.talvalix.telematico.entrate.ricevute.util.BeanReturn;
import it.talvalix.telematico.entrate.ricevute.util.Utilita;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.ArrayUtils;

public class RunPdf {

	
	/**
	 * File names are appended by plain concatenation, so these folders, and any folders passed as
	 * arguments, must end with a separator.
	 */
	private static String pathInput = "D:\\Entratel-Multifile\\Entratel_MF_cartelle\\ricevute_elaborate\\";
	private static String pathOutput = "D:\\Entratel-Multifile\\Entratel_MF_cartelle\\ricevute_pdf\\";

	public static void main(String[] args) {

		// Two arguments replace the input and output folders.
		if (args.length == 2) {
			pathInput = args[0];
			pathOutput = args[1];
		}

		try {

			entratelCompleta();
			// Printed only when entratelCompleta throws nothing; on failure the stack trace is
			// printed instead and main still returns normally.
			System.out.println("SUCCESS");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	private static void fisconlineF24() throws Exception {

		String fullNameFileInput = pathInput + "I24.rel";
		String fullNameFileOutput = pathOutput + "I24.pdf";

		File fileInput = new File(fullNameFileInput);

		List<String> rows = FileUtils.readLines(fileInput);

		byte[] arrayResult = null;

		ModalitaFornitura mf = new ModalitaFornitura("F");
		// The first line holds fixed-length records: the P record is its first 2000 characters,
		// and each following 2000-character slice is an R/Q record.
		int lrecp = 2000;
		int lrecr = 2000;

		String riga = rows.get(0);
		String recordP = riga.substring(0, lrecp);

		ArrayList<String> recordPList = new ArrayList<String>();
		recordPList.add(recordP);

		List<String> recordRQList = new ArrayList<String>();

		String descrizione = "Esito versamento unificato - F24";
		String recordRQ = null;

		// A trailing slice shorter than 2000 characters is skipped by the length check. For
		// example, a 5500-character line gives P = 0..2000 and one record 2000..4000; the 1500
		// characters from 4000 are dropped.
		for (int lrec = lrecp; lrec < riga.length(); lrec = lrec + lrecr) {
			if (riga.length() >= lrec + lrecr) {
				recordRQ = riga.substring(lrec, lrec + lrecr);

				recordRQList.add(recordRQ);
			}
		}

		// More than one R/Q record yields the complete receipt; zero or one yields the single
		// receipt.
		if (recordRQList.size() > 1) {
			arrayResult = mf.ricevutaCompletaTrascodificataTesto(recordPList, recordRQList, descrizione);
		} else {
			arrayResult = mf.singolaRicevutaTrascodificataTesto(recordP, recordRQList, descrizione);

		}

		Utilita.generateFile(fullNameFileOutput, arrayResult);
	}

	@SuppressWarnings("unused")
	private static void fisconlinePrecompilataAnnuale() throws Exception {

		String fullNameFileInput = pathInput + "02327910580_RNC19_CON_INTE" + ".rel";
		String fullNameFileOutput = pathOutput + "02327910580_RNC19_CON_INTE" + ".pdf";

		String[] modelliRicevutaSingola = { "IVA", "RPF", "RSP", "770", "IRA", "SCS", "SCE", "RNC", "RSC", "CNM",
				"73C" };
		String[] modelliRicevutaCompleta = { "730", "CUR", "DIN" };
		String[] modelliRicevutaPrecompilata = { "730", "RPF" };

		File fileInput = new File(fullNameFileInput);

		List<String> rows = FileUtils.readLines(fileInput);

		RecordP recordP = new RecordP(rows.get(0));

		ArrayList<String> listaRecordP = new ArrayList<String>();
		listaRecordP.add(recordP.getRecordP_string());

		// The R/Q records are every row after the first, taken from a copy so that rows keeps its
		// header.
		List<String> recordRQList = new ArrayList<String>(rows);
		recordRQList.remove(0);

		byte[] arrayResult = null;

		ModalitaFornitura mf = new ModalitaFornitura("F");

		// The supply code is tested against the lists in this order, the first match picks the
		// branch, and a code found in no list throws.
		if (ArrayUtils.contains(modelliRicevutaCompleta, recordP.getSiglaFornitura())) {
			arrayResult = mf.ricevutaCompleta(listaRecordP, recordRQList);
		} else if (ArrayUtils.contains(modelliRicevutaSingola, recordP.getSiglaFornitura())) {
			arrayResult = mf.singolaRicevuta(recordP.getRecordP_string(), recordRQList);
		} else if (ArrayUtils.contains(modelliRicevutaPrecompilata, recordP.getSiglaFornitura())) {
			mf.setTipoChiamata("P");
			arrayResult = mf.singolaRicevuta(recordP.getRecordP_string(), recordRQList);
		} else {
			throw new Exception("stai a sbagli");
		}

		Utilita.generateFile(fullNameFileOutput, arrayResult);
	}

	@SuppressWarnings("unused")
	private static void telemWeb() throws Exception {

		String fullNameFileInput = pathInput + "RPF191.rel";
		String fullNameFileOutput = pathOutput + "RPF191.pdf";

		File fileInput = new File(fullNameFileInput);

		List<String> rows = FileUtils.readLines(fileInput);

		RecordP recordP = new RecordP(rows.get(0));

		ArrayList<String> listaRecordP = new ArrayList<String>();
		listaRecordP.add(recordP.getRecordP_string());

		List<String> recordRQList = new ArrayList<String>(rows);
		recordRQList.remove(0);

		ModalitaFornitura mf = new ModalitaFornitura("UE", "codiceUfficio");
		byte[] arrayResult = null;

		// GESTIONE ELENCO RICEVUTE
		arrayResult = mf.elencoRicevute(recordP.getRecordP_string(), recordRQList);

		// GESTIONE SINGOLA RICEVUTE
		arrayResult = mf.singolaRicevuta(recordP.getRecordP_string(), recordRQList);

		Utilita.generateFile(fullNameFileOutput, arrayResult);
	}

	@SuppressWarnings("unused")
	private static void entratelCompleta() throws Exception {

		String fullNameFileInput = pathInput + "ricpnfisa" + ".rel";

		ModalitaFornitura mf = new ModalitaFornitura("E");
		// Here ModalitaFornitura gets the input file path and the output folder instead of parsed
		// rows.
		BeanReturn result = mf.ricevutaCompleta(fullNameFileInput, pathOutput);
	}

	@SuppressWarnings("unused")
	private static void entratelSingolaRicevuta() throws Exception {

		String fullNameFileInput = pathInput + "rpf19" + ".rel";

		File fileInput = new File(fullNameFileInput);

		List<String> rows = FileUtils.readLines(fileInput);

		RecordP recordP = new RecordP(rows.get(0));
		List<String> recordRQList = new ArrayList<String>(rows);
		recordRQList.remove(0);

		ModalitaFornitura mf = new ModalitaFornitura("E");

		// The single receipt goes to the output folder under this fixed name.
		BeanReturn result = mf.singolaRicevuta(recordP.getRecordP_string(), recordRQList, pathOutput, "rpf19-SingolaRicevuta.pdf");

		System.out.println("output");
	}

}
