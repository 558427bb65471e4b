/*
 * Lays out the receipt of one document on a single A4 page. The page holds the header, the
 * document's fiscal code, protocol and outcome, a rule, the visto section and, when present, the
 * esonero code. It writes into the document passed to make, or into a new document that it saves
 * and returns as bytes.
 */
package it.talvalix.telematico.entrate.ricevute.pdf20;

import it.talvalix.telematico.entrate.ricevute.HeaderOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.SezioneParte1;
import it.talvalix.telematico.entrate.ricevute.Testata;
import it.talvalix.telematico.entrate.ricevute.decodifica20.SezioneVisto;
import it.talvalix.telematico.entrate.ricevute.onlypdfbox.ReceiptOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.onlypdfbox.SectionOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.util.Utilita;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * The receipt of one document, recordR_Q, on one page.
 */
public class ReceiptSingleOnlyPdfbox extends ReceiptOnlyPdfbox {

	@Override
	public byte[] make(PDDocument document) throws Exception {
		// The document is kept in doc so that addPage can add the page to it.
		doc = document == null ? new PDDocument() : document;
		try {
			PDPage page = new PDPage(PDRectangle.A4);
			PDPageContentStream contentStream = addPage(page);

			new HeaderOnlyPdfbox(contentStream).write(new Testata(recordR_Q).get(tipoChiamata), page);

			SezioneParte1 documento = new SezioneParte1();
			documento.addRiga("Codice fiscale:", recordR_Q.getCodiceFiscale());
			documento.addRiga("Protocollo:", recordR_Q.getProtocollo());
			documento.addRiga("Esito:", recordR_Q.getEsito());
			SectionOnlyPdfbox section = new SectionOnlyPdfbox(contentStream);
			section.writeTitleAndTextContinuos(documento, page);
			section.writeLineSeparatorContinuos();

			// The visto title and rows come from SezioneVisto and are written flush at the margin,
			// with the title in bold.
			SezioneParte1 visto = SezioneVisto.getVisto(recordR_Q);
			section.writeSezioneCodici(visto.titolo, visto.testo);
			String esonero = SezioneVisto.getEsonero(recordR_Q);
			// A blank esonero writes no line, as happens for a record that ends before that field.
			if (!esonero.isEmpty()) {
				section.writeTextLine("Codice fiscale dell'esonero: " + esonero);
				section.newLine();
			}

			// Text mode is ended and the stream closed before the document is saved or handed back
			// for more pages.
			contentStream.endText();
			contentStream.close();
			// salva saves and closes only a document made here; a caller's document stays open for
			// more pages, and null is returned.
			return document == null ? Utilita.salva(doc) : null;
		} catch (Exception e) {
			// A document built here is closed when a call above fails; salva closes it otherwise.
			if (document == null) {
				doc.close();
			}
			throw e;
		}
	}
}
