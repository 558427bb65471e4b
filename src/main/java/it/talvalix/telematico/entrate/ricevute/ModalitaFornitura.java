/*
 * Turns the fixed-width lines of a receipt supply into PDF bytes, or into a PDF file, for the
 * channel held in tipoChiamata. The graphic path, ricevute, fills one document in order: first a
 * file receipt for each P record, then a single-document receipt for each R/Q record. It hands the
 * shared document to each builder through make. The text path, testo, lists one row per record on
 * pages of 27 rows, under a title, with the page number at the foot. The file-writing methods pass
 * the bytes to scrivi, which saves them and reports the path.
 */
package it.talvalix.telematico.entrate.ricevute;

import it.talvalix.telematico.entrate.ricevute.onlypdfbox.ReceiptOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.onlypdfbox.SectionOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.pdf19.ReceiptFileOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.pdf20.ReceiptSingleOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.util.BeanReturn;
import it.talvalix.telematico.entrate.ricevute.util.Pagination;
import it.talvalix.telematico.entrate.ricevute.util.Utilita;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * The receipts of a supply, by the channel that asks for them (tipoChiamata: E, F, UE, P).
 */
public class ModalitaFornitura {

	/**
	 * Rows per page in the text receipt. With 30 records, Pagination gives (30 + 26) / 27 = 2
	 * pages: one of 27 rows and one of 3.
	 */
	private static final int RIGHE_IN_PAGINA = 27;

	/**
	 * Read by every later receipt, so calling setTipoChiamata between calls changes the channel
	 * line of the receipts that follow.
	 */
	private String tipoChiamata;
	private String codiceUfficio;

	public ModalitaFornitura(String tipoChiamata) {
		this(tipoChiamata, null);
	}

	public ModalitaFornitura(String tipoChiamata, String codiceUfficio) {
		this.tipoChiamata = tipoChiamata;
		this.codiceUfficio = codiceUfficio;
	}

	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}

	/**
	 * The first line of the file is the P record, the others R/Q records; the PDF takes the input's
	 * name under pathOutput.
	 */
	public BeanReturn ricevutaCompleta(String fullNameFileInput, String pathOutput) throws Exception {
		// The file needs at least one line, because remove(0) on an empty list throws; every line
		// after the first becomes the R/Q list.
		List<String> rows = FileUtils.readLines(new File(fullNameFileInput));
		List<String> listaRecordP = new ArrayList<String>();
		listaRecordP.add(rows.remove(0));
		// pathOutput is joined to the name as it is, so it needs a trailing separator; an input
		// named ricpnfisa.rel gives pathOutput followed by ricpnfisa.pdf.
		return scrivi(ricevutaCompleta(listaRecordP, rows), pathOutput + FilenameUtils.getBaseName(fullNameFileInput) + ".pdf");
	}

	public BeanReturn singolaRicevuta(String recordP, List<String> listaRecordR_Q, String pathOutput, String fileName) throws Exception {
		return scrivi(singolaRicevuta(recordP, listaRecordR_Q), pathOutput + fileName);
	}

	/**
	 * The file receipt of each P record, then the single receipt of each R/Q record.
	 */
	public byte[] ricevutaCompleta(List<String> listaRecordP, List<String> listaRecordR_Q) throws Exception {
		// Every single receipt is built against the first P record only.
		return ricevute(listaRecordP, listaRecordP.get(0), listaRecordR_Q);
	}

	public byte[] singolaRicevuta(String recordP, List<String> listaRecordR_Q) throws Exception {
		return ricevute(Collections.<String> emptyList(), recordP, listaRecordR_Q);
	}

	public byte[] elencoRicevute(String recordP, List<String> listaRecordR_Q) throws Exception {
		// The office code joins the title only when set; with code T7Q the title ends in " -
		// CODICE UFFICIO T7Q".
		String titolo = "ELENCO DELLE RICEVUTE" + (codiceUfficio == null ? "" : " - CODICE UFFICIO " + codiceUfficio);
		return testo(titolo, Collections.<String> emptyList(), listaRecordR_Q);
	}

	public byte[] ricevutaCompletaTrascodificataTesto(List<String> listaRecordP, List<String> listaRecordR_Q, String descrizione) throws Exception {
		return testo(descrizione, listaRecordP, listaRecordR_Q);
	}

	public byte[] singolaRicevutaTrascodificataTesto(String recordP, List<String> listaRecordR_Q, String descrizione) throws Exception {
		return testo(descrizione, Collections.<String> emptyList(), listaRecordR_Q);
	}

	private BeanReturn scrivi(byte[] pdf, String fullNameFileOutput) throws Exception {
		Utilita.generateFile(fullNameFileOutput, pdf);
		BeanReturn result = new BeanReturn();
		result.setFullNameFileOutput(fullNameFileOutput);
		return result;
	}

	private byte[] ricevute(List<String> listaRecordP, String recordP, List<String> listaRecordR_Q) throws Exception {
		PDDocument doc = new PDDocument();
		// Each file receipt gets the first R/Q record as recordR_Q, so a non-empty P list needs a
		// non-empty R/Q list or get(0) throws.
		for (String p : listaRecordP)
			make(new ReceiptFileOnlyPdfbox(), p, listaRecordR_Q.get(0), listaRecordR_Q, doc);
		// Single receipts follow all file receipts in the same document. With one P and 20
		// rejected records the test reads 22 pages: two for the file receipt, then one per
		// document.
		for (String rq : listaRecordR_Q)
			make(new ReceiptSingleOnlyPdfbox(), recordP, rq, listaRecordR_Q, doc);
		// salva writes the document to bytes and closes it.
		return Utilita.salva(doc);
	}

	private void make(ReceiptOnlyPdfbox ricevuta, String recordP, String recordR_Q, List<String> listaRecordR_Q, PDDocument doc) throws Exception {
		// Builders take their input through public fields, and all four are set before make runs.
		ricevuta.recordP = recordP;
		ricevuta.recordR_Q = new RecordRQ(recordR_Q);
		ricevuta.listaRecordR_Q = listaRecordR_Q;
		ricevuta.tipoChiamata = tipoChiamata;
		// Passing the shared doc makes the builder add its pages there instead of saving a
		// document of its own.
		ricevuta.make(doc);
	}

	/**
	 * The receipt as text: the title, then a row per P record and a row per R/Q record, with the
	 * number at the foot of each page.
	 */
	private byte[] testo(String titolo, List<String> listaRecordP, List<String> listaRecordR_Q) throws Exception {
		List<String> righe = new ArrayList<String>();
		for (String p : listaRecordP) {
			RecordP recordP = new RecordP(p);
			// For example, a P line starting PI24, with 01234567890 from offset 4 and PROTFILE at
			// 20, gives the row "I24 01234567890 PROTFILE FILE".
			righe.add(recordP.getSiglaFornitura() + " " + recordP.getCodiceFiscale() + " " + recordP.getProtocollo() + " FILE");
		}
		for (String rq : listaRecordR_Q) {
			RecordRQ recordR_Q = new RecordRQ(rq);
			// The last word is the outcome: ACQUISITO for an R record, or SCARTATO - followed by
			// the reason for a Q record.
			righe.add(recordR_Q.getSiglaFornitura() + " " + recordR_Q.getCodiceFiscale() + " " + recordR_Q.getProtocollo() + " " + recordR_Q.getEsito());
		}
		PDDocument doc = new PDDocument();
		Pagination pagination = new Pagination(righe, RIGHE_IN_PAGINA);
		// With no rows the page count is 0, so no page is added.
		for (int i = 1; i <= pagination.getTotalNumberOfPages(); i++) {
			PDPage page = new PDPage(PDRectangle.A4);
			doc.addPage(page);
			// The stream comes back in text mode at the top-left margin, so the title starts
			// there.
			PDPageContentStream contentStream = Utilita.addPage(doc, page);
			SectionOnlyPdfbox section = new SectionOnlyPdfbox(contentStream);
			section.writeTitleLine(titolo);
			section.newLine();
			// Two line feeds: the first ends the title line, which writeTitleLine leaves open, and
			// the second leaves a blank line before the rows.
			section.newLine();
			for (String riga : pagination.getSubList(i)) {
				section.writeTextLine(riga);
				section.newLine();
			}
			// writeLinePaginazione jumps to a fixed spot at the foot, however many rows came
			// before.
			section.writeLinePaginazione(String.valueOf(i));
			// Text mode is ended and this page's stream closed before the next page opens its own
			// stream.
			contentStream.endText();
			contentStream.close();
		}
		return Utilita.salva(doc);
	}
}
