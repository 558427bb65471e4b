/*
 * Base of the receipt page builders. Callers set the public fields, then call make either with a
 * document to add pages to, or with null to get the bytes of a new document.
 */
package it.talvalix.telematico.entrate.ricevute.onlypdfbox;

import it.talvalix.telematico.entrate.ricevute.RecordRQ;
import it.talvalix.telematico.entrate.ricevute.util.Utilita;

import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;

public abstract class ReceiptOnlyPdfbox {

	public String recordP;
	/**
	 * The record whose data the header shows.
	 */
	public RecordRQ recordR_Q;
	public List<String> listaRecordR_Q;
	public String tipoChiamata;

	/**
	 * Set by make before any page is added, because addPage relies on it.
	 */
	protected PDDocument doc;

	public byte[] getByteArray() throws Exception {
		return make(null);
	}

	public void generateFile(String fileResult) throws Exception {
		Utilita.generateFile(fileResult, make(null));
	}

	public abstract byte[] make(PDDocument document) throws Exception;

	protected PDPageContentStream addPage(PDPage page) throws IOException {
		doc.addPage(page);
		return Utilita.addPage(doc, page);
	}
}
